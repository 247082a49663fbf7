/*
 * Runs the BarAnnouncements plugin with worlds world, spawn and nether, and reads each player's
 * bar text and fill from BarAPI as ticks pass. It also checks the written config, the reload
 * replies and the error for a bad config.
 */
package net.torvaria;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import me.confuser.barapi.BarAPI;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	static final String SECOND = "\u00A76Did you know it has \u00A74color\u00A76 support?";
	Server server;
	File config;

	@Before
	public void start() throws Exception {
		server = new Server(folder.getRoot(), "world", "spawn", "nether");
		server.enable(Main.class);
		config = new File(folder.getRoot(), "plugins/BarAnnouncements/config.yml");
	}

	void reload(String yaml) throws Exception {
		Files.write(config.toPath(), yaml.getBytes());
		// Reloads as console, whose replies only reach server.log.
		server.dispatchCommand(server.getConsoleSender(), "ba");
	}

	/**
	 * Only call this once the player has a bar: BarAPI.getHealth unboxes a missing fill and
	 * throws.
	 */
	void assertBar(Player p, String message, float fill) {
		assertEquals(message, BarAPI.getMessage(p));
		assertEquals(fill, BarAPI.getHealth(p), 0);
	}

	@Test
	public void enableWritesDefaultsAndRotatesEveryTimetolive() throws Exception {
		String written = new String(Files.readAllBytes(config.toPath()));
		for (String line : new String[] { "# Config for BarAnnouncements", "# How long in seconds each message should last", "timetolive: 10", "worlds: [spawn, world]" }) {
			assertTrue(line, written.contains(line + "\n"));
		}
		assertTrue(server.log.contains("2 announcements were loaded."));
		Player p = server.join("alex", server.getWorld("spawn"));
		server.tick(1);
		assertBar(p, "This server is using BarAnnouncements!", 0);
		// The default timetolive of 10 is 200 ticks at 20 per second, so the first message holds
		// through tick 200 and the second shows at tick 201.
		server.tick(199);
		assertBar(p, "This server is using BarAnnouncements!", 0);
		server.tick(1);
		assertBar(p, SECOND, 100);
	}

	@Test
	public void reloadReadsEditedConfigOrReportsWrongOne() throws Exception {
		Player p = server.join("alex", server.getWorld("nether"));
		server.tick(1);
		assertFalse(BarAPI.hasBar(p));
		// The nether player had no bar under the default worlds. This config lists nether, and &a
		// should turn into the section-sign colour code.
		reload("timetolive: 1\nworlds: [nether]\nannouncements: ['&aa', b, c]\n");
		p.chat("/ba");
		assertEquals("BarAnnouncements was reloaded.", p.messages.get(0));
		assertTrue(server.log.contains("BarAnnouncements was reloaded."));
		server.tick(1);
		assertBar(p, "\u00A7aa", 0);
		// timetolive 1 gives 20 ticks per message. Three messages fill 0, 50 and 100, and the next
		// step wraps back to the first.
		server.tick(20);
		assertBar(p, "b", 50);
		server.tick(20);
		assertBar(p, "c", 100);
		server.tick(20);
		assertBar(p, "\u00A7aa", 0);
		reload("timetolive: soon\n");
		assertTrue(server.log.contains("Your Config YML was wrong"));
	}

	@Test
	public void joinAndTeleportShowTheCurrentAnnouncementOnlyInConfiguredWorlds() throws Exception {
		// Ticks past 200 before anyone joins, so a joining player must get the already current
		// second message.
		server.tick(201);
		Player p = server.join("alex", server.getWorld("world"));
		Player q = server.join("sam", server.getWorld("nether"));
		assertBar(p, SECOND, 100);
		assertFalse(BarAPI.hasBar(q));
		q.teleport(p.getLocation());
		assertBar(q, SECOND, 100);
		p.teleport(new Location(server.getWorld("nether"), 0, 64, 0));
		assertFalse(BarAPI.hasBar(p));
	}
}
