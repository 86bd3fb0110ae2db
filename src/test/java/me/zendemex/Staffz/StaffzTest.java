/*
 * Drives the Staffz plug-in the way a server would. Before each test, enable() builds a fresh
 * Server with Steve and Alex online, points Bukkit at it and enables the plug-in on a temporary
 * data folder. The tests then send commands, fire interact, pickup and inventory-click events
 * through the plug-in manager, and advance the scheduler. Everything the plug-in makes players or
 * the world do is printed, so System.out is redirected into a buffer, and each helper resets that
 * buffer first and returns only what its own action printed. Assertions check that text, along
 * with inventory slots, open views, recipes and event cancellation.
 */
package me.zendemex.Staffz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs the plug-in on the stand-in server as a server joins it: enabled, sent commands, handed events, ticked. */
public class StaffzTest {

	/**
	 * Gives each test an empty directory that JUnit deletes afterwards, so the config.yml written
	 * by one enable never leaks into the next test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Collects all printed output while System.out is redirected to it.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	/**
	 * The real standard output, kept so restoreConsole can put it back after each test.
	 */
	private final PrintStream console = System.out;
	private final World world = new World("world");
	/**
	 * JUnit makes a new test instance for every test, so both players start without op,
	 * permissions or items each time.
	 */
	private final Player steve = new Player("Steve", world);
	private final Player alex = new Player("Alex", world);
	private Server server;
	private Staffz plugin;

	@Before
	public void enable() {
		// Redirects first so that anything printed while enabling also lands in the buffer;
		// autoflush keeps the buffer current after each println.
		System.setOut(new PrintStream(printed, true));
		server = new Server();
		// Static Bukkit calls made by the plug-in now reach this server, and both players are
		// online before onEnable runs.
		Bukkit.setServer(server);
		server.getOnlinePlayers().add(steve);
		server.getOnlinePlayers().add(alex);
		plugin = new Staffz();
		// init must come before onEnable so the data folder is set when onEnable writes config.yml
		// into it, as the first test reads back.
		plugin.init(new File(folder.getRoot(), "Staffz"));
		plugin.onEnable();
	}

	@After
	public void restoreConsole() {
		System.setOut(console);
	}

	/**
	 * Calls onCommand directly with a Command named after the label, so an alias such as hme or sc
	 * arrives as both the name and the label.
	 */
	private String command(CommandSender sender, String label, String... args) {
		printed.reset();
		plugin.onCommand(sender, new Command(label), label, args);
		return printed.toString();
	}

	/**
	 * Fires the interaction for whatever the player holds in the selected slot.
	 */
	private String use(Player player, Action action) {
		printed.reset();
		server.getPluginManager().callEvent(new PlayerInteractEvent(player, action));
		return printed.toString();
	}

	/**
	 * True means no listener cancelled the pickup; the item is never actually added to the
	 * inventory.
	 */
	private boolean pickedUp(Player player, Material type) {
		PlayerPickupItemEvent pickup = new PlayerPickupItemEvent(player, new Item(new ItemStack(type)));
		server.getPluginManager().callEvent(pickup);
		return !pickup.isCancelled();
	}

	/**
	 * Runs the scheduler forward; at 20 ticks to a second, tick(20) counts one second off a
	 * cooldown.
	 */
	private String tick(int ticks) {
		printed.reset();
		server.getScheduler().tick(ticks);
		return printed.toString();
	}

	/**
	 * Changes only the loaded config in memory, not config.yml, and later commands and events in
	 * the same test see the new value.
	 */
	private void setConfig(String path, Object value) {
		plugin.getConfig().set(path, value);
	}

