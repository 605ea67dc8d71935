// Stand-in for Forge's mouse event: button 0 is left, -1 a move; buttonstate is true on press. Not part of the mod.
package net.minecraftforge.client.event;

import net.minecraftforge.event.Event;

public class MouseEvent extends Event {
	public final int button;
	public final boolean buttonstate;

	public MouseEvent(int button, boolean buttonstate) {
		this.button = button;
		this.buttonstate = buttonstate;
	}
}
