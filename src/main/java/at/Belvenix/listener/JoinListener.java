/*
 * Prepares each joining player for the lobby and, once the twelfth player is online during the
 * lobby phase, runs a per-second countdown that starts the round. A join clears the player's
 * inventory, armour, experience, hunger and health, sends them to the lobby spawn, hands them a
 * compass for the team menu and adds them to the unassigned pool Data.players. At the countdown's
 * end the state turns INGAME, each team is topped up to six from that pool in join order, members
 * are teleported and equipped, and every online player gets a scoreboard. The Data lists are
 * shared with LobbyListener, which moves players out of the pool as they choose a team.
 */
package at.Belvenix.listener;

import at.Belvenix.main.Main;
import at.Belvenix.utils.Data;
import at.Belvenix.utils.FileManager;
import at.Belvenix.utils.GameState;
import at.Belvenix.utils.ScoreboardClass;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitTask;

public class JoinListener implements Listener {

    /**
     * Handle of the running countdown; it stays null until a twelfth lobby join starts one and is
     * not cleared after cancelling.
     */
    public static BukkitTask task;
    /**
     * Starts one above the first shown value because each run decrements before using it, so the
     * first run shows 30; it is put back to 31 at zero.
     */
    public static int countdown = 31;

    /**
     * Bass note for every online player at each announced step before the last.
     */
    private static void playCountdownSound() {
        for(Player all : Bukkit.getOnlinePlayers()) {
            all.playSound(all.getLocation(), Sound.NOTE_BASS, 15f, 15f);
        }
    }

    /**
     * A different note marks the final announcement.
     */
    private static void playStartSound() {
        for(Player all : Bukkit.getOnlinePlayers()) {
            all.playSound(all.getLocation(), Sound.NOTE_PLING, 15f, 15f);
        }
    }

    // The unassigned player at place i in join order, or null where fewer are left.
    private static Player pick(int i) {
        return i < Data.players.size() ? Data.players.get(i) : null;
    }

