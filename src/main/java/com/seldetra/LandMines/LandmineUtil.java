/*
 * Holds the landmine logic shared by the listener and the plugin: a block counts as a mine when it
 * carries isLandmine metadata, and each armed mine is also written to the locations section of the
 * plugin's YAML file so it survives restarts. Creating a mine disguises the block as its
 * surroundings, tags it and saves a record; removing or triggering a mine clears both the tag and
 * the record.
 */
package com.seldetra.LandMines;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.util.Vector;

public class LandmineUtil {

	@SuppressWarnings("deprecation")
	private static Material mostCommonNearbyMaterial(Block block, int radius) {
		List<Material> banishedMaterials = Arrays.asList(
				Material.AIR, Material.VOID_AIR, Material.WATER,
				Material.LAVA, Material.TORCH, Material.SOUL_TORCH,
				Material.WALL_TORCH, Material.SOUL_WALL_TORCH,
				Material.CAMPFIRE, Material.SOUL_CAMPFIRE,
				Material.GRASS, Material.FLOWER_POT, Material.VINE,
				Material.ACACIA_SAPLING, Material.BAMBOO_SAPLING,
				Material.JUNGLE_SAPLING, Material.DARK_OAK_SAPLING,
				Material.BIRCH_SAPLING, Material.OAK_SAPLING,
				Material.ACACIA_SIGN, Material.BIRCH_SIGN,
				Material.CRIMSON_SIGN, Material.OAK_SIGN,
				Material.DARK_OAK_SIGN, Material.JUNGLE_SIGN,
				Material.SPRUCE_SIGN, Material.WARPED_SIGN,
				Material.BROWN_MUSHROOM_BLOCK, Material.RED_MUSHROOM_BLOCK,
				Material.CRIMSON_FUNGUS, Material.WARPED_FUNGUS,
				Material.TALL_GRASS, Material.ORANGE_TULIP,
				Material.PINK_TULIP, Material.RED_TULIP,
				Material.WHITE_TULIP, Material.ALLIUM,
				Material.AZURE_BLUET, Material.CORNFLOWER,
				Material.LILY_OF_THE_VALLEY, Material.LILY_PAD,
				Material.OXEYE_DAISY, Material.WITHER_ROSE,
				Material.SKELETON_SKULL, Material.WITHER_SKELETON_SKULL,
				Material.SEA_PICKLE, Material.SEAGRASS,
				Material.NETHER_SPROUTS, Material.WARPED_ROOTS,
				Material.CRIMSON_ROOTS, Material.PEONY,
				Material.LARGE_FERN, Material.LILAC,
				Material.ROSE_BUSH, Material.SUGAR_CANE
				);
		
		Location loc = block.getLocation();
		ArrayList<Block> nearbyBlocks = new ArrayList<Block>();
		for (int i=-radius; i < radius + 1; i += 2) {
			nearbyBlocks.add(new Location(loc.getWorld(), loc.getX() + i, loc.getY(), loc.getZ()).getBlock());
			nearbyBlocks.add(new Location(loc.getWorld(), loc.getX(), loc.getY() + i, loc.getZ()).getBlock());
			nearbyBlocks.add(new Location(loc.getWorld(), loc.getX(), loc.getY(), loc.getZ() + i).getBlock());
		}
		HashMap<Material, Integer> materialMap = new HashMap<Material, Integer>();
		for (Block nearbyBlock : nearbyBlocks) {
			Material material = nearbyBlock.getType();
			if (!banishedMaterials.contains(material)) {
				if (materialMap.containsKey(material)) {
					materialMap.put(material, materialMap.get(material) + 1);
				} else {
					materialMap.put(material, 1);
				}
			}
		}
		Material currentMaterial = null;
		for (Material material : materialMap.keySet()) {
			if (currentMaterial == null) {
				currentMaterial = material;
			}
			// The strict comparison keeps the earlier key on a tie, and HashMap iteration order is
			// unspecified, so either of two tied materials may win.
			if (materialMap.get(material) > materialMap.get(currentMaterial)) {
				currentMaterial = material;
			}
		}
		if (currentMaterial == null) {
			return Material.TNT;
		}
		return currentMaterial;
	}
	
	private static Material mostCommonNearbyMaterial(Block block) {
		return mostCommonNearbyMaterial(block, 1);
	}
	
