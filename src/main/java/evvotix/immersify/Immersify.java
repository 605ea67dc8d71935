package evvotix.immersify;

import evvotix.immersify.api.CustomPacket;
import evvotix.immersify.graphics.ChestRenderer;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeSubscribe;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.network.IPacketHandler;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.Player;

/**
 * The mod: handles its packets and the left clicks aimed at the chest hotbar.
 */
@Mod(modid = "immersify")
public class Immersify implements IPacketHandler {
	@Mod.EventHandler
	public void init(FMLInitializationEvent event) {
		NetworkRegistry.instance().registerChannel(this, CustomPacket.CHANNEL);
		MinecraftForge.EVENT_BUS.register(this);
	}

	@ForgeSubscribe
	public void onMouse(MouseEvent event) {
		if (event.button == 0 && event.buttonstate && ChestRenderer.consumeLeftClick(event)) {
			event.setCanceled(true);
		}
	}

	/**
	 * Reads the packet's name, then its data as ChestRenderer wrote it. y goes as one byte, so it is
	 * read unsigned. The server acts for the player who sent the packet, not for the id written in it.
	 */
	@Override
	public void onPacketData(INetworkManager manager, Packet250CustomPayload packet, Player player) {
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(packet.field_73629_c));
			String name = in.readUTF();
			int x = in.readInt();
			int y = in.readUnsignedByte();
			int z = in.readInt();

			if (name.equals("Request Chest Inventory")) {
				ChestRenderer.serverSendChestInventory(((EntityPlayer) player).field_70157_k, x, y, z);
			} else if (name.equals("Send Button Click")) {
				in.readInt();
				ChestRenderer.serverRecieveButtonClick(x, y, z, ((EntityPlayer) player).field_70157_k, in.readByte(), in.readByte());
			} else if (name.equals("Send Chest Inventory")) {
				if (ChestRenderer.currentRenderer == null || !ChestRenderer.currentRenderer.sameChestRenderer(x, y, z)) {
					return;
				}
				while (in.available() > 0) {
					int slot = in.readByte();
					ChestRenderer.clientRecieveChestSlot(slot, Packet.func_73276_c(in));
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
