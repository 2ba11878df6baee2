/*
 * Plugin entry point for the cores game. On enable it resets the Cores world, stores the instance,
 * puts the game into the lobby state and registers the command and listeners. On disable it saves
 * that world.
 */
package at.Belvenix.main;

import at.Belvenix.commands.CMD_cores;
import at.Belvenix.listener.JoinListener;
import at.Belvenix.listener.LobbyListener;
import at.Belvenix.listener.MoveListener;
import at.Belvenix.listener.Options;
import at.Belvenix.listener.QuitListener;
import at.Belvenix.listener.RespawnListener;
import at.Belvenix.utils.Data;
import at.Belvenix.utils.GameState;
import at.Belvenix.utils.MapReset;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	public static String prefix = "§8[§eCores§8] ";
	/**
	 * Set in onEnable, so getInstance returns null before that.
	 */
	public static Main instance;
	
	public static Main getInstance() {
		return instance;
	}
	
	@Override
	public void onEnable() {
		

		// Failures here are logged, and a missing "Cores" world leaves the map unreset.
		try {
			MapReset.resetWorld(Bukkit.getWorld("Cores"));
		} catch(Exception e) { e.printStackTrace(); }

		
		instance = this;
		// Set before the listeners are registered, so the first events they handle already see the
		// lobby state.
		Data.gs = GameState.LOBBY;
		loadData();
		Bukkit.getConsoleSender().sendMessage("§7[Cores] §2Das Plugin wurde erfolgreich gestartet!");
	}
	
	@Override
	public void onDisable() {

		try {
			// The world is saved on shutdown so the next start can reset from it; errors are
			// logged.
			MapReset.saveWorld(Bukkit.getWorld("Cores"));
		} catch(Exception e) { e.printStackTrace(); }
		
		
		Bukkit.getConsoleSender().sendMessage("§7[Cores] §cDas Plugin wurde gestoppt!");
	}
	
	public void loadData() {
		// getCommand returns null unless a cores command is declared in the plugin description.
		getCommand("cores").setExecutor(new CMD_cores());
		
		// Each listener is a fresh instance, and they share state only through static fields such
		// as those on Data.
		Bukkit.getPluginManager().registerEvents(new JoinListener(), this);
		Bukkit.getPluginManager().registerEvents(new LobbyListener(), this);
		Bukkit.getPluginManager().registerEvents(new QuitListener(), this);
		Bukkit.getPluginManager().registerEvents(new Options(), this);
		Bukkit.getPluginManager().registerEvents(new MoveListener(), this);
		Bukkit.getPluginManager().registerEvents(new RespawnListener(), this);

	}

}