	@Test
	public void firstStartWritesDefaultsAndALaterStartUsesTheEditedFile() throws Exception {
		// onEnable has already written the defaults, so the file exists before any command runs.
		File config = new File(plugin.getDataFolder(), "config.yml");
		String written = new String(Files.readAllBytes(config.toPath()), "UTF-8");
		assertTrue(written.contains("Explosion Size: 5"));
		assertEquals(7, server.getRecipes().size());
		assertEquals(Material.DIAMOND_HOE, server.getRecipes().get(0).getResult().getType());

		// A recipe the plug-in did not add must survive onDisable, which is expected to take out
		// only its own seven.
		ShapedRecipe serverOwn = new ShapedRecipe(new ItemStack(Material.DIAMOND_HOE));
		server.addRecipe(serverOwn);
		plugin.onDisable();
		assertEquals(1, server.getRecipes().size());
		assertSame(serverOwn, server.getRecipes().get(0));
		// The edited file is left in the same folder and enable() builds a new server and plug-in
		// on it; the new name showing up proves that the file was loaded and not overwritten with
		// defaults.
		Files.write(config.toPath(), written.replace("Name: PeaceKeeper", "Name: Keeper").getBytes("UTF-8"));
		enable();
		steve.setOp(true);
		command(steve, "pk");
		assertEquals("\u00a7bKeeper", steve.getInventory().getItem(0).getItemMeta().getDisplayName());
		// The size 5 from the file reaches the effect and is printed as the float 5.0.
		assertTrue(use(steve, Action.RIGHT_CLICK_AIR).contains("Explosion of size 5.0"));
	}

	@Test
	public void giveCommandsPutTheConfiguredItemIntoTheInventory() {
		steve.setOp(true);
		assertTrue(command(steve, "pk").contains("Cold to the core."));
		ItemStack peaceKeeper = steve.getInventory().getItem(0);
		assertEquals(Material.DIAMOND_HOE, peaceKeeper.getType());
		assertEquals("\u00a7bPeaceKeeper", peaceKeeper.getItemMeta().getDisplayName());
		assertEquals("[\u00a75Peace within.]", peaceKeeper.getItemMeta().getLore().toString());
		String[] labels = { "cs", "rj", "us", "ht", "blade", "boomstick", "bs" };
		Material[] types = { Material.WOOD_HOE, Material.FEATHER, Material.STONE_HOE, Material.BLAZE_ROD, Material.DIAMOND_SWORD, Material.GHAST_TEAR, Material.GHAST_TEAR };
		// After the PeaceKeeper in slot 0, each give fills the next free slot, so labels[i] ends
		// up in slot i + 1. Both boomstick and bs give a ghast tear.
		for (int i = 0; i < labels.length; i++) {
			command(steve, labels[i]);
			assertEquals(types[i], steve.getInventory().getItem(i + 1).getType());
		}
		// Slot 5 holds the blade given while enchantments were off. After they are turned on, the
		// next blade lands in slot 8, because slots 0 to 7 are taken, and it carries Sharpness 10.
		assertTrue(steve.getInventory().getItem(5).getEnchantments().isEmpty());
		setConfig("Blade.Enchantments Enabled", true);
		command(steve, "blade");
		assertEquals(Integer.valueOf(10), steve.getInventory().getItem(8).getEnchantments().get(Enchantment.DAMAGE_ALL));
	}

	@Test
	public void giveCommandsNeedOpOrTheirUsePermissionButTheBowDoesNot() {
		// Without op or cs.use nothing is given, and slot 0 stays empty.
		assertTrue(command(steve, "cs").contains("You do not have permission to do this!"));
		assertNull(steve.getInventory().getItem(0));
		steve.addPermission("cs.use");
		command(steve, "cs");
		assertEquals(Material.WOOD_HOE, steve.getInventory().getItem(0).getType());

		// Alex has neither op nor any permission, yet /b still gives the bow with Punch 50.
		assertTrue(command(alex, "b").contains("Here's your bow!"));
		ItemStack bow = alex.getInventory().getItem(0);
		assertEquals(Material.BOW, bow.getType());
		assertEquals("\u00a74Bow", bow.getItemMeta().getDisplayName());
		assertEquals(Integer.valueOf(50), bow.getEnchantments().get(Enchantment.ARROW_KNOCKBACK));
	}

