// Stand-in for the Bukkit 1.8.8 API (see README): only the members that this project calls.
package org.bukkit.inventory;

public interface Inventory {
    String getName();
    ItemStack getItem(int index);
    void setItem(int index, ItemStack item);
    void clear();
}
