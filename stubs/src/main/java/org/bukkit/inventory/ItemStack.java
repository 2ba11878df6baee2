// Stand-in for the Bukkit 1.8.8 API (see README): only the members that this project calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

import standin.StandinMeta;

public class ItemStack {
    private final Material type;
    private final int amount;
    private final short damage;
    private StandinMeta meta = new StandinMeta();

    public ItemStack(Material type) { this(type, 1); }

    public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.damage = damage;
    }

    public Material getType() { return type; }

    public int getAmount() { return amount; }

    public short getDurability() { return damage; }

    /** A copy: changes reach the item only through setItemMeta. */
    public ItemMeta getItemMeta() { return meta.copy(); }

    public boolean setItemMeta(ItemMeta itemMeta) {
        // Null throws here; Bukkit clears the meta for null.
        meta = ((StandinMeta) itemMeta).copy();
        return true;
    }
}