	@Test
	public void staffsOpensTheViewWithTheSevenStaffs() {
		// Without staffs.use, no view is opened.
		command(steve, "staffs");
		assertNull(steve.getOpenInventory());
		steve.addPermission("staffs.use");
		command(steve, "staffs");
		Inventory view = steve.getOpenInventory();
		// The view is the shared static Staffz.StaffzInv. Slot 4 stays empty and slots 5 to 11
		// hold the seven staffs, with the PeaceKeeper last.
		assertSame(Staffz.StaffzInv, view);
		assertEquals("Staffz Staffs!", view.getTitle());
		assertNull(view.getItem(4));
		Material[] types = { Material.GHAST_TEAR, Material.DIAMOND_SWORD, Material.BLAZE_ROD, Material.FEATHER, Material.STONE_HOE, Material.WOOD_HOE, Material.DIAMOND_HOE };
		for (int i = 0; i < types.length; i++) {
			assertEquals(types[i], view.getItem(5 + i).getType());
		}
		assertEquals("\u00a7bPeaceKeeper", view.getItem(11).getItemMeta().getDisplayName());
	}

	@Test
	public void scShowsTheRecipeInALockedWorkbenchView() {
		steve.setOp(true);
		command(steve, "staffzcraft", "peacekeeper");
		Inventory view = steve.getOpenInventory();
		assertSame(Staffz.StaffzCraft, view);
		// Slots 1 to 9 of a workbench view are its crafting grid, so slot 5 is the centre.
		assertEquals(Material.DIAMOND, view.getItem(1).getType());
		assertEquals(Material.BLAZE_ROD, view.getItem(8).getType());
		// Each later sc call refills the same StaffzCraft view, and the bow recipe leaves slot 3
		// empty.
		command(steve, "sc", "rj");
		assertEquals(Material.DIAMOND_BOOTS, view.getItem(5).getType());
		command(steve, "sc", "b");
		assertEquals(Material.DIAMOND_SWORD, view.getItem(5).getType());
		assertNull(view.getItem(3));

		// A click inside the recipe view is cancelled, keeping the view locked, while a click in
		// the player's own inventory goes through.
		InventoryClickEvent click = new InventoryClickEvent(view);
		server.getPluginManager().callEvent(click);
		assertTrue(click.isCancelled());
		InventoryClickEvent own = new InventoryClickEvent(steve.getInventory());
		server.getPluginManager().callEvent(own);
		assertFalse(own.isCancelled());
	}

	@Test
	public void scHelpAndMissingArgumentAndPermission() {
		assertTrue(command(steve, "sc", "pk").contains("You don't have permission to do this"));
		steve.addPermission("sc.use");
		// help prints four lines of output.
		assertEquals(4, command(steve, "sc", "help").split("\n").length);
		assertTrue(command(steve, "sc").contains("Not enough arguments! Use /sc help"));
	}

	@Test
	public void staffzTogglesThePickupFilter() {
		steve.setOp(true);
		// Turning dirt on for Steve cancels only his dirt pickups; sand, and Alex picking up dirt,
		// are unaffected. A second toggle turns it off again.
		assertTrue(command(steve, "staffz", "dirt").contains("Item:Dirt enabled for player: Steve"));
		assertFalse(pickedUp(steve, Material.DIRT));
		assertTrue(pickedUp(steve, Material.SAND));
		assertTrue(pickedUp(alex, Material.DIRT));
		assertTrue(command(steve, "staffz", "dirt").contains("Item:Dirt disabled"));
		assertTrue(pickedUp(steve, Material.DIRT));

		// After all, netherrack pickups are cancelled and list names netherrack.
		command(steve, "staffz", "all");
		assertFalse(pickedUp(steve, Material.NETHERRACK));
		assertTrue(command(steve, "staffz", "list").contains("netherrack"));
		assertTrue(command(steve, "staffz").contains("Not enough arguments!"));
	}

