// Stand-in for a Minecraft 1.8.8 server (see README): plain state, printed to its console.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/** The meta of every item; the colour is set on leather armour only. */
public class StandinMeta implements LeatherArmorMeta {
    private String name;
    private List<String> lore;
    private Color color;

    public String getDisplayName() { return name; }

    public void setDisplayName(String name) { this.name = name; }

    public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }

    /**
     * Null stays null; Bukkit substitutes the default leather colour.
     */
    public void setColor(Color color) { this.color = color; }

    public StandinMeta copy() {
        StandinMeta copy = new StandinMeta();
        copy.name = name;
        copy.setLore(lore);
        copy.color = color;
        return copy;
    }

    @Override
    public String toString() {
        return (name == null ? "" : " name=" + name) + (lore == null ? "" : " lore=" + lore)
                + (color == null ? "" : " color=" + color);
    }
}
