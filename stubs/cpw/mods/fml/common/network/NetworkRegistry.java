// Stand-in for FML's network registry; not part of the mod.
package cpw.mods.fml.common.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet250CustomPayload;

public class NetworkRegistry {
	private static final NetworkRegistry INSTANCE = new NetworkRegistry();
	private final Map<String, IPacketHandler> handlers = new HashMap<String, IPacketHandler>();

	public static NetworkRegistry instance() {
		return INSTANCE;
	}

	public void registerChannel(IPacketHandler handler, String channel) {
		handlers.put(channel, handler);
	}

	/** A tick of the receiving side: each queued packet goes to its channel's handler with that side's player. */
	public void tick(List<Packet> queue, Player player) {
		List<Packet> packets = new ArrayList<Packet>(queue);
		queue.clear();
		for (Packet packet : packets) {
			Packet250CustomPayload payload = (Packet250CustomPayload) packet;
			IPacketHandler handler = handlers.get(payload.field_73630_a);
			if (handler != null) {
				handler.onPacketData(null, payload, player);
			}
		}
	}
}
