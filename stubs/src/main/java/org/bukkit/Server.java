// Stand-in for the Minecraft server's Bukkit API: the server with its players, plug-in manager, scheduler and recipes.
package org.bukkit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final List<Player> onlinePlayers = new ArrayList<Player>();
	private final List<Recipe> recipes = new ArrayList<Recipe>();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public List<Player> getOnlinePlayers() {
		return onlinePlayers;
	}

	/**
	 * Only the exact name, ignoring case, matches here, while a Bukkit server also finds an online
	 * player from the start of the name.
	 */
	public Player getPlayer(String name) {
		for (Player player : onlinePlayers) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public List<Recipe> getRecipes() {
		return recipes;
	}

	public void addRecipe(Recipe recipe) {
		recipes.add(recipe);
		System.out.println("Recipe added: " + recipe);
	}

	/** Goes through the recipes; remove() takes the last one out and says so. */
	public Iterator<Recipe> recipeIterator() {
		final Iterator<Recipe> all = recipes.iterator();
		return new Iterator<Recipe>() {
			private Recipe last;

			public boolean hasNext() {
				return all.hasNext();
			}

			public Recipe next() {
				last = all.next();
				return last;
			}

			public void remove() {
				all.remove();
				System.out.println("Recipe removed: " + last);
			}
		};
	}
}
