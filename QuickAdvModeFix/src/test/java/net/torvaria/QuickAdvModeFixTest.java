/*
 * Fires a block break and a block place in adventure mode and then in survival mode, and expects
 * only the adventure ones to be cancelled.
 */
package net.torvaria;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.junit.Test;

public class QuickAdvModeFixTest {
	@Test
	public void cancelsBlockEditsInAdventureModeOnly() throws Exception {
		Server server = new Server(new File("target"), "world");
		server.enable(QuickAdvModeFix.class);
		Player player = server.join("alex", server.getWorld("world"));
		for (GameMode mode : new GameMode[] { GameMode.ADVENTURE, GameMode.SURVIVAL }) {
			player.gameMode = mode;
			// New events are built each time, so a cancel flag from an earlier pass can't carry
			// over.
			for (Event event : new Event[] { new BlockBreakEvent(player), new BlockPlaceEvent(player) }) {
				server.callEvent(event);
				assertEquals(mode == GameMode.ADVENTURE, event.isCancelled());
			}
		}
	}
}
