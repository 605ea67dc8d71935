/*
 * Rewrites the chest tile-entity renderer's bytecode as the launch wrapper loads it, so that its
 * chest render method first calls ChestRenderer.renderChest with the chest being drawn. transform
 * matches the class name against a readable or a short name. patchChestRendering then parses the
 * class with ASM, finds the method by name and descriptor from the matching name set, prepends two
 * instructions and re-serialises the class. All other classes pass through untouched.
 */
package evvotix.immersify;

import static org.objectweb.asm.Opcodes.ALOAD;
import static org.objectweb.asm.Opcodes.INVOKESTATIC;

import java.util.Iterator;

import net.minecraft.launchwrapper.IClassTransformer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

public class ReduxClassTransformer implements IClassTransformer {
	// chest rendering
	private static final String DCLASS_TILE_ENTITY_CHEST = "net/minecraft/tileentity/TileEntityChest";
    private static final String OCLASS_TILE_ENTITY_CHEST = "ary";
	/**
	 * D-prefixed constants hold readable names and O-prefixed ones short names, and each pair must
	 * name the same member; this class name is dotted because transform compares it with the
	 * loader's name argument.
	 */
	private static final String DCLASS_TILE_ENTITY_CHEST_RENDERER = "net.minecraft.client.renderer.tileentity.TileEntityChestRenderer";
	private static final String DMETHOD_RENDER_TILE_ENTITY_CHEST_AT = "renderTileEntityChestAt";
    private static final String DDESCRIPTOR_RENDER_TILE_ENTITY_CHEST_AT = "(Lnet/minecraft/tileentity/TileEntityChest;DDDF)V";
    private static final String OCLASS_TILE_ENTITY_CHEST_RENDERER = "biv";
    private static final String OMETHOD_RENDER_TILE_ENTITY_CHEST_AT = "func_76911_a";
    private static final String ODESCRIPTOR_RENDER_TILE_ENTITY_CHEST_AT = "(Lary;DDDF)V";
    
	@Override
	public byte[] transform(String name, String newName, byte[] clazz) {		
		// Only the name argument is checked, and newName is ignored; the branch taken decides
		// which name set the patch uses.
		if(name.equals(DCLASS_TILE_ENTITY_CHEST_RENDERER)){
			return patchChestRendering(clazz, false);
		}else if(name.equals(OCLASS_TILE_ENTITY_CHEST_RENDERER)){
			return patchChestRendering(clazz, true);
		}
		return clazz;
	}

	private byte[] patchChestRendering(byte[] clazz, boolean obfuscated) {
		System.out.println("Redux is now patching TileEntityChestRenderer.class");
		ClassNode classNode = new ClassNode();
		ClassReader classReader = new ClassReader(clazz);
		classReader.accept(classNode, 0);

		Iterator<MethodNode> methods = classNode.methods.iterator();
		while (methods.hasNext()) {
			MethodNode method = methods.next();

	        // Both name and descriptor must match, so overloads with other signatures get nothing;
	        // if none matches, the class is still re-serialised without injected code.
	        if (method.name.equals(obfuscated ? OMETHOD_RENDER_TILE_ENTITY_CHEST_AT : DMETHOD_RENDER_TILE_ENTITY_CHEST_AT)&&
	        		method.desc.equals(obfuscated ? ODESCRIPTOR_RENDER_TILE_ENTITY_CHEST_AT : DDESCRIPTOR_RENDER_TILE_ENTITY_CHEST_AT)) {
	                // call ChestRenderer.renderChest(chest) at the very start of the method
	                AbstractInsnNode nodeTarget = method.instructions.get(0);
	                InsnList toInject = new InsnList();
	                // Slot 1 holds the first parameter, the chest, because slot 0 is this in an
	                // instance method.
	                toInject.add(new VarInsnNode(ALOAD, 1));
	                // Builds the call's descriptor from the matching chest class name, for example
	                // "(Lary;)V" for the short set, so that it agrees with the patched method's
	                // parameter type.
	                toInject.add(new MethodInsnNode(INVOKESTATIC, "evvotix/immersify/graphics/ChestRenderer", "renderChest", "(L"+(obfuscated?OCLASS_TILE_ENTITY_CHEST:DCLASS_TILE_ENTITY_CHEST)+";)V"));
	                // Inserting before the first instruction runs the call ahead of all original
	                // code and leaves the operand stack empty, since renderChest returns void.
	                method.instructions.insertBefore(nodeTarget, toInject);
	        }
		}

		// The computed max stack and stack map frames cover the added instructions.
		ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS | ClassWriter.COMPUTE_FRAMES);
		classNode.accept(writer);
		return writer.toByteArray();
	}
}
