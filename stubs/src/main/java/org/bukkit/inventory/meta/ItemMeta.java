// Stand-in for the Bukkit 1.8.8 API (see README): only the members that this project calls.
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta {
    String getDisplayName();
    void setDisplayName(String name);
    void setLore(List<String> lore);
}
