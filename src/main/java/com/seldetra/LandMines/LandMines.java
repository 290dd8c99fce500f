/*
 * Plugin entry point that, on enable, registers the landmine recipe and event listener, then loads
 * locations.yml and re-tags each block recorded there as a mine. The loaded configuration, its
 * file and the plugin instance are kept in static fields that LandmineUtil reads when saving
 * records and creating metadata or keys.
 */
package com.seldetra.LandMines;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class LandMines extends JavaPlugin{

	private static LandMines instance;
	private static YamlConfiguration locationConfig;
	private static File locationFile;
	
	@Override
	public void onEnable() {
		// Must be set before the recipe is built, because getLandmineRecipe uses this instance for
		// its NamespacedKey.
		instance = this;

		Bukkit.addRecipe(LandmineUtil.getLandmineRecipe());
		
        //Intialize event listener.
        getServer().getPluginManager().registerEvents(new LandMineEvents(), this);
        
        locationFile = new File(this.getDataFolder(), "locations.yml");
		if (!locationFile.exists()) {
			locationFile.getParentFile().mkdirs();
			// Copies the bundled default file when none exists yet.
			saveResource("locations.yml", false);
		}
		
		locationConfig = new YamlConfiguration();
		try {
			locationConfig.load(locationFile);
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
			// A file that can't be read or parsed disables the plugin and skips the rest of setup.
			getServer().getPluginManager().disablePlugin(this);
			return;
		}
		
		ConfigurationSection locationData =
				locationConfig.getConfigurationSection("locations");
		if (locationData != null) {
			// Each entry holds a world UUID and coordinates, and the entry key itself is not read
			// here; block metadata lives only in memory, so the tags are reapplied on each enable.
			for (String location : locationData.getKeys(false)) {
				ConfigurationSection locationSection =
						locationData.getConfigurationSection(location);
				World world = Bukkit.getWorld(UUID.fromString(
						(String)locationSection.get("world")));
				double x = locationSection.getDouble("x");
				double y = locationSection.getDouble("y");
				double z = locationSection.getDouble("z");
				
				Block block = new Location(world, x, y, z).getBlock();
				LandmineUtil.setLandmine(block);
			}
		} else {
			locationConfig.createSection("locations");
			try {
				locationConfig.save(locationFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onDisable() {
	}
	
	public static YamlConfiguration getLocationConfig() {
		return locationConfig;
	}
	
	public static LandMines returnInstance() {
		return instance;
	}
	
	public static File getLocationFile() {
		return locationFile;
	}

}
