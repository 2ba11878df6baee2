/*
 * Runs the plug-in through scripted console lines and checks the text the server printed in reply.
 * SETUP has an op place the lobby, two team spawns and four cores with the cores command. ROUND
 * then brings in twelve players and lets the countdown run out, so later lines act on a running
 * game. send clears the captured output after each call, so an assertion sees only what its own
 * lines caused, and it fails on any "[error]". read checks what the plug-in left on disk, such as
 * config.yml and the world folders.
 */
package at.Belvenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandinServer;

/** Each test starts the stand-in server in a folder of its own, with the plug-in from target/classes. */
public class CoresTest {

    /**
     * Alice stands on each point before setting it: the lobby at 5 70 5, Rot's spawn at x 100,
     * Blau's at x -100, and on each side a left core at z 10 and a right core at z -10, one block
     * above the spawn's y.
     */
    private static final String SETUP = "join Alice op\n"
            + "move Alice Cores 5 70 5\ncmd Alice cores setspawn Lobby\n"
            + "move Alice Cores 100 64 0\ncmd Alice cores setspawn Team Rot\n"
            + "move Alice Cores -100 64 0\ncmd Alice cores setspawn Team Blau\n"
            + "move Alice Cores 100 65 10\ncmd Alice cores setcore Rot Links\n"
            + "move Alice Cores 100 65 -10\ncmd Alice cores setcore Rot Rechts\n"
            + "move Alice Cores -100 65 10\ncmd Alice cores setcore Blau Links\n"
            + "move Alice Cores -100 65 -10\ncmd Alice cores setcore Blau Rechts\n"
            + "quit Alice\n";

    // P1 to P4 choose Rot, P5 and P6 Blau, P7 to P12 nothing; the countdown then runs out.
    private static final String ROUND = SETUP
            + "join P1\nuse P1\nclick P1 1\njoin P2\nuse P2\nclick P2 1\njoin P3\nuse P3\nclick P3 1\n"
            + "join P4\nuse P4\nclick P4 1\njoin P5\nuse P5\nclick P5 3\njoin P6\nuse P6\nclick P6 3\n"
            + "join P7\njoin P8\njoin P9\njoin P10\njoin P11\njoin P12\nwait 601\n";

    /**
     * Gives each test a new root folder, so config and world copies from one test never reach
     * another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Collects everything the server prints; send empties it after each read.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private StandinServer server;

    private String start() throws IOException {
        server = new StandinServer(folder.getRoot(), new PrintStream(printed, true, "UTF-8"),
                Collections.singletonList("Cores"), Collections.singletonList(new File("target/classes")));
        // "".split("\n") gives one empty string, so one empty line is sent and the startup output
        // is returned.
        return send("");
    }

    /** Sends the lines to the console and returns what the server printed meanwhile. */
    private String send(String lines) throws IOException {
        // split drops trailing empty strings, so the final "\n" of SETUP or ROUND adds no empty
        // line.
        for (String line : lines.split("\n")) {
            server.line(line);
        }
        String text = printed.toString("UTF-8");
        printed.reset();
        // The whole output is the failure message, so a failing test shows what the server
        // printed.
        assertFalse(text, text.contains("[error]"));
        return text;
    }

