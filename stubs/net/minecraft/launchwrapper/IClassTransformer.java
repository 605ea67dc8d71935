// Stand-in for LaunchWrapper's class transformer interface; not part of the mod.
package net.minecraft.launchwrapper;

public interface IClassTransformer {
	byte[] transform(String name, String transformedName, byte[] bytes);
}
