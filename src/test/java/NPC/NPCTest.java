/*
 * JUnit tests that drive the plugin through the CraftServer stub's text lines and check two
 * things: the packets and chat lines printed to standard output, and the NPC rows in the plugin's
 * data file. Before each test the createNPC state is cleared and a new server and plugin start,
 * and after each test the data file is deleted. The restart test calls start again mid-test while
 * keeping the file, so saved NPCs load back.
 */
package NPC;

import java.io.*;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.junit.jupiter.api.*;

import static com.mojang.MojangServers.*;
import static org.junit.jupiter.api.Assertions.*;

class NPCTest {
    /**
     * Matches any one of the three packet lines addNPC sends per NPC, so each match counts a
     * single packet.
     */
    private static final String SHOWN = " <- PacketPlayOut(PlayerInfo action=ADD_PLAYER|NamedEntitySpawn|EntityHeadRotation) ";
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeEach
    void start() throws Exception {
        // createNPC keeps its lists and next number in static fields, which outlive a test;
        // resetting nextNumber makes the first new NPC number 1.
        createNPC.NPCS.clear();
        createNPC.NPCLOOK.clear();
        createNPC.nextNumber = 1;
        // The stubs print packets and messages to standard output, so this buffer holds everything
        // the tests read.
        System.setOut(new PrintStream(out));
        CraftServer.start();
    }

    @AfterEach
    void clean() {
        // Removing the save file keeps the next test from loading these NPCs.
        new File("plugins/NPC/data.yml").delete();
    }

    private String run(String... lines) throws Exception {
        // Clearing first makes the result hold only what these lines print.
        out.reset();
        for (String line : lines) {
            CraftServer.server.run(line);
        }
        return out.toString();
    }

    private static int count(String text, String regex) {
        // The -1 limit keeps trailing empty pieces, so a match at the very end still counts:
        // "aXbX" split on X gives three pieces, two matches.
        return text.split(regex, -1).length - 1;
    }

    /**
     * Builds one row per key under data, in the order getKeys returns them, with the nine fields
     * separated by spaces; an absent field prints as null.
     */
    private static String saved() {
        ConfigurationSection data = Main.getData().getConfigurationSection("data");
        String saved = "";
        for (String key : data.getKeys(false)) {
            for (String field : "number name world x y z lookable text signature".split(" ")) {
                saved += data.getString(key + "." + field) + " ";
            }
            saved += "\n";
        }
        return saved;
    }

    @Test
    void npcMakesAndSavesNPCsWithTheAskedOrOwnSkinForPlayersOnly() throws Exception {
        // The console is refused before any NPC is made.
        assertEquals("console: This Command is only allowed to the players.\n", run("/npc"));
        run("join Al 1.5 64 -2", "join Bea 30 64 0");
        String output = run("Al /npc", "Al /npc Notch", "Al /npc create Notch", "Al /npc Notch Steve", "Al /npc create Notch Steve", "Al /npc Notch Steve x");
        assertEquals(6, count(output, "Al: \u00a7aYou successfully created New NPC!\n"));
        // Six NPCs, each sent as three packets to both Al and Bea: 6 × 2 × 3 = 36.
        assertEquals(36, count(output, "(Al|Bea)" + SHOWN));
        // One metadata packet per NPC per player: 6 × 2 = 12.
        assertEquals(12, count(output, "values=\\{16=127\\}"));
        // A bare /npc uses Al's own skin and the five others all carry Notch's skin; every NPC
        // stands at Al's spot, with x 1.5 saved as 1, and is not lookable.
        String expected = "1 Al world 1 64 -2 false " + textures("Al") + " " + signature(textures("Al")) + " \n";
        for (String npc : "2 Notch,3 Notch,4 Steve,5 Steve,6 Steve".split(",")) {
            expected += npc + " world 1 64 -2 false " + textures("Notch") + " " + signature(textures("Notch")) + " \n";
        }
        // Clears the profile properties of Al, the first player joined, so the skin fallback finds
        // no textures.
        CraftServer.server.getOnlinePlayers().iterator().next().getHandle().getProfile().getProperties().clear();
        // The lookup for x fails, leaving an empty text and a null signature, hence the double
        // space before null.
        run("Al /npc x");
        assertEquals(expected + "7 x world 1 64 -2 false  null \n", saved());
    }

