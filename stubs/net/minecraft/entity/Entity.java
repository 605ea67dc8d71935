// Stand-in for the game's Entity; not part of the mod.
package net.minecraft.entity;

import net.minecraft.world.World;

public class Entity {
	public int field_70157_k;
	public World field_70170_p;
	public double field_70165_t;
	public double field_70163_u;
	public double field_70161_v;
	public float field_70177_z;
	public float field_70125_A;

	public Entity(World world) {
		this.field_70170_p = world;
	}
}
