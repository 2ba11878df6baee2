/*
 * Lets an operator record arena positions from where they stand. "setspawn Lobby" and "setspawn
 * Team Rot|Blau" save the current location, facing included, while "setcore Rot|Blau Links|Rechts"
 * saves the point one block lower with facing dropped. Every path checks first that the sender is
 * a player and then an operator, and words after the first are matched without regard to case.
 */
package at.Belvenix.commands;

import at.Belvenix.main.Main;
import at.Belvenix.utils.FileManager;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /cores for operators, writing lobby and team spawns and the four core positions through
 * FileManager under keys such as "Spawn.Rot" or "Core.Blau.Links". Whatever the outcome, the
 * method returns true, so the server adds no usage text.
 */
public class CMD_cores implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(sender instanceof Player) {

            Player p = (Player)sender;

            if(p.isOp()) {

                // With no words only the usage line is sent and nothing is saved.
                if(args.length == 0) {

                    p.sendMessage(Main.prefix + "§c/cores setspawn <Lobby/Team> <Rot/Blau>");

                }else if(args.length > 0) {

                    // args[1] and args[2] are read only where the call has that many words, so a
                    // call like "/cores setspawn" or "/cores setspawn Team" falls through like
                    // unknown words, and nothing is sent.
                    if(args[0].equalsIgnoreCase("setspawn") && args.length > 1) {

                        // The lobby spawn needs only two words; any third word is ignored.
                        if(args[1].equalsIgnoreCase("Lobby")) {

                            // The player's own location is stored, so yaw and pitch come with it
                            // and whoever is later sent to this spawn faces the same way.
                            FileManager.setLocation(p.getLocation(), "Spawn.Lobby");
                            p.sendMessage(Main.prefix + "§7Der Spawn für die §6Lobby §7wurde erfolgreich gesetzt!");

                        }else if(args[1].equalsIgnoreCase("Team") && args.length > 2) {

                            if(args[2].equalsIgnoreCase("Rot")) {

                                FileManager.setLocation(p.getLocation(), "Spawn.Rot");
                                p.sendMessage(Main.prefix + "§7Der Spawn für Team §6Rot §7wurde erfolgreich gesetzt!");

                            }else if(args[2].equalsIgnoreCase("Blau")) {

                                FileManager.setLocation(p.getLocation(), "Spawn.Blau");
                                p.sendMessage(Main.prefix + "§7Der Spawn für Team §6Blau §7wurde erfolgreich gesetzt!");

                            }

                        }

                    }else if(args[0].equalsIgnoreCase("setcore") && args.length > 2) {

                        // setcore always needs three words: team, then side.
                        if(args[1].equalsIgnoreCase("Rot")) {

                            if(args[2].equalsIgnoreCase("Links")) {

                                // Y minus one marks the block under the player's feet, e.g.
                                // standing at y 65.0 stores 64.0; x and z stay as they are,
                                // fractions included, and yaw and pitch are set to 0.
                                Location coreRedLeft = new Location(p.getWorld(), p.getLocation().getX(), p.getLocation().getY() - 1, p.getLocation().getZ(), 0, 0);
                                FileManager.setLocation(coreRedLeft, "Core.Rot.Links");
                                p.sendMessage(Main.prefix + "§7Der §6linke §7Core für Team §6Rot §7wurde erfolgreich gesetzt!");

                            }else if(args[2].equalsIgnoreCase("Rechts")) {

                                // The four-argument constructor also leaves yaw and pitch at 0, so
                                // all four cores are stored the same way.
                                Location coreRedRight = new Location(p.getWorld(), p.getLocation().getX(), p.getLocation().getY() - 1, p.getLocation().getZ());
                                FileManager.setLocation(coreRedRight, "Core.Rot.Rechts");
                                p.sendMessage(Main.prefix + "§7Der §6rechte §7Core für Team §6Rot §7wurde erfolgreich gesetzt!");

                            }

                        }else if(args[1].equalsIgnoreCase("Blau")) {

                            if(args[2].equalsIgnoreCase("Links")) {

                                Location coreBlueLeft = new Location(p.getWorld(), p.getLocation().getX(), p.getLocation().getY() - 1, p.getLocation().getZ());
                                FileManager.setLocation(coreBlueLeft, "Core.Blau.Links");
                                p.sendMessage(Main.prefix + "§7Der §6linke §7Core für Team §6Blau §7wurde erfolgreich gesetzt!");

                            }else if(args[2].equalsIgnoreCase("Rechts")) {

                                Location coreBlueRight = new Location(p.getWorld(), p.getLocation().getX(), p.getLocation().getY() - 1, p.getLocation().getZ());
                                FileManager.setLocation(coreBlueRight, "Core.Blau.Rechts");
                                p.sendMessage(Main.prefix + "§7Der §6rechte §7Core für Team §6Blau §7wurde erfolgreich gesetzt!");

                            }

                        }

                    }

                }

            }else {

                // Non-operators get this reply whatever words they typed.
                p.sendMessage(Main.prefix + "§cKeine Rechte!");

            }

        }else {

            sender.sendMessage(Main.prefix + "§cNur für Spieler!");

        }

        return true;
    }
}
