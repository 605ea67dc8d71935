// Stand-in for the server's player; not part of the mod.
package net.minecraft.entity.player;

import net.minecraft.network.NetServerHandler;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer {
	public NetServerHandler field_71135_a = new NetServerHandler();

	public EntityPlayerMP(World world) {
		super(world);
	}
}
