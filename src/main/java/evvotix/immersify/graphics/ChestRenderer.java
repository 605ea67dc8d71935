/*
 * Draws a floating three-slot bar with two arrows above an open chest, turned to face the player,
 * and turns left clicks into scrolling or slot actions by comparing the player's look angles with
 * each button's direction. One static currentRenderer holds the chest position, a local copy of
 * its slots and a scroll offset. Building one sends an inventory request, and
 * clientRecieveChestSlot stores slots as they come back. Arrow clicks change only the local
 * offset. Slot clicks are sent to the server, where serverRecieveButtonClick moves or drops one
 * item and then resends the whole inventory through serverSendChestInventory.
 */
package evvotix.immersify.graphics;

import evvotix.immersify.api.CustomPacket;
import evvotix.immersify.util.UtilMethods;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.network.packet.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Vec3;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.MouseEvent;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * Instances are created only by renderChest and kept in currentRenderer; the server-side statics
 * work from the chest found by position instead.
 */
public class ChestRenderer
{
	// Tesselator required for custom renderings
	private static Tessellator tessellator = Tessellator.field_78398_a;

	// Renderer for inventory slot items
	public static RenderItem itemRenderer = new RenderItem();


	// Widgets texture info
	private static final ResourceLocation WIDGETS_TEXTURE = new ResourceLocation("textures/gui/widgets.png");
	/**
	 * Texture coordinates below are pixel positions divided by this width, giving values from 0 to
	 * 1.
	 */
	private static final int WIDGETS_TEXTURE_LENGTH = 256;
	// Hotbar texture info
	private static final int HOTBAR_START_X = 1;
	private static final int HOTBAR_WIDTH = 60;
	private static final int HOTBAR_START_Y = 1;
	private static final int HOTBAR_HEIGHT = 20;
	/**
	 * Example: left edge 1/256 ≈ 0.0039, right edge 61/256 ≈ 0.238, bottom 21/256 ≈ 0.082.
	 */
	private static final float HOTBAR_LEFT_X = (float)HOTBAR_START_X / WIDGETS_TEXTURE_LENGTH;
	private static final float HOTBAR_RIGHT_X = (float)(HOTBAR_START_X+HOTBAR_WIDTH) / WIDGETS_TEXTURE_LENGTH;
	private static final float HOTBAR_TOP_Y = (float)HOTBAR_START_Y / WIDGETS_TEXTURE_LENGTH;
	private static final float HOTBAR_BOTTOM_Y = (float)(HOTBAR_START_Y+HOTBAR_HEIGHT) / WIDGETS_TEXTURE_LENGTH;

	// Size of hotbar
	private static final float SIZE = 0.01f;
	/**
	 * The unit corners at ±1 are scaled by 0.01 × 60 = 0.6 on x and z and by 0.01 × 20 = 0.2 on y,
	 * keeping the 60:20 shape of the texture region.
	 */
	private static final float SIZE_X = SIZE * HOTBAR_WIDTH;
	private static final float SIZE_Y = SIZE * HOTBAR_HEIGHT;

	/**
	 * Corners (±1, 0, ±1) in winding order, turned once below and reused as the template for every
	 * quad in renderChest_do.
	 */
	private static Vec3[] squarePoints = new Vec3[4];
	static
	{
		squarePoints[0] = Vec3.func_72443_a(1, 0, -1);
		squarePoints[1] = Vec3.func_72443_a(1, 0,  1);
		squarePoints[2] = Vec3.func_72443_a(-1, 0,  1);
		squarePoints[3] = Vec3.func_72443_a(-1, 0, -1);

		// Each corner gets the same three rotations in the same order, so all quads share one
		// orientation; reordering them would change it, since rotations do not commute.
		for (Vec3 squarePoint : squarePoints)
		{
			squarePoint.func_72440_a((float) -(Math.PI / 2));
			squarePoint.func_72442_b((float) Math.PI);
			UtilMethods.rotateAroundZ(squarePoint, (float) (Math.PI / 2));
		}
	}

