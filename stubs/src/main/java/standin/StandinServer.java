// Stand-in for a Minecraft 1.8.8 server (see README): plain state, printed to its console.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * Runs from a console, one line an action (see README), in a working folder with plugins/ and the
 * world folders. Time passes only with "wait".
 */
public class StandinServer implements Server, PluginManager, BukkitScheduler, ScoreboardManager {
    private final File folder;
    private final PrintStream out;
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<String, StandinPlayer> players = new LinkedHashMap<>();
    private final List<PluginLoader> plugins = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private long tick;
    private int taskIds;
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        public void sendMessage(String message) { print("[console] " + message); }

        public String getName() { return "CONSOLE"; }

        public boolean isOp() { return true; }
    };

    private static class Handler {
        final Listener listener;
        final Method method;
        final String plugin;

        Handler(Listener listener, Method method, String plugin) {
            this.listener = listener;
            this.method = method;
            this.plugin = plugin;
        }
    }

    private class Task implements BukkitTask {
        final Runnable runnable;
        long next;
        final long period;
        boolean cancelled;

        Task(Runnable runnable, long delay, long period) {
            this.runnable = runnable;
            next = tick + Math.max(1, delay);
            this.period = period;
        }

        public void cancel() {
            cancelled = true;
            tasks.remove(this);
        }
    }

    /** Loads the worlds, then loads and enables each plug-in (a jar or a classes folder). */
    public StandinServer(File folder, PrintStream out, List<String> worldNames, List<File> pluginSources) {
        this.folder = folder;
        this.out = out;
        Bukkit.setServer(this);
        for (String name : worldNames) {
            createWorld(new WorldCreator(name));
        }
        for (File source : pluginSources) {
            load(source);
        }
        enable();
    }

    public static void main(String[] args) throws IOException {
        File folder = new File("").getAbsoluteFile();
        File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        List<File> sources = jars == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(jars));
        sources.sort(null);
        StandinServer server = new StandinServer(folder, new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"),
                args.length == 0 ? Arrays.asList("Cores") : Arrays.asList(args), sources);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            if (!server.line(line)) {
                return;
            }
        }
        server.line("stop");
    }

    void print(String line) { out.println(line); }

    /** Carries out one console line; false once the server has stopped. */
    public boolean line(String line) {
        int comment = line.indexOf('#');
        String[] w = (comment < 0 ? line : line.substring(0, comment)).trim().split("\\s+");
        try {
            switch (w[0]) {
                case "":
                    break;
                case "join": {
                    StandinPlayer p = new StandinPlayer(this, w[1], w.length > 2 && w[2].equals("op"),
                            new Location(worlds.values().iterator().next(), 0, 64, 0));
                    players.put(w[1], p);
                    String message = fire(new PlayerJoinEvent(p, "\u00a7e" + w[1] + " joined the game")).getJoinMessage();
                    if (message != null) {
                        broadcastMessage(message);
                    }
                    break;
                }
                case "cmd":
                    command(player(w[1]), w[2], Arrays.copyOfRange(w, 3, w.length));
                    break;
                case "console":
                    command(console, w[1], Arrays.copyOfRange(w, 2, w.length));
                    break;
                case "move": {
                    StandinPlayer p = player(w[1]);
                    Location to = new Location(getWorld(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5]),
                            w.length > 6 ? Float.parseFloat(w[6]) : 0, w.length > 7 ? Float.parseFloat(w[7]) : 0);
                    if (passes(new PlayerMoveEvent(p), p, "move")) {
                        p.location = to;
                    }
                    break;
                }
                case "use": {
                    StandinPlayer p = player(w[1]);
                    passes(new PlayerInteractEvent(p, p.inventory.getItem(0)), p, "interact");
                    break;
                }
                case "click": {
                    StandinPlayer p = player(w[1]);
                    Inventory inventory = p.open == null ? p.inventory : p.open;
                    passes(new InventoryClickEvent(inventory, p, inventory.getItem(Integer.parseInt(w[2]))), p, "click");
                    break;
                }
                case "drop": {
                    StandinPlayer p = player(w[1]);
                    if (passes(new PlayerDropItemEvent(p), p, "drop")) {
                        p.inventory.setItem(0, null);
                    }
                    break;
                }
                case "break": {
                    StandinPlayer p = player(w[1]);
                    Material type = Material.valueOf(w[5]);
                    passes(new BlockBreakEvent(() -> type, p), p, "break");
                    break;
                }
                case "damage": {
                    StandinPlayer p = player(w[1]);
                    if (passes(new EntityDamageEvent(), p, "damage")) {
                        p.health = Math.max(0, p.health - Double.parseDouble(w[2]));
                        p.print("health " + p.health);
                    }
                    break;
                }
                case "hunger": {
                    StandinPlayer p = player(w[1]);
                    if (passes(new FoodLevelChangeEvent(), p, "hunger")) {
                        p.food = Integer.parseInt(w[2]);
                        p.print("food " + p.food);
                    }
                    break;
                }
                case "respawn": {
                    StandinPlayer p = player(w[1]);
                    p.inventory.clear();
                    p.inventory.setArmorContents(null);
                    p.health = 20;
                    p.food = 20;
                    World world = p.getWorld() == null ? worlds.values().iterator().next() : p.getWorld();
                    p.teleport(fire(new PlayerRespawnEvent(p, new Location(world, 0, 64, 0))).getRespawnLocation());
                    break;
                }
                case "quit":
                    quit(player(w[1]));
                    break;
                case "wait":
                    for (long i = Long.parseLong(w[1]); i > 0; i--) {
                        tick++;
                        for (Task task : new ArrayList<>(tasks)) {
                            if (!task.cancelled && task.next <= tick) {
                                if (task.period > 0) {
                                    task.next += task.period;
                                } else {
                                    task.cancel();
                                }
                                try {
                                    task.runnable.run();
                                } catch (RuntimeException e) {
                                    print("[error] A task threw " + e);
                                }
                            }
                        }
                    }
                    break;
                case "show":
                    player(w[1]).show();
                    break;
                case "board":
                    player(w[1]).showBoard();
                    break;
                case "reload":
                    reload();
                    break;
                case "stop":
                    disable();
                    return false;
                default:
                    print("[error] Unknown line: " + line);
            }
        } catch (RuntimeException e) {
            print("[error] " + line + ": " + e);
        }
        return true;
    }

    private StandinPlayer player(String name) {
        StandinPlayer p = players.get(name);
        if (p == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return p;
    }

    /** The player is online while the event runs and gone after it. */
    void quit(StandinPlayer p) {
        String message = fire(new PlayerQuitEvent(p, "\u00a7e" + p.getName() + " left the game")).getQuitMessage();
        if (message != null) {
            broadcastMessage(message);
        }
        players.remove(p.getName());
    }

    private void command(CommandSender sender, String label, String[] args) {
        for (PluginLoader plugin : plugins) {
            PluginCommand command = plugin.commands.get(label.toLowerCase());
            if (command != null) {
                try {
                    // The boolean that onCommand returns is ignored and no permission is tested,
                    // unlike Bukkit, whose PluginCommand sends the usage message when the executor
                    // returns false.
                    command.getExecutor().onCommand(sender, command, label, args);
                } catch (RuntimeException e) {
                    print("[error] Unhandled exception executing command '" + label + "' in plugin " + plugin.name + ": " + e);
                }
                return;
            }
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
    }

    private <T extends Event> T fire(T event) {
        // Handlers run in registration order, and the priority and ignoreCancelled of each
        // annotation are ignored, unlike Bukkit, which orders handlers by priority and skips
        // ignoreCancelled ones once the event is cancelled.
        for (Handler handler : new ArrayList<>(handlers)) {
            if (handler.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method.invoke(handler.listener, event);
                } catch (InvocationTargetException e) {
                    print("[error] Could not pass " + event.getClass().getSimpleName() + " to " + handler.plugin + ": " + e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return event;
    }

    private <T extends Event & Cancellable> boolean passes(T event, StandinPlayer p, String action) {
        if (fire(event).isCancelled()) {
            p.print(action + " cancelled");
            return false;
        }
        return true;
    }

    private void load(File source) {
        try {
            PluginLoader loader = new PluginLoader(source, new File(folder, "plugins"));
            loader.plugin = (org.bukkit.plugin.java.JavaPlugin) loader.loadClass(loader.main).getDeclaredConstructor().newInstance();
            plugins.add(loader);
        } catch (IOException | ReflectiveOperationException | RuntimeException e) {
            print("[error] Could not load " + source + ": " + e);
        }
    }

    private void enable() {
        for (PluginLoader plugin : plugins) {
            try {
                plugin.plugin.onEnable();
            } catch (RuntimeException e) {
                print("[error] Error occurred while enabling " + plugin.name + ": " + e);
            }
        }
    }

    private void disable() {
        // Plug-ins are disabled here in the order they were loaded, whereas Bukkit disables them
        // in reverse order.
        for (PluginLoader plugin : plugins) {
            try {
                plugin.plugin.onDisable();
            } catch (RuntimeException e) {
                print("[error] Error occurred while disabling " + plugin.name + ": " + e);
            }
        }
        handlers.clear();
        for (Task task : new ArrayList<>(tasks)) {
            task.cancel();
        }
    }

    public Collection<? extends Player> getOnlinePlayers() { return new ArrayList<>(players.values()); }

    public int broadcastMessage(String message) {
        // The message is printed once and the count covers every online player, whereas Bukkit
        // sends it to each holder of the broadcast permission and counts those.
        print("[broadcast] " + message);
        return players.size();
    }

    public PluginManager getPluginManager() { return this; }

    public BukkitScheduler getScheduler() { return this; }

    public World getWorld(String name) { return worlds.get(Objects.requireNonNull(name)); }

    public World createWorld(WorldCreator creator) {
        String name = creator.name();
        File worldFolder = new File(folder, name);
        worldFolder.mkdirs();
        return worlds.computeIfAbsent(name, key -> new World() {
            public String getName() { return name; }

            public File getWorldFolder() { return worldFolder; }
        });
    }

    /**
     * Any world is removed here, even the first one or one with players in it, unlike CraftBukkit,
     * which refuses those and returns false.
     */
    public boolean unloadWorld(World world, boolean save) { return worlds.remove(world.getName()) != null; }

    /** Disables the plug-ins, drops their listeners, tasks and commands, and loads them afresh. */
    public void reload() {
        disable();
        List<PluginLoader> old = new ArrayList<>(plugins);
        plugins.clear();
        for (PluginLoader plugin : old) {
            load(plugin.source);
        }
        enable();
    }

    public ConsoleCommandSender getConsoleSender() { return console; }

    /** A hopper, the one type there is, has five slots. */
    public Inventory createInventory(InventoryHolder owner, InventoryType type, String title) { return new StandinInventory(title, 5); }

    public ScoreboardManager getScoreboardManager() { return this; }

    public void registerEvents(Listener listener, Plugin plugin) {
        String name = ((PluginLoader) plugin.getClass().getClassLoader()).name;
        // Only public methods are found here, whereas Bukkit also registers handlers declared
        // private on the listener's own class.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
                handlers.add(new Handler(listener, method, name));
            }
        }
    }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        tasks.add(new Task(task, delay, 0));
        return ++taskIds;
    }

    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        // A period of zero or less gives a one-shot task here, whereas CraftBukkit's scheduler
        // runs a period of 0 again every tick.
        Task timer = new Task(task, delay, period);
        tasks.add(timer);
        return timer;
    }

    public Scoreboard getNewScoreboard() { return new StandinBoard(); }
}
