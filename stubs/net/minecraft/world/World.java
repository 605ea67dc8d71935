// Stand-in for the game's world: tile entities by block, spawned entities and players. Not part of the mod.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

public class World {
	public List<Entity> field_72996_f = new ArrayList<Entity>();
	public List<EntityPlayer> field_73010_i = new ArrayList<EntityPlayer>();
	private final Map<String, TileEntity> tileEntities = new HashMap<String, TileEntity>();

	public TileEntity func_72796_p(int x, int y, int z) {
		return tileEntities.get(x + "," + y + "," + z);
	}

	public void func_72837_a(int x, int y, int z, TileEntity tileEntity) {
		tileEntity.field_70331_k = this;
		tileEntity.field_70329_l = x;
		tileEntity.field_70330_m = y;
		tileEntity.field_70327_n = z;
		tileEntities.put(x + "," + y + "," + z, tileEntity);
	}

	/**
	 * Always adds the entity and returns true, whereas the game's world can refuse an entity whose
	 * chunk is not loaded.
	 */
	public boolean func_72838_d(Entity entity) {
		if (entity instanceof EntityPlayer) {
			field_73010_i.add((EntityPlayer) entity);
		}
		return field_72996_f.add(entity);
	}
}