	// Render character texture
	private static final ResourceLocation ASCII_TEXTURE = new ResourceLocation("textures/font/ascii.png"); 

	// Arrow texture info
	private static final int ASCII_TEXTURE_LENGTH = 128;
	private static final int ARROW_RIGHT_START_X = 0;
	private static final int ARROW_RIGHT_WIDTH = 8;
	private static final int ARROW_RIGHT_START_Y = 8;
	private static final int ARROW_RIGHT_HEIGHT = 8;
	private static final float ARROW_RIGHT_LEFT_X = (float)ARROW_RIGHT_START_X / ASCII_TEXTURE_LENGTH;
	private static final float ARROW_RIGHT_RIGHT_X = (float)(ARROW_RIGHT_START_X+ARROW_RIGHT_WIDTH) / ASCII_TEXTURE_LENGTH;
	private static final float ARROW_RIGHT_TOP_Y = (float)ARROW_RIGHT_START_Y / ASCII_TEXTURE_LENGTH;
	private static final float ARROW_RIGHT_BOTTOM_Y = (float)(ARROW_RIGHT_START_Y+ARROW_RIGHT_HEIGHT) / ASCII_TEXTURE_LENGTH;

	private static final int ARROW_LEFT_START_X = 8;
	private static final int ARROW_LEFT_WIDTH = 8;
	private static final int ARROW_LEFT_START_Y = 8;
	private static final int ARROW_LEFT_HEIGHT = 8;
	private static final float ARROW_LEFT_LEFT_X = (float)ARROW_LEFT_START_X / ASCII_TEXTURE_LENGTH;
	private static final float ARROW_LEFT_RIGHT_X = (float)(ARROW_LEFT_START_X+ARROW_LEFT_WIDTH) / ASCII_TEXTURE_LENGTH;
	private static final float ARROW_LEFT_TOP_Y = (float)ARROW_LEFT_START_Y / ASCII_TEXTURE_LENGTH;
	private static final float ARROW_LEFT_BOTTOM_Y = (float)(ARROW_LEFT_START_Y+ARROW_LEFT_HEIGHT) / ASCII_TEXTURE_LENGTH;

	// Button IDs for button presses
	private static final byte BUTTON_LEFT_ARROW = 0;
	private static final byte BUTTON_RIGHT_ARROW = 1;
	private static final byte BUTTON_LEFT_SLOT = 2;
	private static final byte BUTTON_MIDDLE_SLOT = 3;
	private static final byte BUTTON_RIGHT_SLOT = 4;


	// Last time the button was clicked
	private static long lastLeftClickTime = 0;

	// The ChestRenderer that controls the current TileEntityChest
	public static ChestRenderer currentRenderer;

	// The true x,y,z location of the TileEntityChest that this renders
	private int chestX;
	private int chestY;
	private int chestZ;

	// The current contents of the TileEntityChest
	private ItemStack currentContents[] = new ItemStack[27];

	// The offset of the inventory icons
	private int itemOffset;


	public ChestRenderer(int x, int y, int z)
	{
		this.chestX = x;
		this.chestY = y;
		this.chestZ = z;
		this.itemOffset = 0;

		// Requests the slots at once, since a new renderer starts with an empty currentContents.
		clientRequestInventory(x, y, z);
	}

	/**
	 * Renders the hotbar for the given chest, creating a new renderer if the chest changed
	 */
	public static void renderChest(TileEntityChest teChest)
	{
		// The renderer is kept while the position matches; otherwise a new one replaces it,
		// dropping the old contents and offset and sending a fresh request.
		if (currentRenderer == null || !currentRenderer.sameChestRenderer(teChest.field_70329_l, teChest.field_70330_m, teChest.field_70327_n))
			currentRenderer = new ChestRenderer(teChest.field_70329_l, teChest.field_70330_m, teChest.field_70327_n);

		currentRenderer.renderChest_do();
	}

