// Stand-in for the Bukkit server API.
package org.bukkit;

public enum Material {
	AIR, STONE, COMPASS, ENDER_PEARL, DIAMOND, BOOK;

	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (RuntimeException e) {
			return null;
		}
	}
}
