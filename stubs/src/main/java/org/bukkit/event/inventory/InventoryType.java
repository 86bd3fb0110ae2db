// Stand-in for the Minecraft server's Bukkit API: kinds of inventory view with their size and title.
package org.bukkit.event.inventory;

public enum InventoryType {
	/** Slot 0 holds the result, slots 1 to 9 the crafting grid. */
	WORKBENCH(10, "Crafting");

	private final int size;
	private final String title;

	InventoryType(int size, String title) {
		this.size = size;
		this.title = title;
	}

	public int getSize() {
		return size;
	}

	public String getTitle() {
		return title;
	}
}
