// Example host, not part of the mod: does by hand what the launcher, FML and the game do to start the built
// mod jar, through the stand-ins, then opens a chest and clicks its hotbar.
package example;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.relauncher.IFMLLoadingPlugin;
import evvotix.immersify.graphics.ChestRenderer;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.launchwrapper.IClassTransformer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.common.MinecraftForge;

public class ExampleHost {
	public static final String CHEST_RENDERER = "net.minecraft.client.renderer.tileentity.TileEntityChestRenderer";
	public static final int X = 10;
	public static final int Z = -4;
	public static Minecraft client;
	public static WorldServer serverWorld;
	public static EntityPlayerMP serverPlayer;
	public static TileEntityChest clientChest;
	public static TileEntityChest serverChest;
	private static Object chestRenderer;
	private static Method renderChestAt;

	/** Loads TileEntityChestRenderer, handing its bytes to the plugin's transformers before it is defined. */
	public static void loadCoremod(String pluginClass) throws Exception {
		IFMLLoadingPlugin plugin = (IFMLLoadingPlugin) Class.forName(pluginClass).newInstance();
		final List<IClassTransformer> transformers = new ArrayList<IClassTransformer>();
		for (String name : plugin.getASMTransformerClass()) {
			transformers.add((IClassTransformer) Class.forName(name).newInstance());
		}
		ClassLoader loader = new ClassLoader(ExampleHost.class.getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				// Only the chest renderer passes through the transformers here, with its own name
				// given as both names. FML's launch class loader hands the classes it loads to
				// them.
				if (!name.equals(CHEST_RENDERER)) {
					return super.loadClass(name, resolve);
				}
				try {
					InputStream in = getResourceAsStream(name.replace('.', '/') + ".class");
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					for (int n; (n = in.read(buffer)) > 0;) {
						bytes.write(buffer, 0, n);
					}
					byte[] clazz = bytes.toByteArray();
					for (IClassTransformer transformer : transformers) {
						clazz = transformer.transform(name, name, clazz);
					}
					return defineClass(name, clazz, 0, clazz.length);
				} catch (IOException e) {
					throw new ClassNotFoundException(name, e);
				}
			}
		};
		Class<?> renderer = loader.loadClass(CHEST_RENDERER);
		chestRenderer = renderer.newInstance();
		renderChestAt = renderer.getMethod("renderTileEntityChestAt", TileEntityChest.class, double.class, double.class, double.class, float.class);
	}

	/** Creates the @Mod class and calls its @Mod.EventHandler methods with the init event. */
	public static void startMod(Class<?> modClass) throws Exception {
		Object mod = modClass.newInstance();
		for (Method method : modClass.getMethods()) {
			if (method.isAnnotationPresent(Mod.EventHandler.class)) {
				method.invoke(mod, new FMLInitializationEvent());
			}
		}
	}

	/** A client and a server world, each with an open chest at (X, y, Z), and on each side a player with id 42 three blocks south of it. */
	public static void setUp(int y, ItemStack... stacks) {
		Minecraft.time += 1000;
		client = new Minecraft();
		client.field_71441_e = new WorldClient();
		client.field_71439_g = new EntityClientPlayerMP(client.field_71441_e);
		clientChest = openChest(client.field_71441_e, y);
		serverWorld = new WorldServer();
		new MinecraftServer(serverWorld);
		serverPlayer = new EntityPlayerMP(serverWorld);
		serverChest = openChest(serverWorld, y);
		for (int i = 0; i < stacks.length; i++) {
			serverChest.func_70299_a(i, stacks[i]);
		}
		for (EntityPlayer player : Arrays.asList(client.field_71439_g, serverPlayer)) {
			player.field_70157_k = 42;
			player.field_70165_t = X + 0.5;
			player.field_70163_u = y + 1.62;
			player.field_70161_v = Z + 3.5;
			player.field_70170_p.func_72838_d(player);
		}
	}

	private static TileEntityChest openChest(World world, int y) {
		TileEntityChest chest = new TileEntityChest();
		chest.field_70427_h = 1;
		world.func_72837_a(X, y, Z, chest);
		return chest;
	}

	/** One frame: the client draws the chest through the patched renderer, then the server and the client tick. */
	public static void frame() throws Exception {
		Minecraft.time += 50;
		ChestRenderer.itemRenderer.drawn.clear();
		renderChestAt.invoke(chestRenderer, clientChest, 0d, 0d, 0d, 0f);
		NetworkRegistry.instance().tick(client.func_71391_r().queue, serverPlayer);
		NetworkRegistry.instance().tick(serverPlayer.field_71135_a.queue, client.field_71439_g);
	}

	/** Turns the client's player to the hotbar, the angle in radians to the side of its middle. */
	public static void aim(double angle) {
		EntityPlayer player = client.field_71439_g;
		double dx = player.field_70165_t - X - 0.5;
		double dz = player.field_70161_v - Z - 0.5;
		player.field_70177_z = (float) Math.toDegrees(-(Math.atan2(dx, dz) + Math.PI + angle));
		player.field_70125_A = (float) Math.toDegrees(Math.atan2(player.field_70163_u - clientChest.field_70330_m - 1.53, Math.hypot(dx, dz)));
	}

	/** The angle from the hotbar's middle to an arrow, as the player sees it. */
	public static double arrowAngle() {
		return Math.atan2(1, Math.hypot(client.field_71439_g.field_70165_t - X - 0.5, client.field_71439_g.field_70161_v - Z - 0.5));
	}

	private static void show(String step) {
		List<ItemStack> dropped = new ArrayList<ItemStack>();
		for (Entity entity : serverWorld.field_72996_f) {
			if (entity instanceof EntityItem) {
				dropped.add(((EntityItem) entity).stack);
			}
		}
		System.out.println(step + ": hotbar drew " + ChestRenderer.itemRenderer.drawn + "; chest slots 0-2 ["
				+ serverChest.func_70301_a(0) + ", " + serverChest.func_70301_a(1) + ", " + serverChest.func_70301_a(2)
				+ "]; held " + serverPlayer.func_71045_bC() + "; dropped " + dropped);
	}

	private static void pressAt(double angle, String step) throws Exception {
		aim(angle);
		boolean consumed = MinecraftForge.EVENT_BUS.post(new MouseEvent(0, true));
		for (int i = 0; i < 4; i++) {
			frame();
		}
		show(step + (consumed ? " (consumed)" : " (not consumed)"));
	}

	public static void main(String[] args) throws Exception {
		JarFile jar = new JarFile(args[0]);
		loadCoremod(jar.getManifest().getMainAttributes().getValue("FMLCorePlugin"));
		for (JarEntry entry : Collections.list(jar.entries())) {
			String name = entry.getName();
			if (name.endsWith(".class")) {
				Class<?> clazz = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'));
				if (clazz.isAnnotationPresent(Mod.class)) {
					startMod(clazz);
				}
			}
		}
		new Block(1);
		new Item(280);
		new Item(264);
		setUp(64, new ItemStack(1, 64, 0), new ItemStack(280, 5, 0), new ItemStack(264, 3, 0));
		frame();
		frame();
		show("chest opened");
		pressAt(-arrowAngle(), "left press on an arrow");
		pressAt(0, "left press on the middle slot");
	}
}
