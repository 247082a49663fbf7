// Stand-in for the BarAPI plug-in: it keeps each player's bar.
package me.confuser.barapi;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class BarAPI {
	private static final Map<Player, String> messages = new HashMap<Player, String>();
	private static final Map<Player, Float> fills = new HashMap<Player, Float>();

	/**
	 * Only records the text and fill; unlike BarAPI, nothing is shown.
	 */
	public static void setMessage(Player player, String message, float percent) {
		messages.put(player, message);
		fills.put(player, percent);
	}

	public static boolean hasBar(Player player) {
		return messages.containsKey(player);
	}

	public static void removeBar(Player player) {
		messages.remove(player);
		fills.remove(player);
	}

	public static String getMessage(Player player) {
		return messages.get(player);
	}

	public static float getHealth(Player player) {
		return fills.get(player);
	}
}
