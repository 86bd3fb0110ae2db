// Stand-in for the Minecraft server's Bukkit API: chat colours, each read as the section sign and its code.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only six colours here, while Bukkit defines more.
	 */
	DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GREEN('a'), AQUA('b'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
