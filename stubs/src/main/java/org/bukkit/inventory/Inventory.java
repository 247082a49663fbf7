// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Iterator;

public class Inventory implements Iterable<ItemStack> {
	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		this.items = new ItemStack[size];
		this.title = title;
	}

	public int getSize() {
		return items.length;
	}

	public int firstEmpty() {
		return Arrays.asList(items).indexOf(null);
	}

	public String getTitle() {
		return title;
	}

	public String getName() {
		return title;
	}

	public ItemStack[] getContents() {
		return items.clone();
	}

	public void setContents(ItemStack[] contents) {
		Arrays.fill(items, null);
		System.arraycopy(contents, 0, items, 0, contents.length);
	}

	/**
	 * No stacking, and items beyond the free slots are lost; Bukkit stacks and returns leftovers.
	 */
	public void addItem(ItemStack... add) {
		for (ItemStack item : add) {
			int free = firstEmpty();
			if (free >= 0) {
				items[free] = item;
			}
		}
	}

	public void remove(ItemStack item) {
		for (int i = 0; i < items.length; i++) {
			if (item.equals(items[i])) {
				items[i] = null;
			}
		}
	}

	public void clear() {
		Arrays.fill(items, null);
	}

	@Override
	public Iterator<ItemStack> iterator() {
		return Arrays.asList(items).iterator();
	}
}
