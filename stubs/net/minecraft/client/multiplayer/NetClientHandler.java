// Stand-in for the client's connection to the server; queues what is sent. Not part of the mod.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.packet.Packet;

public class NetClientHandler {
	public final List<Packet> queue = new ArrayList<Packet>();

	public void func_72552_c(Packet packet) {
		queue.add(packet);
	}
}
