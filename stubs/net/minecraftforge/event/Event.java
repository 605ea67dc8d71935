// Stand-in for Forge's event; not part of the mod.
package net.minecraftforge.event;

public class Event {
	private boolean canceled;

	public boolean isCanceled() {
		return canceled;
	}

	public void setCanceled(boolean canceled) {
		this.canceled = canceled;
	}
}
