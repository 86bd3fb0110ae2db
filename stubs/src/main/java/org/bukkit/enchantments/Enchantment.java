// Stand-in for the Minecraft server's Bukkit API: the enchantments that the plug-in names.
package org.bukkit.enchantments;

public enum Enchantment {
	ARROW_KNOCKBACK, DAMAGE_ALL, DURABILITY, FIRE_ASPECT, KNOCKBACK
}
