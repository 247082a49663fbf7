/*
 * Holds the plugin's YAML settings: how long each announcement stays, which worlds show it and the
 * announcement texts, with the field initializers as defaults. The constructor points the file at
 * config.yml in the plugin's data folder.
 */
package net.torvaria;

import java.io.File;
import java.util.ArrayList;

import net.cubespace.Yamler.Config.Comment;
import net.cubespace.Yamler.Config.Config;

import org.bukkit.plugin.Plugin;

public class Conf extends Config {

	public Conf(Plugin plugin) {
		CONFIG_HEADER = new String[] { "Config for BarAnnouncements" };
		CONFIG_FILE = new File(plugin.getDataFolder(), "config.yml");
	}

	/**
	 * Read as seconds; Main multiplies it by 20 to get the repeat period in ticks, so 10 gives
	 * 200.
	 */
	@Comment("How long in seconds each message should last")
	public int timetolive = 10;

	@Comment("Worlds where announcements are active")
	public ArrayList<String> worlds = new ArrayList<String>(){
	{
		add("spawn");
		add("world");
	}};

	@Comment("Announcements (Supports '&' color codes)")
	public ArrayList<String> announcements = new ArrayList<String>(){
	{
		add("This server is using BarAnnouncements!");
		add("&6Did you know it has &4color&6 support?");
	}};

}
