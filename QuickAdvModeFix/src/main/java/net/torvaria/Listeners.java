/*
 * Cancels every block break and block place made by a player in adventure mode, so such players
 * cannot change blocks. The mode is read when each event fires, and players in other modes are not
 * affected.
 */
package net.torvaria;

import org.bukkit.GameMode;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class Listeners implements Listener {
	@EventHandler
	public void onBreak(BlockBreakEvent evt) {
		if (evt.getPlayer().getGameMode() == GameMode.ADVENTURE) {
			evt.setCancelled(true);
		}
	}

	@EventHandler
	public void onPlace(BlockPlaceEvent evt) {
		if (evt.getPlayer().getGameMode() == GameMode.ADVENTURE) {
			evt.setCancelled(true);
		}
	}
}
