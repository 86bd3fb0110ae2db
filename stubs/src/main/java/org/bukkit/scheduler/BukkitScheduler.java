// Stand-in for the Minecraft server's Bukkit API: runs repeating tasks on the server's ticks, 20 a second.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private static class Task {
		final Runnable runnable;
		final long period;
		long nextTick;

		Task(Runnable runnable, long nextTick, long period) {
			this.runnable = runnable;
			this.nextTick = nextTick;
			this.period = period;
		}
	}

	private final Map<Integer, Task> tasks = new TreeMap<Integer, Task>();
	private long currentTick;
	private int lastId;

	/** Runs the task on the first tick after the delay has passed, then every period ticks. */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period) {
		tasks.put(++lastId, new Task(runnable, currentTick + Math.max(delay, 1), period));
		return lastId;
	}

	public void cancelTask(int id) {
		tasks.remove(id);
	}

	/** Lets the ticks pass one by one, running each task that is due. */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			currentTick++;
			for (Integer id : new ArrayList<Integer>(tasks.keySet())) {
				Task task = tasks.get(id);
				if (task != null && task.nextTick <= currentTick) {
					task.nextTick += task.period;
					// Only RuntimeExceptions are caught; Bukkit logs any Throwable a task throws.
					try {
						task.runnable.run();
					} catch (RuntimeException e) {
						System.out.println("Task " + id + " threw " + e);
					}
				}
			}
		}
	}
}
