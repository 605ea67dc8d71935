// Stand-in for the game's math helper; not part of the mod.
package net.minecraft.util;

public class MathHelper {
	/** Wraps an angle in degrees into [-180, 180). */
	public static double func_76138_g(double angle) {
		angle %= 360;
		if (angle >= 180) {
			angle -= 360;
		}
		if (angle < -180) {
			angle += 360;
		}
		return angle;
	}
}
