// Stand-in for the Minecraft server's Bukkit API: the potion effects that the plug-in names.
package org.bukkit.potion;

public enum PotionEffectType {
	HEAL
}
