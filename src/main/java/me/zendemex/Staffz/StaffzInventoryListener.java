/*
 * Cancels every click made in the inventory stored in Staffz.StaffzCraft, matched by reference, so
 * nothing in that inventory can be moved or taken out.
 */
package me.zendemex.Staffz;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class StaffzInventoryListener implements Listener {
	
	public StaffzInventoryListener(Staffz instance) {
        p = instance;
	}

	public Staffz p;
	
	@EventHandler
	public void onInteract(InventoryClickEvent e) {
		if (e.getInventory() == Staffz.StaffzCraft) { 
		e.setCancelled(true);
		}
	}
	
}
