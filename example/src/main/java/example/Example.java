/*
 * Runs all four plugins on one Server: a player with the gates permission picks a flame aura, runs
 * /ag getitem and fires an interact. After 220 ticks the bar, the open menu, the messages and the
 * particle total are printed. Files the plugins write under target/example are not removed.
 */
package example;

import java.io.File;

import me.confuser.barapi.BarAPI;
import net.torvaria.AstralGates;
import net.torvaria.Main;
import net.torvaria.QuickAdvModeFix;
import net.torvaria.CTParticles.CTParticles;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class Example {
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("target/example"), "world", "spawn");
		server.enable(Main.class);
		server.enable(QuickAdvModeFix.class);
		server.enable(AstralGates.class);
		server.enable(CTParticles.class);
		Player p = server.join("alex", server.getWorld("world"));
		p.permissions.add("astralgates.open");
		p.chat("/ctparticles aura flame");
		p.chat("/ag getitem");
		server.callEvent(new PlayerInteractEvent(p));
		server.tick(220);
		System.out.print("Bar: " + BarAPI.getMessage(p) + " (" + BarAPI.getHealth(p) + "%)\nMenu: " + p.openInventory.getTitle());
		for (ItemStack item : p.openInventory) {
			System.out.print(item == null ? "" : ", " + item.getItemMeta().getDisplayName());
		}
		int particles = 0;
		for (Object[] shown : p.particles) {
			// Index 2 of a record is its count, so this sums particles, not records.
			particles += (Integer) shown[2];
		}
		System.out.println("\nMessages: " + p.messages + "\nParticles seen: " + particles);
	}
}
