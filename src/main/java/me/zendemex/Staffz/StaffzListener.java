/*
 * Handles right-clicks with named staff items. The held item's display name is compared with a
 * colour code plus a name read from the plugin config, and the match picks one of seven effects,
 * each gated by its own permission or operator status. All seven staffs share one cooldown map
 * keyed by player name, so using any staff blocks every staff for that player until the countdown
 * ends. On each click the map is checked first. If the player is present, the code only reports
 * the seconds left. Otherwise it runs the effect and, when cooldowns are enabled, stores the
 * configured length and starts a once-per-second task that counts it down and then removes the
 * entry.
 */
package me.zendemex.Staffz;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class StaffzListener implements Listener {

	public StaffzListener(Staffz instance) {
		plugin = instance; 
	}

	Staffz plugin;
	public List<ItemStack> stacks= new ArrayList<ItemStack>();
	/**
	 * Seconds left per player name. An entry exists only while a countdown runs, and the mere
	 * presence of the key is what blocks every staff for that player.
	 */
	HashMap<String, Integer> map = new HashMap<String, Integer>();
	
	/**
	 * Overwrites any earlier value for the player but does not start counting, so startCooldown
	 * must follow or the entry would never be removed.
	 */
	public void setCooldownLength(Player player, int time, HashMap<String, Integer> hashmap) {
		hashmap.put(player.getName(), time);
	}
	
	/**
	 * Precondition: the player must already have an entry, because the stored Integer is unboxed
	 * to int; callers only reach this after containsKey returned true.
	 */
	public int getTimeLeft(Player player, HashMap<String, Integer> hashmap) {
		return hashmap.get(player.getName());
	}
	
	// Counts the player's cooldown down once per second and drops it when it reaches zero
	public void startCooldown(final Player player, final HashMap<String, Integer> hashmap) {
		// The task runs on the server thread with no initial delay and then every 20 ticks, about
		// one second. Example: a stored 3 becomes 2, 1 and 0 on the first three runs and is
		// removed on the fourth, roughly three seconds after the click.
		new BukkitRunnable() {
			
			public void run() {
				if (player != null) {
					int time = hashmap.get(player.getName());
					if (time != 0) {
						hashmap.put(player.getName(), time - 1);
					} else {
						hashmap.remove(player.getName());
						// Stops this countdown's own task.
						cancel();
					}
				}
			}
			
		}.runTaskTimer(plugin, 0L, 20L);
	}
	
	/**
	 * A null material set makes only air see-through, so the ray stops at the first solid block
	 * within 256 blocks of the player.
	 */
	public Block getBlockInEyeSight(Player player) {
		return player.getTargetBlock((Set<Material>)null, 256);
		}
	
	/**
	 * The checks are nested in this order: item meta, display name, which staff name matches,
	 * right-click action, permission, then cooldown. Left-clicks and unnamed items fall through
	 * with no effect. In the else-if chain the first matching name wins, which matters because
	 * five staffs share DARK_RED and differ only by their configured names.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerRightClick(PlayerInteractEvent e) throws Exception {
		Player player = e.getPlayer();
		
		if (player.getItemInHand().hasItemMeta()) {
			if (player.getItemInHand().getItemMeta().hasDisplayName()) {
				
				// The expected name is the AQUA colour code followed by the configured text, so an
				// item renamed to the plain text without that exact prefix does not match.
				if (player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.AQUA + plugin.getConfig().getString("PeaceKeeper.Name"))) {	
					
			        if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			            
			            if (player.hasPermission("pk.act") || player.isOp()) {
			            
			            	// The cooldown is checked before any effect, so a blocked click
			            	// neither fires nor restarts the countdown. When Cooldown.Output Text
			            	// is false, the click is ignored without a message.
			            	if(map.containsKey(player.getName())) { 
			                if (plugin.getConfig().getBoolean("Cooldown.Output Text") == true) {
				            if(plugin.getConfig().getBoolean("Cooldown.Output Text") == true) {
			                player.sendMessage(ChatColor.RED + "You are still on cooldown for another " + getTimeLeft(player, map) + " seconds!"); 
			                }
			                }
			                }
			            	else {
			            		
			            	// The explosion is centred on the targeted block, not on the player.
			            	Location loc = getBlockInEyeSight(player).getLocation();
			            	// The int size is widened to the float explosion power, and the
			            	// boolean passed third is the library's set-fire flag.
			            	player.getWorld().createExplosion(loc, plugin.getConfig().getInt("PeaceKeeper.Explosion Size"), plugin.getConfig().getBoolean("PeaceKeeper.Explosion Harm"));
			                
				        	Snowball S = player.launchProjectile(Snowball.class);
				            S.setShooter(player);
				        	// The look direction is a unit vector, so a configured velocity of 3
				        	// gives a speed of 3 blocks per tick along the line of sight.
				        	S.setVelocity(player.getLocation().getDirection().multiply(plugin.getConfig().getInt("PeaceKeeper.Projecile Velocity")));
				        
				        	if (plugin.getConfig().getBoolean("Cooldown.Enabled") == true) {
				        		// The length is in seconds because startCooldown subtracts one per
				        		// 20-tick run. With Cooldown.Enabled false, no entry is written
				        		// and the staff works on every click.
				        		setCooldownLength(player, plugin.getConfig().getInt("Cooldown.PeaceKeeper"), map);
				        		startCooldown(player, map);
				        	}
				        	if (plugin.getConfig().getBoolean("Cooldown.Enabled") == true) { }
				        	}
			            
			            }
			            
			            else {
			            
			            player.sendMessage(ChatColor.RED + "You do not have permission to use this!");
			            
			            }
			        	
			        }
				
			    }
			
				else if (player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.DARK_RED + plugin.getConfig().getString("Chaos.Name"))) {	
					
			        if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			            
			            if (player.hasPermission("cs.act") || player.isOp()) {
			            	
			            	if(map.containsKey(player.getName())) { 
			            		if (plugin.getConfig().getBoolean("Cooldown.Output Text") == true) {
				                if(plugin.getConfig().getBoolean("Cooldown.Output Text") == true) {
				                player.sendMessage(ChatColor.RED + "You are still on cooldown for another " + getTimeLeft(player, map) + " seconds!"); 
				                }
				                }
				                }
				            	else {
			            
				            Location loc = getBlockInEyeSight(player).getLocation();
				            	// When Chaos.Lightning is true, a visual-only lightning strike
				            	// hits the targeted block before the fireball is launched and the
				            	// explosion goes off at that same block.
				            	if (plugin.getConfig().getBoolean("Chaos.Lightning") == true) {	
				            	player.getWorld().strikeLightningEffect(loc);
				            } else if (plugin.getConfig().getBoolean("Chaos.Lightning") == false) { }
				            
				        	Fireball F = player.launchProjectile(Fireball.class);
				        	F.setShooter(player);
				        	F.setVelocity(player.getLocation().getDirection().multiply(plugin.getConfig().getInt("Chaos.Projecile Velocity")));
				            
				        	player.getWorld().createExplosion(loc, plugin.getConfig().getInt("Chaos.Explosion Size"), plugin.getConfig().getBoolean("Chaos.Explosion Harm"));
				            
				        	if (plugin.getConfig().getBoolean("Cooldown.Enabled") == true) {
				        		// Each staff reads its own Cooldown key for the length, but the
				        		// entry lands in the same shared map as every other staff's.
				        		setCooldownLength(player, plugin.getConfig().getInt("Cooldown.Chaos Staff"), map);
				        		startCooldown(player, map);
				        	}
				        	if (plugin.getConfig().getBoolean("Cooldown.Enabled") == true) { }
			            	}
			            }
			            
			            else {
			            
			            player.sendMessage(ChatColor.RED + "You do not have permission to use this!");
			            
			            }
			        	
			        }
				
				}
			
				else if (player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.GOLD + plugin.getConfig().getString("Ultimate Staff.Name"))) {	
					
			        if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			            
			            if (player.hasPermission("us.act") || player.isOp()) {
				            
				            if(map.containsKey(player.getName())) { 
				                if (plugin.getConfig().getBoolean("Cooldown.Output Text") == true) {
					            if(plugin.getConfig().getBoolean("Cooldown.Output Text") == true) {
				                player.sendMessage(ChatColor.RED + "You are still on cooldown for another " + getTimeLeft(player, map) + " seconds!"); 
				                }
				                }
				                }
			            	else {
			            
				        	Location loc = getBlockInEyeSight(player).getLocation();
				        	if (plugin.getConfig().getBoolean("Ultimate Staff.Lightning") == true) {	
				        	player.getWorld().strikeLightningEffect(loc);
				            } else if (plugin.getConfig().getBoolean("Ultimate Staff.Lightning") == false) { }
				            
				            // Unlike the other projectiles, this snowball gets no velocity set
				            // here and keeps the default launch speed.
				            player.launchProjectile(Snowball.class);
				            
				        	player.getWorld().createExplosion(loc, plugin.getConfig().getInt("Ultimate Staff.Explosion Size"), plugin.getConfig().getBoolean("Ultimate Staff.Explosion Harm"));
				            
				        	if (plugin.getConfig().getBoolean("Cooldown.Enabled") == true) {
				        		setCooldownLength(player, plugin.getConfig().getInt("Cooldown.Ultimate Staff"), map);
				        		startCooldown(player, map);
				        	}
				        	if (plugin.getConfig().getBoolean("Cooldown.Enabled") == true) { }
			            	}
			            
			            }
			            
			            else {
			            
			            player.sendMessage(ChatColor.RED + "You do not have permission to use this!");
			            
			            }
			        	
			        }
				
				}
			
				else if (player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.DARK_RED + plugin.getConfig().getString("Rocket Jump.Name"))) {	
					
					if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			            
			            if (player.hasPermission("rj.act") || player.isOp()) {
			            	
			            	if(map.containsKey(player.getName())) { 
				                if (plugin.getConfig().getBoolean("Cooldown.Output Text") == true) {
					            if(plugin.getConfig().getBoolean("Cooldown.Output Text") == true) {
				                player.sendMessage(ChatColor.RED + "You are still on cooldown for another " + getTimeLeft(player, map) + " seconds!"); 
				                }
				                }
				                }
				            	else {
			            
				            // The three components are read as ints and replace the player's
				            // current motion rather than adding to it; for example X 0, Y 2, Z 0
				            // throws the player straight up.
				            player.setVelocity(new Vector(plugin.getConfig().getInt("Rocket Jump.Velocity X"), plugin.getConfig().getInt("Rocket Jump.Velocity Y"), plugin.getConfig().getInt("Rocket Jump.Velocity Z")));
				            player.launchProjectile(Snowball.class);
				            // 1500 ticks is about 75 seconds at 20 ticks per second.
				            player.setNoDamageTicks(1500);
				            
				            if (plugin.getConfig().getBoolean("Cooldown.Enabled") == true) {
				            	setCooldownLength(player, plugin.getConfig().getInt("Cooldown.Rocket Jump"), map);
				            	startCooldown(player, map);
				            }
				            if (plugin.getConfig().getBoolean("Cooldown.Enabled") == true) {}
				            	}
			            
			            }
			            
			            else {
			            
			            player.sendMessage(ChatColor.RED + "You do not have permission to use this!");
			            
			            }
			        	
			        }
				
				}
			
				else if (player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.DARK_RED + plugin.getConfig().getString("Healing Totem.Name"))) {	
					
					if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			            
			            if (player.hasPermission("ht.act") || player.isOp()) {
				        	
			            	if(map.containsKey(player.getName())) { 
				                if (plugin.getConfig().getBoolean("Cooldown.Output Text") == true) {
					            if(plugin.getConfig().getBoolean("Cooldown.Output Text") == true) {
				                player.sendMessage(ChatColor.RED + "You are still on cooldown for another " + getTimeLeft(player, map) + " seconds!"); 
				                }
				                }
				                }
				            	else {
			            
				            // setHealth throws if the value lies outside zero to the player's
				            // maximum health, so Healing Totem.Set Health must stay within that
				            // range.
				            player.setHealth(plugin.getConfig().getDouble("Healing Totem.Set Health"));
				            player.setFoodLevel(plugin.getConfig().getInt("Healing Totem.Set Hunger"));
				        
				            if (plugin.getConfig().getBoolean("Cooldown.Enabled") == true) {
				            	setCooldownLength(player, plugin.getConfig().getInt("Cooldown.Healing Totem"), map);
				            	startCooldown(player, map);
				            }
				            if (plugin.getConfig().getBoolean("Cooldown.Enabled") == true) {}
				            	}
			            
			            }
			            
			            else {
			            
			            player.sendMessage(ChatColor.RED + "You do not have permission to use this!");
			            
			            }
			        	
			        }
				
				}

				else if (player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.DARK_RED + plugin.getConfig().getString("Blade.Name"))) {	
					
					if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			            
			            if (player.hasPermission("blade.act") || player.isOp()) {
			        		
			            	if(map.containsKey(player.getName())) { 
				                if (plugin.getConfig().getBoolean("Cooldown.Output Text") == true) {
					            if(plugin.getConfig().getBoolean("Cooldown.Output Text") == true) {
				                player.sendMessage(ChatColor.RED + "You are still on cooldown for another " + getTimeLeft(player, map) + " seconds!"); 
				                }
				                }
				                }
				            	else {
			            
				            	// If the inventory holds an arrow, one is consumed and an arrow is
				            	// fired. Without one, creative players still fire, survival
				            	// players get a message, and other game modes get nothing.
				            	if (player.getInventory().contains(Material.ARROW)) {
			        				if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			        					
			        					// A new ItemStack has an amount of 1, so exactly one arrow
			        					// is removed from wherever it sits in the inventory.
			        					player.getInventory().removeItem(new ItemStack(Material.ARROW));
			        					
			        					Arrow A = player.launchProjectile(Arrow.class);
			        					A.setShooter(player);
			        					A.setVelocity(player.getLocation().getDirection().multiply(plugin.getConfig().getInt("Blade.Arrow Velocity")));
			        				}
			        			} else if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			        				if (player.getGameMode() == GameMode.CREATIVE) {
			        					Arrow A2 = player.launchProjectile(Arrow.class);
			        					A2.setShooter(player);
			        					A2.setVelocity(player.getLocation().getDirection().multiply(plugin.getConfig().getInt("Blade.Arrow Velocity")));
			        				} else if (player.getGameMode() == GameMode.SURVIVAL) {
			        					player.sendMessage(ChatColor.DARK_RED + "Not enough arrows!");
			        				}
			        		}
				            
				            // This runs after the arrow branch whatever its outcome, so a survival
				            // player without arrows still starts the cooldown.
				            if (plugin.getConfig().getBoolean("Cooldown.Enabled") == true) {
				            	setCooldownLength(player, plugin.getConfig().getInt("Cooldown.Blade"), map);
				            	startCooldown(player, map);
				            }
				            if (plugin.getConfig().getBoolean("Cooldown.Enabled") == true) {}
				            	}
			            
			            }
			            
			            else {
			            
			            player.sendMessage(ChatColor.RED + "You do not have permission to use this!");
			            
			            }
			        	
			        }
				
				}
			
				else if (player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.DARK_RED + plugin.getConfig().getString("Boom Stick.Name"))) {	
					
					if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			            
			            if (player.hasPermission("boom.act") || player.isOp()) {
				            
			            	if(map.containsKey(player.getName())) { 
				                if (plugin.getConfig().getBoolean("Cooldown.Output Text") == true) {
					            if(plugin.getConfig().getBoolean("Cooldown.Output Text") == true) {
				                player.sendMessage(ChatColor.RED + "You are still on cooldown for another " + getTimeLeft(player, map) + " seconds!"); 
				                }
				                }
				                }
				            	else {			            

			        	// The lightning effect here has no config switch and always fires. The
			        	// fire flag for the explosion is read from Boom Stick.Explosion Damage
			        	// rather than an Explosion Harm key.
			        	Location loc = getBlockInEyeSight(player).getLocation();
			        	player.getWorld().strikeLightningEffect(loc);
			            
			        	player.getWorld().createExplosion(loc, plugin.getConfig().getInt("Boom Stick.Explosion Size"), plugin.getConfig().getBoolean("Boom Stick.Explosion Damage"));
			            
			        	if (plugin.getConfig().getBoolean("Cooldown.Enabled") == true) {
			        		setCooldownLength(player, plugin.getConfig().getInt("Cooldown.Boom Stick"), map);
			        		startCooldown(player, map);
			        	}
			        	if (plugin.getConfig().getBoolean("Cooldown.Enabled") == true) {}
			        	}
			            
			            }
			            
			            else {
			            
			            player.sendMessage(ChatColor.RED + "You do not have permission to use this!");
			            
			            }
			        	
			        }
				
			    }
				
			}
		
		}
		
	}
	
}
