// Stand-in for the Bukkit 1.8.8 API (see README): only the members that this project calls.
package org.bukkit;

public class WorldCreator {
    private final String name;

    public WorldCreator(String name) { this.name = name; }

    public String name() { return name; }
}
