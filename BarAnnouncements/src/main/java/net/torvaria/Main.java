/*
 * Runs a repeating announcement cycle on the boss bar and mirrors it to players who join or
 * teleport into a listed world. activate loads the config, cancels any running task and schedules
 * a Run, which advances the shared count and shown indexes; onCommand simply calls activate again.
 * The join and teleport handlers read shown, so they show the same message and progress as the
 * last cycle.
 */
package net.torvaria;

import java.util.logging.Level;

import me.confuser.barapi.BarAPI;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements CommandExecutor, Listener {

	Conf config = null;
	/**
	 * -1 means no task is scheduled; scheduleSyncRepeatingTask also returns -1 when it fails,
	 * which is logged below.
	 */
	int task = -1;
	int count = 0;
	int shown = 0;

	@Override
	public void onEnable() {
		activate();
		this.getCommand("ba").setExecutor(this);
		this.getServer().getPluginManager().registerEvents(this, this);
	}

	public void activate() {
		try {
			config = new Conf(this);
			config.init();
			// Cancelling first keeps two cycles from running after a reload, and resetting the
			// indexes keeps a shorter reloaded list from being read past its end.
			if (task != -1) {
				this.getServer().getScheduler().cancelTask(task);
				count = shown = 0;
			}
			int length = config.timetolive * 20;
			// A delay of 0 shows the first announcement at once.
			task = this.getServer().getScheduler()
					.scheduleSyncRepeatingTask(this, new Run(this), 0, length);
			if (task == -1) {
				this.getLogger().log(Level.SEVERE, "Unable to create task.");
			} else {
				this.getLogger().log(
						Level.INFO,
						config.announcements.size() + " announcements were loaded.");
			}
		} catch (Exception ex) {
			this.getLogger().log(Level.SEVERE, "Your Config YML was wrong");
			ex.printStackTrace();
		}
	}

	@Override
	public boolean onCommand(CommandSender s, Command cmd, String alias,
			String[] args) {
		activate();
		s.sendMessage("BarAnnouncements was reloaded.");
		return true;
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent evt) {
		// Shows the current entry right away instead of waiting for the next cycle. With 3
		// entries, shown values 0, 1 and 2 fill the bar to 0, 50 and 100 percent.
		if (config.worlds.contains(evt.getPlayer().getWorld().getName())) {
			BarAPI.setMessage(
					evt.getPlayer(),
					ChatColor.translateAlternateColorCodes('&',
							config.announcements.get(shown)),
					config.announcements.size() > 1
							? (shown * 100) / (config.announcements.size() - 1)
							: 100);
		}
	}

	@EventHandler
	public void onWorldChange(PlayerTeleportEvent evt) {
		// Checks the destination world, because the player is still in the old world when this
		// event fires.
		if (config.worlds.contains(evt.getTo().getWorld().getName())) {
			BarAPI.setMessage(
					evt.getPlayer(),
					ChatColor.translateAlternateColorCodes('&',
							config.announcements.get(shown)),
					config.announcements.size() > 1
							? (shown * 100) / (config.announcements.size() - 1)
							: 100);
		} else {
			// Leaving a listed world clears the bar, since Run only updates players in listed
			// worlds.
			if (BarAPI.hasBar(evt.getPlayer())) {
				BarAPI.removeBar(evt.getPlayer());
			}
		}
	}
}
