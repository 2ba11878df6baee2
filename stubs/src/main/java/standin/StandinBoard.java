// Stand-in for a Minecraft 1.8.8 server (see README): plain state, printed to its console.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

/** A scoreboard with its one objective, which is shown in the sidebar. */
class StandinBoard implements Scoreboard, Objective {
    String title;
    final Map<String, Integer> scores = new LinkedHashMap<>();

    /**
     * Name and criteria ignored; always this one objective.
     */
    public Objective registerNewObjective(String name, String criteria) { return this; }

    public void resetScores(String entry) { scores.remove(entry); }

    public void setDisplaySlot(DisplaySlot slot) {}

    public void setDisplayName(String displayName) { title = displayName; }

    public Score getScore(String entry) { return score -> scores.put(entry, score); }
}
