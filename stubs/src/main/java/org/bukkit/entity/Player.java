// Stand-in for the Bukkit 1.8.8 API (see README): only the members that this project calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity, CommandSender {
    Location getLocation();
    World getWorld();
    boolean teleport(Location location);
    void setHealth(double health);
    void setFoodLevel(int value);
    void setExp(float exp);
    void setLevel(int level);
    void playSound(Location location, Sound sound, float volume, float pitch);
    void kickPlayer(String message);
    void setScoreboard(Scoreboard scoreboard);
    void sendTitle(String title, String subtitle);
}
