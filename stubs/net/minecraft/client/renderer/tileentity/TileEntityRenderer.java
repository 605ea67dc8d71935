// Stand-in for the game's tile entity renderer: the camera position. Not part of the mod.
package net.minecraft.client.renderer.tileentity;

public class TileEntityRenderer {
	public static double field_76961_b;
	public static double field_76962_c;
	public static double field_76959_d;
}