	/**
	 * Renders the hotbar and its contents when near an openable chest
	 * Uses the GL rotate and translate matrix methods to display the hotbar floating 1.5 blocks above the chest
	 * Does not render hotbar if the chest is not open
	 * Maintains the same X and Z relative to the player so that when the player moves, the hotbar rotates as well
	 * Notes:
	 * Java radians and degrees are strange and hard to deal with
	 * Java degrees go clockwise, but hotbar rotation degrees go counterclockwise
	 * Positive radian angles are counterclockwise from the z axis in the x-z plane (and positive z is south in minecraft)
	 */
	private void renderChest_do()
	{
		// The push and pop bracket the whole method, and blend and rescale are turned off on both
		// paths, so GL state is restored even when nothing is drawn.
		GL11.glPushMatrix();
		GL11.glEnable(GL12.GL_RESCALE_NORMAL);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

		TileEntity te = Minecraft.func_71410_x().field_71441_e.func_72796_p(chestX, chestY, chestZ);
		// The chest is looked up in the client world every frame; if it is missing or
		// field_70427_h is not above zero, only the state setup and teardown run.
		if ( te instanceof TileEntityChest && ((TileEntityChest)te).field_70427_h > 0)
		{
			EntityClientPlayerMP player = Minecraft.func_71410_x().field_71439_g;

			// Angle of the player around the block centre as atan2(dx, dz). Example: 2 blocks
			// along +z gives atan2(0, 2) = 0, no turn; 2 blocks along +x gives π/2, a 90-degree
			// turn below.
			double guiRotationRadians = Math.atan2(player.field_70165_t - chestX - 0.5, player.field_70161_v - chestZ - 0.5);

			float xOffset = (float) (chestX - TileEntityRenderer.field_76961_b);
			float yOffset = (float) (chestY - TileEntityRenderer.field_76962_c);
			float zOffset = (float) (chestZ - TileEntityRenderer.field_76959_d);

			// Moves to the block centre (+0.5 on x and z) and 1.5 up, measured against
			// TileEntityRenderer's static values, then turns about y by the angle in degrees.
			GL11.glTranslatef(xOffset + 0.5f, yOffset + 1.5f, zOffset + 0.5f);
			GL11.glRotatef((float) (guiRotationRadians * 180 / Math.PI), 0, 1, 0);

			// Draw the main hotbar
			Minecraft.func_71410_x().func_110434_K().func_110577_a(WIDGETS_TEXTURE);
			// The scaled template corners are each paired with one corner of the hotbar texture
			// region.
			tessellator.func_78382_b();
			tessellator.func_78374_a(squarePoints[0].field_72450_a * SIZE_X, squarePoints[0].field_72448_b * SIZE_Y, squarePoints[0].field_72449_c * SIZE_X, HOTBAR_LEFT_X, HOTBAR_TOP_Y);
			tessellator.func_78374_a(squarePoints[1].field_72450_a * SIZE_X, squarePoints[1].field_72448_b * SIZE_Y, squarePoints[1].field_72449_c * SIZE_X, HOTBAR_RIGHT_X, HOTBAR_TOP_Y);
			tessellator.func_78374_a(squarePoints[2].field_72450_a * SIZE_X, squarePoints[2].field_72448_b * SIZE_Y, squarePoints[2].field_72449_c * SIZE_X, HOTBAR_RIGHT_X, HOTBAR_BOTTOM_Y);
			tessellator.func_78374_a(squarePoints[3].field_72450_a * SIZE_X, squarePoints[3].field_72448_b * SIZE_Y, squarePoints[3].field_72449_c * SIZE_X, HOTBAR_LEFT_X, HOTBAR_BOTTOM_Y);
			tessellator.func_78381_a();

			// Draw the arrows
			Minecraft.func_71410_x().func_110434_K().func_110577_a(ChestRenderer.ASCII_TEXTURE);
			// Two small quads at ±1 along local x, drawn as one batch of eight vertices: the one
			// at -1 uses the right-arrow cell, the one at +1 the left-arrow cell.
			float offset = -1;
			float size = 0.2f;

			// The arrows are tinted, and the colour is reset to white after the batch so the slot
			// items are not tinted.
			GL11.glColor3f(0.5f, 0, 1);

			tessellator.func_78382_b();
			tessellator.func_78374_a(squarePoints[0].field_72450_a * size + offset, squarePoints[0].field_72448_b * size, squarePoints[0].field_72449_c * size, ARROW_RIGHT_LEFT_X, ARROW_RIGHT_TOP_Y);
			tessellator.func_78374_a(squarePoints[1].field_72450_a * size + offset, squarePoints[1].field_72448_b * size, squarePoints[1].field_72449_c * size, ARROW_RIGHT_RIGHT_X, ARROW_RIGHT_TOP_Y);
			tessellator.func_78374_a(squarePoints[2].field_72450_a * size + offset, squarePoints[2].field_72448_b * size, squarePoints[2].field_72449_c * size, ARROW_RIGHT_RIGHT_X, ARROW_RIGHT_BOTTOM_Y);
			tessellator.func_78374_a(squarePoints[3].field_72450_a * size + offset, squarePoints[3].field_72448_b * size, squarePoints[3].field_72449_c * SIZE_X, ARROW_RIGHT_LEFT_X, ARROW_RIGHT_BOTTOM_Y);
			offset = 1;
			tessellator.func_78374_a(squarePoints[0].field_72450_a * size + offset, squarePoints[0].field_72448_b * size, squarePoints[0].field_72449_c * size, ARROW_LEFT_LEFT_X, ARROW_LEFT_TOP_Y);
			tessellator.func_78374_a(squarePoints[1].field_72450_a * size + offset, squarePoints[1].field_72448_b * size, squarePoints[1].field_72449_c * size, ARROW_LEFT_RIGHT_X, ARROW_LEFT_TOP_Y);
			tessellator.func_78374_a(squarePoints[2].field_72450_a * size + offset, squarePoints[2].field_72448_b * size, squarePoints[2].field_72449_c * size, ARROW_LEFT_RIGHT_X, ARROW_LEFT_BOTTOM_Y);
			tessellator.func_78374_a(squarePoints[3].field_72450_a * size + offset, squarePoints[3].field_72448_b * size, squarePoints[3].field_72449_c * SIZE_X, ARROW_LEFT_LEFT_X, ARROW_LEFT_BOTTOM_Y);
			tessellator.func_78381_a();
			GL11.glColor3f(1, 1, 1);

			// Shifts to the slot area, scales by 0.02 and flips 180 degrees about y and z so that
			// item drawing in GUI pixel units lands on the bar. One 20-unit slot step is 20 × 0.02
			// = 0.4 blocks.
			GL11.glTranslatef(-0.175f, 0.175f, 0.01f);

			float size2 = 0.02f;
			GL11.glScalef(size2, size2, size2);
			GL11.glRotatef(180, 0, 1, 0);
			GL11.glRotatef(180, 0, 0, 1);

			// Draw the inventory slots and items in the slots
			for(int i = -1; i < 2; i++)
			{
				// Shows the three slots around itemOffset, wrapping both ways. Example: itemOffset
				// 0 shows indices 26, 0 and 1; adding 27 before % keeps i = -1 from giving a
				// negative index.
				ItemStack is = this.currentContents[(itemOffset+i + 27)%27];
				if (is != null)
				{
					GL11.glPushMatrix();
					GL11.glTranslatef(i * 20, 0, 0);

					// Translate for blocks (I shouldn't have to, but it works so gg)
					
					if (is != null && is.func_77973_b() instanceof ItemBlock)
					{
						// Block items whose render type passes RenderBlocks.func_78597_b get an
						// extra shift that depends on i, plus a 0.9 scale; the surrounding push
						// and pop keep this from reaching the next slot.
						int blockID = is.field_77993_c;

						if (RenderBlocks.func_78597_b(Block.field_71973_m[blockID].func_71857_b()))
						{
							GL11.glTranslatef(i*-2 + 1, 1, -15);
							float size3 = 0.9f;
							GL11.glScalef(size3, size3, size3);
						}
					}

					renderInventorySlot(is, 0, 0, 1);

					GL11.glPopMatrix();
				}
			}
		}		

		GL11.glDisable(GL11.GL_BLEND);
		GL11.glDisable(GL12.GL_RESCALE_NORMAL);
		GL11.glPopMatrix();
	}

