// Stand-in for the game's item renderer: keeps the stacks it was asked to draw. Not part of the mod.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.item.ItemStack;

public class RenderItem {
	public final List<ItemStack> drawn = new ArrayList<ItemStack>();

	public void func_82406_b(FontRenderer font, TextureManager textures, ItemStack stack, int x, int y) {
		drawn.add(stack);
	}

	public void func_77021_b(FontRenderer font, TextureManager textures, ItemStack stack, int x, int y) {
	}
}
