// Stand-in for the game's chest: 27 slots and the count of players that have it open. Not part of the mod.
package net.minecraft.tileentity;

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
}
