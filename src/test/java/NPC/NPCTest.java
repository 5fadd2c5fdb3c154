package NPC;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.stream.Collectors;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static com.mojang.MojangServers.signature;
import static com.mojang.MojangServers.textures;
import static org.junit.jupiter.api.Assertions.*;

class NPCTest {
    private static final String SHOWN = " <- PacketPlayOut(PlayerInfo action=ADD_PLAYER|NamedEntitySpawn|EntityHeadRotation) ";
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeEach
    void start() throws Exception {
        new File("plugins/NPC/data.yml").delete();
        restart();
    }

    private void restart() throws Exception {
        createNPC.NPC_2.clear();
        createNPC.NPCLOOK.clear();
        createNPC.var = 1;
        System.setOut(new PrintStream(out));
        CraftServer.start();
    }

    private String run(String... lines) throws Exception {
        out.reset();
        for (String line : lines) {
            CraftServer.server.run(line);
        }
        return out.toString();
    }

    private static int count(String text, String regex) {
        return text.split(regex, -1).length - 1;
    }

    private static String saved() {
        ConfigurationSection data = YamlConfiguration.loadConfiguration(new File("plugins/NPC/data.yml")).getConfigurationSection("data");
        return data.getKeys(false).stream().map(data::getConfigurationSection).map(npc -> npc.getInt("number") + " " + npc.getString("name") + " "
                + npc.getString("world") + " " + npc.getInt("x") + " " + npc.getInt("y") + " " + npc.getInt("z") + " " + npc.getBoolean("lookable")
                + " " + npc.getString("text") + " " + npc.getString("signature") + "\n").collect(Collectors.joining());
    }

    private static String skin(String name) {
        return textures(name) + " " + signature(textures(name)) + "\n";
    }

    @Test
    void npcMakesAnNPCForEveryoneWithTheAskedOrElseOwnSkinAndSavesIt() throws Exception {
        run("join Al 1.5 64 -2", "join Bea 30 64 0");
        String output = run("Al /npc", "Al /npc Notch", "Al /npc create Notch", "Al /npc Notch Steve", "Al /npc create Notch Steve", "Al /npc Notch Steve x");
        assertEquals(6, count(output, "Al: \u00a7aYou successfully created New NPC!"));
        assertEquals(36, count(output, "(Al|Bea)" + SHOWN));
        String expected = "1 Al world 1 64 -2 false " + skin("Al");
        for (String npc : "2 Notch,3 Notch,4 Steve,5 Steve,6 Steve".split(",")) {
            expected += npc + " world 1 64 -2 false " + skin("Notch");
        }
        assertEquals(expected, saved());
    }

    @Test
    void selectPicksTheNearestNPCWithinTenBlocks() throws Exception {
        run("join Alex 0 64 0", "Alex /npc Notch", "move Alex 20 64 0", "Alex /npc Steve", "move Alex 9 64 0");
        assertEquals("Alex: \u00a7aYou've selected the nearest NPC! \u00a7fNotch\n", run("Alex /npc select"));
        run("Alex /npc delete");
        assertTrue(saved().startsWith("2 Steve"));
    }

    @Test
    void lookTurnsTheNPCTowardMovingPlayersOnlyWhileOn() throws Exception {
        run("join Alex 0 64 0", "Alex /npc Notch", "join Bea 0 64 5", "Alex /npc look");
        int id = createNPC.NPC_2.get(0).getId();
        assertTrue(saved().contains(" true "));
        assertEquals("Bea <- PacketPlayOutEntityHeadRotation id=" + id + " yaw=-64\nBea <- PacketPlayOutEntityLook id=" + id
                + " yaw=-64 pitch=0 onGround=true\n", run("move Bea 5 64 0"));
        run("Alex /npc look");
        assertTrue(saved().contains(" false "));
        assertEquals("", run("move Bea 0 64 -5"));
    }

    @Test
    void tablistRemovesTheNPCFromEveryonesListOnce() throws Exception {
        run("join Alex 0 64 0", "join Bea 0 64 0", "Alex /npc Notch");
        assertEquals(2, count(run("Alex /npc tablist"), "(Alex|Bea) <- PacketPlayOutPlayerInfo action=REMOVE_PLAYER name=\u00a7fNotch"));
        assertEquals("", run("Alex /npc tablist"));
    }

    @Test
    void joinersAreShownEveryNPCUntilDeleteOrRemoveTakesItAway() throws Exception {
        run("join Alex 0 64 0", "Alex /npc Notch", "Alex /npc Steve");
        assertEquals(6, count(run("join Bea 0 64 0"), "Bea" + SHOWN));
        String destroy = "(Alex|Bea) <- PacketPlayOutEntityDestroy ids=\\[" + createNPC.NPC_2.get(0).getId() + "]";
        assertEquals(2, count(run("Alex /npc delete", "Alex /npc select", "Alex /npc remove"), destroy));
        assertEquals("", saved() + run("join Cem 0 64 0"));
    }

    @Test
    void savedNPCsComeBackAfterARestart() throws Exception {
        run("join Alex 3 64 0", "Alex /npc Notch", "move Alex 0 70 0", "Alex /npc Steve", "Alex /npc look");
        CraftServer.plugin.onDisable();
        assertEquals(2, count(out.toString(), "Alex <- PacketPlayOutEntityDestroy"));
        restart();
        String output = run("join Bea 0 64 -5", "move Bea 0 64 -6");
        int notch = createNPC.NPC_2.get(0).getId(), steve = createNPC.NPC_2.get(1).getId();
        assertTrue(output.contains("Bea <- PacketPlayOutPlayerInfo action=ADD_PLAYER name=\u00a7fNotch textures=" + textures("Notch")));
        assertTrue(output.contains("Spawn id=" + notch + " x=3.0 y=64.0 z=0.0") && output.contains("Spawn id=" + steve + " x=0.0 y=70.0 z=0.0"));
        assertTrue(output.contains("EntityLook id=" + steve) && !output.contains("EntityLook id=" + notch));
        run("join Alex 0 64 0", "Alex /npc Ann");
        assertTrue(saved().contains("\n3 Ann "));
    }

    @Test
    void consoleIsToldTheCommandIsForPlayers() throws Exception {
        assertEquals("console: This Command is only allowed to the players.\n", run("/npc"));
    }
}
