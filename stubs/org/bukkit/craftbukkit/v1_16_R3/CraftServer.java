// Spigot stand-in: starts the plugin and runs the lines typed at it.
package org.bukkit.craftbukkit.v1_16_R3;

import com.mojang.MojangServers;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;
import java.io.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.*;
import net.minecraft.server.v1_16_R3.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class CraftServer implements Server, CommandSender {
    public static CraftServer server;
    public static JavaPlugin plugin;

    static {
        URL.setURLStreamHandlerFactory(protocol -> protocol.equals("https") ? new MojangServers() : null);
    }

    private final CraftWorld world = new CraftWorld("world");
    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final DedicatedServer console = new DedicatedServer();

    public DedicatedServer getServer() { return console; }
    public Collection<CraftPlayer> getOnlinePlayers() { return players.values(); }
    /**
     * Returns the single world for any name; Bukkit returns null when no world has that name.
     */
    public World getWorld(String name) { return world; }
    /**
     * Only records the listener for callEvent and ignores the plugin argument.
     */
    public PluginManager getPluginManager() { return (listener, plugin) -> listeners.add(listener); }
    public void sendMessage(String message) { System.out.println("console: " + message); }
    public String getName() { return "console"; }

    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                server.run(line);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        plugin.onDisable();
    }

    public static void start() throws Exception {
        Bukkit.setServer(server = new CraftServer());
        plugin = (JavaPlugin) Class.forName((String) JavaPlugin.DESCRIPTION.get("main")).newInstance();
        plugin.onEnable();
    }

    public void run(String line) throws Exception {
        String[] words = line.trim().split(" +");
        if (words[0].equals("join")) {
            GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(words[1].getBytes()), words[1]);
            profile.getProperties().put("textures", new Property("textures", MojangServers.textures(words[1]), MojangServers.signature(MojangServers.textures(words[1]))));
            EntityPlayer player = new EntityPlayer(console, world.getHandle(), profile, new PlayerInteractManager(world.getHandle()));
            player.playerConnection = new PlayerConnection(player);
            players.put(words[1], player.getBukkitEntity());
        }
        if (words[0].matches("join|move")) {
            CraftPlayer player = players.get(words[1]);
            Location to = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), 0, 0);
            if (words[0].equals("move")) {
                callEvent(new PlayerMoveEvent(player, to));
            }
            player.getHandle().setLocation(to.getX(), to.getY(), to.getZ(), 0, 0);
            if (words[0].equals("join")) {
                callEvent(new PlayerJoinEvent(player));
            }
        } else if (line.contains("/")) {
            String[] typed = line.substring(line.indexOf('/') + 1).trim().split(" +");
            PluginCommand command = plugin.getCommand(typed[0]);
            command.getExecutor().onCommand(words[0].startsWith("/") ? this : players.get(words[0]), command, typed[0], Arrays.copyOfRange(typed, 1, typed.length));
        }
    }

    private void callEvent(Object event) throws Exception {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Calls handlers in listener order by exact event class, ignoring priorities and
                // cancellation, unlike Bukkit.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
                    method.invoke(listener, event);
                }
            }
        }
    }
}
