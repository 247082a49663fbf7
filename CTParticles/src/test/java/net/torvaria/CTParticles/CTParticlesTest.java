/*
 * Checks that /ctparticles choices, valid and invalid, shape the particle records that players
 * collect on ticks, with a second player 30 blocks from the first.
 */
package net.torvaria.CTParticles;

import static org.junit.Assert.*;

import java.io.File;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Test;

public class CTParticlesTest {
	@Test
	public void commandChoosesWhatTickerDraws() throws Exception {
		Server server = new Server(new File("target"), "world");
		server.enable(CTParticles.class);
		Player p = server.join("alex", server.getWorld("world"));
		Player far = server.join("sam", server.getWorld("world"));
		far.teleport(new Location(server.getWorld("world"), 30, 64, 0));
		p.chat("/ctparticles aura Flame");
		p.chat("/ctparticles aura sparks");
		p.chat("/ctparticles auraamount lots");
		server.tick(1);
		// The far player is expected to see nothing until range is raised to 40.
		assertTrue(far.particles.isEmpty());
		p.chat("/ctparticles range 40");
		p.chat("/ctparticles auraamount 5");
		p.chat("/ctparticles auraamount");
		p.chat("/ctparticles halo heart");
		// Records are cleared before each tick, and the loop stops once p holds two, so the
		// asserts see one tick's output.
		for (int i = 0; i < 100 && p.particles.size() < 2; i++) {
			p.particles.clear();
			far.particles.clear();
			Thread.sleep(1);
			server.tick(1);
		}
		// One aura record plus twelve halo points, each 0.5 from a spot 2 above the feet.
		// auraamount was cleared, so its count of 3 is the default.
		assertEquals(13, far.particles.size());
		assertEquals("Unknown effect: sparks", p.messages.get(1));
		assertEquals("lots is not a number.", p.messages.get(2));
		Object[] aura = p.particles.get(0);
		assertEquals("FLAME 65.0 3 0.0", aura[0] + " " + ((Location) aura[1]).getY() + " " + aura[2] + " " + aura[6]);
		Location head = new Location(server.getWorld("world"), 0, 66, 0);
		for (Object[] halo : p.particles.subList(1, 13)) {
			assertEquals("HEART 1", halo[0] + " " + halo[2]);
			assertEquals(0.5, head.distance((Location) halo[1]), 0.01);
		}
	}
}
