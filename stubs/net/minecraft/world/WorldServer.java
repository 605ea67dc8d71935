// Stand-in for the server's world; not part of the mod.
package net.minecraft.world;

public class WorldServer extends World {
}
