// Stand-in for the Minecraft server's Bukkit API: the server with its players, plug-in manager, scheduler and recipes.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final List<Player> onlinePlayers = new ArrayList<Player>();
	private final List<ShapedRecipe> recipes = new ArrayList<ShapedRecipe>();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public List<Player> getOnlinePlayers() {
		return onlinePlayers;
	}

	public Player getPlayer(String name) {
		for (Player player : onlinePlayers) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public List<ShapedRecipe> getRecipes() {
		return recipes;
	}

	public void addRecipe(ShapedRecipe recipe) {
		recipes.add(recipe);
		System.out.println("Recipe added: " + recipe);
	}

	public void clearRecipes() {
		recipes.clear();
		System.out.println("Recipes cleared");
	}
}
