// Stand-in for the game's font renderer; draws nothing. Not part of the mod.
package net.minecraft.client.gui;

public class FontRenderer {
}
