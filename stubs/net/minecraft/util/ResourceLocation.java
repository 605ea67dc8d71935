// Stand-in for a texture's name; not part of the mod.
package net.minecraft.util;

public class ResourceLocation {
	public ResourceLocation(String path) {
	}
}
