package at.Belvenix.listener;

import at.Belvenix.utils.Data;
import at.Belvenix.utils.FileManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

/**
 * Team players respawn at their team's spawn with the team's kit; anyone else where the server
 * puts him.
 */
public class RespawnListener implements Listener {

	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		Player p = e.getPlayer();
		// Red is checked first; a player in neither team keeps the server's respawn point and gets
		// no kit.
		if(Data.teamRed.contains(p)) {
			e.setRespawnLocation(FileManager.getLocation("Spawn.Rot"));
			Data.giveItemsRed(p);
		} else if(Data.teamBlue.contains(p)) {
			e.setRespawnLocation(FileManager.getLocation("Spawn.Blau"));
			Data.giveItemsBlue(p);
		}
	}
}
