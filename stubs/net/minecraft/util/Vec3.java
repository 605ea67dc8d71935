// Stand-in for the game's vector; not part of the mod.
package net.minecraft.util;

public class Vec3 {
	public double field_72450_a;
	public double field_72448_b;
	public double field_72449_c;

	private Vec3(double x, double y, double z) {
		this.field_72450_a = x;
		this.field_72448_b = y;
		this.field_72449_c = z;
	}

	public static Vec3 func_72443_a(double x, double y, double z) {
		return new Vec3(x, y, z);
	}

	/** Turns about the X axis, counterclockwise looking from +X. */
	public void func_72440_a(float angle) {
		double y = field_72448_b * Math.cos(angle) - field_72449_c * Math.sin(angle);
		field_72449_c = field_72448_b * Math.sin(angle) + field_72449_c * Math.cos(angle);
		field_72448_b = y;
	}

	/** Turns about the Y axis, counterclockwise looking from +Y. */
	public void func_72442_b(float angle) {
		double z = field_72449_c * Math.cos(angle) - field_72450_a * Math.sin(angle);
		field_72450_a = field_72449_c * Math.sin(angle) + field_72450_a * Math.cos(angle);
		field_72449_c = z;
	}
}
