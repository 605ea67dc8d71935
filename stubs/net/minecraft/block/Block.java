// Stand-in for the game's Block and its registry by id; not part of the mod.
package net.minecraft.block;

import net.minecraft.item.ItemBlock;

public class Block {
	public static Block[] field_71973_m = new Block[4096];

	public Block(int id) {
		field_71973_m[id] = this;
		new ItemBlock(id);
	}

	public int func_71857_b() {
		return 0;
	}
}
