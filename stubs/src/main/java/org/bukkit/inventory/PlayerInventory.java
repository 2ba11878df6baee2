// Stand-in for the Bukkit 1.8.8 API (see README): only the members that this project calls.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
    void setArmorContents(ItemStack[] items);
    void setHelmet(ItemStack helmet);
    void setChestplate(ItemStack chestplate);
    void setLeggings(ItemStack leggings);
    void setBoots(ItemStack boots);
}
