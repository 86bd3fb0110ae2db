// Stand-in for the Minecraft server's Bukkit API: whoever sends a command, a player or the console.
package org.bukkit.command;

/**
 * There is no hasPermission or isOp here, unlike Bukkit, where every sender has both.
 */
public class CommandSender {

	private final String name;

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
