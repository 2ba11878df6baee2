// Stand-in for the Bukkit 1.8.8 API (see README): only the members that this project calls.
package org.bukkit.scoreboard;

public interface ScoreboardManager {
    Scoreboard getNewScoreboard();
}
