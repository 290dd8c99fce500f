// Bukkit API stand-in.
package org.bukkit;

import java.util.UUID;

import org.bukkit.inventory.ShapedRecipe;

public class Bukkit {
	static Server server;

	public static boolean addRecipe(ShapedRecipe recipe) {
		return server.recipes.add(recipe);
	}

	/**
	 * Checks one world only; Bukkit searches all loaded worlds.
	 */
	public static World getWorld(UUID uid) {
		return server.world.getUID().equals(uid) ? server.world : null;
	}
}