	@Test
	public void pickupFilterNeedsItsPermissions() {
		// Alex needs staffz.magnetism.dirt to toggle the dirt filter, and the filter cancels his
		// pickups only once he also has staffz.magnetism.pickup.dirt.
		assertTrue(command(alex, "staffz", "dirt").contains("You can't do this!"));
		alex.addPermission("staffz.magnetism.dirt");
		command(alex, "staffz", "dirt");
		assertTrue(pickedUp(alex, Material.DIRT));
		alex.addPermission("staffz.magnetism.pickup.dirt");
		assertFalse(pickedUp(alex, Material.DIRT));
		alex.addPermission("staffz.magnetism.sand");
		command(alex, "staffz", "sand");
		// Turning sand on without its pickup permission leaves the dirt filter still cancelling.
		assertFalse("the sand list without its pick-up permission keeps the dirt filter", pickedUp(alex, Material.DIRT));
	}

	@Test
	public void healmeHealsAnOnlinePlayer() {
		steve.setOp(true);
		// The lowercase alex finds Alex, and the heal prints both his new health and the message
		// sent to him.
		String answer = command(steve, "hme", "alex");
		assertTrue(answer.contains("Alex health set to 20.0"));
		assertTrue(answer.contains("You have been healed!"));
		assertTrue(command(steve, "healme", "Nobody").contains("Player is not online!"));
		assertTrue(command(steve, "healme").contains("Not enough arguments!"));
		// Alex is neither op nor holds any permission here.
		assertTrue(command(alex, "healme", "Steve").contains("You do not have permission to do this!"));
	}

	@Test
	public void eachStaffFiresItsEffectOnRightClick() {
		steve.setOp(true);
		// These two switches add the lightning and the harmful explosion to the expected output.
		setConfig("Chaos.Lightning", true);
		setConfig("Boom Stick.Explosion Damage", true);
		String[] labels = { "pk", "cs", "us", "rj", "ht", "bs" };
		String[][] effects = { { "Explosion of size 5.0", "launched a Snowball", "Snowball velocity (2.4" },
				{ "Lightning effect", "launched a Fireball", "Fireball velocity", "Explosion of size 5.0" },
				{ "launched a Snowball", "Explosion of size 5.0" },
				{ "Steve velocity (0.0, 1.0, 0.0)", "launched a Snowball", "no damage for 1500 ticks" },
				{ "Steve health set to 20.0", "Steve food set to 20" },
				{ "Lightning effect", "Explosion of size 5.0", "harm true" } };
		// The six staffs fill slots 0 to 5 in label order, so holding slot i uses the staff just
		// given. Steve looks along (0.8, -0.6, 0), so a snowball x velocity of 2.4 is three times
		// his look direction's 0.8.
		for (int i = 0; i < labels.length; i++) {
			command(steve, labels[i]);
			steve.setHeldItemSlot(i);
			String seen = use(steve, Action.RIGHT_CLICK_BLOCK);
			for (String effect : effects[i]) {
				assertTrue(labels[i] + ": " + seen, seen.contains(effect));
			}
		}
		// A left click triggers nothing, so nothing is printed.
		assertEquals("", use(steve, Action.LEFT_CLICK_AIR));
	}

