// Stand-in for the game's ItemStack; not part of the mod.
package net.minecraft.item;

import net.minecraft.nbt.NBTTagCompound;

public class ItemStack {
	public int field_77993_c;
	public int field_77994_a;
	public int field_77992_b;
	public NBTTagCompound field_77990_d;
	private int damage;

	public ItemStack(int id, int size, int damage) {
		this.field_77993_c = id;
		this.field_77994_a = size;
		this.damage = damage;
	}

	public Item func_77973_b() {
		return Item.field_77698_e[field_77993_c];
	}

	public int func_77960_j() {
		return damage;
	}

	public int func_77976_d() {
		return func_77973_b().field_77777_bU;
	}

	public ItemStack func_77946_l() {
		ItemStack copy = new ItemStack(field_77993_c, field_77994_a, damage);
		copy.field_77990_d = field_77990_d == null ? null : field_77990_d.func_74737_b();
		return copy;
	}

	public ItemStack func_77979_a(int size) {
		ItemStack split = func_77946_l();
		split.field_77994_a = size;
		field_77994_a -= size;
		return split;
	}

	public boolean func_77969_a(ItemStack other) {
		return other != null && field_77993_c == other.field_77993_c && damage == other.damage;
	}

	public static boolean func_77989_b(ItemStack a, ItemStack b) {
		if (a == null || b == null) {
			return a == b;
		}
		return a.func_77969_a(b) && a.field_77994_a == b.field_77994_a && func_77970_a(a, b);
	}

	public static boolean func_77970_a(ItemStack a, ItemStack b) {
		return a.field_77990_d == null ? b.field_77990_d == null : a.field_77990_d.equals(b.field_77990_d);
	}

	/**
	 * Prints the numeric id where the game's ItemStack prints the item's unlocalized name, so this
	 * text differs from what the game logs for the same stack.
	 */
	public String toString() {
		return field_77994_a + "x" + field_77993_c + "@" + damage;
	}
}
