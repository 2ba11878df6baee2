/*
 * Builds a sidebar showing each team's two cores with a status mark taken from the core flags in
 * Data, and shows it to one player. Each call creates a fresh scoreboard, so the rows reflect the
 * flags only at the moment of the call and must be rebuilt after a flag changes.
 */
package at.Belvenix.utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class ScoreboardClass {

	/**
	 * Only the board from the most recent call is kept here; earlier players keep their own
	 * boards.
	 */
	private static Scoreboard board;
	
	public static void setScoreboard(Player p) {
		board = Bukkit.getScoreboardManager().getNewScoreboard();
		// A new board on each call keeps this objective name from being registered twice on one
		// board.
		Objective obj = board.registerNewObjective("aaa", "bbb");
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);
		obj.setDisplayName("§e§lCores");
		
		// Scores 7 down to 0 set the row order from top to bottom, since the sidebar sorts by
		// descending score.
		obj.getScore("§8» §cTeam Rot").setScore(7);
		// Attacked is checked before destroyed. Example: coreRedLeftAttacked true removes "✔
		// LeftCore" and puts "! LeftCore" at 6; only destroyed set shows "✘ LeftCore" at 6;
		// neither flag keeps "✔".
		obj.getScore("§8» §2✔ §cLeftCore").setScore(6);{
			if(Data.coreRedLeftAttacked) {
				board.resetScores("§8» §2✔ §cLeftCore");
				obj.getScore("§8» §e! §cLeftCore").setScore(6);
			} else if(Data.coreRedLeftDestroyed) {
				board.resetScores("§8» §2✔ §cLeftCore");
				board.resetScores("§8» §e! §cLeftCore");
				obj.getScore("§8» §4✘ §cLeftCore").setScore(6);
			} else if(!Data.coreRedLeftDestroyed || !Data.coreRedLeftAttacked) {
				board.resetScores("§8» §e! §cLeftCore");
				obj.getScore("§8» §2✔ §cLeftCore").setScore(6);
			}
		}
		obj.getScore("§8» §2✔ §cRightCore").setScore(5);{
			if(Data.coreRedRightAttacked) {
				board.resetScores("§8» §2✔ §cRightCore");
				obj.getScore("§8» §e! §cRightCore").setScore(5);
			} else if(Data.coreRedRightDestroyed) {
				board.resetScores("§8» §2✔ §cRightCore");
				board.resetScores("§8» §e! §cRightCore");
				obj.getScore("§8» §4✘ §cRightCore").setScore(5);
			} else if(!Data.coreRedRightDestroyed || !Data.coreRedRightAttacked) {
				board.resetScores("§8» §e! §cRightCore");
				obj.getScore("§8» §2✔ §cRightCore").setScore(5);
			}
		}
		// Rows are keyed by their text, so the spacer rows use distinct colour-code strings (this
		// one and "§b") to stay separate entries.
		obj.getScore(ChatColor.LIGHT_PURPLE.toString()).setScore(4);
		obj.getScore("§8» §9Team Blau").setScore(3);
		obj.getScore("§8» §2✔ §9LeftCore").setScore(2);{
			if(Data.coreBlueLeftAttacked) {
				board.resetScores("§8» §2✔ §9LeftCore");
				obj.getScore("§8» §e! §9LeftCore").setScore(2);
			} else if(Data.coreBlueLeftDestroyed) {
				board.resetScores("§8» §2✔ §9LeftCore");
				board.resetScores("§8» §e! §9LeftCore");
				obj.getScore("§8» §4✘ §9LeftCore").setScore(2);
			} else if(!Data.coreBlueLeftDestroyed || !Data.coreBlueLeftAttacked) {
				board.resetScores("§8» §e! §9LeftCore");
				obj.getScore("§8» §2✔ §9LeftCore").setScore(2);
			}
		}
		obj.getScore("§8» §2✔ §9RightCore").setScore(1);{
			if(Data.coreBlueRightAttacked) {
				board.resetScores("§8» §2✔ §9RightCore");
				obj.getScore("§8» §e! §9RightCore").setScore(1);
			} else if(Data.coreBlueRightDestroyed) {
				board.resetScores("§8» §2✔ §9RightCore");
				board.resetScores("§8» §e! §9RightCore");
				obj.getScore("§8» §4✘ §9RightCore").setScore(1);
			} else if(!Data.coreBlueRightDestroyed || !Data.coreBlueRightAttacked) {
				board.resetScores("§8» §e! §9RightCore");
				obj.getScore("§8» §2✔ §9RightCore").setScore(1);
			}
		}
		obj.getScore("§b").setScore(0);
		
		p.setScoreboard(board);
	}
	
	private static void setTeam(Player p) {
		
	}
}
