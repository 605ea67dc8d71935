// Stand-in for the game's server: its worlds. Not part of the mod.
package net.minecraft.server;

import net.minecraft.world.WorldServer;

public class MinecraftServer {
	private static MinecraftServer instance;
	public WorldServer[] field_71305_c;

	public MinecraftServer(WorldServer... worlds) {
		this.field_71305_c = worlds;
		instance = this;
	}

	public static MinecraftServer func_71276_C() {
		return instance;
	}
}
