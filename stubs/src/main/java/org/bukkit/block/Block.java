// Bukkit API stand-in.
package org.bukkit.block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.java.JavaPlugin;

public class Block {
	private final Map<String, Map<JavaPlugin, MetadataValue>> metadata = new HashMap<>();
	private final Location location;
	private Material type;

	public Block(Location location, Material type) {
		this.location = location;
		this.type = type;
	}

	public Block getRelative(BlockFace face) {
		// Applies only the vertical offset, unlike Bukkit, which also adds modX and modZ.
		return getWorld().getBlockAt(getX(), getY() + face.modY, getZ());
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		// No physics update, unlike Bukkit's default.
		this.type = type;
	}

	public int getX() {
		return (int) location.getX();
	}

	public int getY() {
		return (int) location.getY();
	}

	public int getZ() {
		return (int) location.getZ();
	}

	public List<MetadataValue> getMetadata(String key) {
		return new ArrayList<>(metadata.getOrDefault(key, Map.of()).values());
	}

	public void setMetadata(String key, MetadataValue value) {
		metadata.computeIfAbsent(key, k -> new HashMap<>()).put(value.getOwningPlugin(), value);
	}

	public void removeMetadata(String key, JavaPlugin plugin) {
		metadata.getOrDefault(key, new HashMap<>()).remove(plugin);
	}
}
