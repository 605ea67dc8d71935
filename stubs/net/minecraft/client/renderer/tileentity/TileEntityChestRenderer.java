// Stand-in for the game's chest renderer, the class the mod's transformer patches; draws nothing of its own. Not part of the mod.
package net.minecraft.client.renderer.tileentity;

import net.minecraft.tileentity.TileEntityChest;

public class TileEntityChestRenderer {
	public void renderTileEntityChestAt(TileEntityChest chest, double x, double y, double z, float partialTick) {
	}
}
