// Stand-in for the game's block renderer; not part of the mod.
package net.minecraft.client.renderer;

public class RenderBlocks {
	/** Render type 0, the plain cube, is drawn in 3D in slots. */
	public static boolean func_78597_b(int renderType) {
		return renderType == 0;
	}
}
