// Stand-in for the Minecraft server's Bukkit API: a crafting recipe of rows of keys and an item for each key.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe implements Recipe {

	private final ItemStack result;
	private String[] rows = new String[0];
	private final Map<Character, Material> ingredients = new LinkedHashMap<Character, Material>();

	public ShapedRecipe(ItemStack result) {
		this.result = result;
	}

	public ItemStack getResult() {
		return result;
	}

	public ShapedRecipe shape(String... rows) {
		this.rows = rows;
		return this;
	}

	public ShapedRecipe setIngredient(char key, Material ingredient) {
		// Unlike Bukkit, keys missing from the shape are accepted.
		ingredients.put(key, ingredient);
		return this;
	}

	@Override
	public String toString() {
		return result + " from " + Arrays.toString(rows) + " " + ingredients;
	}
}
