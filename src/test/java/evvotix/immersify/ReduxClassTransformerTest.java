/*
 * Checks the transformer two ways. Through ExampleHost, one frame at y 70 must already leave
 * ChestRenderer.currentRenderer on that chest. Directly, it patches a class named biv built with
 * ASM. There the func_76911_a with descriptor (Lary;DDDF)V gains a call to
 * ChestRenderer.renderChest(Lary;)V as its second instruction, the one-argument twin keeps its
 * lone RETURN, and a class named other comes back as the same array.
 */
package evvotix.immersify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;

import evvotix.immersify.graphics.ChestRenderer;
import example.ExampleHost;

public class ReduxClassTransformerTest {
	@Test
	public void patchesTheChestRendererToCallTheMod() throws Exception {
		ExampleHost.loadCoremod(ReduxLoadingPlugin.class.getName());
		ExampleHost.setUp(70);
		ExampleHost.frame();
		assertTrue(ChestRenderer.currentRenderer.sameChestRenderer(ExampleHost.X, 70, ExampleHost.Z));

		ClassNode obfuscated = new ClassNode();
		obfuscated.visit(Opcodes.V1_6, Opcodes.ACC_PUBLIC, "biv", null, "java/lang/Object", null);
		for (String desc : new String[] { "(Lary;DDDF)V", "(Lary;)V" }) {
			MethodNode method = new MethodNode(Opcodes.ACC_PUBLIC, "func_76911_a", desc, null, null);
			method.instructions.add(new InsnNode(Opcodes.RETURN));
			obfuscated.methods.add(method);
		}
		// COMPUTE_MAXS lets ASM fill in the stack and local sizes for the hand-built methods.
		ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
		obfuscated.accept(writer);
		byte[] clazz = writer.toByteArray();

		// The transformer is created from the name the plugin gives, so this also checks that
		// getASMTransformerClass names it.
		ReduxClassTransformer transformer = (ReduxClassTransformer) Class.forName(new ReduxLoadingPlugin().getASMTransformerClass()[0]).newInstance();
		ClassNode patched = new ClassNode();
		new ClassReader(transformer.transform("biv", "biv", clazz)).accept(patched, 0);
		MethodInsnNode call = (MethodInsnNode) patched.methods.get(0).instructions.get(1);
		assertEquals("evvotix/immersify/graphics/ChestRenderer.renderChest(Lary;)V", call.owner + "." + call.name + call.desc);
		assertEquals(1, patched.methods.get(1).instructions.size());
		assertSame(clazz, transformer.transform("other", "other", clazz));
	}
}
