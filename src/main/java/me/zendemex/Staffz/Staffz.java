/*
 * Builds a Bukkit plug-in that hands players specially named and lored items, registers crafting
 * recipes for them and answers a set of chat commands. On enable it writes a default config.yml
 * only when none exists, then builds seven display stacks from the config text. Copies of those
 * stacks become shaped recipes. It also creates two shared inventories and registers three
 * listener classes plus itself. onCommand dispatches on the typed label: it gives items, toggles
 * per-player magnetism lists keyed by display name, or fills the shared inventories to show the
 * items or a recipe layout. onDisable walks the server's recipe list and drops the seven recipes
 * added here.
 */
package me.zendemex.Staffz;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Main plug-in class; the three listener classes registered in onEnable are each built with this
 * instance, so they can reach its config and public fields.
 */
public class Staffz extends JavaPlugin implements Listener
{

	/**
	 * Server-wide logger obtained by name; every message written through it carries a hand-written
	 * "[Staffz]" prefix where one is wanted.
	 */
	public static Logger log = Logger.getLogger("Minecraft");

	// gui
	public static Inventory StaffzInv; // inventory items for staffz
	/**
	 * One workbench-type inventory shared by every player who runs /sc; each use rewrites its
	 * slots, so two players viewing it at the same time see whichever layout was written last.
	 */
	public static Inventory StaffzCraft;

	/**
	 * Every stack that onCommand gives out or places in the item view is appended here; nothing in
	 * this class removes entries.
	 */
	public List<ItemStack> stacks = new ArrayList<ItemStack>();

	/**
	 * Assigned in onEnable and kept as fields because onDisable reads their results to find and
	 * remove them, so onDisable relies on onEnable having set all seven.
	 */
	ShapedRecipe PeaceKeeperRecipe;
	ShapedRecipe ChaosStaffRecipe;
	ShapedRecipe UltimateStaffRecipe;
	ShapedRecipe RocketJumpRecipe;
	ShapedRecipe HealingTotemRecipe;
	ShapedRecipe HerosBladeRecipe;
	ShapedRecipe BoomStickRecipe;