    /**
     * Setup runs before the count check, so the joining player is already online and in the pool
     * when the twelfth join starts the timer.
     */
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {

        final Player p = e.getPlayer();

        e.setJoinMessage(Main.prefix + "§6" + p.getName() + " §7hat das Spiel betreten!");

        // Any exception while reading or using the lobby spawn is taken as "no spawn set":
        // everyone is told, and the player stays where they joined while the rest of the setup
        // still runs.
        try {
            p.teleport(FileManager.getLocation("Spawn.Lobby"));
        }catch(Exception ex) {
            Bukkit.broadcastMessage(Main.prefix + "§cEs wurde noch kein Lobby-Spawn gesetzt!");
        }

        p.getInventory().clear();
        p.getInventory().setArmorContents(null);
        p.setExp(0);
        p.setLevel(0);
        p.setFoodLevel(20);
        p.setHealth(20);
        // The pool keeps join order, which decides who is drawn first at the end of the countdown.
        Data.players.add(p);

        ItemStack i = new ItemStack(Material.COMPASS);
        ItemMeta m = i.getItemMeta();
        m.setDisplayName("§6Wähle dein Team");
        i.setItemMeta(m);
        // Slot 0 holds the compass; LobbyListener opens the team menu when a lobby player uses any
        // compass.
        p.getInventory().setItem(0, i);

        // The check is for equality, so only the twelfth join in the lobby starts a timer. A lobby
        // player who leaves cancels it (QuitListener), and a join during a round starts none.
        if(Bukkit.getOnlinePlayers().size() == 12 && Data.gs == GameState.LOBBY) {

            // Delay 0 and period 20 ticks: the first run is immediate and each later one follows
            // about a second after.
            task = Bukkit.getScheduler().runTaskTimer(Main.getInstance(), new Runnable() {
                @Override
                public void run() {

                    // Decrementing first makes the level and bar show the new value on this run;
                    // at 0 the bars read 0 before the start steps run.
                    countdown--;

                    for(Player all : Bukkit.getOnlinePlayers()) {
                        all.setLevel(countdown);
                        // The experience bar gets countdown/31, for example 30/31 on the first
                        // step and 0 at the end.
                        all.setExp(countdown / 31.0f);
                    }

                    // Announcements come at 30, 15, 10 and 5 to 2 with the bass note, and at 1
                    // with the start note; other values only update the level bars.
                    if(countdown == 30) {
                        playCountdownSound();
                        Bukkit.broadcastMessage(Main.prefix + "§7Das Spiel beginnt in §6" + countdown + " §7Sekunden!");

                    }else if(countdown == 15) {
                        playCountdownSound();
                        Bukkit.broadcastMessage(Main.prefix + "§7Das Spiel beginnt in §6" + countdown + " §7Sekunden!");

                    }else if(countdown == 10) {
                        playCountdownSound();
                        Bukkit.broadcastMessage(Main.prefix + "§7Das Spiel beginnt in §6" + countdown + " §7Sekunden!");

                    }else if(countdown == 5) {
                        playCountdownSound();
                        Bukkit.broadcastMessage(Main.prefix + "§7Das Spiel beginnt in §6" + countdown + " §7Sekunden!");

                    }else if(countdown == 4) {
                        playCountdownSound();
                        Bukkit.broadcastMessage(Main.prefix + "§7Das Spiel beginnt in §6" + countdown + " §7Sekunden!");

                    }else if(countdown == 3) {
                        playCountdownSound();
                        Bukkit.broadcastMessage(Main.prefix + "§7Das Spiel beginnt in §6" + countdown + " §7Sekunden!");

                    }else if(countdown == 2) {
                        playCountdownSound();
                        Bukkit.broadcastMessage(Main.prefix + "§7Das Spiel beginnt in §6" + countdown + " §7Sekunden!");

                    }else if(countdown == 1) {
                        playStartSound();
                        Bukkit.broadcastMessage(Main.prefix + "§7Das Spiel beginnt §6jetzt§7!");

                    }else if(countdown == 0) {

                        // The counter is reset and the timer cancelled before the teams are built,
                        // so this run still finishes the start while no further runs follow, and a
                        // later twelfth join can count from 30 again.
                        countdown = 31;
                        task.cancel();

                        // Setting INGAME here also stops LobbyListener from opening the team menu
                        // or blocking drops.
                        Data.gs = GameState.INGAME;

                        // Fills red up to six from the unassigned players in join order, adding
                        // only as many as red lacks, e.g. 2 for size 4; where fewer are left the
                        // missing picks are null and dropped. Drawn players leave Data.players.
                        if(Data.teamRed.size() < 6) {

                            if(Data.players.size() > 0) {

                                try {

                                    // With red at 4 and one player left in the pool, P1 is that
                                    // player and P2 to P6 are null; the size-4 branch adds P1 and
                                    // a null, and the null is then removed, leaving red at 5.
                                    Player P1 = pick(0);
                                    Player P2 = pick(1);
                                    Player P3 = pick(2);
                                    Player P4 = pick(3);
                                    Player P5 = pick(4);
                                    Player P6 = pick(5);

                                    if(Data.teamRed.size() == 0) {

                                        Data.teamRed.add(P1);
                                        Data.teamRed.add(P2);
                                        Data.teamRed.add(P3);
                                        Data.teamRed.add(P4);
                                        Data.teamRed.add(P5);
                                        Data.teamRed.add(P6);

                                    }else if(Data.teamRed.size() == 1) {

                                        Data.teamRed.add(P1);
                                        Data.teamRed.add(P2);
                                        Data.teamRed.add(P3);
                                        Data.teamRed.add(P4);
                                        Data.teamRed.add(P5);

                                    }else if(Data.teamRed.size() == 2) {

                                        Data.teamRed.add(P1);
                                        Data.teamRed.add(P2);
                                        Data.teamRed.add(P3);
                                        Data.teamRed.add(P4);

                                    }else if(Data.teamRed.size() == 3) {

                                        Data.teamRed.add(P1);
                                        Data.teamRed.add(P2);
                                        Data.teamRed.add(P3);

                                    }else if(Data.teamRed.size() == 4) {

                                        Data.teamRed.add(P1);
                                        Data.teamRed.add(P2);

                                    }else if(Data.teamRed.size() == 5) {

                                        Data.teamRed.add(P1);

                                    }

                                }catch(Exception exc) {

                                }

                            }

                            // Nulls are removed before removeAll, and removeAll takes out every
                            // drawn player so blue cannot draw them again.
                            Data.teamRed.removeIf(Objects::isNull);
                            Data.players.removeAll(Data.teamRed);

                        }

                        // Every member of red, chosen or drawn, is sent out with the kit.
                        {

                            for(Player Red : Data.teamRed) {

                                Red.teleport(FileManager.getLocation("Spawn.Rot"));
                                Data.giveItemsRed(Red);

                            }

                        }

                        // Blue is filled in the same way from the players that red left.
                        if(Data.teamBlue.size() < 6) {

                            // Each pick starts again at index 0, since red's draws were removed
                            // from the pool.
                            if(Data.players.size() > 0) {

                                try {

                                    Player P1 = pick(0);
                                    Player P2 = pick(1);
                                    Player P3 = pick(2);
                                    Player P4 = pick(3);
                                    Player P5 = pick(4);
                                    Player P6 = pick(5);

                                    if(Data.teamBlue.size() == 0) {

                                        Data.teamBlue.add(P1);
                                        Data.teamBlue.add(P2);
                                        Data.teamBlue.add(P3);
                                        Data.teamBlue.add(P4);
                                        Data.teamBlue.add(P5);
                                        Data.teamBlue.add(P6);

                                    }else if(Data.teamBlue.size() == 1) {

                                        Data.teamBlue.add(P1);
                                        Data.teamBlue.add(P2);
                                        Data.teamBlue.add(P3);
                                        Data.teamBlue.add(P4);
                                        Data.teamBlue.add(P5);

                                    }else if(Data.teamBlue.size() == 2) {

                                        Data.teamBlue.add(P1);
                                        Data.teamBlue.add(P2);
                                        Data.teamBlue.add(P3);
                                        Data.teamBlue.add(P4);

                                    }else if(Data.teamBlue.size() == 3) {

                                        Data.teamBlue.add(P1);
                                        Data.teamBlue.add(P2);
                                        Data.teamBlue.add(P3);

                                    }else if(Data.teamBlue.size() == 4) {

                                        Data.teamBlue.add(P1);
                                        Data.teamBlue.add(P2);

                                    }else if(Data.teamBlue.size() == 5) {

                                        Data.teamBlue.add(P1);

                                    }

                                }catch(Exception exc) {

                                }

                            }

                            Data.teamBlue.removeIf(Objects::isNull);
                            Data.players.removeAll(Data.teamBlue);

                        }

                        {

                            for(Player Blue : Data.teamBlue) {

                                // Blue members go to "Spawn.Blau" with the blue kit, mirroring
                                // red.
                                Blue.teleport(FileManager.getLocation("Spawn.Blau"));
                                Data.giveItemsBlue(Blue);

                            }

                        }

                        // Scoreboards go to every online player, including anyone left in the pool
                        // when both teams are full.
                        for(Player all : Bukkit.getOnlinePlayers()) {
                            ScoreboardClass.setScoreboard(all);
                        }

                    }

                }
            }, 0, 20);

        }else if(Bukkit.getOnlinePlayers().size() < 12 && Data.gs == GameState.LOBBY) {

            // Runs one second later, after the join message; a broadcast is sent on each lobby join
            // that leaves fewer than 12 online.
            Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
                @Override
                public void run() {
                    Bukkit.broadcastMessage(Main.prefix + "§cEs sind nicht genügend Spieler online, um das Spiel zu starten!");
                }
            }, 20);

        }

    }

}
