// Stand-in for the Bukkit server API; a player keeps what it was shown.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class Player implements CommandSender {
	public final List<String> permissions = new ArrayList<String>();
	public final List<String> messages = new ArrayList<String>();
	public final List<byte[]> pluginMessages = new ArrayList<byte[]>();
	public final List<Object[]> particles = new ArrayList<Object[]>();
	public final Inventory inventory = new Inventory(36, "Inventory");
	public GameMode gameMode = GameMode.SURVIVAL;
	public Inventory openInventory;
	private final String name;
	private Location location;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		messages.add(message);
	}

	/**
	 * Plain chat is dropped and only commands run, unlike Bukkit.
	 */
	public void chat(String message) {
		if (message.startsWith("/")) {
			Bukkit.getServer().dispatchCommand(this, message.substring(1));
		}
	}

	/**
	 * Moves the player even when a handler cancels the event; Bukkit then leaves them in place and
	 * returns false.
	 */
	public boolean teleport(Location to) {
		Bukkit.getServer().callEvent(new PlayerTeleportEvent(this, to));
		location = to;
		return true;
	}

	public Inventory getInventory() {
		return inventory;
	}

	/**
	 * Always reads slot 0, not the held hotbar slot as Bukkit does.
	 */
	public ItemStack getItemInHand() {
		ItemStack item = inventory.getContents()[0];
		return item == null ? new ItemStack(Material.AIR, 0) : item;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
	}

	public void sendPluginMessage(Plugin source, String channel, byte[] message) {
		if (!Bukkit.getServer().channels.contains(channel)) {
			throw new IllegalArgumentException("Channel " + channel + " is not registered");
		}
		pluginMessages.add(message);
	}

	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
		particles.add(new Object[] { particle, location, count, offsetX, offsetY, offsetZ, extra });
	}
}
