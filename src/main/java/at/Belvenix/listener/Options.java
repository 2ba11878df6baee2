package at.Belvenix.listener;

import at.Belvenix.utils.Data;
import at.Belvenix.utils.GameState;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;

/**
 * While no round runs nobody takes damage or gets hungrier; during a round both are left to the
 * server.
 */
public class Options implements Listener {

	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		// Every state but INGAME cancels, so before and after a round nothing takes damage, mobs
		// included.
		if(Data.gs != GameState.INGAME) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onFoodLevelChange(FoodLevelChangeEvent e) {
		if(Data.gs != GameState.INGAME) {
			e.setCancelled(true);
		}
	}
}
