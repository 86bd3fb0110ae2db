// Stand-in for the Minecraft server's Bukkit API: a plain flat world, solid below the ground level.
package org.bukkit;

public class World {

	public static final int GROUND_LEVEL = 64;

	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isSolid(double y) {
		return Math.floor(y) < GROUND_LEVEL;
	}

	/**
	 * Only prints here, whereas a Bukkit explosion breaks blocks and hurts entities.
	 */
	public void createExplosion(Location location, float power, boolean harm) {
		System.out.println("Explosion of size " + power + " at " + location + ", harm " + harm);
	}

	public void strikeLightningEffect(Location location) {
		System.out.println("Lightning effect at " + location);
	}
}
