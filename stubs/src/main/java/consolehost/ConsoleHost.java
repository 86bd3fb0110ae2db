// Stand-in for the Minecraft server: a console host that loads a plug-in jar as a server does, then takes
// typed commands and player actions from standard input and prints what the players would see.
package consolehost;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class ConsoleHost {

	private static final String VERBS = "Verbs: /label args, console /label args, player NAME, op, deop, perm NODE, "
			+ "gamemode survival|creative|adventure, give MATERIAL [amount], hold SLOT, click air|block|left, "
			+ "pickup MATERIAL, invclick SLOT, tick [N], inv, view";

	private final Server server = new Server();
	/** Each label that plugin.yml declares, as a command or an alias, with its command's name. */
	private final Map<String, String> commands = new HashMap<String, String>();
	private JavaPlugin plugin;
	private Player player;

	public static void main(String[] args) throws Exception {
		if (args.length == 0) {
			System.out.println("Usage: java -jar bukkit-stand-in-1.0.jar PLUGIN.jar [PLAYER ...]");
			return;
		}
		ConsoleHost host = new ConsoleHost();
		host.start(new File(args[0]), args.length > 1 ? Arrays.copyOfRange(args, 1, args.length) : new String[] { "Steve" });
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = input.readLine()) != null;) {
			if (!line.trim().isEmpty()) {
				try {
					host.perform(line.trim().split("\\s+"));
				} catch (RuntimeException e) {
					System.out.println("Cannot do that: " + e);
				}
			}
		}
		host.plugin.onDisable();
	}

	@SuppressWarnings("unchecked")
	private void start(File jarFile, String[] playerNames) throws Exception {
		Map<String, Object> description;
		try (JarFile jar = new JarFile(jarFile)) {
			description = new Yaml().load(jar.getInputStream(jar.getEntry("plugin.yml")));
		}
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
			commands.put(command.getKey().toLowerCase(), command.getKey());
			Object aliases = command.getValue() == null ? null : command.getValue().get("aliases");
			for (Object alias : aliases instanceof List ? (List<Object>) aliases : aliases == null ? Collections.emptyList() : Collections.singletonList(aliases)) {
				commands.put(alias.toString().toLowerCase(), command.getKey());
			}
		}
		Bukkit.setServer(server);
		World world = new World("world");
		for (String name : playerNames) {
			server.getOnlinePlayers().add(new Player(name, world));
		}
		player = server.getOnlinePlayers().get(0);
		URLClassLoader loader = new URLClassLoader(new URL[] { jarFile.toURI().toURL() }, ConsoleHost.class.getClassLoader());
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.init(new File("plugins", (String) description.get("name")));
		plugin.onEnable();
		System.out.println(description.get("name") + " enabled; " + player.getName() + " types. " + VERBS);
	}

	private void perform(String[] words) {
		String verb = words[0].toLowerCase();
		if (verb.startsWith("/")) {
			command(player, words);
		} else if (verb.equals("console")) {
			command(new CommandSender("CONSOLE"), Arrays.copyOfRange(words, 1, words.length));
		} else if (verb.equals("player")) {
			Player named = server.getPlayer(words[1]);
			if (named == null) {
				System.out.println(words[1] + " is not online");
			} else {
				player = named;
				System.out.println(player.getName() + " types");
			}
		} else if (verb.equals("op") || verb.equals("deop")) {
			player.setOp(verb.equals("op"));
			System.out.println(player.getName() + (player.isOp() ? " is op" : " is not op"));
		} else if (verb.equals("perm")) {
			player.addPermission(words[1]);
			System.out.println(player.getName() + " has " + words[1]);
		} else if (verb.equals("gamemode")) {
			player.setGameMode(GameMode.valueOf(words[1].toUpperCase()));
			System.out.println(player.getName() + " plays in " + player.getGameMode());
		} else if (verb.equals("give")) {
			player.getInventory().addItem(new ItemStack(Material.valueOf(words[1].toUpperCase()), words.length > 2 ? Integer.parseInt(words[2]) : 1));
		} else if (verb.equals("hold")) {
			player.setHeldItemSlot(Integer.parseInt(words[1]));
			System.out.println(player.getName() + " holds " + player.getItemInHand());
		} else if (verb.equals("click")) {
			Action action = words[1].equalsIgnoreCase("left") ? Action.LEFT_CLICK_AIR : words[1].equalsIgnoreCase("block") ? Action.RIGHT_CLICK_BLOCK : Action.RIGHT_CLICK_AIR;
			server.getPluginManager().callEvent(new PlayerInteractEvent(player, action));
		} else if (verb.equals("pickup")) {
			ItemStack stack = new ItemStack(Material.valueOf(words[1].toUpperCase()));
			PlayerPickupItemEvent pickup = new PlayerPickupItemEvent(player, new Item(stack));
			server.getPluginManager().callEvent(pickup);
			if (pickup.isCancelled()) {
				System.out.println(stack + " stays on the ground");
			} else {
				System.out.println(player.getName() + " picks up " + stack);
				player.getInventory().addItem(stack);
			}
		} else if (verb.equals("invclick")) {
			Inventory open = player.getOpenInventory();
			InventoryClickEvent click = new InventoryClickEvent(open);
			server.getPluginManager().callEvent(click);
			// The slot word is only parsed and printed, and the event carries just the open
			// inventory, unlike Bukkit's InventoryClickEvent, which also holds the clicked slot.
			System.out.println("Click on slot " + Integer.parseInt(words[1]) + " of " + open.getTitle() + (click.isCancelled() ? " cancelled" : " allowed"));
		} else if (verb.equals("tick")) {
			server.getScheduler().tick(words.length > 1 ? Integer.parseInt(words[1]) : 20);
		} else if (verb.equals("inv") || verb.equals("view")) {
			Inventory shown = verb.equals("inv") ? player.getInventory() : player.getOpenInventory();
			System.out.println(shown.getTitle() + ":");
			for (int slot = 0; slot < shown.getSize(); slot++) {
				if (shown.getItem(slot) != null) {
					System.out.println("  " + slot + ": " + shown.getItem(slot));
				}
			}
		} else {
			System.out.println(VERBS);
		}
	}

	/** Sends "/label args" to onCommand with the label as typed, when plugin.yml declares it. */
	private void command(CommandSender sender, String[] words) {
		String label = words[0].substring(1);
		String name = commands.get(label.toLowerCase());
		if (!words[0].startsWith("/") || name == null) {
			System.out.println("Unknown command");
			return;
		}
		plugin.onCommand(sender, new Command(name), label, Arrays.copyOfRange(words, 1, words.length));
	}
}
