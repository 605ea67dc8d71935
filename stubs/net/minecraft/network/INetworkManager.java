// Stand-in for the game's connection interface; not part of the mod.
package net.minecraft.network;

public interface INetworkManager {
}
