// Bukkit API stand-in.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.inventory.ItemStack;

public class World {
	public final List<TNTPrimed> spawned = new ArrayList<>();
	public final Map<ItemStack, Location> dropped = new LinkedHashMap<>();
	public final List<Sound> played = new ArrayList<>();
	private final Map<Location, Block> blocks = new HashMap<>();
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public UUID getUID() {
		return UUID.nameUUIDFromBytes(name.getBytes());
	}

	public Block getBlockAt(int x, int y, int z) {
		// Fakes flat ground, with dirt under y 63, grass at 63 and air above, instead of chunk
		// data.
		return blocks.computeIfAbsent(new Location(this, x, y, z), location -> new Block(location,
				y < 63 ? Material.DIRT : y == 63 ? Material.GRASS_BLOCK : Material.AIR));
	}

	public void dropItemNaturally(Location location, ItemStack item) {
		dropped.put(item, location);
		System.out.println("dropped " + item.getType() + " at " + location);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		played.add(sound);
		System.out.println("sound " + sound);
	}

	/**
	 * Always spawns primed TNT, whatever type Bukkit would spawn.
	 */
	public Entity spawnEntity(Location location, EntityType type) {
		TNTPrimed tnt = new TNTPrimed(location);
		spawned.add(tnt);
		return tnt;
	}
}