	@Test
	public void bladeFiresAnArrowFromTheInventoryOrInCreative() {
		steve.setOp(true);
		command(steve, "blade");
		// The blade needs an arrow in the inventory. With two arrows in slot 1, one shot leaves
		// one and a second shot empties the slot. In creative mode it fires with no arrows at all.
		assertTrue(use(steve, Action.RIGHT_CLICK_AIR).contains("Not enough arrows!"));
		steve.getInventory().addItem(new ItemStack(Material.ARROW, 2));
		assertTrue(use(steve, Action.RIGHT_CLICK_AIR).contains("launched a Arrow"));
		assertEquals(1, steve.getInventory().getItem(1).getAmount());
		use(steve, Action.RIGHT_CLICK_AIR);
		assertFalse(steve.getInventory().contains(Material.ARROW));
		steve.setGameMode(GameMode.CREATIVE);
		assertTrue(use(steve, Action.RIGHT_CLICK_AIR).contains("Arrow velocity (2.4"));
	}

	@Test
	public void usingAStaffNeedsOpOrItsActPermission() {
		steve.setOp(true);
		command(steve, "us");
		// The staff was given while Steve was op; without op, using it needs us.act.
		steve.setOp(false);
		assertTrue(use(steve, Action.RIGHT_CLICK_AIR).contains("You do not have permission to use this!"));
		steve.addPermission("us.act");
		assertTrue(use(steve, Action.RIGHT_CLICK_AIR).contains("Explosion"));
	}

	@Test
	public void cooldownBlocksEveryStaffUntilItHasCountedDown() {
		setConfig("Cooldown.Enabled", true);
		setConfig("Cooldown.Output Text", true);
		steve.setOp(true);
		// cs goes to slot 0 and us to slot 1. Using the held slot 0 starts a cooldown that also
		// blocks the staff in slot 1.
		command(steve, "cs");
		command(steve, "us");
		assertTrue(use(steve, Action.RIGHT_CLICK_AIR).contains("Explosion"));
		steve.setHeldItemSlot(1);
		assertTrue(use(steve, Action.RIGHT_CLICK_AIR).contains("still on cooldown for another 3 seconds!"));
		// 20 ticks take 3 seconds down to 2, and 41 more ticks reach 61, past the 60 ticks of the
		// full cooldown.
		tick(20);
		assertTrue(use(steve, Action.RIGHT_CLICK_AIR).contains("another 2 seconds!"));
		tick(41);
		assertTrue(use(steve, Action.RIGHT_CLICK_AIR).contains("Explosion"));

		// The use right after the last explosion is blocked again, and with output text off it
		// prints nothing.
		setConfig("Cooldown.Output Text", false);
		assertEquals("", use(steve, Action.RIGHT_CLICK_AIR));
	}

	@Test
	public void eachCooldownCountsDownOnItsOwn() {
		setConfig("Cooldown.Enabled", true);
		setConfig("Cooldown.Output Text", true);
		setConfig("Cooldown.Healing Totem", 1);
		steve.setOp(true);
		alex.setOp(true);
		command(steve, "ht");
		command(alex, "ht");
		// Alex starts ten ticks after Steve. Twenty ticks later Alex is still blocked, with 0
		// seconds shown, so Steve's countdown ending does not clear Alex's. The next 20 ticks
		// print nothing, and then Alex can heal.
		use(steve, Action.RIGHT_CLICK_AIR);
		tick(10);
		use(alex, Action.RIGHT_CLICK_AIR);
		tick(20);
		assertTrue(use(alex, Action.RIGHT_CLICK_AIR).contains("another 0 seconds!"));
		assertEquals("", tick(20));
		assertTrue(use(alex, Action.RIGHT_CLICK_AIR).contains("Alex health set to 20.0"));
	}

	@Test
	public void aCommandFromTheConsoleIsRefused() {
		final List<String> logged = new ArrayList<String>();
		// Captures each message that the plug-in's static logger records while the console command
		// runs.
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				logged.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		};
		Staffz.log.addHandler(handler);
		try {
			command(new CommandSender("CONSOLE"), "pk");
		} finally {
			Staffz.log.removeHandler(handler);
		}
		// Exactly one message is logged, with the green colour code in front.
		assertEquals("[\u00a7aOnly players can do this!]", logged.toString());
	}
}
