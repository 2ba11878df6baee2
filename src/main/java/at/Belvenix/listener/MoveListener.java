/*
 * Tracks each team's two beacon cores from player movement and block breaking, with all state kept
 * in static flags on Data. A move by a player within 6 blocks of an enemy core marks that core
 * attacked and warns its owners. The flag is cleared once every member of the mover's team is
 * farther than 6 blocks away. Breaking a beacon near an enemy core marks it destroyed, and the
 * game ends once both cores of one team are gone. Every flag change is followed by rebuilding all
 * online players' scoreboards.
 */
package at.Belvenix.listener;

import at.Belvenix.main.Main;
import at.Belvenix.utils.Data;
import at.Belvenix.utils.FileManager;
import at.Belvenix.utils.GameEnd;
import at.Belvenix.utils.ScoreboardClass;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class MoveListener implements Listener {

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if(Data.teamBlue.contains(p)) {
			// Location.distance is straight-line: an offset of 4 and 4 blocks gives about 5.66,
			// which is in range, while 5 and 5 gives about 7.07, which is not.
			if(p.getLocation().distance(FileManager.getCore("Core.Rot.Links")) <= 6) {
				// Requiring both flags false means this runs only on the change to attacked, and a
				// destroyed core never becomes attacked again.
				if(Data.coreRedLeftDestroyed == false && Data.coreRedLeftAttacked == false) {				

					Data.coreRedLeftAttacked = true;
					Data.coreRedLeftDestroyed = false;
					// Scoreboards are rebuilt after the flag is set so that setScoreboard reads
					// the new value.
					for(Player all : Bukkit.getOnlinePlayers()) {
						ScoreboardClass.setScoreboard(all);
					}

					// The warning goes out once, when the core turns attacked, not on every move
					// step while the enemy stays within range.
					for(Player Rot : Data.teamRed) {
						Rot.sendMessage(Main.prefix + "§cEs befinden sich Gegner beim LeftCore!");
					}
				}
			}
			if(p.getLocation().distance(FileManager.getCore("Core.Rot.Rechts")) <= 6) {
				if(Data.coreRedRightDestroyed == false && Data.coreRedRightAttacked == false) {				

					Data.coreRedRightAttacked = true;
					Data.coreRedRightDestroyed = false;
					for(Player all : Bukkit.getOnlinePlayers()) {
						ScoreboardClass.setScoreboard(all);
					}

					for(Player Rot : Data.teamRed) {
						Rot.sendMessage(Main.prefix + "§cEs befinden sich Gegner beim RightCore!");
					}
				}
			}
			// The attacked flag clears only once no enemy is within range any more, whichever
			// enemy moves.
			if(Data.teamBlue.stream().allMatch(Blau -> Blau.getLocation().distance(FileManager.getCore("Core.Rot.Links")) > 6)) {
				// This runs on every move of a blue player while the whole team is out of range,
				// not just on the change, so scoreboards are rebuilt each time. Destroyed cores
				// are skipped so their state is kept.
				if(Data.coreRedLeftDestroyed == false) {				

					Data.coreRedLeftAttacked = false;
					Data.coreRedLeftDestroyed = false;
					for(Player all : Bukkit.getOnlinePlayers()) {
						ScoreboardClass.setScoreboard(all);
					}
				}
			}
			// Independent of the left-core check, so one move can clear both flags.
			if(Data.teamBlue.stream().allMatch(Blau -> Blau.getLocation().distance(FileManager.getCore("Core.Rot.Rechts")) > 6)) {
				if(Data.coreRedRightDestroyed == false) {				

					Data.coreRedRightAttacked = false;
					Data.coreRedRightDestroyed = false;
					for(Player all : Bukkit.getOnlinePlayers()) {
						ScoreboardClass.setScoreboard(all);
					}
				}
			}
		} else if(Data.teamRed.contains(p)) {
			// Mirror of the blue branch with the teams swapped: red players near blue cores warn
			// team blue.
			if(p.getLocation().distance(FileManager.getCore("Core.Blau.Links")) <= 6) {
				if(Data.coreBlueLeftDestroyed == false && Data.coreBlueLeftAttacked == false) {				

					Data.coreBlueLeftAttacked = true;
					Data.coreBlueLeftDestroyed = false;
					for(Player all : Bukkit.getOnlinePlayers()) {
						ScoreboardClass.setScoreboard(all);
					}

					for(Player Blau : Data.teamBlue) {
						Blau.sendMessage(Main.prefix + "§cEs befinden sich Gegner beim LeftCore!");
					}
				}
			}
			if(p.getLocation().distance(FileManager.getCore("Core.Blau.Rechts")) <= 6) {
				if(Data.coreBlueRightDestroyed == false && Data.coreBlueRightAttacked == false) {				

					Data.coreBlueRightAttacked = true;
					Data.coreBlueRightDestroyed = false;
					for(Player all : Bukkit.getOnlinePlayers()) {
						ScoreboardClass.setScoreboard(all);
					}

					for(Player Blau : Data.teamBlue) {
						Blau.sendMessage(Main.prefix + "§cEs befinden sich Gegner beim RightCore!");
					}
				}
			}
			if(Data.teamRed.stream().allMatch(Rot -> Rot.getLocation().distance(FileManager.getCore("Core.Blau.Links")) > 6)) {
				if(Data.coreBlueLeftDestroyed == false) {				

					Data.coreBlueLeftAttacked = false;
					Data.coreBlueLeftDestroyed = false;
					for(Player all : Bukkit.getOnlinePlayers()) {
						ScoreboardClass.setScoreboard(all);
					}
				}
			}
			if(Data.teamRed.stream().allMatch(Rot -> Rot.getLocation().distance(FileManager.getCore("Core.Blau.Rechts")) > 6)) {
				if(Data.coreBlueRightDestroyed == false) {				

					Data.coreBlueRightAttacked = false;
					Data.coreBlueRightDestroyed = false;
					for(Player all : Bukkit.getOnlinePlayers()) {
						ScoreboardClass.setScoreboard(all);
					}
				}
			}
		}
	}
	
	/**
	 * Decides by the breaker's position, not the block's: any beacon broken within 6 blocks of a
	 * core counts against that core.
	 */
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		Player p = e.getPlayer();
		if(Data.teamRed.contains(p)) {
			if(e.getBlock().getType() == Material.BEACON) {
				// The own-core check comes first, so a player in range of both an own and an enemy
				// core is always refused.
				if(p.getLocation().distance(FileManager.getCore("Core.Rot.Links")) <= 6 || p.getLocation().distance(FileManager.getCore("Core.Rot.Rechts")) <= 6) {
					e.setCancelled(true);
					p.sendMessage(Main.prefix + "§cDu kannst deinen eigenen Core nicht abbauen!");
					return;
				}
				// Left is tested before right, so one break near both enemy cores destroys only
				// the left one. A beacon broken away from every core is neither cancelled nor
				// counted.
				if(p.getLocation().distance(FileManager.getCore("Core.Blau.Links")) <= 6) {				

					// Clearing attacked here means onMove's checks skip this core from now on.
					Data.coreBlueLeftDestroyed = true;
					Data.coreBlueLeftAttacked = false;
					for(Player all : Bukkit.getOnlinePlayers()) {
						ScoreboardClass.setScoreboard(all);
						all.playSound(all.getLocation(), Sound.WITHER_DEATH, 50, 50);
					}
					
					Bukkit.broadcastMessage(Main.prefix + "§7Der §6linke §7Core von Team §6Blau §7wurde von §6" + p.getName() + " §7zerstört!");
					// With the right core already destroyed, this break is the team's second loss
					// and GameEnd.end gets the winning team's name.
					if(Data.coreBlueRightDestroyed == true) {
						GameEnd.end("Rot");	
					}
					
				} else if(p.getLocation().distance(FileManager.getCore("Core.Blau.Rechts")) <= 6) {

					Data.coreBlueRightDestroyed = true;
					Data.coreBlueRightAttacked = false;
					for(Player all : Bukkit.getOnlinePlayers()) {
						ScoreboardClass.setScoreboard(all);
						all.playSound(all.getLocation(), Sound.WITHER_DEATH, 50, 50);
					}
					
					Bukkit.broadcastMessage(Main.prefix + "§7Der §6rechte §7Core von Team §6Blau §7wurde von §6" + p.getName() + " §7zerstört!");
					if(Data.coreBlueLeftDestroyed == true) {
						GameEnd.end("Rot");	
					}
					
				}
			}
		} else if(Data.teamBlue.contains(p)) {
			// Mirror of the red branch: blue players are refused near blue cores and score against
			// red ones.
			if(e.getBlock().getType() == Material.BEACON) {
				if(p.getLocation().distance(FileManager.getCore("Core.Blau.Links")) <= 6 || p.getLocation().distance(FileManager.getCore("Core.Blau.Rechts")) <= 6) {
					e.setCancelled(true);
					p.sendMessage(Main.prefix + "§cDu kannst deinen eigenen Core nicht abbauen!");
					return;
				}
				if(p.getLocation().distance(FileManager.getCore("Core.Rot.Links")) <= 6) {				

					Data.coreRedLeftDestroyed = true;
					Data.coreRedLeftAttacked = false;
					for(Player all : Bukkit.getOnlinePlayers()) {
						ScoreboardClass.setScoreboard(all);
						all.playSound(all.getLocation(), Sound.WITHER_DEATH, 50, 50);
					}
					
					Bukkit.broadcastMessage(Main.prefix + "§7Der §6linke §7Core von Team §6Rot §7wurde von §6" + p.getName() + " §7zerstört!");
					if(Data.coreRedRightDestroyed == true) {
						GameEnd.end("Blau");	
					}
					
				} else if(p.getLocation().distance(FileManager.getCore("Core.Rot.Rechts")) <= 6) {

					Data.coreRedRightDestroyed = true;
					Data.coreRedRightAttacked = false;
					for(Player all : Bukkit.getOnlinePlayers()) {
						ScoreboardClass.setScoreboard(all);
						all.playSound(all.getLocation(), Sound.WITHER_DEATH, 50, 50);
					}
					
					Bukkit.broadcastMessage(Main.prefix + "§7Der §6rechte §7Core von Team §6Rot §7wurde von §6" + p.getName() + " §7zerstört!");
					if(Data.coreRedLeftDestroyed == true) {
						GameEnd.end("Blau");	
					}
					
				}
			}
		}
	}
	
}
