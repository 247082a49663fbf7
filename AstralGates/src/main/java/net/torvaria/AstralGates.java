/*
 * Builds a menu of gates from config.yml and runs each gate's action when a player clicks it.
 * reloadConf loads the config or writes out the bundled default, rebuilds the shared menu through
 * addItemToMenu, and makes the opener item. itemtoid links each built menu stack to its gate id so
 * getId can find the id on click. Players open the menu with /ag or by interacting while holding
 * the opener item; openMenu shows each player a filtered copy, and onIA runs the TELEPORT, COMMAND
 * or SERVER action of the clicked gate.
 */
package net.torvaria;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class AstralGates extends JavaPlugin implements Listener, CommandExecutor {
	/**
	 * Starts with 9 slots; reloadConf replaces it with an inventory titled from the config key
	 * "name".
	 */
	public Inventory menu = Bukkit.createInventory(null, 9, "AstralGates");
	public File rawconfig;
	public FileConfiguration config;
	public ItemStack item;
	/**
	 * Slot capacity tracked beside the menu size; addItemToMenu grows both by 9 when entries
	 * reaches it.
	 */
	public int invmax = 9;
	public int entries = 0;
	/**
	 * Keys are the exact stacks built in addItemToMenu; getId compares clicked stacks against
	 * them.
	 */
	public HashMap<ItemStack, String> itemtoid = new HashMap<ItemStack, String>();
	public String serverName;

	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
		getServer().getMessenger().registerOutgoingPluginChannel( this, "BungeeCord");
		getCommand("ag").setExecutor(this);
		reloadConf();
	}
	
	public void reloadConf() {
		rawconfig = new File(getDataFolder(), "config.yml");
		if (rawconfig.exists())
			config = YamlConfiguration.loadConfiguration(rawconfig);
		else {
			getLogger().info("Config not found... Generating config...");
			// With no file in the data folder, the bundled config.yml is loaded and then saved
			// there.
			config = YamlConfiguration.loadConfiguration(getResource("config.yml"));
			try {
				config.save(rawconfig);
			} catch (IOException e) {
				getLogger().severe("Error saving config. Shutting down.");
				getPluginLoader().disablePlugin(this);
			}
			getLogger().info("Config was generated.");
		}
		// Clearing and zeroing the count lets a reload rebuild the menu from the first slot.
		menu.clear();
		entries = 0;
		// getValues(false) returns only the direct children of "gates", so each key is one gate
		// id.
		Map<String, Object> configgates = config.getConfigurationSection("gates").getValues(false);
		for (String s : configgates.keySet()) {
			addItemToMenu(s, config.getString("gates."+s+".item"), config.getString("gates."+s+".name"), (ArrayList<String>) config.getStringList("gates."+s+".lore"));
		}
		// A new inventory is needed to apply the configured title, so the contents are copied over
		// at the current size, which keeps any rows added while growing.
		ItemStack[] temp = menu.getContents().clone();
		menu = Bukkit.createInventory(null, menu.getSize(), config.getString("name"));
		menu.setContents(temp);
		Material m = Material.getMaterial(config.getString("item.item"));
		// When the item is disabled or its material is unknown, item keeps its earlier value,
		// which is null on the first load, so onPI matches nothing.
		if (m == null || !config.getBoolean("item.enabled")) {
			getLogger().severe("ERROR - MATERIAL FOR THE MENU ITEM IS INVALID. THERE WILL BE NO ITEM FOR OPENING THE MENU.");
			return;
		}
		item = new ItemStack(m, 1);
		ItemMeta im = item.getItemMeta();
		im.setDisplayName(config.getString("item.name"));
		ArrayList<String> rawitemlore = (ArrayList<String>) config.getStringList("item.lore");
		ArrayList<String> itemlore = new ArrayList<String>();
		for (String s : rawitemlore) {
			// '&' codes become colour codes, e.g. "&aHub" turns into green "Hub".
			itemlore.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		im.setLore(itemlore);
		item.setItemMeta(im);
	}
	
	public void addItemToMenu(String s, String mn, String name, ArrayList<String> rawlore) {
		Material m = Material.getMaterial(mn);
		if (m == null) {
			getLogger().severe("Error - invalid material" + (name == null ? "" : " for entry " + name) + ". Ignoring this entry." + (mn == null ? "" : "(" + mn + ") was given."));
			return;
		}
		// Grow the menu by one row when it is full
		if (entries == invmax) {
			ItemStack[] temp = menu.getContents();
			menu = Bukkit.createInventory(null, menu.getSize()+9, menu.getTitle());
			invmax+=9;
			menu.setContents(temp);
		}
		ArrayList<String> lore = new ArrayList<String>();
		for (String r : rawlore) {
			lore.add(ChatColor.translateAlternateColorCodes('&', r));
		}
		ItemStack is = new ItemStack(m, 1);
		ItemMeta meta = is.getItemMeta();
		meta.setDisplayName(name);
		meta.setLore(lore);
		is.setItemMeta(meta);
		menu.addItem(is);
		entries++;
		// The same instance that went into the menu becomes the key, so getId can match menu
		// contents later.
		itemtoid.put(is, s);
	}
	
	public void openMenu(Player p) {
		// Each player gets a copy so that removing gates they lack permission for leaves the
		// shared menu untouched; an empty permission shows the gate to everyone.
		Inventory temp = Bukkit.createInventory(null, menu.getSize(), menu.getTitle());
		temp.setContents(menu.getContents().clone());
		for(ItemStack is : temp) {
			if (is != null) {
				String perm = config.getString("gates."+getId(is)+".permission", "");
				if (!perm.equals("")) {
					if (!p.hasPermission(perm))
						temp.remove(is);
				}
			}
		}
		p.openInventory(temp);
	}
	
	@Override
	public boolean onCommand(CommandSender s, Command cmd, String alias, String[] args) {
		if (s instanceof Player) {
			Player p = (Player) s;
			// No arguments and "open" both open the menu.
			if (args.length == 0 || args[0].equalsIgnoreCase("open")) {
				if (p.hasPermission("astralgates.open")) {
					openMenu(p);
					return true;
				}
			} else if (args[0].equalsIgnoreCase("reload")) {
				if (p.hasPermission("astralgates.reload")) {
					reloadConf();
					return true;
				}
			} else if (args[0].equalsIgnoreCase("getitem")) {
				// getitem checks no permission, only for a free slot; returning false makes Bukkit
				// show the command usage.
				if (p.getInventory().firstEmpty() != -1) {
					p.getInventory().addItem(item);
					return true;
				}
				return false;
			}
		} else {
			// The console may only reload.
			if (args.length == 1) {
				if (args[0].equalsIgnoreCase("reload")) {
					reloadConf();
					return true;
				}
			}
		}
		return false;
	}
	
	@EventHandler
	public void onPI(PlayerInteractEvent evt) {
		// ItemStack.equals also compares amount, so only a single opener item matches; the
		// interaction is cancelled whether or not the player may open the menu.
		if (evt.getPlayer().getItemInHand().equals(item)) {
			if (evt.getPlayer().hasPermission("astralgates.open")) {
				openMenu(evt.getPlayer());
				evt.setCancelled(true);
			} else {
				evt.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void onIA(InventoryClickEvent evt) {
		// The menu is recognised by name alone, so an inventory with the same title is handled
		// here too.
		if (!evt.getInventory().getName().equals(menu.getName())){
			return;
		}
		// Cancelling first means the item can't be taken out even when the id lookup fails.
		evt.setCancelled(true);
		ItemStack is = evt.getCurrentItem();
		if (evt.getWhoClicked() instanceof Player) {
			Player p = (Player) evt.getWhoClicked();
			String id = getId(is);
			if (id == null) {
				getLogger().severe("Oops...");
				return;
			}
			// Permission is checked again at click time.
			if (config.getString("gates."+id+".permission", "").equals("") || p.hasPermission(config.getString("gates."+id+".permission"))) {
				switch (config.getString("gates."+id+".action")) {
				case "TELEPORT":
					// Yaw is read as a whole number and pitch is fixed at 0.
					Location to = new Location(Bukkit.getWorld(config.getString("gates."+id+".world")), config.getDouble("gates."+id+".x"), config.getDouble("gates."+id+".y"), config.getDouble("gates."+id+".z"), config.getLong("gates."+id+".yaw"), 0);
					p.teleport(to);
					return;
				case "COMMAND":
					String cmd = config.getString("gates."+id+".command");
					// For example, "spawn %PLAYER%" becomes "spawn " plus the clicking player's
					// name.
					cmd = cmd.replace("%PLAYER%", p.getName()).replace("%WORLD%", p.getWorld().getName());
					switch (config.getString("gates."+id+".executor")) {
					case "CONSOLE":
						// The console needs no slash, so "/say hi" becomes "say hi"; for PLAYER a
						// bare "spawn" becomes "/spawn" so chat runs it as a command.
						getServer().dispatchCommand(getServer().getConsoleSender(), cmd.substring(0, 1).equals("/") ? cmd.substring(1) : cmd);
						return;
					case "PLAYER":
						p.chat(cmd.substring(0, 1).equals("/") ? cmd : "/"+cmd);
						return;
					default:
						p.sendMessage("Invalid option for sender");
						return;
					}
				case "SERVER":
					if (config.getBoolean("bungeecord")) {
						try {
							ByteArrayOutputStream bytes = new ByteArrayOutputStream();
							DataOutputStream out = new DataOutputStream(bytes);
							// BungeeCord's Connect message is the subchannel name followed by the
							// target server, both written with writeUTF on the channel registered
							// in onEnable.
							out.writeUTF("Connect");
							out.writeUTF(config.getString("gates."+id+".servername"));
							p.sendPluginMessage(this, "BungeeCord", bytes.toByteArray());
						} catch (IOException e) {
							p.sendMessage("An error occurred while trying to perform this action.");
						}
					} else {
						p.sendMessage("An action was attempted that requires BungeeCord, however BungeeCord integration is disabled in the config.");
						getServer().getLogger().severe("An action was attempted that requires BungeeCord, however BungeeCord integration is disabled in the config.");
					}
					return;
				default:
					p.sendMessage("Invalid action specified");
					return;
				}
			}
		}
	}
	
	// Looks up the gate id of a menu item, matching by similarity, equality, or same meta and type
	public String getId(ItemStack is) {
		// Returns the id of the first stored stack that matches, and null when none does;
		// isSimilar ignores amount, and the last test accepts any stack with equal meta and type.
		for (ItemStack stored : itemtoid.keySet()) {
			if (stored.isSimilar(is) || stored.equals(is)) {
				return itemtoid.get(stored);
			}
			if (is != null && stored.getItemMeta().equals(is.getItemMeta())&&stored.getType().equals(is.getType())) {
				return itemtoid.get(stored);
			}
		}
		return null;
	}
}
