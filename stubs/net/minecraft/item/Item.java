// Stand-in for the game's Item and its registry by id; not part of the mod.
package net.minecraft.item;

public class Item {
	public static Item[] field_77698_e = new Item[32000];
	public int field_77699_b;
	public int field_77777_bU = 64;

	public Item(int id) {
		field_77698_e[id] = this;
	}

	public boolean func_77645_m() {
		return field_77699_b > 0;
	}
}
