// Stand-in for the Minecraft server's Bukkit API: a task that schedules itself and can stop its own repeats.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	private int taskId = -1;

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		taskId = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, this, delay, period);
	}

	public void cancel() {
		// Unscheduled, this does nothing, where Bukkit throws.
		Bukkit.getServer().getScheduler().cancelTask(taskId);
	}
}
