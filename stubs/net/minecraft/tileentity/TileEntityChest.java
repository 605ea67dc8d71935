// Stand-in for the game's chest: 27 slots and the count of players that have it open. Not part of the mod.
package net.minecraft.tileentity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class TileEntityChest extends TileEntity {
	public int field_70427_h;
	private final ItemStack[] slots = new ItemStack[27];

	public int func_70302_i_() {
		return slots.length;
	}

	public ItemStack func_70301_a(int slot) {
		return slots[slot];
	}

	public void func_70299_a(int slot, ItemStack stack) {
		slots[slot] = stack;
	}

	public boolean func_70300_a(EntityPlayer player) {
		double dx = player.field_70165_t - field_70329_l - 0.5;
		double dy = player.field_70163_u - field_70330_m - 0.5;
		double dz = player.field_70161_v - field_70327_n - 0.5;
		return dx * dx + dy * dy + dz * dz <= 64;
	}
}
