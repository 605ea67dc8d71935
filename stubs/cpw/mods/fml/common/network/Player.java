// Stand-in for FML's player marker; not part of the mod.
package cpw.mods.fml.common.network;

public interface Player {
}
