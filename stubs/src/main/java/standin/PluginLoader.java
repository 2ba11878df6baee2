// Stand-in for a Minecraft 1.8.8 server (see README): plain state, printed to its console.
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads one plug-in, a jar or a classes folder, from its plugin.yml. Its own classes come from
 * there first, so that every load starts them afresh; the API comes from the server.
 */
public class PluginLoader extends URLClassLoader {
    final File source;
    final String name;
    final String main;
    public final File dataFolder;
    public final Map<String, PluginCommand> commands = new HashMap<>();
    JavaPlugin plugin;

    PluginLoader(File source, File pluginsFolder) throws IOException {
        super(new URL[] {source.toURI().toURL()}, PluginLoader.class.getClassLoader());
        this.source = source;
        URLConnection connection = findResource("plugin.yml").openConnection();
        connection.setUseCaches(false);
        Map<?, ?> description;
        try (InputStream in = connection.getInputStream()) {
            description = new Yaml().load(in);
        }
        // A missing name or main becomes the text "null" here; Bukkit refuses such a plugin.yml.
        name = String.valueOf(description.get("name"));
        main = String.valueOf(description.get("main"));
        dataFolder = new File(pluginsFolder, name);
        if (description.get("commands") instanceof Map) {
            for (Object command : ((Map<?, ?>) description.get("commands")).keySet()) {
                commands.put(command.toString(), new PluginCommand());
            }
        }
    }

    @Override
    protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(className)) {
            Class<?> loaded = findLoadedClass(className);
            if (loaded != null) {
                return loaded;
            }
            try {
                return findClass(className);
            } catch (ClassNotFoundException e) {
                return super.loadClass(className, resolve);
            }
        }
    }
}
