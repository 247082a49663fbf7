/*
 * Lists the six effects /ctparticles accepts; fromName matches them ignoring case and gives null
 * for anything else. display sends the Bukkit particle of the same name to each player in the
 * centre's world who is within range blocks, inclusive.
 */
package net.torvaria.CTParticles;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

public enum ParticleEffect {
	FLAME, HEART, PORTAL, CLOUD, NOTE, CRIT;

	public static ParticleEffect fromName(String name) {
		for (ParticleEffect effect : values()) {
			if (effect.name().equalsIgnoreCase(name)) {
				return effect;
			}
		}
		return null;
	}

	public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range) {
		for (Player p : center.getWorld().getPlayers()) {
			if (p.getLocation().distance(center) <= range) {
				p.spawnParticle(Particle.valueOf(name()), center, amount, offsetX, offsetY, offsetZ, speed);
			}
		}
	}
}
