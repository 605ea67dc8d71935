/*
 * Runs the mod end to end through ExampleHost. The coremod and the mod are started once. Each test
 * then gets fresh client and server worlds with an open chest holding 10 of item 1 in slot 0 and 5
 * of item 280 in slot 1, and each frame carries the packets both ways. The first tests watch what
 * the client's hotbar draws and which presses are consumed. The rest call
 * ChestRenderer.serverRecieveButtonClick directly for player 42 and check the server chest and the
 * held stack.
 */
package evvotix.immersify;

import static example.ExampleHost.X;
import static example.ExampleHost.Z;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import evvotix.immersify.graphics.ChestRenderer;
import example.ExampleHost;
import net.minecraft.block.Block;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.common.MinecraftForge;

public class ImmersifyTest {
	/**
	 * Button ids for serverRecieveButtonClick, whose last argument the tests use as the hotbar
	 * offset. Id 0 moves nothing, as anUnknownButtonChangesNothing checks.
	 */
	private static final byte LEFT_SLOT = 2;
	private static final byte MIDDLE_SLOT = 3;

	@BeforeClass
	public static void startTheMod() throws Exception {
		// The coremod goes first, so that the chest renderer is loaded already patched. new
		// Block(1) and new Item(280) register the ids that the chests' stacks use.
		ExampleHost.loadCoremod(ReduxLoadingPlugin.class.getName());
		ExampleHost.startMod(Immersify.class);
		new Block(1);
		new Item(280);
	}

	@Before
	public void newChest() throws Exception {
		// currentRenderer is static and outlives a test, and every test's chest stands at the same
		// coordinates, so it is cleared before the fresh worlds are set up.
		ChestRenderer.currentRenderer = null;
		ExampleHost.setUp(64, new ItemStack(1, 10, 0), new ItemStack(280, 5, 0));
	}

	private static String drawn() {
		// The stacks that the stub RenderItem was asked to draw since frame last cleared the list.
		return ChestRenderer.itemRenderer.drawn.toString();
	}

	private static boolean leftPress() {
		// Forge's post returns whether the event ended up canceled. Immersify.onMouse cancels it
		// only when ChestRenderer.consumeLeftClick takes the press.
		return MinecraftForge.EVENT_BUS.post(new MouseEvent(0, true));
	}

	@Test
	public void theChestsStacksReachTheClientsRenderer() throws Exception {
		// y 200 tests how Immersify reads y: it crosses as one byte read unsigned, so 200 comes
		// back as 200 rather than -56. In each frame the drawing comes before both ticks, so
		// stacks fetched during the first frame appear only in the second.
		for (int y : new int[] { 64, 200 }) {
			ChestRenderer.currentRenderer = null;
			ExampleHost.setUp(y, new ItemStack(1, 10, 0), new ItemStack(280, 5, 0));
			ExampleHost.frame();
			assertEquals("[]", drawn());
			ExampleHost.frame();
			assertEquals("[10x1@0, 5x280@0]", drawn());
		}
		ChestRenderer.currentRenderer = null;
		ExampleHost.setUp(64, new ItemStack(1, 10, 0));
		// The client's player now has id 7 while the server's keeps 42. The stacks still arrive,
		// because the server answers the player who sent the request, not the id written in it.
		ExampleHost.client.field_71439_g.field_70157_k = 7;
		ExampleHost.frame();
		ExampleHost.frame();
		assertEquals("[10x1@0]", drawn());
	}

	@Test
	public void anOpenChestDrawsTheThreeSlotsAroundTheOffset() throws Exception {
		// func_70299_a puts a stack in a slot. With slot 26 filled, offset 0 draws slot 26, then 0
		// and 1, so the hotbar wraps from slot 0 back to slot 26.
		ExampleHost.serverChest.func_70299_a(2, new ItemStack(264, 3, 0));
		ExampleHost.serverChest.func_70299_a(26, new ItemStack(264, 1, 0));
		ExampleHost.frame();
		ExampleHost.frame();
		assertEquals("[1x264@0, 10x1@0, 5x280@0]", drawn());
		// openChest set field_70427_h to 1; at 0 the client chest draws no hotbar.
		ExampleHost.clientChest.field_70427_h = 0;
		ExampleHost.frame();
		assertEquals("[]", drawn());
	}

