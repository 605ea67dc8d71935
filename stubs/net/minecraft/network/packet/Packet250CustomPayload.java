// Stand-in for the game's mod packet; not part of the mod.
package net.minecraft.network.packet;

public class Packet250CustomPayload extends Packet {
	public String field_73630_a;
	public byte[] field_73629_c;

	public Packet250CustomPayload(String channel, byte[] data) {
		if (channel.length() > 16) {
			throw new IllegalArgumentException("Channel name too long: " + channel);
		}
		this.field_73630_a = channel;
		this.field_73629_c = data;
	}
}
