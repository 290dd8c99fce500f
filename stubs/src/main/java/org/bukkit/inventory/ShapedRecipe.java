// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe {
	public final Map<Character, Material> ingredients = new LinkedHashMap<>();
	public final ItemStack result;
	public String[] shape;

	public ShapedRecipe(NamespacedKey key, ItemStack result) {
		this.result = result;
	}

	public ShapedRecipe shape(String... shape) {
		this.shape = shape;
		return this;
	}

	/**
	 * Unchecked; Bukkit rejects keys absent from the shape.
	 */
	public ShapedRecipe setIngredient(char key, Material ingredient) {
		ingredients.put(key, ingredient);
		return this;
	}
}
