// Stand-in for the Minecraft server's Bukkit API: a projectile that a player launches.
package org.bukkit.entity;

public class Snowball extends Projectile {
}