	@Override
	public void onEnable()
	{
		// Fetched once and used to register this class as a listener; the other registrations
		// below go through getServer() directly, which returns the same manager.
		PluginManager pm = this.getServer().getPluginManager();

		// The defaults below are written only when the file is missing, so values a server owner
		// has edited are never overwritten on later starts.
		File f = new File(getDataFolder(), "config.yml");
		if (!f.exists())
		{
			log.info("[Staffz] Genearting Configuration File.....");
			// chaos
			getConfig().set("Chaos.Name", "Chaos");
			getConfig().set("Chaos.Lore", "Complete Chaos.");
			// Numbers are stored as ints here; the code that reads them decides how they are
			// interpreted.
			getConfig().set("Chaos.Explosion Size", 5);
			getConfig().set("Chaos.Projecile Velocity", 3);
			getConfig().set("Chaos.Explosion Harm", false);
			getConfig().set("Chaos.Lightning", false);
			// peacekeeper
			getConfig().set("PeaceKeeper.Name", "PeaceKeeper");
			getConfig().set("PeaceKeeper.Lore", "Peace within.");
			getConfig().set("PeaceKeeper.Explosion Size", 5);
			getConfig().set("PeaceKeeper.Projecile Velocity", 3);
			getConfig().set("PeaceKeeper.Explosion Harm", false);
			getConfig().set("PeaceKeeper.Lightning", false);
			// ultimate staff
			getConfig().set("Ultimate Staff.Name", "Ultimate Staff");
			getConfig().set("Ultimate Staff.Lore", "The Ultimate Weapon.");
			getConfig().set("Ultimate Staff.Explosion Size", 5);
			getConfig().set("Ultimate Staff.Explosion Harm", false);
			getConfig().set("Ultimate Staff.Lightning", false);
			// rocket jump
			getConfig().set("Rocket Jump.Name", "Rocket Jump");
			getConfig().set("Rocket Jump.Lore", "Time to fly");
			getConfig().set("Rocket Jump.Velocity X", 0);
			getConfig().set("Rocket Jump.Velocity Y", 1);
			getConfig().set("Rocket Jump.Velocity Z", 0);
			// Healing totem
			getConfig().set("Healing Totem.Name", "Healing Totem");
			getConfig().set("Healing Totem.Lore", "On the go healing.");
			// The D suffix stores a double, so the file holds 20.0 rather than 20.
			getConfig().set("Healing Totem.Set Health", 20D); // default is 20.0
			getConfig().set("Healing Totem.Set Hunger", 20D); // default is 20.0

			// Blade
			getConfig().set("Blade.Name", "Blade");
			getConfig().set("Blade.Lore", "The first sword ever forged.");
			getConfig().set("Blade.Arrow Velocity", 3);
			getConfig().set("Blade.Enchantments Enabled", false);
			
			//Boom Stick
			getConfig().set("Boom Stick.Name", "Boom Stick");
			getConfig().set("Boom Stick.Lore", "BOOOM.");
			getConfig().set("Boom Stick.Explosion Size", 5);
			getConfig().set("Boom Stick.Explosion Damage", false);
			getConfig().set("Boom Stick.Lightning", false);
			
			// Cooldown
			getConfig().set("Cooldown.Enabled", false);
			getConfig().set("Cooldown.Output Text", false);
			getConfig().set("Cooldown.PeaceKeeper", 3);
			getConfig().set("Cooldown.Chaos Staff", 3);
			getConfig().set("Cooldown.Ultimate Staff", 3);
			getConfig().set("Cooldown.Rocket Jump", 3);
			getConfig().set("Cooldown.Healing Totem", 3);
			getConfig().set("Cooldown.Blade", 3);
			getConfig().set("Cooldown.Boom Stick", 3);
			// Bow
			getConfig().set("Bow Name", "Bow");
			getConfig().set("Bow Lore", "Knock them back.");
			// Saving right after filling the defaults means the getString calls below find a value
			// on the very first start.
			saveConfig();
			log.info("[Staffz] Complete!");
		}

		// The material of each stack is fixed in code; only its name, lore and, for the blade, its
		// enchantments come from the config.
		ItemStack PeaceKeeperStack = new ItemStack(Material.DIAMOND_HOE); // peacekeeper
		ItemStack ChaosStaffStack = new ItemStack(Material.WOOD_HOE); // chaos
		ItemStack UltimateStaffStack = new ItemStack(Material.STONE_HOE); // ultimate staff
		ItemStack HealingTotemStack = new ItemStack(Material.BLAZE_ROD);
		ItemStack RocketJumpStack = new ItemStack(Material.FEATHER);
		ItemStack HeroSwordStack = new ItemStack(Material.DIAMOND_SWORD);
		ItemStack BoomStickStack = new ItemStack(Material.GHAST_TEAR);

		// Read at enable time, so changing this flag affects the crafted blade only after the next
		// enable, while /blade and /staffs read it again on each call.
		if (getConfig().getBoolean("Blade.Enchantments Enabled"))
		{
			// addUnsafeEnchantment skips the normal level limits, which lets level 10 be applied
			// where the usual maximum is lower.
			HeroSwordStack.addUnsafeEnchantment(Enchantment.KNOCKBACK, 10);
			HeroSwordStack.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 10);
			HeroSwordStack.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
			HeroSwordStack.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 10);
		}
		else
		{
			// Do nothing!
			getConfig().getBoolean("Blade.Enchantments Enabled");
		}

		// Each meta is edited separately and applied back below; ItemMeta obtained from a stack is
		// a copy, so the changes show only after setItemMeta.
		ItemMeta pks = PeaceKeeperStack.getItemMeta();
		ItemMeta css = ChaosStaffStack.getItemMeta();
		ItemMeta uss = UltimateStaffStack.getItemMeta();
		ItemMeta hts = HealingTotemStack.getItemMeta();
		ItemMeta rjs = RocketJumpStack.getItemMeta();
		ItemMeta hss = HeroSwordStack.getItemMeta();
		ItemMeta bsm = BoomStickStack.getItemMeta();
		
		// The colour code is prepended to the configured text, so a name of "PeaceKeeper" becomes
		// an aqua "PeaceKeeper"; the same colour and key pairs are repeated in onCommand, so a
		// change here has to be mirrored there to keep given items matching crafted ones.
		pks.setDisplayName(ChatColor.AQUA + getConfig().getString("PeaceKeeper.Name"));
		css.setDisplayName(ChatColor.DARK_RED + getConfig().getString("Chaos.Name"));
		uss.setDisplayName(ChatColor.GOLD + getConfig().getString("Ultimate Staff.Name"));
		hts.setDisplayName(ChatColor.DARK_RED + getConfig().getString("Healing Totem.Name"));
		rjs.setDisplayName(ChatColor.DARK_RED + getConfig().getString("Rocket Jump.Name"));
		hss.setDisplayName(ChatColor.DARK_RED + getConfig().getString("Blade.Name"));
		bsm.setDisplayName(ChatColor.DARK_RED + getConfig().getString("Boom Stick.Name"));
		// Each lore list carries exactly one line, the configured lore text prefixed with dark
		// purple.
		List<String> PKL = new ArrayList<String>();
		List<String> CSL = new ArrayList<String>();
		List<String> USL = new ArrayList<String>();
		List<String> HTL = new ArrayList<String>();
		List<String> RJL = new ArrayList<String>();
		List<String> HSL = new ArrayList<String>();
		List<String> BSL = new ArrayList<String>();

		PKL.add(ChatColor.DARK_PURPLE + getConfig().getString("PeaceKeeper.Lore"));
		CSL.add(ChatColor.DARK_PURPLE + getConfig().getString("Chaos.Lore"));
		USL.add(ChatColor.DARK_PURPLE + getConfig().getString("Ultimate Staff.Lore"));
		HTL.add(ChatColor.DARK_PURPLE + getConfig().getString("Healing Totem.Lore"));
		RJL.add(ChatColor.DARK_PURPLE + getConfig().getString("Rocket Jump.Lore"));
		HSL.add(ChatColor.DARK_PURPLE + getConfig().getString("Blade.Lore"));
		BSL.add(ChatColor.DARK_PURPLE + getConfig().getString("Boom Stick.Lore"));

		pks.setLore(PKL);
		css.setLore(CSL);
		uss.setLore(USL);
		hts.setLore(HTL);
		rjs.setLore(RJL);
		hss.setLore(HSL);
		bsm.setLore(BSL);

		// Applying the edited meta is what makes the name and lore part of the stack; without it
		// the recipes would yield plain items.
		PeaceKeeperStack.setItemMeta(pks);
		ChaosStaffStack.setItemMeta(css);
		UltimateStaffStack.setItemMeta(uss);
		HealingTotemStack.setItemMeta(hts);
		RocketJumpStack.setItemMeta(rjs);
		HeroSwordStack.setItemMeta(hss);
		BoomStickStack.setItemMeta(bsm);

		// Each recipe is given a new copy of its stack, so the result held by the recipe is a
		// separate object from the local stack.
		PeaceKeeperRecipe = new ShapedRecipe(new ItemStack(PeaceKeeperStack));
		ChaosStaffRecipe = new ShapedRecipe(new ItemStack(ChaosStaffStack));
		UltimateStaffRecipe = new ShapedRecipe(new ItemStack(UltimateStaffStack));
		RocketJumpRecipe = new ShapedRecipe(new ItemStack(RocketJumpStack));
		HealingTotemRecipe = new ShapedRecipe(new ItemStack(HealingTotemStack));
		HerosBladeRecipe = new ShapedRecipe(new ItemStack(HeroSwordStack));
		BoomStickRecipe = new ShapedRecipe(new ItemStack(BoomStickStack));

		PeaceKeeperRecipe.shape(new String[]
		{ "DS", " I", " B" }).setIngredient('D', Material.DIAMOND).setIngredient('S', Material.NETHER_STAR).setIngredient('I', Material.ICE).setIngredient('B', Material.BLAZE_ROD);
		ChaosStaffRecipe.shape(new String[]
		{ "FS", " L", " B" }).setIngredient('F', Material.FIREBALL).setIngredient('S', Material.NETHER_STAR).setIngredient('L', Material.LAVA_BUCKET).setIngredient('B', Material.BLAZE_ROD);
		UltimateStaffRecipe.shape(new String[]
		{ "SE", " B", " W" }).setIngredient('S', Material.NETHER_STAR).setIngredient('E', Material.BEACON).setIngredient('B', Material.BLAZE_ROD).setIngredient('W', Material.ANVIL);
		// A full 3×3 pattern: gunpowder in the four corners, feathers on the four edges and
		// diamond boots in the centre.
		RocketJumpRecipe.shape(new String[]
		{ "GFG", "FBF", "GFG" }).setIngredient('G', Material.SULPHUR).setIngredient('F', Material.FEATHER).setIngredient('B', Material.DIAMOND_BOOTS);
		// Same 3×3 symmetry as rocket jump: blaze rods in the corners, cake top and bottom centre,
		// golden apples left and right, sugar in the middle.
		HealingTotemRecipe.shape(new String[]
		{ "BCB", "HMH", "BCB" }).setIngredient('B', Material.BLAZE_ROD).setIngredient('C', Material.CAKE).setIngredient('H', Material.GOLDEN_APPLE).setIngredient('M', Material.SUGAR);
		HerosBladeRecipe.shape(new String[]
		{ "SS", " W", " B" }).setIngredient('B', Material.BLAZE_ROD).setIngredient('S', Material.NETHER_STAR).setIngredient('W', Material.DIAMOND_SWORD);
		BoomStickRecipe.shape(new String[]
		{ "GTG", "TST", "GTG" }).setIngredient('G', Material.SULPHUR).setIngredient('T', Material.TNT).setIngredient('S', Material.NETHER_STAR);

		
		// 18 slots are two rows of nine; the /staffs branch later fills slots 5 to 11, which spans
		// the end of the first row and the start of the second.
		StaffzInv = Bukkit.createInventory(null, 18, "Staffz Staffs!");
		// A workbench-type inventory; in Bukkit its slot 0 is the result and slots 1 to 9 are the
		// 3×3 grid, row by row, which the /sc branch relies on.
		StaffzCraft = Bukkit.createInventory(null, InventoryType.WORKBENCH);

		// Saved again after all reads; on a start where the file already existed this writes back
		// the loaded values.
		saveConfig();

		// Listener(s)
		this.getServer().getPluginManager().registerEvents(new StaffzListener(this), this);
		// Each listener gets this plugin instance, so all of them share the same config and the
		// static inventories above.
		this.getServer().getPluginManager().registerEvents(new StaffzInventoryListener(this), this);
		this.getServer().getPluginManager().registerEvents(new StaffzPickupListener(this), this);
		pm.registerEvents(this, this);

		// recipes
		this.getServer().addRecipe(PeaceKeeperRecipe);
		this.getServer().addRecipe(ChaosStaffRecipe);
		this.getServer().addRecipe(UltimateStaffRecipe);
		this.getServer().addRecipe(RocketJumpRecipe);
		this.getServer().addRecipe(HealingTotemRecipe);
		this.getServer().addRecipe(HerosBladeRecipe);
		this.getServer().addRecipe(BoomStickRecipe);
	}

	@Override
	public void onDisable()
	{
		// Removes only this plug-in's seven recipes, leaving the server's and other plug-ins' own.
		List<ItemStack> results = Arrays.asList(PeaceKeeperRecipe.getResult(), ChaosStaffRecipe.getResult(), UltimateStaffRecipe.getResult(), RocketJumpRecipe.getResult(), HealingTotemRecipe.getResult(), HerosBladeRecipe.getResult(), BoomStickRecipe.getResult());
		// The server's own iterator is used because its remove() takes the recipe off the server,
		// which a copied list would not do.
		Iterator<Recipe> recipes = this.getServer().recipeIterator();
		while (recipes.hasNext())
		{
			// Matching is by result stack equality, so a server recipe whose result has the same
			// material, amount, name and lore as one of ours would also be removed.
			if (results.contains(recipes.next().getResult()))
			{
				recipes.remove();
			}
		}
	}

	/**
	 * Magnetism toggles: each list holds the display names of players who switched that item on
	 * with /staffz; a name appears at most once because the add branch runs only when the name is
	 * absent.
	 */
	ArrayList<String> ItemDirt = new ArrayList<String>();
	ArrayList<String> ItemCobblestone = new ArrayList<String>();
	ArrayList<String> ItemNetherrack = new ArrayList<String>();
	ArrayList<String> ItemSand = new ArrayList<String>();
	ArrayList<String> ItemGravel = new ArrayList<String>();
	ArrayList<String> ItemAll = new ArrayList<String>();

	/**
	 * Dispatches on the alias the player typed rather than on cmd's name, and tests every label
	 * with its own independent if, so only the branch whose label matches does anything.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		// Every command here needs a player for its inventory or messages; a console sender only
		// produces a log line.
		if (sender instanceof Player)
		{
			Player player = (Player) sender;
			// Healing
			if (label.equalsIgnoreCase("healme") || label.equalsIgnoreCase("hme"))
			{
				// Access is granted by the permission node or by operator status; the same pattern
				// guards the other item commands.
				if (player.hasPermission("heal.use") || player.isOp())
				{
					// Zero arguments gets an error; with two or more arguments neither branch runs
					// and the player gets no reply.
					if (args.length == 0)
					{
						player.sendMessage(ChatColor.RED + "Not enough arguments!");
					}
					else if (args.length == 1)
					{
						// getPlayer looks up an online player by name and returns null when none
						// matches, which selects the "not online" message.
						if (player.getServer().getPlayer(args[0]) != null)
						{
							Player targetPlayer = player.getServer().getPlayer(args[0]);
							// 20.0 is a full bar at the default maximum health of 20.
							targetPlayer.setHealth(20D);
							// Duration and amplifier are read from the top-level keys
							// HasteDuration and HasteLevel; getInt returns 0 for a key that is not
							// set, and the true flag replaces any HEAL effect already active.
							targetPlayer.addPotionEffect(new PotionEffect(PotionEffectType.HEAL, getConfig().getInt("HasteDuration"), getConfig().getInt("HasteLevel")), true);
							targetPlayer.sendMessage(ChatColor.AQUA + "You have been healed!");
						}
						else
						{
							player.sendMessage(ChatColor.GREEN + "Player is not online!");
						}
					}

				}
				else
				{
					player.sendMessage(ChatColor.RED + "You do not have permission to do this!");
				}
			}
			// Magnetism for Blocks
			if (label.equalsIgnoreCase("staffz"))
			{
				// Only exactly one argument reaches the sub-commands; more than one argument is
				// ignored silently, and zero is handled at the end of this branch.
				if (args.length == 1)
				{
					if (args[0].equalsIgnoreCase("dirt"))
					{
						if (player.hasPermission("staffz.magnetism.dirt") || player.isOp())
						{
							// Toggle: a player already in the list is removed and told it is
							// disabled, otherwise added and told it is enabled, so running
							// "/staffz dirt" twice returns to the starting state.
							if (ItemDirt.contains(player.getDisplayName()))
							{
								ItemDirt.remove(player.getDisplayName());
								player.sendMessage(ChatColor.GREEN + "Item:Dirt disabled for player " + player.getDisplayName());
							}
							else if (!ItemDirt.contains(player.getDisplayName()))
							{
								ItemDirt.add(player.getDisplayName());
								player.sendMessage(ChatColor.GREEN + "Item:Dirt enabled for player: " + player.getDisplayName());
							}
						}
						else
						{
							player.sendMessage(ChatColor.RED + "You can't do this!");
						}

					}
					// Accepts both "cobble" and "cobblestone"; the other items below likewise take
					// a short alias such as "nr", "g" or "a".
					if (args[0].equalsIgnoreCase("cobble") || args[0].equalsIgnoreCase("cobblestone"))
					{
						if (player.hasPermission("staffz.magnetism.cobblestone") || player.isOp())
						{
							if (ItemCobblestone.contains(player.getDisplayName()))
							{
								ItemCobblestone.remove(player.getDisplayName());
								player.sendMessage(ChatColor.GREEN + "Item:Cobblestone disabled for player " + player.getDisplayName());
							}
							else if (!ItemCobblestone.contains(player.getDisplayName()))
							{
								ItemCobblestone.add(player.getDisplayName());
								player.sendMessage(ChatColor.GREEN + "Item:Cobblestone enabled for player: " + player.getDisplayName());
							}
						}
						else
						{
							player.sendMessage(ChatColor.RED + "You can't do this!");
						}

					}
					if (args[0].equalsIgnoreCase("sand"))
					{
						if (player.hasPermission("staffz.magnetism.sand") || player.isOp())
						{
							if (ItemSand.contains(player.getDisplayName()))
							{
								ItemSand.remove(player.getDisplayName());
								player.sendMessage(ChatColor.GREEN + "Item:Sand disabled for player " + player.getDisplayName());
							}
							else if (!ItemSand.contains(player.getDisplayName()))
							{
								ItemSand.add(player.getDisplayName());
								player.sendMessage(ChatColor.GREEN + "Item:Sand enabled for player: " + player.getDisplayName());
							}
						}
						else
						{
							player.sendMessage(ChatColor.RED + "You can't do this!");
						}
					}
					if (args[0].equalsIgnoreCase("netherrack") || args[0].equalsIgnoreCase("nr"))
					{
						if (player.hasPermission("staffz.magnetism.netherrack") || player.isOp())
						{
							if (ItemNetherrack.contains(player.getDisplayName()))
							{
								ItemNetherrack.remove(player.getDisplayName());
								player.sendMessage(ChatColor.GREEN + "Item:Netherrack disabled for player " + player.getDisplayName());
							}
							else if (!ItemNetherrack.contains(player.getDisplayName()))
							{
								ItemNetherrack.add(player.getDisplayName());
								player.sendMessage(ChatColor.GREEN + "Item:Netherrack enabled for player: " + player.getDisplayName());
							}
						}
						else
						{
							player.sendMessage("You can't do this!");
						}
					}
					if (args[0].equalsIgnoreCase("gravel") || args[0].equalsIgnoreCase("g"))
					{
						if (player.hasPermission("staffz.magnetism.gravel") || player.isOp())
						{
							if (ItemGravel.contains(player.getDisplayName()))
							{
								ItemGravel.remove(player.getDisplayName());
								player.sendMessage(ChatColor.GREEN + "Item:Gravel disabled for player " + player.getDisplayName());
							}
							else if (!ItemGravel.contains(player.getDisplayName()))
							{
								ItemGravel.add(player.getDisplayName());
								player.sendMessage(ChatColor.GREEN + "Item:Gravel enabled for player: " + player.getDisplayName());
							}
						}
						else
						{
							player.sendMessage(ChatColor.RED + "You can't do this!");
						}
					}
					// "all" keeps its own list rather than adding the name to the five item lists,
					// so toggling it leaves the individual dirt, sand and other lists unchanged.
					if (args[0].equalsIgnoreCase("all") || args[0].equalsIgnoreCase("a"))
					{
						if (player.hasPermission("staffz.magnetism.all") || player.isOp())
						{
							if (ItemAll.contains(player.getDisplayName()))
							{
								ItemAll.remove(player.getDisplayName());
								player.sendMessage(ChatColor.GREEN + "Item(s):Dirt,Cobblestone,Sand,Gravel,Netherrack dislabed for player " + player.getDisplayName());
							}
							else if (!ItemAll.contains(player.getDisplayName()))
							{
								ItemAll.add(player.getDisplayName());
								player.sendMessage(ChatColor.GREEN + "Item(s):Dirt,Cobblestone,Sand,Gravel,Netherrack enabled for player: " + player.getDisplayName());
							}
						}
						else
						{
							player.sendMessage(ChatColor.RED + "You can't do this!");
						}
					}
					// Prints the item names accepted above; it needs no permission.
					if (args[0].equalsIgnoreCase("list"))
					{
						player.sendMessage(ChatColor.DARK_PURPLE + "Staffz Magnetism Items:");
						player.sendMessage(ChatColor.GREEN + "===========");
						player.sendMessage(ChatColor.GREEN + "dirt");
						player.sendMessage(ChatColor.GREEN + "cobblestone");
						player.sendMessage(ChatColor.GREEN + "sand");
						player.sendMessage(ChatColor.GREEN + "netherrack");
						player.sendMessage(ChatColor.GREEN + "gravel");
						player.sendMessage(ChatColor.GREEN + "===========");
						player.sendMessage(ChatColor.DARK_PURPLE + "more features for Magnetism coming soon.");
					}
				}
				// Checked after the one-argument block, so it answers only when nothing was typed
				// after /staffz.
				if (args.length == 0)
				{
					player.sendMessage(ChatColor.RED + "Not enough arguments!");
				}
			}
			
			// Peacekeeper
			if (label.equalsIgnoreCase("pk"))
			{
				if (player.hasPermission("pk.use") || player.isOp())
				{
					// Builds the same material, name, lore and colours as the PeaceKeeper stack
					// made in onEnable, reading the config again so edits to the text take effect.
					ItemStack stack = new ItemStack(Material.DIAMOND_HOE);
					// Added before the meta is applied; the list holds the same object, so it
					// reflects the name and lore set a few lines below.
					stacks.add(stack);
					ItemMeta meta = stack.getItemMeta();
					List<String> lore = new ArrayList<String>();
					lore.add(ChatColor.DARK_PURPLE + getConfig().getString("PeaceKeeper.Lore"));
					meta.setLore(lore);
					meta.setDisplayName(ChatColor.AQUA + getConfig().getString("PeaceKeeper.Name"));
					stack.setItemMeta(meta);
					// addItem places the stack into the first free or matching slot of the
					// player's inventory.
					player.getInventory().addItem(stack);
					player.sendMessage(ChatColor.AQUA + "Cold to the core.");
				}
				else
				{
					player.sendMessage(ChatColor.RED + "You do not have permission to do this!");
				}
			}
			// ChaosStaff
			if (label.equalsIgnoreCase("cs"))
			{
				if (player.hasPermission("cs.use") || player.isOp())
				{
					ItemStack stack = new ItemStack(Material.WOOD_HOE);
					stacks.add(stack);
					ItemMeta meta = stack.getItemMeta();
					List<String> lore = new ArrayList<String>();
					lore.add(ChatColor.DARK_PURPLE + getConfig().getString("Chaos.Lore"));
					meta.setLore(lore);
					meta.setDisplayName(ChatColor.DARK_RED + getConfig().getString("Chaos.Name"));
					stack.setItemMeta(meta);
					player.getInventory().addItem(stack);
					player.sendMessage(ChatColor.GOLD + "Fire shall rule.");
				}
				else
				{
					player.sendMessage("You do not have permission to do this!");
				}
			}
			// Rocket Jump
			if (label.equalsIgnoreCase("rj"))
			{
				if (player.hasPermission("rj.use") || player.isOp())
				{
					ItemStack stack = new ItemStack(Material.FEATHER);
					stacks.add(stack);
					ItemMeta meta = stack.getItemMeta();
					List<String> lore = new ArrayList<String>();
					lore.add(ChatColor.DARK_PURPLE + getConfig().getString("Rocket Jump.Lore"));
					meta.setLore(lore);
					meta.setDisplayName(ChatColor.DARK_RED + getConfig().getString("Rocket Jump.Name"));
					stack.setItemMeta(meta);
					player.getInventory().addItem(stack);
					player.sendMessage(ChatColor.DARK_RED + "Time to fly.");
				}
				else
				{
					player.sendMessage(ChatColor.RED + "You do not have permission to do this!");
				}
			}
			// Ultimate Staff
			if (label.equalsIgnoreCase("us"))
			{
				if (player.hasPermission("us.use") || player.isOp())
				{
					ItemStack stack = new ItemStack(Material.STONE_HOE);
					stacks.add(stack);
					ItemMeta meta = stack.getItemMeta();
					List<String> lore = new ArrayList<String>();
					lore.add(ChatColor.DARK_PURPLE + getConfig().getString("Ultimate Staff.Lore"));
					meta.setLore(lore);
					meta.setDisplayName(ChatColor.GOLD + getConfig().getString("Ultimate Staff.Name"));
					stack.setItemMeta(meta);
					player.getInventory().addItem(stack);
					player.sendMessage(ChatColor.GOLD + "Forged in the first star.");
				}
				else
				{
					player.sendMessage(ChatColor.RED + "You do not have permission to do this!");
				}
			}
			// Healing Totem
			if (label.equalsIgnoreCase("ht"))
			{
				if (player.hasPermission("ht.use") || player.isOp())
				{
					ItemStack stack = new ItemStack(Material.BLAZE_ROD);
					stacks.add(stack);
					ItemMeta meta = stack.getItemMeta();
					List<String> lore = new ArrayList<String>();
					lore.add(ChatColor.DARK_PURPLE + getConfig().getString("Healing Totem.Lore"));
					meta.setLore(lore);
					meta.setDisplayName(ChatColor.DARK_RED + getConfig().getString("Healing Totem.Name"));
					stack.setItemMeta(meta);
					player.getInventory().addItem(stack);
					player.sendMessage(ChatColor.DARK_RED + "HEAL!");
				}
				else
				{
					player.sendMessage(ChatColor.RED + "You do not have permission to do this!");
				}
			}
			// Bow
			if (label.equalsIgnoreCase("bow") || label.equalsIgnoreCase("b"))
			{
				// Amount 1 is given explicitly; the bow's name and lore use the top-level "Bow
				// Name" and "Bow Lore" keys.
				ItemStack Bow = new ItemStack(Material.BOW, 1);
				// This branch checks no permission, so any player reaching it receives the bow.
				List<String> lore = new ArrayList<String>();
				stacks.add(Bow);
				ItemMeta meta = Bow.getItemMeta();
				lore.add(ChatColor.AQUA + getConfig().getString("Bow Lore"));
				meta.setLore(lore);
				meta.setDisplayName(ChatColor.DARK_RED + getConfig().getString("Bow Name"));
				Bow.setItemMeta(meta);
				// Knockback level 50 on a bow is possible only through addUnsafeEnchantment, which
				// ignores level limits.
				Bow.addUnsafeEnchantment(Enchantment.ARROW_KNOCKBACK, 50);
				player.sendMessage(ChatColor.GREEN + "Here's your bow!");
				player.getInventory().addItem(Bow);
			}
			// Hero Sword
			if (label.equalsIgnoreCase("blade"))
			{
				if (player.hasPermission("blade.use") || player.isOp())
				{
					ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
					stacks.add(sword);
					ItemMeta meta = sword.getItemMeta();
					List<String> lore = new ArrayList<String>();
					lore.add(ChatColor.DARK_PURPLE + getConfig().getString("Blade.Lore"));
					meta.setLore(lore);
					meta.setDisplayName(ChatColor.DARK_RED + getConfig().getString("Blade.Name"));
					sword.setItemMeta(meta);
					// Read on every call, so switching the flag in the config affects the next
					// blade given without a restart once the config is reloaded.
					if (getConfig().getBoolean("Blade.Enchantments Enabled"))
					{
						sword.addUnsafeEnchantment(Enchantment.KNOCKBACK, 10);
						sword.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 10);
						sword.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
						sword.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 10);
					}
					else
					{
						// Do nothing!
						getConfig().getBoolean("Blade.Enchantments Enabled");
					}
					player.getInventory().addItem(sword);
					player.sendMessage(ChatColor.GOLD + "Forged in the first dark hole.");
				}
				else
				{
					player.sendMessage(ChatColor.RED + "You do not have permission to do this!");
				}
			}
			// Boom Stick
			if (label.equalsIgnoreCase("boomstick") || label.equalsIgnoreCase("bs"))
			{
				if (player.hasPermission("bs.use") || player.isOp())
				{
					ItemStack boomStick = new ItemStack(Material.GHAST_TEAR);
					stacks.add(boomStick);
					ItemMeta meta = boomStick.getItemMeta();
					List<String> lore = new ArrayList<String>();
					lore.add(ChatColor.DARK_PURPLE + getConfig().getString("Boom Stick.Lore"));
					meta.setLore(lore);
					meta.setDisplayName(ChatColor.DARK_RED + getConfig().getString("Boom Stick.Name"));
					boomStick.setItemMeta(meta);
					player.getInventory().addItem(boomStick);
					player.sendMessage(ChatColor.GOLD + "Highly Explosive.");
				}
				else
				{
					player.sendMessage(ChatColor.RED + "You do not have permission to do this!");
				}
			}
			//Staffs
			if (label.equalsIgnoreCase("staffs") && (player.hasPermission("staffs.use") || player.isOp()))
			{
				//Boom Stick
				ItemStack boomStick = new ItemStack(Material.GHAST_TEAR);
				stacks.add(boomStick);
				ItemMeta meta = boomStick.getItemMeta();
				List<String> lore = new ArrayList<String>();
				lore.add(ChatColor.DARK_PURPLE + getConfig().getString("Boom Stick.Lore"));
				meta.setLore(lore);
				meta.setDisplayName(ChatColor.DARK_RED + getConfig().getString("Boom Stick.Name"));
				boomStick.setItemMeta(meta);
				
				//Blade
				ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
				stacks.add(sword);
				ItemMeta meta2 = sword.getItemMeta();
				List<String> lore2 = new ArrayList<String>();
				lore2.add(ChatColor.DARK_PURPLE + getConfig().getString("Blade.Lore"));
				meta2.setLore(lore2);
				meta2.setDisplayName(ChatColor.DARK_RED + getConfig().getString("Blade.Name"));
				sword.setItemMeta(meta2);
				if (getConfig().getBoolean("Blade.Enchantments Enabled"))
				{
					sword.addUnsafeEnchantment(Enchantment.KNOCKBACK, 10);
					sword.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 10);
					sword.addUnsafeEnchantment(Enchantment.DURABILITY, 10);
					sword.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 10);
				}
				else
				{
					// Do nothing!
					getConfig().getBoolean("Blade.Enchantments Enabled");
				}
				//Healing Totem
				ItemStack healingTotem = new ItemStack(Material.BLAZE_ROD);
				stacks.add(healingTotem);
				ItemMeta meta3 = healingTotem.getItemMeta();
				List<String> lore3 = new ArrayList<String>();
				lore3.add(ChatColor.DARK_PURPLE + getConfig().getString("Healing Totem.Lore"));
				meta3.setLore(lore3);
				meta3.setDisplayName(ChatColor.DARK_RED + getConfig().getString("Healing Totem.Name"));
				healingTotem.setItemMeta(meta3);
				
				//Ultimate Staff
				ItemStack ultimateStaff = new ItemStack(Material.STONE_HOE);
				stacks.add(ultimateStaff);
				ItemMeta meta4 = ultimateStaff.getItemMeta();
				List<String> lore4 = new ArrayList<String>();
				lore4.add(ChatColor.DARK_PURPLE + getConfig().getString("Ultimate Staff.Lore"));
				meta4.setLore(lore4);
				meta4.setDisplayName(ChatColor.GOLD + getConfig().getString("Ultimate Staff.Name"));
				ultimateStaff.setItemMeta(meta4);
				
				//Rocket Jump
				ItemStack rocketJump = new ItemStack(Material.FEATHER);
				stacks.add(rocketJump);
				ItemMeta meta5 = rocketJump.getItemMeta();
				List<String> lore5 = new ArrayList<String>();
				lore5.add(ChatColor.DARK_PURPLE + getConfig().getString("Rocket Jump.Lore"));
				meta5.setLore(lore5);
				meta5.setDisplayName(ChatColor.DARK_RED + getConfig().getString("Rocket Jump.Name"));
				rocketJump.setItemMeta(meta5);
				
				//Chaos Staff
				ItemStack chaosStaff = new ItemStack(Material.WOOD_HOE);
				stacks.add(chaosStaff);
				ItemMeta meta6 = chaosStaff.getItemMeta();
				List<String> lore6 = new ArrayList<String>();
				lore6.add(ChatColor.DARK_PURPLE + getConfig().getString("Chaos.Lore"));
				meta6.setLore(lore6);
				meta6.setDisplayName(ChatColor.DARK_RED + getConfig().getString("Chaos.Name"));
				chaosStaff.setItemMeta(meta6);
				
				//PeaceKeeper
				ItemStack peaceKeeper = new ItemStack(Material.DIAMOND_HOE);
				stacks.add(peaceKeeper);
				ItemMeta meta7 = healingTotem.getItemMeta();
				List<String> lore7 = new ArrayList<String>();
				lore7.add(ChatColor.DARK_PURPLE + getConfig().getString("PeaceKeeper.Lore"));
				meta7.setLore(lore7);
				meta7.setDisplayName(ChatColor.AQUA + getConfig().getString("PeaceKeeper.Name"));
				peaceKeeper.setItemMeta(meta7);
				
				// The inventory is opened before it is cleared and filled; because the view shows
				// the same shared object, the player still sees the new contents.
				player.openInventory(StaffzInv);
				StaffzInv.clear();
				// Seven items fill slots 5 to 11 of the 18: slots 5 to 8 end the first row, and
				// slots 9 to 11 begin the second.
				StaffzInv.setItem(5, boomStick);
				StaffzInv.setItem(6, sword);
				StaffzInv.setItem(7, healingTotem);
				StaffzInv.setItem(8, rocketJump);
				StaffzInv.setItem(9, ultimateStaff);
				StaffzInv.setItem(10, chaosStaff);
				StaffzInv.setItem(11, peaceKeeper);
			}
			// /sc and /staffzcraft show a recipe layout in the shared workbench inventory instead
			// of crafting anything.
			if(label.equalsIgnoreCase("sc") || label.equalsIgnoreCase("staffzcraft"))
			{
				if (player.hasPermission("sc.use") || player.isOp())
				{
					// Exactly one argument selects a layout; two or more arguments do nothing and
					// get no reply.
					if(args.length == 1){
						if(args[0].equalsIgnoreCase("pk") || args[0].equalsIgnoreCase("peacekeeper"))
						{
							player.openInventory(StaffzCraft);
							StaffzCraft.clear();
							// Grid slots map as 1 2 3 / 4 5 6 / 7 8 9, so 1 and 2 take the
							// top-left and top-middle cells and 5 and 8 the middle column below,
							// matching the "DS", " I", " B" shape of the PeaceKeeper recipe.
							StaffzCraft.setItem(1, StaffzDiamond);
							StaffzCraft.setItem(2, StaffzStar);
							StaffzCraft.setItem(5, StaffzIce);
							StaffzCraft.setItem(8, StaffzBlazeRod);
						}
						if(args[0].equalsIgnoreCase("cs") || args[0].equalsIgnoreCase("chaosstaff"))
						{
							player.openInventory(StaffzCraft);
							StaffzCraft.clear();
							StaffzCraft.setItem(1, StaffzFire);
							StaffzCraft.setItem(2, StaffzStar);
							StaffzCraft.setItem(5, StaffzLava);
							StaffzCraft.setItem(8, StaffzBlazeRod);
						}
						if(args[0].equalsIgnoreCase("us") || args[0].equalsIgnoreCase("ultimatestaff"))
						{
							player.openInventory(StaffzCraft);
							StaffzCraft.clear();
							StaffzCraft.setItem(1, StaffzStar);
							StaffzCraft.setItem(2, StaffzBeacon);
							StaffzCraft.setItem(5, StaffzBlazeRod);
							StaffzCraft.setItem(8, StaffzAnvil);
						}
						if(args[0].equalsIgnoreCase("rj") || args[0].equalsIgnoreCase("rocketjump"))
						{
							player.openInventory(StaffzCraft);
							StaffzCraft.clear();
							// All nine grid slots are set, reproducing the "GFG", "FBF", "GFG"
							// pattern: gunpowder in 1, 3, 7, 9, feathers in 2, 4, 6, 8 and boots
							// in 5.
							StaffzCraft.setItem(1, StaffzGunPowder);
							StaffzCraft.setItem(2, StaffzFeather);
							StaffzCraft.setItem(3, StaffzGunPowder);
							
							StaffzCraft.setItem(4, StaffzFeather);
							StaffzCraft.setItem(5, StaffzBoots);
							StaffzCraft.setItem(6, StaffzFeather);
							
							StaffzCraft.setItem(7, StaffzGunPowder);
							StaffzCraft.setItem(8, StaffzFeather);
							StaffzCraft.setItem(9, StaffzGunPowder);
							
						}
						if(args[0].equalsIgnoreCase("ht") || args[0].equalsIgnoreCase("healingtotem"))
						{
							player.openInventory(StaffzCraft);
							StaffzCraft.clear();
							StaffzCraft.setItem(1, StaffzBlazeRod);
							StaffzCraft.setItem(2, StaffzCake);
							StaffzCraft.setItem(3, StaffzBlazeRod);
							StaffzCraft.setItem(4, StaffzGoldenApple);
							StaffzCraft.setItem(5, StaffzSugar);
							StaffzCraft.setItem(6, StaffzGoldenApple);
							StaffzCraft.setItem(7, StaffzBlazeRod);
							StaffzCraft.setItem(8, StaffzCake);
							StaffzCraft.setItem(9, StaffzBlazeRod);
						}
						if(args[0].equalsIgnoreCase("b") || args[0].equalsIgnoreCase("blade"))
						{
							player.openInventory(StaffzCraft);
							StaffzCraft.clear();
							// Two stars across the top with the diamond sword and blade rod below
							// the second one match the blade recipe's "SS", " W", " B" shape.
							StaffzCraft.setItem(1, StaffzStar);
							StaffzCraft.setItem(2, StaffzStar);
							StaffzCraft.setItem(5, StaffzDiamondSword);
							StaffzCraft.setItem(8, StaffzBlazeRod);
						}
						if(args[0].equalsIgnoreCase("bs") || args[0].equalsIgnoreCase("boomstick"))
						{
							player.openInventory(StaffzCraft);
							StaffzCraft.clear();
							// Mirrors the boom stick recipe: gunpowder in the corners, TNT on the
							// edges and the nether star in the centre slot 5.
							StaffzCraft.setItem(1, StaffzGunPowder);
							StaffzCraft.setItem(2, StaffzTNT);
							StaffzCraft.setItem(3, StaffzGunPowder);
							
							StaffzCraft.setItem(4, StaffzTNT);
							StaffzCraft.setItem(5, StaffzStar);
							StaffzCraft.setItem(6, StaffzTNT);
							
							StaffzCraft.setItem(7, StaffzGunPowder);
							StaffzCraft.setItem(8, StaffzTNT);
							StaffzCraft.setItem(9, StaffzGunPowder);
						}
						// Help is also a one-argument case, so it runs after the layout checks and
						// can be combined with none of them.
						if (args[0].equalsIgnoreCase("help")){
							player.sendMessage(ChatColor.GREEN + "Use /sc <itemname> to show the crafting of a certain item in Staffz.");
							player.sendMessage(ChatColor.GREEN + "Example:");
							player.sendMessage(ChatColor.GREEN + "/sc pk");
							player.sendMessage(ChatColor.GREEN + "This shows the crafting to the PeaceKeeper staff. You can do this to any item in staffz.");
						}
						// Sends the player's inventory state to the client after the shared
						// inventory was rewritten, including after help or an unknown item name.
						player.updateInventory();
					}
					else if (args.length == 0)
					{
						player.sendMessage(ChatColor.RED + "Not enough arguments! Use /sc help to get more information!");
					}

				}
				else
				{
					player.sendMessage(ChatColor.RED + "You don't have permission to do this ");
				}
			}

		}
		else
		{
			// Goes to the server log rather than back to the sender, so a console user sees it
			// only in the log output.
			log.info(ChatColor.GREEN + "Only players can do this!");
		}

		// Always returns true, so Bukkit never prints the command's usage text, even for an
		// unknown argument.
		return true;

	}

	/**
	 * Single-item stacks used as the ingredients in the /sc layouts; the same objects are placed
	 * in the shared inventory each time rather than copies.
	 */
	ItemStack StaffzDiamond = new ItemStack(Material.DIAMOND);
	ItemStack StaffzStar = new ItemStack(Material.NETHER_STAR);
	ItemStack StaffzMagCream = new ItemStack(Material.MAGMA_CREAM);
	ItemStack StaffzIce = new ItemStack(Material.ICE);
	ItemStack StaffzBlazeRod = new ItemStack(Material.BLAZE_ROD);
	ItemStack StaffzLava = new ItemStack(Material.LAVA_BUCKET);
	ItemStack StaffzArrow = new ItemStack(Material.ARROW);
	ItemStack StaffzFire = new ItemStack(Material.FIREBALL);
	ItemStack StaffzBow = new ItemStack(Material.BOW);
	ItemStack StaffzSlimeBall = new ItemStack(Material.SLIME_BALL);
	ItemStack StaffzDispenser = new ItemStack(Material.DISPENSER);
	ItemStack StaffzDiamondSword = new ItemStack(Material.DIAMOND_SWORD);
	ItemStack StaffzBeacon = new ItemStack(Material.BEACON);
	ItemStack StaffzAnvil = new ItemStack(Material.ANVIL);
	ItemStack StaffzGunPowder = new ItemStack(Material.SULPHUR);
	ItemStack StaffzFeather = new ItemStack(Material.FEATHER);
	ItemStack StaffzBoots = new ItemStack(Material.DIAMOND_BOOTS);
	ItemStack StaffzCake = new ItemStack(Material.CAKE);
	ItemStack StaffzGoldenApple = new ItemStack(Material.GOLDEN_APPLE);
	ItemStack StaffzSugar = new ItemStack(Material.SUGAR);
	ItemStack StaffzTNT = new ItemStack(Material.TNT);
}