    private String read(String path) throws IOException {
        return new String(Files.readAllBytes(new File(folder.getRoot(), path).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Counts non-overlapping matches. Pattern.quote keeps "[" and "§" literal, and limit -1 keeps
     * trailing empty pieces, so a match at the very end counts: "a§b§" splits into "a", "b" and
     * "", which is 3 pieces and 2 matches.
     */
    private static int count(String text, String part) {
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    public void startAndStop() throws IOException {
        assertTrue(start().contains("[console] §7[Cores] §2Das Plugin wurde erfolgreich gestartet!"));
        assertTrue(send("stop").contains("[console] §7[Cores] §cDas Plugin wurde gestoppt!"));
    }

    @Test
    public void mapResetGoesBackToTheFirstSavedMap() throws IOException {
        // Trace: "saved" is in place before the first start, so the copy holds "saved". The change
        // to "changed" is undone by the next start. The later "changed again" does not reach the
        // copy, because an existing copy is never replaced.
        File level = new File(folder.newFolder("Cores"), "level.dat");
        Files.write(level.toPath(), "saved".getBytes(StandardCharsets.UTF_8));
        start();
        send("stop");
        assertEquals("saved", read("Cores_save/level.dat"));
        Files.write(level.toPath(), "changed".getBytes(StandardCharsets.UTF_8));
        start();
        assertEquals("saved", read("Cores/level.dat"));
        Files.write(level.toPath(), "changed again".getBytes(StandardCharsets.UTF_8));
        send("stop");
        assertEquals("saved", read("Cores_save/level.dat"));
    }

    @Test
    public void setupWritesSpawnsAndCores() throws IOException {
        start();
        String out = send(SETUP);
        // Seven confirmations: one lobby, two team spawns and four cores.
        assertEquals(7, count(out, "wurde erfolgreich gesetzt!"));
        String config = read("plugins/Cores/config.yml");
        // The config is written as block-style YAML with two spaces per level. The core entry
        // Rechts is nested one level deeper than the spawns, and it is stored at Y 64.0 though
        // Alice stood at 65.
        assertTrue(config, config.contains("Lobby:\n    X: 5.0\n    Y: 70.0\n    Z: 5.0\n    World: Cores"));
        assertTrue(config, config.contains("Blau:\n    X: -100.0\n    Y: 64.0"));
        assertTrue(config, config.contains("Rechts:\n      X: -100.0\n      Y: 64.0\n      Z: -10.0\n      World: Cores"));
    }

    @Test
    public void coresCommandRefusesWrongCalls() throws IOException {
        start();
        assertTrue(send("join Alice op\ncmd Alice cores").contains("[Alice] §8[§eCores§8] §c/cores setspawn <Lobby/Team> <Rot/Blau>"));
        // Incomplete subcommands print nothing at all, not even the usage line.
        assertEquals("", send("cmd Alice cores setspawn\ncmd Alice cores setspawn Team\ncmd Alice cores setcore Rot"));
        assertTrue(send("join Bob\ncmd Bob cores setspawn Lobby").contains("[Bob] §8[§eCores§8] §cKeine Rechte!"));
        assertTrue(send("console cores setspawn Lobby").contains("[console] §8[§eCores§8] §cNur für Spieler!"));
    }

    @Test
    public void joiningSendsToTheLobbyWithTheCompass() throws IOException {
        start();
        send(SETUP);
        String out = send("join Bob\nshow Bob");
        assertTrue(out.contains("[Bob] teleported to Cores 5.0 70.0 5.0"));
        // endsWith shows that slot 0 with the compass is the last line of show, so no other slot
        // is filled.
        assertTrue(out.endsWith("[Bob] slot 0: COMPASS:0 x1 name=§6Wähle dein Team\n"));
        // With Bob alone online, waiting 20 is enough to bring the not-enough-players broadcast.
        assertTrue(send("wait 20").contains("[broadcast] §8[§eCores§8] §cEs sind nicht genügend Spieler online"));
    }

    @Test
    public void joiningWithoutLobbySpawnTellsEveryone() throws IOException {
        start();
        assertTrue(send("join Bob").contains("[broadcast] §8[§eCores§8] §cEs wurde noch kein Lobby-Spawn gesetzt!"));
    }

    @Test
    public void teamMenuJoinsAndSwitchesTeams() throws IOException {
        start();
        // Slot 0 of the menu holds no team item, so that click changes nothing; slot 1 then puts A
        // in Rot.
        send(SETUP + "join A\nuse A\nclick A 0\nclick A 1");
        String out = send("use A");
        // The lore of each team's wool lists its members, which is how the switch is checked.
        assertTrue(out.contains("[A]   slot 1: WOOL:14 x1 name=§cTeam Rot lore=[A]"));
        assertTrue(out.contains("[A]   slot 3: WOOL:11 x1 name=§9Team Blau lore=[]"));
        assertTrue(send("click A 3").contains("[A] §8[§eCores§8] §7Du bist nun in Team §6Blau§7!"));
        assertTrue(send("use A").contains("lore=[]\n[A]   slot 3: WOOL:11 x1 name=§9Team Blau lore=[A]"));
        assertTrue(send("click A 3").contains("§cDu bist bereits in diesem Team!"));
        assertTrue(send("drop A").contains("[A] drop cancelled"));
    }

    @Test
    public void teamMenuRefusesAFullTeam() throws IOException {
        start();
        send(SETUP);
        // Six players choose Rot, so X, the seventh, is refused.
        for (int i = 1; i <= 6; i++) {
            send("join R" + i + "\nuse R" + i + "\nclick R" + i + " 1");
        }
        assertTrue(send("join X\nuse X\nclick X 1").contains("[X] §8[§eCores§8] §cDieses Team ist bereits voll!"));
    }

    @Test
    public void countdownFillsTeamsAndStartsTheRound() throws IOException {
        start();
        String out = send(ROUND + "show P7\nshow P12\nboard P9");
        // The countdown announces these seconds and no others are checked.
        for (String seconds : Arrays.asList("30", "15", "10", "5", "4", "3", "2")) {
            assertTrue(out.contains("Das Spiel beginnt in §6" + seconds + " §7Sekunden!"));
        }
        assertTrue(out.contains("[broadcast] §8[§eCores§8] §7Das Spiel beginnt §6jetzt§7!\n"));
        // Each of the 7 announcements plays NOTE_BASS for each of the 12 players, 84 in all; the
        // start plays NOTE_PLING once per player.
        assertEquals(12 * 7, count(out, "sound NOTE_BASS"));
        assertEquals(12, count(out, "sound NOTE_PLING"));
        // Rot had 4 choices and Blau 2. The six who chose nothing end up as P7 and P8 in Rot and
        // P9 to P12 in Blau, so each team has six.
        for (String red : Arrays.asList("P1", "P2", "P3", "P4", "P7", "P8")) {
            assertEquals(1, count(out, "[" + red + "] teleported to Cores 100.0 64.0 0.0"));
        }
        for (String blue : Arrays.asList("P5", "P6", "P9", "P10", "P11", "P12")) {
            assertEquals(1, count(out, "[" + blue + "] teleported to Cores -100.0 64.0 0.0"));
        }
        // Exactly 12 team teleports, so nobody is sent twice or to both spawns.
        assertEquals(12, count(out, "teleported to Cores 100.0") + count(out, "teleported to Cores -100.0"));
        assertTrue(out.contains("[P7] slot 0: STONE_SWORD:0 x1\n"));
        assertTrue(out.contains("[P7] helmet: LEATHER_HELMET:0 x1 color=RED"));
        assertTrue(out.contains("[P12] boots: LEATHER_BOOTS:0 x1 color=BLUE"));
        // Scores run from 7 down to 0 in display order. ✔ marks a core that is standing and not
        // under attack.
        assertTrue(out.endsWith("[P9] board §e§lCores\n[P9]   7 §8» §cTeam Rot\n[P9]   6 §8» §2✔ §cLeftCore\n"
                + "[P9]   5 §8» §2✔ §cRightCore\n[P9]   4 §d\n[P9]   3 §8» §9Team Blau\n"
                + "[P9]   2 §8» §2✔ §9LeftCore\n[P9]   1 §8» §2✔ §9RightCore\n[P9]   0 §b\n"));
        // A player who leaves and joins again during the round starts no new countdown.
        assertFalse(send("quit P12\njoin P12\nwait 601").contains("Das Spiel beginnt"));
    }

    @Test
    public void enemyNearACoreRaisesTheAlert() throws IOException {
        start();
        send(ROUND);
        // P5 and P9 are both Blau. Three moves by P5 near Rot's left core at z 10 give one alert,
        // only to Rot players, and none to P5 himself.
        String out = send("move P5 Cores 100 64 8\nmove P5 Cores 100 64 9\nmove P5 Cores 100 64 7\nmove P9 Cores 100 64 8\nmove P9 Cores 100 64 9\nboard P1");
        assertEquals(1, count(out, "[P1] §8[§eCores§8] §cEs befinden sich Gegner beim LeftCore!"));
        assertFalse(out.contains("[P5] §8[§eCores§8] §cEs befinden sich"));
        assertTrue(out.contains("[P1]   6 §8» §e! §cLeftCore\n[P1]   5 §8» §2✔ §cRightCore"));
        // The core stays attacked while P9 is still there.
        assertTrue(send("move P5 Cores 100 64 0\nmove P5 Cores 100 64 -1\nboard P1").contains("[P1]   6 §8» §e! §cLeftCore"));
        // The mark goes back to ✔ only once the second enemy has also left.
        assertTrue(send("move P9 Cores 100 64 0\nmove P9 Cores 100 64 -1\nboard P1").contains("[P1]   6 §8» §2✔ §cLeftCore"));
    }

    @Test
    public void breakingBothCoresEndsTheRound() throws IOException {
        start();
        send(ROUND);
        String out = send("move P5 Cores -100 64 8\nmove P5 Cores -100 64 9\nbreak P5 -100 64 10 BEACON");
        // P5 is in Blau, so breaking Blau's own core at -100 64 10 is cancelled with a message.
        assertTrue(out.contains("[P5] §8[§eCores§8] §cDu kannst deinen eigenen Core nicht abbauen!\n[P5] break cancelled"));
        out = send("move P1 Cores -100 64 8\nmove P1 Cores -100 64 9\nbreak P1 -100 64 10 BEACON\nboard P2");
        assertTrue(out.contains("[broadcast] §8[§eCores§8] §7Der §6linke §7Core von Team §6Blau §7wurde von §6P1 §7zerstört!"));
        assertTrue(out.contains("[P2]   2 §8» §4✘ §9LeftCore"));
        out = send("move P1 Cores -100 64 -8\nmove P1 Cores -100 64 -9\nbreak P1 -100 64 -10 BEACON");
        assertTrue(out.contains("§6rechte §7Core von Team §6Blau §7wurde von §6P1 §7zerstört!"));
        // The second core ends the round: all 12 get the winner title and are sent to the lobby at
        // 5 70 5.
        assertEquals(12, count(out, "title: §cTeam Rot / §7hat das Spiel gewonnen!"));
        assertEquals(12, count(out, "teleported to Cores 5.0 70.0 5.0"));
        assertTrue(out.endsWith("[broadcast] §8[§eCores§8] §cDer Server startet in 10 Sekunden neu!\n"));
        // The restart is announced for 10 seconds and happens after 200 waited units: nothing
        // after 199, then the kicks on the last one.
        out = send("wait 199");
        assertEquals("", out);
        out = send("wait 1");
        assertEquals(12, count(out, "kicked: §cDer Server startet jetzt neu!"));
        // The plug-in stops and starts again inside the same server.
        assertTrue(out.endsWith("§cDas Plugin wurde gestoppt!\n[console] §7[Cores] §2Das Plugin wurde erfolgreich gestartet!\n"));
        // After the restart the Rot wool lists no one, so the teams were emptied.
        assertTrue(send("join Z\nuse Z").contains("[Z]   slot 1: WOOL:14 x1 name=§cTeam Rot lore=[]"));
    }

    @Test
    public void leavingTheLobbyWithoutCountdown() throws IOException {
        start();
        send(SETUP);
        assertTrue(send("join Alice\nquit Alice").contains("[broadcast] §8[§eCores§8] §6Alice §7hat das Spiel verlassen!"));
    }

    @Test
    public void leavingTheLobbyStopsTheCountdown() throws IOException {
        start();
        // Waiting 21 reaches the 30-second announcement. P12 then leaves, and in the 600 units
        // that follow neither 15 is announced nor is P11 moved off the lobby.
        String out = send(ROUND.replace("wait 601\n", "wait 21\nquit P12\nwait 600\nshow P11"));
        assertTrue(out.contains("beginnt in §630"));
        assertFalse(out.contains("beginnt in §615"));
        assertTrue(out.contains("[P11] Cores 5.0 70.0 5.0"));
    }

    @Test
    public void aTeamThatEmptiesLoses() throws IOException {
        start();
        send(ROUND + "quit P5\nquit P6\nquit P9\nquit P10\nquit P11");
        // The leaving player is still online while he leaves.
        String out = send("quit P12");
        // Seven titles: the six Rot players plus P12, who is still online while he leaves.
        assertEquals(7, count(out, "title: §cTeam Rot / §7hat das Spiel gewonnen!"));
        assertEquals(7, count(out, "teleported to Cores 5.0 70.0 5.0"));
        // Only six are kicked, since P12 is gone by then.
        assertEquals(6, count(send("wait 200"), "kicked: §cDer Server startet jetzt neu!"));
    }

    @Test
    public void teamPlayersRespawnAtTheirSpawnWithTheKit() throws IOException {
        start();
        String out = send(ROUND + "respawn P9\nshow P9");
        // The respawn puts P9 at Blau's spawn with full health and food and gives him Blau's kit:
        // weapons and blocks in slots 0 to 3 and 6 to 8, and blue leather armour.
        assertTrue(out.endsWith("[P9] teleported to Cores -100.0 64.0 0.0\n[P9] Cores -100.0 64.0 0.0, health 20.0, food 20, level 0, exp 0.0\n"
                + "[P9] slot 0: STONE_SWORD:0 x1\n[P9] slot 1: BOW:0 x1\n[P9] slot 2: ARROW:0 x16\n[P9] slot 3: LOG:0 x1\n"
                + "[P9] slot 6: GOLDEN_APPLE:0 x16\n[P9] slot 7: IRON_AXE:0 x1\n[P9] slot 8: IRON_PICKAXE:0 x1\n"
                + "[P9] helmet: LEATHER_HELMET:0 x1 color=BLUE\n[P9] chestplate: LEATHER_CHESTPLATE:0 x1 color=BLUE\n"
                + "[P9] leggings: LEATHER_LEGGINGS:0 x1 color=BLUE\n[P9] boots: LEATHER_BOOTS:0 x1 color=BLUE\n"));
    }

    @Test
    public void noDamageOrHungerOutsideARound() throws IOException {
        start();
        send(SETUP);
        assertTrue(send("join A\ndamage A 5\nhunger A 10").endsWith("[A] damage cancelled\n[A] hunger cancelled\n"));
        // A leaves first, so only P1 to P12 are online when the round part of ROUND runs. SETUP is
        // not sent again because the config already holds it.
        send("quit A\n" + ROUND.substring(SETUP.length()));
        // During a round neither event is cancelled: health goes from 20 to 15.0 and food reads
        // 10.
        assertEquals("[P1] health 15.0\n[P1] food 10\n", send("damage P1 5\nhunger P1 10"));
    }
}
