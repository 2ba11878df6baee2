/*
 * Ends a round: sets the phase to ENDING, heals, clears and teleports every online player to the
 * lobby spawn, shows the winning team's title, then kicks everyone and reloads the server ten
 * seconds later.
 */
package at.Belvenix.utils;

import at.Belvenix.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class GameEnd {

	public static void end(String winner) {
		Data.gs = GameState.ENDING;
		for(Player all : Bukkit.getOnlinePlayers()) {
			all.setFoodLevel(20);
			all.setHealth(20D);
			all.getInventory().clear();
			all.getInventory().setArmorContents(null);
			all.teleport(FileManager.getLocation("Spawn.Lobby"));
			
			// The winner is matched case-insensitively against "Rot" and "Blau"; any other string
			// shows no title.
			if(winner.equalsIgnoreCase("Rot")) {
				TitleManager.sendTitle(all, "§cTeam Rot", "§7hat das Spiel gewonnen!", 0, 40, 0);
			} else if(winner.equalsIgnoreCase("Blau")) {
				TitleManager.sendTitle(all, "§9Team Blau", "§7hat das Spiel gewonnen!", 0, 40, 0);
			}
		}
		
		Bukkit.broadcastMessage(Main.prefix+"§cDer Server startet in 10 Sekunden neu!");
		// The delay is 10 × 20 = 200 ticks, ten seconds at the server's 20 ticks per second.
		Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
				
				@Override
				public void run() {
					for(Player all : Bukkit.getOnlinePlayers()) {
						all.kickPlayer("§cDer Server startet jetzt neu!");
					}
					Bukkit.reload();
				}
			}, 10L*20);
	}
}
