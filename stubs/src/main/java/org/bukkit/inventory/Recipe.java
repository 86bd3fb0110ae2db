// Stand-in for the Minecraft server's Bukkit API: a crafting recipe, known by the item it makes.
package org.bukkit.inventory;

public interface Recipe {

	ItemStack getResult();
}
