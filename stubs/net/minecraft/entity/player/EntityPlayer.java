// Stand-in for the game's player; not part of the mod.
package net.minecraft.entity.player;

import cpw.mods.fml.common.network.Player;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * The held stack is read straight from the array, so a selected slot outside 0 to 8 gives a stack
 * where the game gives null.
 */
public class EntityPlayer extends Entity implements Player {
	public InventoryPlayer field_71071_by = new InventoryPlayer();
	public boolean sneaking;

	public EntityPlayer(World world) {
		super(world);
	}

	public ItemStack func_71045_bC() {
		return field_71071_by.field_70462_a[field_71071_by.field_70461_c];
	}

	public boolean func_70093_af() {
		return sneaking;
	}
}
