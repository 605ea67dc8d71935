// Stand-in for the game's NBT tag, holding named strings only; not part of the mod.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound {
	private final Map<String, String> strings = new HashMap<String, String>();

	public void func_74778_a(String key, String value) {
		strings.put(key, value);
	}

	public NBTTagCompound func_74737_b() {
		NBTTagCompound copy = new NBTTagCompound();
		copy.strings.putAll(strings);
		return copy;
	}

	public boolean equals(Object other) {
		return other instanceof NBTTagCompound && strings.equals(((NBTTagCompound) other).strings);
	}

	public int hashCode() {
		return strings.hashCode();
	}
}
