// Stand-in for the Minecraft server's Bukkit API: a launched projectile with its shooter and velocity.
package org.bukkit.entity;

import org.bukkit.util.Vector;

/**
 * Prints every velocity it is given; Bukkit only sets it.
 */
public class Projectile {

	private Player shooter;
	private Vector velocity;

	public void setShooter(Player shooter) {
		this.shooter = shooter;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
		System.out.println(getClass().getSimpleName() + " velocity " + velocity);
	}
}
