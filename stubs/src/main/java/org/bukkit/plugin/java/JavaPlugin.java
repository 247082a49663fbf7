// Stand-in for the Bukkit server API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
	private final Server server = Bukkit.getServer();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final File dataFolder;
	private final Logger logger;

	protected JavaPlugin() {
		Map<String, Object> description = new Yaml().load(getResource("plugin.yml"));
		String name = (String) description.get("name");
		dataFolder = new File(server.folder, "plugins/" + name);
		logger = Logger.getLogger(name);
		logger.setParent(server.getLogger());
		if (description.get("commands") instanceof Map) {
			for (Object command : ((Map<?, ?>) description.get("commands")).keySet()) {
				// Each listed command gets a bare Command, not a PluginCommand as in Bukkit.
				commands.put((String) command, new Command());
			}
		}
	}

	public void onEnable() {
	}

	public Server getServer() {
		return server;
	}

	public Logger getLogger() {
		return logger;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	/**
	 * Returns the server, where Bukkit returns the plugin's loader.
	 */
	public Server getPluginLoader() {
		return server;
	}

	public InputStream getResource(String name) {
		URL location = getClass().getProtectionDomain().getCodeSource().getLocation();
		return new URLClassLoader(new URL[] { location }, null).getResourceAsStream(name);
	}
}