	/**
	 * Scans the column from y-depth to y+depth inclusive, the block's own position included; a
	 * depth of 5 checks 11 blocks.
	 */
	public static boolean isLandmineVerticalOf(Block block, int depth) {
		Location loc = block.getLocation();
		for (int i=-depth; i < depth + 1; i++) {
			if (isBlockLandmine(new Location(loc.getWorld(), loc.getX(), loc.getY() + i, loc.getZ()).getBlock())) {
				return true;
			}
		}
		return false;
	}
	
	public static boolean isBlockLandmine(Block block) {
		// Any metadata under this key counts, whichever plugin set it.
		List<MetadataValue> meta = block.getMetadata("isLandmine");
		if (meta.size() > 0) {
			return true;
		}
		return false;
	}
	
	public static boolean isItemLandmine(ItemStack item) {
		ItemMeta meta = item.getItemMeta();
		// Must match the display name set in getLandmineRecipe.
		if (meta.getDisplayName().equals(ChatColor.RED + "Landmine")){
			return true;
		} else {
			return false;
		}
	}
	
	public static void setLandmine(Block block) {
		block.setMetadata("isLandmine",
				new FixedMetadataValue(LandMines.returnInstance(), 1));
	}
	
	public static void createLandmine(Block block) {
		// Only one mine is allowed per 11-block vertical column; a placement too close to another
		// mine turns the placed block into air.
		if (!isLandmineVerticalOf(block, 5)) {
			Material material = mostCommonNearbyMaterial(block);
			block.setType(material);
			
			setLandmine(block);
			
			YamlConfiguration config = LandMines.getLocationConfig();
			ConfigurationSection locationData = config.getConfigurationSection("locations");
			// Must be built exactly as in removeLandmine. World "world" at 10, 64, -3 gives
			// "world,10,64,-3".
			String key = block.getWorld().getName() + "," + block.getX() + "," + block.getY() + "," + block.getZ();
			ConfigurationSection location = locationData.createSection(key);
			// The world is stored by UUID, which is what onEnable reads back; the world name in
			// the key is used only to find this entry again.
			location.set("world", block.getWorld().getUID().toString());
			location.set("x", block.getX());
			location.set("y", block.getY());
			location.set("z", block.getZ());
			try {
				config.save(LandMines.getLocationFile());
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			block.setType(Material.AIR);
		}
	}
	
	public static void removeLandmine(Block block) {
		block.removeMetadata("isLandmine",
				LandMines.returnInstance());
		
		YamlConfiguration config = LandMines.getLocationConfig();
		ConfigurationSection locationData =
				config.getConfigurationSection("locations");
		String key = block.getWorld().getName() + "," + block.getX() +
				"," + block.getY() + "," + block.getZ();
		// Setting the key to null removes this block's whole section.
		locationData.set(key, null);
		try {
			config.save(LandMines.getLocationFile());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void triggerLandmine(Block block) {
		// Clearing the tag and the record first means the spot no longer counts as a mine once it
		// has been turned into air.
		removeLandmine(block);
		block.setType(Material.AIR);
		block.getWorld().playSound(block.getLocation(),
				Sound.ENTITY_TNT_PRIMED, 1, 1);
		TNTPrimed tnt = (TNTPrimed)block.getWorld().spawnEntity(
				block.getLocation(), EntityType.PRIMED_TNT);
		// A 5-tick fuse; zeroing the velocity and teleporting to the block's location keep the TNT
		// where the mine was rather than letting it drift.
		tnt.setFuseTicks(5);
		tnt.setVelocity(new Vector(0,0,0));
		tnt.teleport(block.getLocation());
	}
	
	public static ShapedRecipe getLandmineRecipe() {
		ItemStack item = new ItemStack(Material.GRASS_BLOCK);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.RED + "Landmine");
		ArrayList<String> lore = new ArrayList<String>();
		lore.add("Camoflauged explosive.");
		meta.setLore(lore);
		item.setItemMeta(meta);
		NamespacedKey key = new NamespacedKey(LandMines.returnInstance(),"landmine");
		ShapedRecipe recipe = new ShapedRecipe(key,item);
		// Eight grass blocks around one TNT give a grass block carrying the landmine name and
		// lore.
		recipe.shape(
				"GGG",
				"GTG",
				"GGG");
		recipe.setIngredient('G', Material.GRASS_BLOCK);
		recipe.setIngredient('T', Material.TNT);
		return recipe;
	}
}
