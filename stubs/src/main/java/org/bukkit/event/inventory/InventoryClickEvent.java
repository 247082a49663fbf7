// Stand-in for the Bukkit server API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
	private final int slot;

	public InventoryClickEvent(Player player, int slot) {
		super(player);
		this.slot = slot;
	}

	public Player getWhoClicked() {
		return getPlayer();
	}

	/**
	 * Reads the open inventory at call time, unlike Bukkit.
	 */
	public Inventory getInventory() {
		return getPlayer().openInventory;
	}

	public ItemStack getCurrentItem() {
		return getInventory().getContents()[slot];
	}
}