    @Test
    void selectPicksTheNearestNPCWithinTenBlocks() throws Exception {
        run("join Alex 0 64 0", "Alex /npc Notch", "move Alex 20 64 0", "Alex /npc Steve", "join Bea 50 64 0");
        // Bea is 30 blocks from the nearer NPC and Alex at x 40 is 20 away, both beyond ten, so
        // nothing is selected or printed, and the delete removes nothing, as the last check shows.
        assertEquals("", run("Bea /npc select", "move Alex 40 64 0", "Alex /npc select", "Alex /npc delete"));
        // At x 9 Notch is 9 blocks away and Steve 11, so Notch is picked.
        assertEquals("Alex: \u00a7aYou've selected the nearest NPC! \u00a7fNotch\n", run("move Alex 9 64 0", "Alex /npc select"));
        run("Alex /npc delete");
        assertTrue(saved().startsWith("2 Steve"));
    }

    @Test
    void lookAndTablistToggleOnTheSelectedNPC() throws Exception {
        run("join Alex 0 64 0", "Alex /npc Notch", "join Bea 0 64 5", "Alex /npc look");
        assertTrue(saved().contains(" true "));
        // With the NPC at the origin and Bea moving to x 5, yaw is atan2(-5, 0) = -90 degrees,
        // packed to -64, and pitch is 0 on level ground; only Bea is sent these.
        assertTrue(run("move Bea 5 64 0").matches("Bea <- PacketPlayOutEntityHeadRotation id=\\d+ yaw=-64\nBea <- PacketPlayOutEntityLook id=\\d+ yaw=-64 pitch=0 onGround=true\n"));
        // A second look turns it off, so Bea's move sends nothing.
        assertEquals("", run("Alex /npc look", "move Bea 0 64 -5"));
        assertTrue(saved().contains(" false "));
        // tablist sends the tab-list removal to each of the two online players.
        assertEquals(2, count(run("Alex /npc tablist"), "(Alex|Bea) <- PacketPlayOutPlayerInfo action=REMOVE_PLAYER name=\u00a7fNotch"));
        // The second tablist sends no packet at all.
        assertEquals("", run("Alex /npc tablist"));
    }

    @Test
    void joinersAreShownEveryNPCUntilDeleteOrRemoveTakesItAway() throws Exception {
        run("join Alex 0 64 0", "Alex /npc Notch", "Alex /npc Steve");
        // Bea joining is shown both NPCs: 2 × 3 = 6 packets.
        assertEquals(6, count(run("join Bea 0 64 0"), "Bea" + SHOWN));
        // Two NPCs go, each destroyed for both players: 2 × 2 = 4.
        assertEquals(4, count(run("Bea /npc select", "Alex /npc delete", "Alex /npc select", "Alex /npc remove"), "(Alex|Bea) <- PacketPlayOutEntityDestroy"));
        // Nothing is saved and a new joiner is shown no NPC.
        assertEquals("", saved() + run("join Cem 0 64 0"));
        run("Alex /npc Ann", "Bea /npc delete");
        // Bea's delete, with a selection made before the removals, leaves Ann saved, and Ann takes
        // number 2.
        assertTrue(saved().startsWith("2 Ann"));
    }

    @Test
    void savedNPCsComeBackAfterARestart() throws Exception {
        run("join Alex 3 64 0", "Alex /npc Notch", "move Alex 0 70 0", "Alex /npc Steve", "Alex /npc look");
        CraftServer.plugin.onDisable();
        // Disabling sends one destroy packet per NPC to Alex, the only player online.
        assertEquals(2, count(out.toString(), "Alex <- PacketPlayOutEntityDestroy"));
        // Reruns the per-test setup without deleting the file, so the new plugin instance can
        // restore NPCs only from it.
        start();
        String output = run("join Bea 0 64 -5", "move Bea 0 64 -6");
        assertTrue(output.contains("PlayerInfo action=ADD_PLAYER name=\u00a7fNotch textures=" + textures("Notch")) && output.contains("values={16=127}"));
        // Steve, saved at height 70 and lookable, turns to Bea at 0 64 -6: yaw atan2(-0.0, -6) =
        // -180 degrees, packed to -128, and pitch 45 degrees, packed to 32.
        assertTrue(output.matches("(?s).*\nBea <- PacketPlayOutEntityHeadRotation id=\\d+ yaw=-128\n.*yaw=-128 pitch=32 onGround=true\n"));
        run("join Alex 0 64 0", "Alex /npc Ann");
        // Numbering resumes after the two loaded NPCs, so Ann is 3.
        assertTrue(saved().contains("\n3 Ann "));
    }
}
