// Stand-in for the Minecraft server (Bukkit API).
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	public final File folder;
	public final List<String> log = new ArrayList<String>();
	public final List<String> channels = new ArrayList<String>();
	private final Logger logger = Logger.getAnonymousLogger();
	private final Map<String, World> worlds = new LinkedHashMap<String, World>();
	private final List<Player> players = new ArrayList<Player>();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final List<Object[]> handlers = new ArrayList<Object[]>();
	private final Map<Integer, Object[]> tasks = new LinkedHashMap<Integer, Object[]>();
	private int lastTask;
	private long ticks;

	public Server(File folder, String... worlds) {
		this.folder = folder;
		for (String name : worlds) {
			this.worlds.put(name, new World(name));
		}
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				log.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		Bukkit.setServer(this);
	}

	public <T extends JavaPlugin> T enable(Class<T> main) throws ReflectiveOperationException {
		T plugin = main.newInstance();
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	public Player join(String name, World world) {
		Player player = new Player(name, new Location(world, 0, 64, 0));
		players.add(player);
		callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public void tick(int count) {
		for (int i = 0; i < count; i++) {
			ticks++;
			for (Object[] task : new ArrayList<Object[]>(tasks.values())) {
				if ((Long) task[1] <= ticks && tasks.containsValue(task)) {
					task[1] = ticks + (Long) task[2];
					((Runnable) task[0]).run();
				}
			}
		}
	}

	public Logger getLogger() {
		return logger;
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public Collection<World> getWorlds() {
		return worlds.values();
	}

	public List<Player> getOnlinePlayers() {
		return players;
	}

	public Server getPluginManager() {
		return this;
	}

	public Server getScheduler() {
		return this;
	}

	public Server getMessenger() {
		return this;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Object[] { listener, method });
			}
		}
	}

	/**
	 * Calls every matching handler in registration order and ignores cancellation; Bukkit orders
	 * handlers by priority and skips ignoreCancelled ones for cancelled events.
	 */
	public void callEvent(Event event) {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.put(++lastTask, new Object[] { task, ticks + delay, period });
		return lastTask;
	}

	public void cancelTask(int id) {
		tasks.remove(id);
	}

	public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
		channels.add(channel);
	}

	/**
	 * Only stops command lookup: onDisable isn't called, and handlers and tasks stay, whereas
	 * Bukkit calls onDisable and unregisters them.
	 */
	public void disablePlugin(Plugin plugin) {
		plugins.remove(plugin);
	}

	public CommandSender getConsoleSender() {
		return message -> logger.info(message);
	}

	/**
	 * Matches the first word to a plugin command only, with no aliases or permission check, unlike
	 * Bukkit.
	 */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		for (JavaPlugin plugin : plugins) {
			Command command = plugin.getCommand(words[0]);
			if (command != null) {
				return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}
		sender.sendMessage("Unknown command: " + line);
		return false;
	}
}
