/*
 * Cancels item pickups for players listed, by display name, in one of six lists held by the Staffz
 * instance. Each of five lists blocks one type, DIRT, SAND, NETHERRACK, GRAVEL or COBBLESTONE, and
 * the ItemAll list blocks all five. Each check also requires its matching permission or operator
 * status.
 */
package me.zendemex.Staffz;

import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class StaffzPickupListener implements Listener {
	
	public StaffzPickupListener(Staffz instance) {
        p = instance;
	}

    public Staffz p;
	
	@EventHandler
    public void onPickup(PlayerPickupItemEvent e) {
    	
    	Player player = e.getPlayer();
    	Item item = e.getItem();
    	
    	// Membership is tested with getDisplayName, so the lists must hold display names, not
    	// account names.
    	if (p.ItemDirt.contains(player.getDisplayName())) {
    		
    		if (player.hasPermission("staffz.magnetism.pickup.dirt") || player.isOp()) {
    		
    			if (item.getItemStack().getType().equals(Material.DIRT)) {
    		
    				// A cancelled pickup leaves the item entity on the ground, so the player walks
    				// over it without collecting it.
    				e.setCancelled(true);	
    			
    			}
    			
    		}

    	}
    	
    	if (p.ItemSand.contains(player.getDisplayName())) {
    		
    		if (player.hasPermission("staffz.magnetism.pickup.sand") || player.isOp()) {
    		
    			if (item.getItemStack().getType().equals(Material.SAND)) {
    		
    				e.setCancelled(true);	
    			
    			}
    			
    		}

    	}
    	
    	if (p.ItemNetherrack.contains(player.getDisplayName())) {
    		
    		if (player.hasPermission("staffz.magnetism.pickup.netherrack") || player.isOp()) {
    		
    			if (item.getItemStack().getType().equals(Material.NETHERRACK)) {
    		
    				e.setCancelled(true);	
    			
    			}
    			
    		}

    	}
    	
    	if (p.ItemGravel.contains(player.getDisplayName())) {
    		
    		if (player.hasPermission("staffz.magnetism.pickup.gravel") || player.isOp()) {
    		
    			if (item.getItemStack().getType().equals(Material.GRAVEL)) {
    		
    				e.setCancelled(true);	
    			
    			}
    			
    		}

    	}
    	
    if (p.ItemCobblestone.contains(player.getDisplayName())) {
    		
    		if (player.hasPermission("staffz.magnetism.pickup.cobblestone") || player.isOp()) {
    		
    			if (item.getItemStack().getType().equals(Material.COBBLESTONE)) {
    		
    				e.setCancelled(true);	
    			
    			}
    			
    		}

    	}

    // The checks are separate ifs rather than else-ifs, so several can cancel the same event, and
    // cancelling it again changes nothing.
    if (p.ItemAll.contains(player.getDisplayName())) {
		
		if (player.hasPermission("staffz.magnetism.pickup.allItems") || player.isOp()) {
		
			// The all-items filter covers these five types.
			if (item.getItemStack().getType().equals(Material.DIRT) 
					|| item.getItemStack().getType().equals(Material.COBBLESTONE) 
					|| item.getItemStack().getType().equals(Material.SAND) 
					|| item.getItemStack().getType().equals(Material.GRAVEL) 
					|| item.getItemStack().getType().equals(Material.NETHERRACK)) {
		
				e.setCancelled(true);	
			
			}
			
		}

	}
    	
    }
	
}
