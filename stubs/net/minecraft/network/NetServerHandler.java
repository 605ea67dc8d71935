// Stand-in for the server's connection to one player; queues what is sent. Not part of the mod.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.packet.Packet;

public class NetServerHandler {
	public final List<Packet> queue = new ArrayList<Packet>();

	public void func_72567_b(Packet packet) {
		queue.add(packet);
	}
}