	/**
	 * Renders an inventory slot and its contents
	 */
	private static void renderInventorySlot(ItemStack is, int x, int y, float partialTick)
	{
		if (is != null)
		{
			// partialTick is subtracted, so with the 1 passed from renderChest_do only
			// field_77992_b values above 1 scale the item. Example: 6 gives 5, factor 1 + 5/5 = 2,
			// so x shrinks to 0.5 and y grows to 1.5 about (x+8, y+12).
			float animations = is.field_77992_b - partialTick;

			if (animations > 0.0F)
			{
				GL11.glPushMatrix();
				float animations2 = 1.0F + animations / 5.0F;
				GL11.glTranslatef((x + 8), (y + 12), 0.0F);
				GL11.glScalef(1.0F / animations2, (animations2 + 1.0F) / 2.0F, 1.0F);
				GL11.glTranslatef(-(x + 8), -(y + 12), 0.0F);
			}

			itemRenderer.func_82406_b(Minecraft.func_71410_x().field_71466_p, Minecraft.func_71410_x().func_110434_K(), is, x, y);

			// Pops under the same test that pushed, keeping the matrix stack balanced.
			if (animations > 0.0F)
			{
				GL11.glPopMatrix();
			}

			// Runs after the pop, so this pass is never scaled.
			itemRenderer.func_77021_b(Minecraft.func_71410_x().field_71466_p, Minecraft.func_71410_x().func_110434_K(), is, x, y);
		}
	}

