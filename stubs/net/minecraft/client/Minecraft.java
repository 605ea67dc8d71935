// Stand-in for the game's client: its world, player, connection and clock. Not part of the mod.
package net.minecraft.client;

import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.multiplayer.NetClientHandler;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.texture.TextureManager;

public class Minecraft {
	private static Minecraft instance;
	/** The clock in milliseconds; the host moves it, so that no run depends on the machine's speed. */
	public static long time;
	public WorldClient field_71441_e;
	public EntityClientPlayerMP field_71439_g;
	public FontRenderer field_71466_p = new FontRenderer();
	private final TextureManager textureManager = new TextureManager();
	private final NetClientHandler netHandler = new NetClientHandler();

	public Minecraft() {
		instance = this;
	}

	public static Minecraft func_71410_x() {
		return instance;
	}

	public static long func_71386_F() {
		return time;
	}

	public TextureManager func_110434_K() {
		return textureManager;
	}

	public NetClientHandler func_71391_r() {
		return netHandler;
	}
}
