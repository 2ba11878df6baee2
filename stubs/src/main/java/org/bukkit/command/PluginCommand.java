// Stand-in for the Bukkit 1.8.8 API (see README): only the members that this project calls.
package org.bukkit.command;

public final class PluginCommand extends Command {
    private CommandExecutor executor;

    /**
     * A null executor stays null here; Bukkit falls back to the owning plug-in.
     */
    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    public CommandExecutor getExecutor() { return executor; }
}
