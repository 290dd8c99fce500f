package com.seldetra.LandMines;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.inventory.ShapedRecipe;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LandMinesTest {
	@TempDir
	File folder;
	Server server;
	World world;

	@BeforeEach
	void enable() {
		server = new Server();
		world = server.world;
		new LandMines().enable(server, folder);
	}

	/**
	 * With no material word, act places the first recipe's result, the landmine item, and fires
	 * BlockPlaceEvent.
	 */
	private Block place(int x, int y, int z) throws Exception {
		server.act("place " + x + " " + y + " " + z);
		return world.getBlockAt(x, y, z);
	}

	/**
	 * Reads the file anew on each call, and gives null when the file has no locations map.
	 */
	private ConfigurationSection saved() throws Exception {
		YamlConfiguration file = new YamlConfiguration();
		file.load(new File(folder, "locations.yml"));
		return file.getConfigurationSection("locations");
	}

	private static boolean marked(Block block) {
		return !block.getMetadata("isLandmine").isEmpty();
	}

	/**
	 * Expects a primed TNT at the mine with a 5-tick fuse rather than the stub's default 80,
	 * exactly one TNT sound, an unmarked air block and nothing left saved.
	 */
	private void assertSetOff(Block block) throws Exception {
		assertEquals(5, world.spawned.get(0).getFuseTicks());
		assertEquals(block, world.spawned.get(0).getLocation().getBlock());
		assertEquals(List.of(Sound.ENTITY_TNT_PRIMED), world.played);
		assertEquals(Material.AIR, block.getType());
		assertFalse(marked(block));
		assertEquals(Set.of(), saved().getKeys(false));
	}

	@Test
	void enableRegistersRecipeAndSavesEmptyLocations() throws Exception {
		assertEquals(1, server.recipes.size());
		assertEquals(Set.of(), saved().getKeys(false));
		File file = new File(folder, "locations.yml");
		// With malformed YAML, enabling again must not throw, and a later placement must leave the
		// file as written.
		Files.writeString(file.toPath(), "locations: [");
		enable();
		server.act("place 0 63 0");
		assertEquals("locations: [", Files.readString(file.toPath()));
	}

	@Test
	void recipeTurnsEightGrassAroundTntIntoLandmine() {
		ShapedRecipe recipe = server.recipes.get(0);
		assertArrayEquals(new String[] {"GGG", "GTG", "GGG"}, recipe.shape);
		assertEquals(Map.of('G', Material.GRASS_BLOCK, 'T', Material.TNT), recipe.ingredients);
		assertEquals(Material.GRASS_BLOCK, recipe.result.getType());
		assertEquals(ChatColor.RED + "Landmine", recipe.result.getItemMeta().getDisplayName());
		assertEquals(List.of("Camoflauged explosive."), recipe.result.getItemMeta().getLore());
	}

	@Test
	void placedLandmineIsCamouflagedMarkedAndSaved() throws Exception {
		Block block = place(2, 62, -3);
		assertEquals(Material.DIRT, block.getType());
		assertTrue(marked(block));
		assertEquals(Material.AIR, place(2, 67, -3).getType());
		assertTrue(marked(place(2, 68, -3)));
		assertEquals(Set.of("world,2,62,-3", "world,2,68,-3"), saved().getKeys(false));
		ConfigurationSection entry = saved().getConfigurationSection("world,2,62,-3");
		assertEquals(List.of(world.getUID().toString(), 2, 62, -3),
				List.of(entry.get("world"), entry.get("x"), entry.get("y"), entry.get("z")));
	}

	@Test
	void steppingOnLandmineSetsItOffOnce() throws Exception {
		Block block = place(0, 63, 0);
		server.act("walk 0 64 0");
		assertSetOff(block);
		// The first blast removed the mine, so walking there again must spawn nothing.
		server.act("walk 0 64 0");
		assertEquals(1, world.spawned.size());
	}

	@Test
	void breakingLandmineRemovesItAndDropsTntOutsideCreative() throws Exception {
		Block survival = place(3, 63, 3);
		Block creative = place(6, 63, 6);
		Block kept = place(0, 63, 0);
		// Placed by material name, so the item is plain dirt, not the landmine result.
		server.act("place 4 64 4 DIRT");
		server.act("break 3 63 3");
		server.act("break 6 63 6 creative");
		server.act("break 4 64 4");
		// Fired directly, so the stub does not turn the block to air; a cancelled break must keep
		// the mine.
		BlockBreakEvent cancelled = new BlockBreakEvent(kept, new Player(GameMode.SURVIVAL));
		cancelled.setCancelled(true);
		server.getPluginManager().callEvent(cancelled);
		List<String> drops = new ArrayList<>();
		// ItemStack keys compare by identity, so each drop is its own entry, kept in drop order.
		world.dropped.forEach((item, location) -> drops.add(item.getType() + " at " + location));
		assertEquals(List.of("TNT at 3 63 3", "DIRT at 4 64 4"), drops);
		assertFalse(marked(survival) || marked(creative));
		assertTrue(marked(kept));
		assertEquals(Set.of("world,0,63,0"), saved().getKeys(false));
	}

	@Test
	void onlyFallingBlockSetsLandmineOff() throws Exception {
		Block block = place(0, 63, 0);
		// A plain Entity must not set the mine off; the fall action sends a FallingBlock instead.
		server.getPluginManager().callEvent(new EntityChangeBlockEvent(new Entity(block.getLocation()), block));
		assertTrue(marked(block));
		server.act("fall 0 63 0");
		assertSetOff(block);
	}

	@Test
	void savedLandmineIsMarkedAgainOnNextEnable() throws Exception {
		place(1, 63, 0);
		place(16, 3, 0);
		// After the restart the blocks are fresh and unmarked, so both marks must come from
		// locations.yml.
		enable();
		assertTrue(marked(world.getBlockAt(1, 63, 0)) && marked(world.getBlockAt(16, 3, 0)));
	}

	@Test
	void camouflageLeavesOutAirElseTakesTnt() throws Exception {
		world.getBlockAt(0, 63, 0).setType(Material.DIRT);
		// Dirt was set just below this spot; under 5 70 5 the stub world holds only air down to
		// the grass at y 63.
		assertEquals(Material.DIRT, place(0, 64, 0).getType());
		assertEquals(Material.TNT, place(5, 70, 5).getType());
	}
}
