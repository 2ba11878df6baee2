package at.Belvenix.listener;

import at.Belvenix.main.Main;
import at.Belvenix.utils.Data;
import at.Belvenix.utils.GameEnd;
import at.Belvenix.utils.GameState;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Removes the leaving player from all lists and may end a running game early.
 */
public class QuitListener implements Listener {

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		e.setQuitMessage(Main.prefix + "§6" + e.getPlayer().getName() + " §7hat das Spiel verlassen!");
		
		Data.players.remove(e.getPlayer());
		if(Data.teamRed.contains(e.getPlayer())) {
			Data.teamRed.remove(e.getPlayer());
			// Lore lists are keyed by name, while team lists hold the Player object.
			Data.loreRed.remove(e.getPlayer().getName());
		}
		if(Data.teamBlue.contains(e.getPlayer())) {
			Data.teamBlue.remove(e.getPlayer());
			Data.loreBlue.remove(e.getPlayer().getName());
		}
		
		if(Data.gs == GameState.LOBBY) {
			// Leaving the lobby resets the start countdown to 31, whatever the player count, and
			// cancels a running countdown; before the first one there is no task.
			JoinListener.countdown = 31;
			if(JoinListener.task != null) {
				JoinListener.task.cancel();
			}
			
		} else if (Data.gs == GameState.INGAME) {
			
			// An emptied team loses at once; red is checked first, so if both teams are empty blue
			// wins.
			if(Data.teamRed.size() == 0) {
				GameEnd.end("Blau");
			} else if(Data.teamBlue.size() == 0) {
				GameEnd.end("Rot");
			}
			
		}
		
	}
	
}
