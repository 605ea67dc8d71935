package evvotix.immersify.util;

/**
 * The mouse buttons a recipe can be clicked with
 */
public enum EnumMouseClick {
	LEFT, RIGHT
}
