/*
 * Stores and loads Locations in the plugin config, one key per component under a given path. A
 * path such as "Spawn.Lobby" becomes the keys "Spawn.Lobby.X", ".Y", ".Z", ".World", ".Yaw" and
 * ".Pitch".
 */
package at.Belvenix.utils;

import at.Belvenix.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class FileManager {

	@SuppressWarnings("deprecation")
	public static void setLocation(Location loc, String path) {
		// The world is stored by name, so a world with that name must exist when the location is
		// read back.
		Main.getInstance().getConfig().set(path+".X", loc.getX());
		Main.getInstance().getConfig().set(path+".Y", loc.getY());
		Main.getInstance().getConfig().set(path+".Z", loc.getZ());
		Main.getInstance().getConfig().set(path+".World", loc.getWorld().getName());
		Main.getInstance().getConfig().set(path+".Yaw", loc.getYaw());
		Main.getInstance().getConfig().set(path+".Pitch", loc.getPitch());
	    // Writes the config file to disk on every call.
	    Main.getInstance().saveConfig();
	}
	
	@SuppressWarnings("deprecation")
	public static Location getLocation(String path) {
		// Missing numeric keys read as 0.0; the world is looked up by its stored name.
		return new Location(Bukkit.getWorld(Main.getInstance().getConfig().getString(path+".World")), Main.getInstance().getConfig().getDouble(path+".X"), Main.getInstance().getConfig().getDouble(path+".Y"), Main.getInstance().getConfig().getDouble(path+".Z"), (float) Main.getInstance().getConfig().getDouble(path+".Yaw"), (float) Main.getInstance().getConfig().getDouble(path+".Pitch"));
	}
	
    @SuppressWarnings("deprecation")
	public static Location getCore(String path) {
    	// Reads only the world and coordinates, so yaw and pitch stay 0.
    	return new Location(Bukkit.getWorld(Main.getInstance().getConfig().getString(path+".World")), Main.getInstance().getConfig().getDouble(path+".X"), Main.getInstance().getConfig().getDouble(path+".Y"), Main.getInstance().getConfig().getDouble(path+".Z"));
    }
}
