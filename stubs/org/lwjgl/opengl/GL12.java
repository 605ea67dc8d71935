// Stand-in for LWJGL's OpenGL 1.2 constants; not part of the mod.
package org.lwjgl.opengl;

public class GL12 {
	public static final int GL_RESCALE_NORMAL = 0x803A;
}
