/*
 * Keeps per-player particle choices in six public maps keyed by player name, which /ctparticles
 * sets or clears. On enable it schedules a Ticker, handed this plugin, to run every tick with no
 * delay. Only players may set values, and a setting given without a value is removed, which the
 * reply calls default.
 */
package net.torvaria.CTParticles;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class CTParticles extends JavaPlugin implements CommandExecutor {
	public HashMap<String, String> aurachoice = new HashMap<String, String>();
	public HashMap<String, String> halochoice = new HashMap<String, String>();
	public HashMap<String, Float> auraspeed = new HashMap<String, Float>();
	public HashMap<String, Float> halospeed = new HashMap<String, Float>();
	public HashMap<String, Integer> auraamount = new HashMap<String, Integer>();
	public HashMap<String, Integer> particlerange = new HashMap<String, Integer>();

	@Override
	public void onEnable() {
		getServer().getScheduler().scheduleSyncRepeatingTask(this, new Ticker(this), 0, 1);
		getCommand("ctparticles").setExecutor(this);
	}

	@Override
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public boolean onCommand(CommandSender s, Command cmd, String alias, String[] args) {
		String[] settings = { "aura", "halo", "auraspeed", "halospeed", "auraamount", "range" };
		// A raw array is used because Java can't make arrays of generic maps. settings and maps
		// share indexes, so 0-1 take effect names, 2-3 floats and 4-5 integers; for example,
		// AuraSpeed 0.5 puts Float 0.5 in auraspeed.
		HashMap[] maps = { aurachoice, halochoice, auraspeed, halospeed, auraamount, particlerange };
		int i = args.length == 0 ? -1 : Arrays.asList(settings).indexOf(args[0].toLowerCase());
		if (!(s instanceof Player) || i == -1) {
			return false;
		}
		String name = ((Player) s).getName();
		if (args.length == 1) {
			maps[i].remove(name);
		} else if (i < 2 && ParticleEffect.fromName(args[1]) == null) {
			s.sendMessage("Unknown effect: " + args[1]);
			return true;
		} else {
			try {
				// The (Object) cast stops the Float and Integer branches from being promoted to
				// float, so auraamount and range hold Integer values.
				maps[i].put(name, i < 2 ? args[1] : i < 4 ? (Object) Float.valueOf(args[1]) : Integer.valueOf(args[1]));
			} catch (NumberFormatException e) {
				s.sendMessage(args[1] + " is not a number.");
				return true;
			}
		}
		s.sendMessage(settings[i] + " set to " + (args.length == 1 ? "default" : args[1]));
		return true;
	}
}
