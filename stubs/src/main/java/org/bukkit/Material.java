// Stand-in for the Bukkit 1.8.8 API (see README): only the members that this project calls.
package org.bukkit;

public enum Material {
    STONE_SWORD, BOW, ARROW, LOG, GOLDEN_APPLE, IRON_AXE, IRON_PICKAXE,
    LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS, WOOL, COMPASS, BEACON
}
