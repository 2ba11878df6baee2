// Stand-in for a Minecraft 1.8.8 server (see README): plain state, printed to its console.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** A player's inventory, or a menu that the plug-in creates (which then has no armour). */
class StandinInventory implements PlayerInventory {
    private static final String[] ARMOUR = {"boots", "leggings", "chestplate", "helmet"};

    private final String name;
    private final ItemStack[] slots;
    private final ItemStack[] armour = new ItemStack[4];

    StandinInventory(String name, int size) {
        this.name = name;
        slots = new ItemStack[size];
    }

    public String getName() { return name; }

    public ItemStack getItem(int index) { return slots[index]; }

    public void setItem(int index, ItemStack item) { slots[index] = item; }

    public void clear() { Arrays.fill(slots, null); }

    public void setArmorContents(ItemStack[] items) {
        for (int i = 0; i < armour.length; i++) {
            armour[i] = items == null ? null : items[i];
        }
    }

    public void setHelmet(ItemStack helmet) { armour[3] = helmet; }

    public void setChestplate(ItemStack chestplate) { armour[2] = chestplate; }

    public void setLeggings(ItemStack leggings) { armour[1] = leggings; }

    public void setBoots(ItemStack boots) { armour[0] = boots; }

    /** One line a filled slot: material, data value, amount and the meta. */
    List<String> describe() {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null) {
                lines.add("slot " + i + ": " + describe(slots[i]));
            }
        }
        for (int i = armour.length - 1; i >= 0; i--) {
            if (armour[i] != null) {
                lines.add(ARMOUR[i] + ": " + describe(armour[i]));
            }
        }
        return lines;
    }

    private static String describe(ItemStack item) {
        return item.getType() + ":" + item.getDurability() + " x" + item.getAmount() + item.getItemMeta();
    }
}
