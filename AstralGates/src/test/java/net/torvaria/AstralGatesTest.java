/*
 * Drives the AstralGates plugin through chat commands, interact events and menu clicks, then
 * checks what gets recorded: the server log, the player's messages, open inventory, location and
 * plugin messages, and the plugin's menu. The Server is built first because its constructor
 * installs it as the one that Bukkit and Player.chat reach.
 */
package net.torvaria;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AstralGatesTest {
	/**
	 * A new folder for each test, so each enable finds no config and writes one, which is what the
	 * log check expects.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	Server server;
	AstralGates plugin;
	Player p;

	@Before
	public void start() throws Exception {
		server = new Server(folder.getRoot(), "world", "spawn");
		plugin = server.enable(AstralGates.class);
		p = server.join("alex", server.getWorld("spawn"));
	}

	String names(Iterable<ItemStack> items) {
		List<String> names = new ArrayList<String>();
		for (ItemStack item : items) {
			if (item != null) {
				names.add(item.getItemMeta().getDisplayName());
			}
		}
		return names.toString();
	}

	/**
	 * InventoryClickEvent reads the player's open inventory when it is handled, so a menu must be
	 * open before clicking.
	 */
	void click(int... slots) {
		for (int slot : slots) {
			server.callEvent(new InventoryClickEvent(p, slot));
		}
	}

	@Test
	public void enableOpenGetitemAndRightClick() {
		assertTrue(server.log.contains("Config was generated."));
		assertEquals("[\u00A7aTeleport to spawn]", plugin.menu.getContents()[0].getItemMeta().getLore().toString());
		p.chat("/ag");
		p.chat("/ag getitem");
		// This same event object is fired again once the permission is added, and it still carries
		// the cancel flag from the first call.
		PlayerInteractEvent click = new PlayerInteractEvent(p);
		server.callEvent(click);
		assertTrue(click.isCancelled());
		assertNull(p.openInventory);
		p.permissions.add("astralgates.open");
		server.callEvent(click);
		assertEquals("[Spawn, Lobby]", names(p.openInventory));
		p.openInventory = null;
		p.chat("/ag open");
		assertEquals("Astral Gates", p.openInventory.getTitle());
		assertEquals("[Spawn, Home, Lobby]", names(plugin.menu));
	}

	@Test
	public void reloadAndClicksRunTheGates() throws Exception {
		p.permissions.add("astralgates.open");
		p.chat("/ag");
		click(2, 0);
		assertTrue(p.messages.get(0).contains("BungeeCord integration is disabled"));
		Location to = p.getLocation();
		assertEquals("world 10.0 70.0 -5.0 90.0", to.getWorld().getName() + " " + to.getX() + " " + to.getY() + " " + to.getZ() + " " + to.getYaw());
		String gates = "name: Gates\nbungeecord: true\ngates:\n  bad: {item: NOPE, name: Bad}\n";
		// Each string is spliced into the gate's flow mapping, so the second one sets action,
		// command and executor as sibling keys. The last five leave action empty, which YAML reads
		// as null.
		String[] actions = { "COMMAND, command: '/say %PLAYER% in %WORLD%', executor: CONSOLE", "COMMAND, command: home, executor: PLAYER",
				"COMMAND, command: home, executor: NOBODY", "SERVER, servername: lobby", "FLY", "", "", "", "", "" };
		for (int i = 0; i < 10; i++) {
			gates += "  g" + i + ": {item: STONE, name: g" + i + ", lore: [], action: " + actions[i] + "}\n";
		}
		File config = new File(plugin.getDataFolder(), "config.yml");
		Files.write(config.toPath(), gates.getBytes());
		p.permissions.add("astralgates.reload");
		p.chat("/ag reload");
		assertEquals(18, plugin.menu.getSize());
		assertTrue(server.log.contains("Error - invalid material for entry Bad. Ignoring this entry.(NOPE) was given."));
		p.chat("/ag");
		p.messages.clear();
		click(0, 1, 2, 3, 4, 10);
		// No plugin owns a say command, so the console gets Unknown command and logs it. The
		// logged text shows %PLAYER% and %WORLD% filled in and no leading slash.
		assertTrue(server.log.containsAll(Arrays.asList("Unknown command: say alex in world", "Oops...")));
		assertEquals("[Unknown command: home, Invalid option for sender, Invalid action specified]", p.messages.toString());
		// Each string is led by a two-byte length, 7 for Connect and 5 for lobby, as
		// DataOutputStream.writeUTF writes it.
		assertEquals("\0\7Connect\0\5lobby", new String(p.pluginMessages.get(0)));
		config.delete();
		server.dispatchCommand(server.getConsoleSender(), "ag reload");
		assertEquals("[Spawn, Home, Lobby]", names(plugin.menu));
	}
}
