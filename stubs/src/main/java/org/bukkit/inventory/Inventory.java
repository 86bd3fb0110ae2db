// Stand-in for the Minecraft server's Bukkit API: numbered slots that hold item stacks.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class Inventory {

	private final ItemStack[] slots;
	private final String title;

	public Inventory(int size, String title) {
		this.slots = new ItemStack[size];
		this.title = title;
	}

	public int getSize() {
		return slots.length;
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}

	public void clear() {
		Arrays.fill(slots, null);
	}

	/** Puts the item into the first empty slot. */
	public void addItem(ItemStack item) {
		// Unlike Bukkit, this neither fills partial stacks nor returns what did not fit.
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] == null) {
				slots[i] = item;
				System.out.println(title + " received " + item);
				return;
			}
		}
		System.out.println(title + " has no room for " + item);
	}

	public boolean contains(Material type) {
		for (ItemStack slot : slots) {
			if (slot != null && slot.getType() == type) {
				return true;
			}
		}
		return false;
	}

	/** Takes as many items of the stack's type as it holds, from wherever they stand. */
	public void removeItem(ItemStack item) {
		// Matches on type only, where Bukkit also compares meta.
		int left = item.getAmount();
		for (int i = 0; i < slots.length && left > 0; i++) {
			if (slots[i] != null && slots[i].getType() == item.getType()) {
				int taken = Math.min(left, slots[i].getAmount());
				left -= taken;
				slots[i].setAmount(slots[i].getAmount() - taken);
				if (slots[i].getAmount() == 0) {
					slots[i] = null;
				}
			}
		}
	}
}
