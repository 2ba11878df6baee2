package at.Belvenix.utils;

import org.bukkit.entity.Player;

/**
 * Each call shows the title to one player only.
 */
public class TitleManager {

	/**
	 * Shows the title and subtitle through the 1.8.8 API's Player.sendTitle, which takes no times:
	 * fadeIn, stay and fadeOut are not passed on, so the client's own times apply.
	 */
	public static void sendTitle(Player p, String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		p.sendTitle(title, subtitle);
	}
}
