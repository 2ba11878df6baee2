// Stand-in for the Bukkit 1.8.8 API (see README): only the members that this project calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

import standin.PluginLoader;

/** The server's loader of this plug-in hands it its commands and data folder. */
public abstract class JavaPlugin implements Plugin {
    private final PluginLoader loader = (PluginLoader) getClass().getClassLoader();
    private FileConfiguration config;

    public void onEnable() {}

    public void onDisable() {}

    public PluginCommand getCommand(String name) { return loader.commands.get(name); }

    /**
     * Unlike Bukkit, no defaults come from the jar's own config.yml here.
     */
    public FileConfiguration getConfig() {
        if (config == null) {
            config = new FileConfiguration() {};
            File file = configFile();
            try {
                if (file.exists()) {
                    config.load(file);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private File configFile() { return new File(loader.dataFolder, "config.yml"); }
}
