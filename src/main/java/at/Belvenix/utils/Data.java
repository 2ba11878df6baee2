/*
 * Holds the plugin's shared game state as static fields and hands out team kits. One game phase,
 * the red and blue player lists and eight core flags (attacked and destroyed, for the left and
 * right core of each team) are read and written from other classes, and ScoreboardClass turns the
 * core flags into sidebar rows. The two kit methods differ only in the dye colour of the armour.
 */
package at.Belvenix.utils;

import java.util.ArrayList;

import org.bukkit.Color;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class Data {

	//SPIELPHASE
	public static GameState gs = GameState.LOBBY;
	
	/**
	 * An ArrayList does no check against adding the same player twice.
	 */
	public static ArrayList<Player> teamRed = new ArrayList<>();
	public static ArrayList<String> loreRed = new ArrayList<>();
	
	public static ArrayList<Player> teamBlue = new ArrayList<>();
	public static ArrayList<String> loreBlue = new ArrayList<>();
	
	//SPIELER
	public static ArrayList<Player> players = new ArrayList<>();
	
	/**
	 * ScoreboardClass tests the attacked flag before the destroyed flag, so a core with both flags
	 * set shows as attacked.
	 */
	public static boolean coreRedLeftAttacked = false;
	public static boolean coreRedRightAttacked = false;
	
	public static boolean coreBlueLeftAttacked = false;
	public static boolean coreBlueRightAttacked = false;
	
	public static boolean coreRedLeftDestroyed = false;
	public static boolean coreRedRightDestroyed = false;
	
	public static boolean coreBlueLeftDestroyed = false;
	public static boolean coreBlueRightDestroyed = false;
	
	
	/**
	 * Fills hotbar slots 0 to 3 and 6 to 8, overwriting what was there and leaving slots 4 and 5
	 * untouched, then equips a full set of red leather armour. Every call builds new stacks, so
	 * calling it twice replaces the items rather than adding to them.
	 */
	public static void giveItemsRed(Player p) {
		p.getInventory().setItem(0, new ItemStack(org.bukkit.Material.STONE_SWORD));
		p.getInventory().setItem(1, new ItemStack(org.bukkit.Material.BOW));
		p.getInventory().setItem(2, new ItemStack(org.bukkit.Material.ARROW, 16));
		p.getInventory().setItem(3, new ItemStack(org.bukkit.Material.LOG));
		p.getInventory().setItem(6, new ItemStack(org.bukkit.Material.GOLDEN_APPLE, 16));
		p.getInventory().setItem(7, new ItemStack(org.bukkit.Material.IRON_AXE));
		p.getInventory().setItem(8, new ItemStack(org.bukkit.Material.IRON_PICKAXE));
		
		// getItemMeta hands back a copy, so each piece's colour only takes effect once setItemMeta
		// writes the edited meta back; the cast holds because leather armour items carry
		// LeatherArmorMeta.
		ItemStack Helmet = new ItemStack(org.bukkit.Material.LEATHER_HELMET);
        LeatherArmorMeta HelmetM = (LeatherArmorMeta) Helmet.getItemMeta();
        HelmetM.setColor(Color.RED);
        Helmet.setItemMeta(HelmetM);
 
        ItemStack Chestplate = new ItemStack(org.bukkit.Material.LEATHER_CHESTPLATE);
        LeatherArmorMeta ChestplateM = (LeatherArmorMeta) Chestplate.getItemMeta();
        ChestplateM.setColor(Color.RED);
        Chestplate.setItemMeta(ChestplateM);
 
        ItemStack Leggings = new ItemStack(org.bukkit.Material.LEATHER_LEGGINGS);
        LeatherArmorMeta LeggingsM = (LeatherArmorMeta) Leggings.getItemMeta();
        LeggingsM.setColor(Color.RED);
        Leggings.setItemMeta(LeggingsM);
 
        ItemStack Boots = new ItemStack(org.bukkit.Material.LEATHER_BOOTS);
        LeatherArmorMeta BootsM = (LeatherArmorMeta) Boots.getItemMeta();
        BootsM.setColor(Color.RED);
        Boots.setItemMeta(BootsM);

        // Armour goes into the armour slots, separate from the hotbar slots filled above.
        p.getInventory().setHelmet(Helmet);
        p.getInventory().setChestplate(Chestplate);
        p.getInventory().setLeggings(Leggings);
        p.getInventory().setBoots(Boots);
	}
	
	/**
	 * Same slots and items as giveItemsRed; only the armour dye is Color.BLUE.
	 */
	public static void giveItemsBlue(Player p) {
		p.getInventory().setItem(0, new ItemStack(org.bukkit.Material.STONE_SWORD));
		p.getInventory().setItem(1, new ItemStack(org.bukkit.Material.BOW));
		p.getInventory().setItem(2, new ItemStack(org.bukkit.Material.ARROW, 16));
		p.getInventory().setItem(3, new ItemStack(org.bukkit.Material.LOG));
		p.getInventory().setItem(6, new ItemStack(org.bukkit.Material.GOLDEN_APPLE, 16));
		p.getInventory().setItem(7, new ItemStack(org.bukkit.Material.IRON_AXE));
		p.getInventory().setItem(8, new ItemStack(org.bukkit.Material.IRON_PICKAXE));
		
		ItemStack Helmet = new ItemStack(org.bukkit.Material.LEATHER_HELMET);
        LeatherArmorMeta HelmetM = (LeatherArmorMeta) Helmet.getItemMeta();
        HelmetM.setColor(Color.BLUE);
        Helmet.setItemMeta(HelmetM);
 
        ItemStack Chestplate = new ItemStack(org.bukkit.Material.LEATHER_CHESTPLATE);
        LeatherArmorMeta ChestplateM = (LeatherArmorMeta) Chestplate.getItemMeta();
        ChestplateM.setColor(Color.BLUE);
        Chestplate.setItemMeta(ChestplateM);
 
        ItemStack Leggings = new ItemStack(org.bukkit.Material.LEATHER_LEGGINGS);
        LeatherArmorMeta LeggingsM = (LeatherArmorMeta) Leggings.getItemMeta();
        LeggingsM.setColor(Color.BLUE);
        Leggings.setItemMeta(LeggingsM);
 
        ItemStack Boots = new ItemStack(org.bukkit.Material.LEATHER_BOOTS);
        LeatherArmorMeta BootsM = (LeatherArmorMeta) Boots.getItemMeta();
        BootsM.setColor(Color.BLUE);
        Boots.setItemMeta(BootsM);

        p.getInventory().setHelmet(Helmet);
        p.getInventory().setChestplate(Chestplate);
        p.getInventory().setLeggings(Leggings);
        p.getInventory().setBoots(Boots);
	}
}
