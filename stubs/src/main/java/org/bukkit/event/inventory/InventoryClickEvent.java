// Stand-in for the Bukkit 1.8.8 API (see README): only the members that this project calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryInteractEvent {
    private final ItemStack current;

    public InventoryClickEvent(Inventory inventory, HumanEntity who, ItemStack current) {
        super(inventory, who);
        this.current = current;
    }

    public ItemStack getCurrentItem() { return current; }
}