	@Test
	public void aLeftClickOnTheMiddleSlotTakesOneItem() throws Exception {
		ExampleHost.frame();
		// aim(0) faces the middle slot. The first frame has already created the renderer that the
		// press is checked against. The next frame carries the click and the server's answer, and
		// the one after draws the 9 left in slot 0. Slot 26 is empty, so only two stacks are
		// drawn.
		ExampleHost.aim(0);
		assertTrue(leftPress());
		ExampleHost.frame();
		ExampleHost.frame();
		assertEquals("1x1@0", ExampleHost.serverPlayer.func_71045_bC().toString());
		assertEquals("[9x1@0, 5x280@0]", drawn());
	}

	@Test
	public void aLeftClickOnAnArrowScrollsPastSlotZero() throws Exception {
		// Slot 25 is filled so that the scroll shows. One arrow press moves the offset from 0 to
		// 26, which draws slots 25, 26 (empty) and 0. One frame is enough, because the first frame
		// had already fetched the stacks.
		ExampleHost.serverChest.func_70299_a(25, new ItemStack(264, 1, 0));
		ExampleHost.frame();
		ExampleHost.aim(ExampleHost.arrowAngle());
		assertTrue(leftPress());
		ExampleHost.frame();
		assertEquals("[1x264@0, 10x1@0]", drawn());
	}

	@Test
	public void clicksThatAreNotConsumed() throws Exception {
		ExampleHost.frame();
		ExampleHost.aim(0);
		// Button 1 is not taken. A second left press one frame after the first is not consumed
		// either, and a press after the client chest is closed falls through as well.
		assertFalse(MinecraftForge.EVENT_BUS.post(new MouseEvent(1, true)));
		assertTrue(leftPress());
		ExampleHost.frame();
		assertFalse(leftPress());
		ExampleHost.frame();
		ExampleHost.frame();
		ExampleHost.clientChest.field_70427_h = 0;
		assertFalse(leftPress());
	}

	@Test
	public void sneakingPutsOneHeldItemIn() {
		EntityPlayerMP player = ExampleHost.serverPlayer;
		TileEntityChest chest = ExampleHost.serverChest;
		// Sneaking puts one held item in. At offset 1 the middle slot is slot 1, which goes from 5
		// to 6. At offset 0, LEFT_SLOT is slot 26, which gets the second of the two held items and
		// leaves the hand empty.
		player.sneaking = true;
		player.field_71071_by.field_70462_a[0] = new ItemStack(280, 2, 0);
		ChestRenderer.serverRecieveButtonClick(X, 64, Z, 42, MIDDLE_SLOT, (byte) 1);
		assertEquals(6, chest.func_70301_a(1).field_77994_a);
		ChestRenderer.serverRecieveButtonClick(X, 64, Z, 42, LEFT_SLOT, (byte) 0);
		assertEquals("1x280@0", chest.func_70301_a(26).toString());
		assertNull(player.func_71045_bC());
	}

	@Test
	public void aDifferentItemIsDroppedAboveTheChest() {
		// Without sneaking, the middle slot gives one item to a hand that holds a different one.
		// The item drops at the chest's y plus 1.5, that is 65.5, while the held stack stays at 1.
		ExampleHost.serverPlayer.field_71071_by.field_70462_a[0] = new ItemStack(264, 1, 0);
		ChestRenderer.serverRecieveButtonClick(X, 64, Z, 42, MIDDLE_SLOT, (byte) 0);
		EntityItem dropped = (EntityItem) ExampleHost.serverWorld.field_72996_f.get(1);
		assertEquals("1x1@0", dropped.stack.toString());
		assertEquals(65.5, dropped.field_70163_u, 0);
		assertEquals(9, ExampleHost.serverChest.func_70301_a(0).field_77994_a);
		assertEquals(1, ExampleHost.serverPlayer.func_71045_bC().field_77994_a);
	}