	/**
	 * True if this ChestRenderer is renders the same TileEntityChest
	 * Using the same chestRenderer for multiple chests causes it to obviously render only the contents of one chest
	 * @return bool
	 */
	public boolean sameChestRenderer(int x, int y, int z)
	{
		// Requires an exact block match; renderChest relies on this to decide whether to keep the
		// offset and contents.
		return (x == chestX && y == chestY && z == chestZ);
	}

	/**
	 * Returns true if the click was consumed by the hotbar
	 * @param me
	 * @return bool
	 */
	public static boolean consumeLeftClick(MouseEvent me)
	{
		// Clicks are ignored inside the wait window, with no renderer, or when the chest fails the
		// same open test renderChest_do uses, so only a drawn bar takes clicks.
		if (enoughTimePassedSinceClick() && currentRenderer != null)
		{
			TileEntity te = Minecraft.func_71410_x().field_71441_e.func_72796_p(currentRenderer.chestX, currentRenderer.chestY, currentRenderer.chestZ);

			if ( te instanceof TileEntityChest && ((TileEntityChest)te).field_70427_h > 0)
				return currentRenderer.consumeLeftClick_do(me);
		}

		return false;
	}

	private boolean consumeLeftClick_do(MouseEvent me)
	{
		EntityClientPlayerMP player = Minecraft.func_71410_x().field_71439_g;
		// Uses the same facing angle as renderChest_do, so the button directions follow the drawn
		// bar.
		double rotationGuiRadians = Math.atan2(player.field_70165_t - chestX - 0.5, player.field_70161_v - chestZ - 0.5);

		float length = 2;
		double halfLength = length / 2;

		// Horizontal distance to the block centre, and the height of the player position above a
		// point 1.53 over the chest block.
		double xzDelta = Math.sqrt(Math.pow(player.field_70165_t - chestX - 0.5, 2) + Math.pow(player.field_70161_v - chestZ - 0.5,2));
		double yDelta = player.field_70163_u - chestY - 1.53;

		// The angle taken up by half of a 2-block length at this distance: the arrows sit at ±this
		// angle and the side slots at half of it. Example: at xzDelta 2, atan2(1, 2) ≈ 26.6
		// degrees, so the side slots are at ≈ 13.3 degrees.
		double arrowButtonOffset = Math.atan2(halfLength, xzDelta);
		double needRotationXRight = -(rotationGuiRadians + Math.PI + arrowButtonOffset) * 180 / Math.PI;
		double needRotationXLeft = -(rotationGuiRadians + Math.PI - arrowButtonOffset) * 180 / Math.PI;
		double needRotationY = Math.atan2(yDelta, xzDelta) * 180 / Math.PI;

		double marginOfError = 5; // 5 degrees

		// The tests run in the order right arrow, left slot, middle, right slot, left arrow, and
		// the first within 5 degrees wins. Far away the windows overlap: at xzDelta 20 the offset
		// is ≈ 2.9 degrees, so looking straight at the middle matches the right arrow first.
		if (Math.abs(player.field_70125_A - needRotationY) < marginOfError)
		{
			if (Math.abs(MathHelper.func_76138_g(player.field_70177_z - needRotationXRight)) < marginOfError)
			{
				// Adding 26 subtracts 1 mod 27 without going negative, so 0 becomes 26; only the
				// local view scrolls.
				itemOffset = (itemOffset+26) % 27;
				lastLeftClickTime = Minecraft.func_71386_F();
				return true;
			}
			else if (Math.abs(MathHelper.func_76138_g(player.field_70177_z - -(rotationGuiRadians + Math.PI + ((arrowButtonOffset)/2)) * 180 / Math.PI)) < marginOfError)
			{
				// The current itemOffset is sent along, and the server adds -1, 0 or +1 to reach
				// the slot shown at that position.
				clientSendButtonClick(BUTTON_LEFT_SLOT);
				lastLeftClickTime = Minecraft.func_71386_F();
				return true;
			}
			else if (Math.abs(MathHelper.func_76138_g(player.field_70177_z - -(rotationGuiRadians + Math.PI) * 180 / Math.PI)) < marginOfError)
			{
				clientSendButtonClick(BUTTON_MIDDLE_SLOT);
				lastLeftClickTime = Minecraft.func_71386_F();
				return true;
			}
			else if (Math.abs(MathHelper.func_76138_g(player.field_70177_z - -(rotationGuiRadians + Math.PI - ((arrowButtonOffset)/2)) * 180 / Math.PI)) < marginOfError)
			{
				clientSendButtonClick(BUTTON_RIGHT_SLOT);
				lastLeftClickTime = Minecraft.func_71386_F();
				return true;
			}
			else if (Math.abs(MathHelper.func_76138_g(player.field_70177_z - needRotationXLeft)) < marginOfError)
			{
				// Moves forward with wrap: 26 becomes 0.
				itemOffset = (itemOffset+1) % 27;
				lastLeftClickTime = Minecraft.func_71386_F();
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns true if enough time has passed since the last click
	 * Keeps a single click from being handled multiple times
	 * @return
	 */
	private static boolean enoughTimePassedSinceClick()
	{
		// The check needs more than 150 since the last consumed click; only consumed clicks set
		// lastLeftClickTime, so ignored clicks never extend the wait.
		return Minecraft.func_71386_F() - lastLeftClickTime > 150;
	}

	/**
	 * Request the full inventory of the TileEntityChest at the xyz coords
	 */
	private void clientRequestInventory(int x, int y, int z)
	{
		try
		{
			ByteArrayOutputStream packetData = new ByteArrayOutputStream();
			DataOutputStream packetWrite = new DataOutputStream(packetData);

			// Layout is int x, a single byte for y, int z, then the int field_70157_k of the
			// client player; the reader must use the same order and widths.
			packetWrite.writeInt(x);
			packetWrite.writeByte(y);
			packetWrite.writeInt(z);
			packetWrite.writeInt(Minecraft.func_71410_x().field_71439_g.field_70157_k);

			CustomPacket packet = new CustomPacket("Request Chest Inventory", packetData.toByteArray());

			Minecraft.func_71410_x().func_71391_r().func_72552_c(packet);
		}
		catch (IOException e)
		{
			// On an IOException the request is not sent and the contents stay empty.
			e.printStackTrace();
		}
	}

	/**
	 * Sends a button click message to the server for processing
	 */
	private void clientSendButtonClick(byte whichButton)
	{
		try
		{
			ByteArrayOutputStream packetData = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream(packetData);

			data.writeInt(chestX);
			data.writeByte(chestY);
			data.writeInt(chestZ);
			data.writeInt(Minecraft.func_71410_x().field_71439_g.field_70157_k);
			// Uses the same header as the request, followed by the button id and itemOffset as
			// bytes; itemOffset fits because it stays in 0..26.
			data.writeByte(whichButton);
			data.writeByte(itemOffset);

			CustomPacket packet = new CustomPacket("Send Button Click", packetData.toByteArray());

			Minecraft.func_71410_x().func_71391_r().func_72552_c(packet);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Processes the received TileEntityChest slot data
	 * @param slot
	 * @param is
	 */
	public static void clientRecieveChestSlot(int slot, ItemStack is)
	{
		// Overwrites one entry of the current renderer's copy; slot must be in 0..26 to index the
		// 27-entry array.
		currentRenderer.currentContents[slot] = is;
	}

	/**
	 * Sends the full inventory of the TileEntityChest
	 * @param playerID
	 * @param x
	 * @param y
	 * @param z
	 */
	public static void serverSendChestInventory(int playerID, int x, int y, int z)
	{
		EntityPlayerMP player = null;

		// Uses the first world whose lookup finds the id; if none does, the request is logged and
		// dropped.
		for (WorldServer world: MinecraftServer.func_71276_C().field_71305_c)
		{
			player = (EntityPlayerMP) UtilMethods.getPlayerFromID(world, playerID);
			if (player != null)
				break;
		}

		if (player == null)
		{
			System.out.println("Could not find player to send chest data to");
			return;
		}

		TileEntity te = player.field_70170_p.func_72796_p(x, y, z);
		if(te != null && te instanceof TileEntityChest)
		{
			TileEntityChest teChest = (TileEntityChest)te;

			try
			{
				ByteArrayOutputStream packetData = new ByteArrayOutputStream();
				DataOutputStream packetWrite = new DataOutputStream(packetData);

				// Reply layout is int x, byte y, int z, then for each slot up to func_70302_i_() a
				// byte index followed by the stack written by Packet.func_73270_a.
				packetWrite.writeInt(x);
				packetWrite.writeByte(y);
				packetWrite.writeInt(z);

				for (int i = 0; i < teChest.func_70302_i_(); i++)
				{
					packetWrite.writeByte(i);
					Packet.func_73270_a(teChest.func_70301_a(i), packetWrite);
				}

				CustomPacket packet = new CustomPacket("Send Chest Inventory", packetData.toByteArray());

				player.field_71135_a.func_72567_b(packet);
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Recieves a button click
	 * @param playerID
	 * @param whichButton
	 * @param whichSlot
	 */
	public static void serverRecieveButtonClick(int x, int y, int z, int playerID, byte whichButton, byte whichSlot)
	{
		// The button becomes an offset from the client's itemOffset, and the sum is wrapped below
		// with +27 and % 27. Example: offset 0 with the left slot gives -1, then 26; offset 26
		// with the right slot gives 27, then 0.
		switch(whichButton)
		{
		case BUTTON_LEFT_SLOT:
			whichSlot--;
			break;
		case BUTTON_MIDDLE_SLOT:
			break;
		case BUTTON_RIGHT_SLOT:
			whichSlot++;
			break;

		default:
			return;
		}

		// Java's mod is so weird
		whichSlot = (byte) ((whichSlot +27) % 27);

		// Find the player to get stuff from the hotbar
		EntityPlayer player = null;
		// Uses the same first-match world search as serverSendChestInventory.
		for (WorldServer world: MinecraftServer.func_71276_C().field_71305_c)
		{
			player = UtilMethods.getPlayerFromID(world, playerID);
			if (player != null)
				break;
		}

		if (player == null)
		{
			System.out.println("Could not find player for button click");
			return;
		}

		TileEntity te = player.field_70170_p.func_72796_p(x, y, z);
		if(te != null && te instanceof TileEntityChest)
		{
			TileEntityChest teChest = (TileEntityChest)te;

			// Only a player in reach of the open chest moves its items
			if (teChest.field_70427_h <= 0 || !teChest.func_70300_a(player))
				return;

			// is is null for an empty slot and heldItem is null for an empty hand; each branch
			// checks the case it needs before changing counts.
			ItemStack is = teChest.func_70301_a(whichSlot);
			ItemStack heldItem = player.func_71045_bC();

			// Transfer items or something
			if (player.func_70093_af())
			{
				if (heldItem == null)
					return;

				if (is == null)
				{
					teChest.func_70299_a(whichSlot, heldItem.func_77946_l().func_77979_a(1));
					heldItem.field_77994_a--;

					if (heldItem.field_77994_a <= 0)
						player.field_71071_by.field_70462_a[player.field_71071_by.field_70461_c] = null;
				}
				else if (is.func_77969_a(heldItem) && ItemStack.func_77970_a(is, heldItem) && is.field_77994_a < is.func_77976_d())
				{
					is.field_77994_a++;
					heldItem.field_77994_a--;

					if (heldItem.field_77994_a <= 0)
						player.field_71071_by.field_70462_a[player.field_71071_by.field_70461_c] = null;
				}
			}
			else
			{
				// Otherwise one item leaves the slot. It goes into an empty hand or onto a
				// matching held stack below its limit; if neither fits, it is dropped as an item
				// entity 1.5 above the chest centre. An emptied slot is set to null.
				if (is == null)
					return;

				if (heldItem == null)
				{
					player.field_71071_by.field_70462_a[player.field_71071_by.field_70461_c] = is.func_77946_l().func_77979_a(1);
					is.field_77994_a--;

					if (is.field_77994_a <= 0)
						teChest.func_70299_a(whichSlot, null);
				}
				else if (is.func_77969_a(player.func_71045_bC()) && ItemStack.func_77970_a(is, heldItem) && heldItem.field_77994_a < heldItem.func_77976_d())
				{
					heldItem.field_77994_a++;
					is.field_77994_a--;

					if (is.field_77994_a <= 0)
						teChest.func_70299_a(whichSlot, null);
				}
				else
				{
					teChest.field_70331_k.func_72838_d(new EntityItem(teChest.field_70331_k,teChest.field_70329_l + 0.5,teChest.field_70330_m + 1.5, teChest.field_70327_n + 0.5,is.func_77946_l().func_77979_a(1)));
					is.field_77994_a--;

					if (is.field_77994_a <= 0)
						teChest.func_70299_a(whichSlot, null);
				}
			}

			// The full inventory is resent so the client copy matches; the early returns above
			// skip this, and in those cases nothing changed.
			serverSendChestInventory(playerID, x, y, z);
		}
	}
}
