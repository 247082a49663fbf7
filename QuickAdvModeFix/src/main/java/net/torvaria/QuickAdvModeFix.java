/*
 * On enable, registers one Listeners instance so its adventure-mode block cancelling takes effect.
 */
package net.torvaria;

import org.bukkit.plugin.java.JavaPlugin;

public class QuickAdvModeFix extends JavaPlugin {
	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(new Listeners(), this);
	}
}
