/*
 * Draws particle effects for each online player, using the effects chosen in the plugin's
 * per-player maps keyed by player name. An aura effect is drawn around the body on every run, and
 * a halo effect as a ring above the head on some runs. Speed, amount and range come from similar
 * maps, with defaults when a player has no entry.
 */
package net.torvaria.CTParticles;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Ticker implements Runnable {

	/**
	 * Plugin instance whose name-keyed maps supply every effect choice and setting that run reads.
	 */
	CTParticles plugin;

	public Ticker(CTParticles plugin) {
		this.plugin = plugin;
	}

	@Override
	public void run() {
		for (Player p : plugin.getServer().getOnlinePlayers()) {
			Location l = p.getLocation();

			// The aura is drawn only for players with an aurachoice entry; a missing speed, amount
			// or range falls back to 0, 3 or 20.
			if (plugin.aurachoice.containsKey(p.getName())) {

				// Centred one block above the feet, so a player standing at y 64 gets an aura
				// centred at y 65.
				Location playermiddle = new Location(l.getWorld(), l.getX(),
						l.getY() + 1, l.getZ());
				ParticleEffect
						.fromName(plugin.aurachoice.get(p.getName()))
						.display(
								0.25F,
								1F,
								0.25F,
								(plugin.auraspeed.containsKey(p.getName()) ? plugin.auraspeed
										.get(p.getName()) : 0),
										(plugin.auraamount.containsKey(p.getName()) ? plugin.auraamount
												.get(p.getName()) : 3), playermiddle,
												(plugin.particlerange.containsKey(p.getName()) ? plugin.particlerange
														.get(p.getName()) : 20));
			}

			// Halos are only drawn on roughly every third tick
			if ((System.currentTimeMillis() % 3) == 0) {
				// The halo test uses wall-clock milliseconds, not a tick counter, so whether a
				// given run draws a halo depends on when run happens to execute.
				if (plugin.halochoice.containsKey(p.getName())) {
					// Cloned so that raising Y by two leaves l unchanged.
					Location halocenter = l.clone();
					halocenter.setY(halocenter.getY() + 2.0D);

					// Twelve points on a ring of radius 0.5 above the player's head
					ArrayList<Location> halopts = new ArrayList<Location>();
					// The offset 0.43 is about 0.5·cos 30° and 0.25 is 0.5·sin 30°, so consecutive
					// points lie 30 degrees apart, starting on +X and turning toward +Z.
					halopts.add(new Location(halocenter.getWorld(), halocenter.getX() + 0.5D, 
							halocenter.getY(), halocenter.getZ()));
					halopts.add(new Location(halocenter.getWorld(), halocenter.getX() + 0.43D, 
							halocenter.getY(), halocenter.getZ() + 0.25D));
					halopts.add(new Location(halocenter.getWorld(), halocenter.getX() + 0.25D, 
							halocenter.getY(), halocenter.getZ() + 0.43D));
					halopts.add(new Location(halocenter.getWorld(), halocenter.getX(), 
							halocenter.getY(), halocenter.getZ() + 0.5D));
					halopts.add(new Location(halocenter.getWorld(), halocenter.getX() - 0.25D, 
							halocenter.getY(), halocenter.getZ() + 0.43D));
					halopts.add(new Location(halocenter.getWorld(), halocenter.getX() - 0.43D, 
							halocenter.getY(), halocenter.getZ() + 0.25D));
					halopts.add(new Location(halocenter.getWorld(), halocenter.getX() - 0.5D, 
							halocenter.getY(), halocenter.getZ()));
					halopts.add(new Location(halocenter.getWorld(), halocenter.getX() - 0.43D, 
							halocenter.getY(), halocenter.getZ() - 0.25D));
					halopts.add(new Location(halocenter.getWorld(), halocenter.getX() - 0.25D, 
							halocenter.getY(), halocenter.getZ() - 0.43D));
					halopts.add(new Location(halocenter.getWorld(), halocenter.getX(), 
							halocenter.getY(), halocenter.getZ() - 0.5D));
					halopts.add(new Location(halocenter.getWorld(), halocenter.getX() + 0.25D, 
							halocenter.getY(), halocenter.getZ() - 0.43D));
					halopts.add(new Location(halocenter.getWorld(), halocenter.getX() + 0.43D, 
							halocenter.getY(), halocenter.getZ() - 0.25D));

					
					// Each point gets one particle with zero offset, using the same particlerange
					// entry as the aura, or 20 when there is none.
					for (Location pt : halopts) {
						ParticleEffect
						.fromName(plugin.halochoice.get(p.getName()))
						.display(
								0F,
								0F,
								0F,
								(plugin.halospeed.containsKey(p.getName()) ? plugin.halospeed
										.get(p.getName()) : 0),
										1, pt,
										(plugin.particlerange.containsKey(p.getName()) ? plugin.particlerange
												.get(p.getName()) : 20));
					}
					
				}
			}
		}

	}

}
