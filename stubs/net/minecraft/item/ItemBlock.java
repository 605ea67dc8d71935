// Stand-in for the item of a block; not part of the mod.
package net.minecraft.item;

public class ItemBlock extends Item {
	public ItemBlock(int id) {
		super(id);
	}
}
