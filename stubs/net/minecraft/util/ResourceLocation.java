// Stand-in for a texture's name; not part of the mod.
package net.minecraft.util;

public class ResourceLocation {
	public final String path;

	public ResourceLocation(String path) {
		this.path = path;
	}
}
