// Stand-in for the Minecraft server's Bukkit API: a point in a world with a look direction.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {

	private final World world;
	private final double x, y, z;
	private final Vector direction;

	public Location(World world, double x, double y, double z, Vector direction) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.direction = direction;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	/**
	 * Returned as given here, whereas Bukkit works it out from yaw and pitch.
	 */
	public Vector getDirection() {
		return new Vector(direction.getX(), direction.getY(), direction.getZ());
	}

	@Override
	public String toString() {
		return world.getName() + " (" + x + ", " + y + ", " + z + ")";
	}
}
