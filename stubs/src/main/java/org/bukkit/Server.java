// Bukkit API stand-in, and the start: loads the plug-in jar and plays the actions read from stdin.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * A concrete class here; in Bukkit, Server is an interface supplied by the running server.
 */
public class Server {
	public final List<ShapedRecipe> recipes = new ArrayList<>();
	public final World world = new World("world");
	private final PluginManager pluginManager = new PluginManager();

	public Server() {
		// Each new Server replaces the static one, whereas Bukkit refuses to set its server twice.
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public static void main(String[] args) throws Exception {
		File jar = new File(args[0]);
		ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
		Map<String, String> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main")).getConstructor().newInstance();
		Server server = new Server();
		World world = server.world;
		plugin.enable(server, new File(jar.getParentFile(), description.get("name")));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.act(in.nextLine());
			world.spawned.forEach(tnt -> System.out.println("primed TNT at " + tnt.getLocation() + ", fuse "
					+ tnt.getFuseTicks()));
			world.spawned.clear();
		}
		plugin.onDisable();
	}

	public void act(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split("\\s+");
		try {
			Block block = world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]),
					Integer.parseInt(words[3]));
			switch (words[0]) {
			case "place" -> {
				ItemStack item = words.length > 4 ? new ItemStack(Material.valueOf(words[4])) : recipes.get(0).result;
				block.setType(item.getType());
				pluginManager.callEvent(new BlockPlaceEvent(block, item));
			}
			case "walk" -> {
				pluginManager.callEvent(new PlayerMoveEvent(block.getLocation()));
				block = block.getRelative(BlockFace.DOWN);
			}
			case "break" -> {
				Player player = new Player(words.length > 4 ? GameMode.valueOf(words[4].toUpperCase()) : GameMode.SURVIVAL);
				BlockBreakEvent event = new BlockBreakEvent(block, player);
				pluginManager.callEvent(event);
				if (event.isDropItems() && player.getGameMode() == GameMode.SURVIVAL) {
					world.dropItemNaturally(block.getLocation(), new ItemStack(block.getType()));
				}
				// Turns to air even after a cancelled event, unlike Bukkit, where a cancelled
				// break leaves the block.
				block.setType(Material.AIR);
			}
			case "fall" -> pluginManager.callEvent(new EntityChangeBlockEvent(new FallingBlock(block.getLocation()), block));
			case "show" -> { }
			default -> throw new IllegalArgumentException();
			}
			System.out.println(block.getType() + " at " + block.getLocation()
					+ (block.getMetadata("isLandmine").isEmpty() ? "" : " isLandmine"));
		} catch (RuntimeException e) {
			System.out.println("not an action: " + line);
		}
	}
}
