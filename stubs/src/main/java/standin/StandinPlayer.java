// Stand-in for a Minecraft 1.8.8 server (see README): plain state, printed to its console.
package standin;

import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.entity.Player;

class StandinPlayer implements Player {
    private final StandinServer server;
    private final String name;
    private final boolean op;
    Location location;
    double health = 20;
    int food = 20;
    private int level;
    private float exp;
    final StandinInventory inventory = new StandinInventory("container.inventory", 36);
    Inventory open;
    private StandinBoard board;

    StandinPlayer(StandinServer server, String name, boolean op, Location location) {
        this.server = server;
        this.name = name;
        this.op = op;
        this.location = location;
    }

    void print(String text) { server.print("[" + name + "] " + text); }

    static String where(Location l) {
        return (l.getWorld() == null ? "null" : l.getWorld().getName()) + " " + l.getX() + " " + l.getY() + " " + l.getZ();
    }

    public void sendMessage(String message) { print(message); }

    public String getName() { return name; }

    public boolean isOp() { return op; }

    public Location getLocation() { return location; }

    public World getWorld() { return location.getWorld(); }

    /**
     * Unlike Bukkit, no PlayerTeleportEvent is fired and the move is never refused, so this always
     * returns true.
     */
    public boolean teleport(Location to) {
        location = to;
        print("teleported to " + where(to));
        return true;
    }

    /**
     * There is no range check here, unlike Bukkit, which throws IllegalArgumentException for
     * health below zero or above the maximum.
     */
    public void setHealth(double health) { this.health = health; }

    public void setFoodLevel(int value) { food = value; }

    public void setExp(float exp) { this.exp = exp; }

    public void setLevel(int level) { this.level = level; }

    public void playSound(Location at, Sound sound, float volume, float pitch) { print("sound " + sound); }

    public void kickPlayer(String message) {
        print("kicked: " + message);
        server.quit(this);
    }

    public void setScoreboard(Scoreboard scoreboard) { board = (StandinBoard) scoreboard; }

    public void sendTitle(String title, String subtitle) { print("title: " + title + " / " + subtitle); }

    public PlayerInventory getInventory() { return inventory; }

    /**
     * The view returned is empty, unlike Bukkit's, which gives the top and bottom inventories of
     * the open window.
     */
    public InventoryView openInventory(Inventory inventory) {
        open = inventory;
        print("opened " + inventory.getName());
        for (String line : ((StandinInventory) inventory).describe()) {
            print("  " + line);
        }
        return new InventoryView() {};
    }

    public void closeInventory() {
        if (open != null) {
            open = null;
            print("closed inventory");
        }
    }

    void show() {
        print(where(location) + ", health " + health + ", food " + food + ", level " + level + ", exp " + exp);
        for (String line : inventory.describe()) {
            print(line);
        }
    }

    void showBoard() {
        if (board == null) {
            print("no board");
            return;
        }
        print("board " + board.title);
        board.scores.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                .forEach(row -> print("  " + row.getValue() + " " + row.getKey()));
    }
}
