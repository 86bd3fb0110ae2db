// Stand-in for the Minecraft server's Bukkit API: the static door to the one running server.
package org.bukkit;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

public final class Bukkit {

	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server running) {
		server = running;
	}

	/**
	 * The holder is ignored here, whereas in Bukkit the inventory's getHolder returns it.
	 */
	public static Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(size, title);
	}

	public static Inventory createInventory(Object holder, InventoryType type) {
		return new Inventory(type.getSize(), type.getTitle());
	}
}
