/*
 * Runs the lobby's team menu: using a compass during the lobby phase opens a shared hopper view
 * with one item per team, and clicking an item moves the player into that team's list in Data and
 * out of the unassigned pool. Through this menu a team grows to at most six, and names are tracked
 * in separate lore lists shown under each item. Item drops are blocked in the lobby and allowed
 * otherwise.
 */
package at.Belvenix.listener;

import at.Belvenix.main.Main;
import at.Belvenix.utils.Data;
import at.Belvenix.utils.GameState;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class LobbyListener implements Listener {

    /**
     * One hopper inventory for this listener instance, so every player who opens the menu sees the
     * same items; the title is also how onClick recognises it.
     */
    Inventory inv = Bukkit.createInventory(null, InventoryType.HOPPER, "§6Wähle dein Team");
    ItemStack Rot = new ItemStack(Material.WOOL, 1, (short)14);
    ItemMeta RotM = Rot.getItemMeta();
    ItemStack Blau = new ItemStack(Material.WOOL, 1, (short)11);
    ItemMeta BlauM = Blau.getItemMeta();

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {

        // Interactions with an empty hand give a null item, and the resulting exception is
        // swallowed here along with any other.
        try {

            if(Data.gs == GameState.LOBBY) {

                if (e.getItem().getType() == Material.COMPASS) {

                    // Name and lore are rebuilt on every opening so the lists under each item show
                    // the current members.
                    RotM.setDisplayName("§cTeam Rot");
                    RotM.setLore(Data.loreRed);
                    Rot.setItemMeta(RotM);

                    BlauM.setDisplayName("§9Team Blau");
                    BlauM.setLore(Data.loreBlue);
                    Blau.setItemMeta(BlauM);

                    // Slots 1 and 3 of the five hopper slots; onClick reads the other team's item
                    // from these same slots when a player switches.
                    inv.setItem(1, Rot);
                    inv.setItem(3, Blau);

                    e.getPlayer().openInventory(inv);
                }

            }

        }catch(Exception e1) {

        }

    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {

        Player p = (Player)e.getWhoClicked();

        // Matching is by title text, so any inventory with this title is treated as the menu and
        // all its clicks are cancelled, keeping items from being taken.
        if(e.getInventory().getName().equalsIgnoreCase("§6Wähle dein Team")) {
            e.setCancelled(true);

            // Clicks on empty slots or items without a display name end here.
            if(e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null || e.getCurrentItem().getItemMeta().getDisplayName() == null) {
                return;
            }
            if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cTeam Rot")) {

                // A full team answers without closing the menu, letting the player pick the other
                // team.
                if(Data.teamRed.size() == 6) {

                    p.sendMessage(Main.prefix + "§cDieses Team ist bereits voll!");

                }else if(Data.teamRed.size() < 6) {

                    // Switching from blue takes the player and their name out of blue's lists
                    // before adding them to red's.
                    if(Data.teamBlue.contains(p) && !Data.teamRed.contains(p)) {

                        Data.teamBlue.remove(p);
                        Data.teamRed.add(p);
                        Data.loreRed.add(p.getName());
                        e.getCurrentItem().getItemMeta().setLore(Data.loreRed);
                        Data.loreBlue.remove(p.getName());
                        e.getInventory().getItem(3).getItemMeta().setLore(Data.loreBlue);
                        // Leaving the pool keeps the end-of-countdown draw from placing the player
                        // in a team again.
                        Data.players.remove(p);
                        p.closeInventory();
                        p.sendMessage(Main.prefix + "§7Du bist nun in Team §6Rot§7!");

                    }else if(!Data.teamBlue.contains(p) && !Data.teamRed.contains(p)) {

                        Data.teamRed.add(p);
                        Data.loreRed.add(p.getName());
                        e.getCurrentItem().getItemMeta().setLore(Data.loreRed);
                        Data.players.remove(p);
                        p.closeInventory();
                        p.sendMessage(Main.prefix + "§7Du bist nun in Team §6Rot§7!");

                    }else{

                        // Only a player already in red reaches this branch.
                        p.closeInventory();
                        p.sendMessage(Main.prefix + "§cDu bist bereits in diesem Team!");

                    }

                }

            }else if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§9Team Blau")) {

                if(Data.teamBlue.size() == 6) {

                    p.sendMessage(Main.prefix + "§cDieses Team ist bereits voll!");

                }else if(Data.teamBlue.size() < 6) {

                    // On a switch to blue, the red item in slot 1 is the one whose lore is
                    // updated.
                    if(Data.teamRed.contains(p) && !Data.teamBlue.contains(p)) {

                        Data.teamRed.remove(p);
                        Data.teamBlue.add(p);
                        Data.loreBlue.add(p.getName());
                        e.getCurrentItem().getItemMeta().setLore(Data.loreBlue);
                        Data.players.remove(p);
                        Data.loreRed.remove(p.getName());
                        e.getInventory().getItem(1).getItemMeta().setLore(Data.loreRed);
                        p.closeInventory();
                        p.sendMessage(Main.prefix + "§7Du bist nun in Team §6Blau§7!");

                    }else if(!Data.teamRed.contains(p) && !Data.teamBlue.contains(p)) {

                        Data.teamBlue.add(p);
                        Data.loreBlue.add(p.getName());
                        e.getCurrentItem().getItemMeta().setLore(Data.loreBlue);
                        Data.players.remove(p);
                        p.closeInventory();
                        p.sendMessage(Main.prefix + "§7Du bist nun in Team §6Blau§7!");

                    }else{

                        p.closeInventory();
                        p.sendMessage(Main.prefix + "§cDu bist bereits in diesem Team!");

                    }

                }

            }

        }

    }

    @EventHandler
    public void onDrop(PlayerDropItemEvent e) {

        if(Data.gs == GameState.LOBBY) {

            // During the lobby no item can be dropped, the compass included; in any other state
            // drops are explicitly allowed.
            e.setCancelled(true);

        }else{

            e.setCancelled(false);

        }

    }

}
