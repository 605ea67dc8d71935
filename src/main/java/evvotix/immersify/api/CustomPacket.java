package evvotix.immersify.api;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.network.packet.Packet250CustomPayload;

/**
 * A packet on the mod's one channel. Its name is longer than a channel may be, so it goes first in
 * the data, before the bytes it was given, for the receiving side to read back.
 */
public class CustomPacket extends Packet250CustomPayload {
	public static final String CHANNEL = "immersify";

	public CustomPacket(String name, byte[] data) throws IOException {
		super(CHANNEL, withName(name, data));
	}

	private static byte[] withName(String name, byte[] data) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeUTF(name);
		out.write(data);
		return bytes.toByteArray();
	}
}
