package evvotix.immersify.util;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class UtilMethods {
	/**
	 * Turns the vector about the Z axis, in the same sense as Vec3's own turns about X and Y
	 */
	public static void rotateAroundZ(Vec3 vec, float angle) {
		double x = vec.field_72450_a * Math.cos(angle) - vec.field_72448_b * Math.sin(angle);
		vec.field_72448_b = vec.field_72450_a * Math.sin(angle) + vec.field_72448_b * Math.cos(angle);
		vec.field_72450_a = x;
	}

	/**
	 * The player in the world with that entity id, or null
	 */
	public static EntityPlayer getPlayerFromID(World world, int playerID) {
		for (Object player : world.field_73010_i) {
			if (((EntityPlayer) player).field_70157_k == playerID) {
				return (EntityPlayer) player;
			}
		}
		return null;
	}
}
