// Stand-in for the game's Packet: only the stack codec; not part of the mod.
package net.minecraft.network.packet;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import net.minecraft.item.ItemStack;

public abstract class Packet {
	/** Writes the id, size and damage of a stack, or -1 for none. */
	public static void func_73270_a(ItemStack stack, DataOutput out) throws IOException {
		if (stack == null) {
			out.writeShort(-1);
		} else {
			out.writeShort(stack.field_77993_c);
			out.writeByte(stack.field_77994_a);
			out.writeShort(stack.func_77960_j());
		}
	}

	public static ItemStack func_73276_c(DataInput in) throws IOException {
		short id = in.readShort();
		if (id < 0) {
			return null;
		}
		byte size = in.readByte();
		return new ItemStack(id, size, in.readShort());
	}
}