	@Test
	public void anUnknownButtonChangesNothing() {
		ChestRenderer.serverRecieveButtonClick(X, 64, Z, 42, (byte) 0, (byte) 0);
		assertEquals(10, ExampleHost.serverChest.func_70301_a(0).field_77994_a);
		assertNull(ExampleHost.serverPlayer.func_71045_bC());
	}

	@Test
	public void aFullStackTakesNoMore() {
		// A full chest slot refuses the sneaking put-in, so the 5 stay held. Without sneaking and
		// with a full held stack of 64, the chest slot still goes from 64 to 63 while the held
		// count stays 64.
		EntityPlayerMP player = ExampleHost.serverPlayer;
		player.sneaking = true;
		player.field_71071_by.field_70462_a[0] = new ItemStack(1, 5, 0);
		ExampleHost.serverChest.func_70301_a(0).field_77994_a = 64;
		ChestRenderer.serverRecieveButtonClick(X, 64, Z, 42, MIDDLE_SLOT, (byte) 0);
		assertEquals(64, ExampleHost.serverChest.func_70301_a(0).field_77994_a);
		assertEquals(5, player.func_71045_bC().field_77994_a);
		player.sneaking = false;
		player.func_71045_bC().field_77994_a = 64;
		ChestRenderer.serverRecieveButtonClick(X, 64, Z, 42, MIDDLE_SLOT, (byte) 0);
		assertEquals(64, player.func_71045_bC().field_77994_a);
		assertEquals(63, ExampleHost.serverChest.func_70301_a(0).field_77994_a);
	}

	@Test
	public void aNamedItemKeepsItsTagBothWays() {
		// The wand goes into empty slot 2 with its Name tag. The put-in at offset 1 leaves the
		// untagged 5 of item 280 in slot 1 at 5. Taking from slot 2 with an empty hand brings the
		// tag back.
		EntityPlayerMP player = ExampleHost.serverPlayer;
		NBTTagCompound name = new NBTTagCompound();
		name.func_74778_a("Name", "Wand");
		ItemStack wand = new ItemStack(280, 2, 0);
		wand.field_77990_d = name;
		player.field_71071_by.field_70462_a[0] = wand;
		player.sneaking = true;
		ChestRenderer.serverRecieveButtonClick(X, 64, Z, 42, MIDDLE_SLOT, (byte) 2);
		ChestRenderer.serverRecieveButtonClick(X, 64, Z, 42, MIDDLE_SLOT, (byte) 1);
		assertEquals(name, ExampleHost.serverChest.func_70301_a(2).field_77990_d);
		assertEquals(5, ExampleHost.serverChest.func_70301_a(1).field_77994_a);
		player.sneaking = false;
		player.field_71071_by.field_70462_a[0] = null;
		ChestRenderer.serverRecieveButtonClick(X, 64, Z, 42, MIDDLE_SLOT, (byte) 2);
		assertEquals(name, player.func_71045_bC().field_77990_d);
	}

	@Test
	public void onlyAPlayerInReachOfTheOpenChestMovesItems() {
		// First the player stands 20 blocks south of the chest, then back in place with the server
		// chest closed. Both clicks must leave slot 0 at 10 and the hand empty.
		ExampleHost.serverPlayer.field_70161_v = Z + 20;
		ChestRenderer.serverRecieveButtonClick(X, 64, Z, 42, MIDDLE_SLOT, (byte) 0);
		ExampleHost.serverPlayer.field_70161_v = Z + 3.5;
		ExampleHost.serverChest.field_70427_h = 0;
		ChestRenderer.serverRecieveButtonClick(X, 64, Z, 42, MIDDLE_SLOT, (byte) 0);
		assertEquals(10, ExampleHost.serverChest.func_70301_a(0).field_77994_a);
		assertNull(ExampleHost.serverPlayer.func_71045_bC());
	}
}
