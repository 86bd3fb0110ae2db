// Stand-in for the Minecraft server's Bukkit API: an online player, printing what the player would see.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.Vector;

public class Player extends CommandSender {

	private static final double EYE_HEIGHT = 1.62;

	private final Set<String> permissions = new HashSet<String>();
	private final World world;
	private final Location location;
	private final Inventory inventory;
	private Inventory openInventory;
	private boolean op;
	private GameMode gameMode = GameMode.SURVIVAL;
	private int heldSlot;

	/** Stands on the ground of the world, looking ahead and down. */
	public Player(String name, World world) {
		super(name);
		this.world = world;
		this.location = new Location(world, 0.5, World.GROUND_LEVEL, 0.5, new Vector(0.8, -0.6, 0));
		this.inventory = new Inventory(36, name);
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public String getDisplayName() {
		return getName();
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean hasPermission(String node) {
		// Only nodes given through addPermission count here. In Bukkit, an op also has any node
		// that is not registered with another default, because such nodes default to op.
		return permissions.contains(node);
	}

	public void addPermission(String node) {
		permissions.add(node);
	}

	public void setHealth(double health) {
		System.out.println(getName() + " health set to " + health);
	}

	public void setFoodLevel(int food) {
		System.out.println(getName() + " food set to " + food);
	}

	public void setVelocity(Vector velocity) {
		System.out.println(getName() + " velocity " + velocity);
	}

	public void setNoDamageTicks(int ticks) {
		System.out.println(getName() + " takes no damage for " + ticks + " ticks");
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return world;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public void setHeldItemSlot(int slot) {
		heldSlot = slot;
	}

	public ItemStack getItemInHand() {
		ItemStack held = inventory.getItem(heldSlot);
		return held == null ? new ItemStack(Material.AIR) : held;
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory opened) {
		openInventory = opened;
		System.out.println(getName() + " opened " + opened.getTitle());
	}

	/**
	 * Does nothing here; in Bukkit this resends the inventory to the player's client.
	 */
	public void updateInventory() {
	}

	public void addPotionEffect(PotionEffect effect, boolean force) {
		System.out.println(getName() + " potion effect " + effect);
	}

	public <T extends Projectile> T launchProjectile(Class<T> type) {
		T projectile;
		try {
			projectile = type.getConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
		projectile.setShooter(this);
		System.out.println(getName() + " launched a " + type.getSimpleName());
		return projectile;
	}

	/** Follows the look direction from the eyes to the first solid block within range, else the block at range. */
	public Block getTargetBlock(Set<Material> transparent, int range) {
		// The transparent set is ignored here, and only the world's ground stops the walk; Bukkit
		// passes only through the listed materials, or just air when the set is null.
		Vector step = location.getDirection().multiply(0.1);
		double x = location.getX(), y = location.getY() + EYE_HEIGHT, z = location.getZ();
		for (int i = 0; i < range * 10 && !world.isSolid(y); i++) {
			x += step.getX();
			y += step.getY();
			z += step.getZ();
		}
		return new Block(new Location(world, Math.floor(x), Math.floor(y), Math.floor(z), location.getDirection()));
	}
}
