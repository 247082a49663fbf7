/*
 * Each run of the repeating task shows announcement number count to every player in a listed
 * world, fills the bar in proportion to its position in the list, then advances count. It copies
 * count into shown first, so Main's handlers show the same entry.
 */
package net.torvaria;

import java.util.logging.Level;

import me.confuser.barapi.BarAPI;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Run extends BukkitRunnable {

	Main plugin;

	public Run(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public void run() {
		plugin.getLogger().log(Level.INFO,
				"Cycling to announcement #" + (plugin.count + 1));
		plugin.shown = plugin.count;
		for (World w : plugin.getServer().getWorlds()) {
			if (plugin.config.worlds.contains(w.getName())) {
				for (Player p : w.getPlayers()) {
					BarAPI.setMessage(
							p,
							ChatColor.translateAlternateColorCodes('&',
									plugin.config.announcements
											.get(plugin.count)),
							plugin.config.announcements.size() > 1
									? (plugin.count * 100)
											/ (plugin.config.announcements.size() - 1)
									: 100);
				}
			}
		}
		// Wraps after the last entry, so a list of 3 cycles 0, 1, 2, 0.
		if (plugin.count >= plugin.config.announcements.size() - 1) {
			plugin.count = 0;
		} else {
			plugin.count++;
		}
	}
}
