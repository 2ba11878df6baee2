// Stand-in for the Bukkit 1.8.8 API (see README): only the members that this project calls.
package org.bukkit;

public final class Color {
    public static final Color RED = new Color("RED");
    public static final Color BLUE = new Color("BLUE");

    private final String name;

    private Color(String name) { this.name = name; }

    /**
     * Gives RED or BLUE here, where Bukkit's Color prints its RGB value.
     */
    @Override
    public String toString() { return name; }
}
