/*
 * Builds server-side player entities that serve as NPCs, shows them to clients by packets, and
 * keeps them in static lists and maps that the command, join and select code read and change. Each
 * NPC is tied to a saved entry under data, keyed by its entity UUID, through the number held in
 * NPCSTORE. createNPC and createNPCWithName spawn and save a new NPC and select it for its
 * creator. loadNPC rebuilds an NPC from saved values without writing anything, and deleteNPC
 * clears both the live state and the saved state.
 */
package NPC;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.v1_16_R3.DataWatcher;
import net.minecraft.server.v1_16_R3.DataWatcherObject;
import net.minecraft.server.v1_16_R3.DataWatcherRegistry;
import net.minecraft.server.v1_16_R3.EntityPlayer;
import net.minecraft.server.v1_16_R3.MinecraftServer;
import net.minecraft.server.v1_16_R3.Packet;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityMetadata;
import net.minecraft.server.v1_16_R3.PlayerConnection;
import net.minecraft.server.v1_16_R3.PlayerInteractManager;
import net.minecraft.server.v1_16_R3.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class createNPC implements Listener{
    /**
     * Number given to the next saved NPC. It is recomputed from the data file on each creation, so
     * the value carried over only counts when no data section exists.
     */
    static int nextNumber = 1;
    public static List<EntityPlayer> NPCS = new ArrayList<>();
    /**
     * Maps each live NPC to the number of its saved entry; this number is the only link used to
     * find that entry again.
     */
    public static Map<EntityPlayer, Integer> NPCSTORE = new HashMap<>();
    /**
     * NPCs whose lookable flag is on; the command toggles membership, and loadNPC adds the NPCs
     * saved as lookable.
     */
    public static List<EntityPlayer> NPCLOOK = new ArrayList<>();
    public static List<EntityPlayer> NPCTABLIST = new ArrayList<>();
    /**
     * Each player's selected NPC, keyed by player UUID; it is set on creation and by npcSelect,
     * and read by the look, tablist and delete commands.
     */
    public static Map<UUID, EntityPlayer> npcSelect = new HashMap<>();
    public static Map<EntityPlayer, Boolean> npcLookAble = new HashMap<>();
    public static Map<UUID, Boolean> npcSeleteAble = new HashMap<>();
    public static Map<EntityPlayer, UUID> near = new HashMap<>();

    /**
     * Returns the live NPCS list itself, so changes made by callers affect the shared state.
     */
    public static List<EntityPlayer> getNPC(){
        return NPCS;
    }

    /**
     * Skin drives both the skin lookup and the shown name, which gets a white colour prefix. The
     * NPC is placed at the player's position and facing, then registered, selected for the player,
     * numbered and saved. textures[0] and textures[1] serve as the texture value and signature,
     * both in the profile and in the file.
     */
    public static void createNPC(Player p, String skin){
        GameProfile gameProfile = new GameProfile(UUID.randomUUID(), ChatColor.WHITE + "" + skin);
        MinecraftServer server = ((CraftServer)Bukkit.getServer()).getServer();
        WorldServer world = ((CraftWorld) Bukkit.getWorld(p.getWorld().getName())).getHandle();

        EntityPlayer npc = new EntityPlayer(server, world, gameProfile, new PlayerInteractManager(world));
        Location location = p.getLocation();
        npc.setLocation(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
        String[] textures = getSkin.getSkin(p, skin);
        // The texture property is put on the profile before addNPCPacket runs, so anything built
        // from this profile afterwards carries it.
        gameProfile.getProperties().put("textures", new Property("textures", textures[0], textures[1]));


        UUID uuid = npc.getBukkitEntity().getUniqueId();
        addNPC.addNPCPacket(npc);
        NPCS.add(npc);

        npcSelect.put(p.getUniqueId(), npc);

        FileConfiguration file = Main.data.getConfig();
        // nextNumber becomes one more than the last number above 0 met in the section's key order.
        // For example, entries numbered 1, 3, 2 in that order give 3. The new NPC's own entry is
        // written later, so it is not counted.
        if(Main.getData().contains("data")) {
            file.getConfigurationSection("data").getKeys(false).forEach(key -> {
                Integer storedNumber = file.getInt("data." + key + ".number");
                if (storedNumber > 0) {
                    nextNumber = storedNumber + 1;
                }
            });
        }

        NPCSTORE.put(npc, nextNumber);
        DataWatcher dataWatcher = npc.getDataWatcher();
        // loadNPC sets the same value, and joinEvent re-sends this metadata whenever someone
        // joins.
        dataWatcher.set(new DataWatcherObject<>(16, DataWatcherRegistry.a), (byte) 0x7F);
        sendPacketToOnlinePlayers(new PacketPlayOutEntityMetadata(npc.getId(), dataWatcher, true));

        Main.getData().set("data." + uuid + ".number", nextNumber);
        // The casts to int truncate toward zero, so an x of -3.7 is saved as -3 and 12.9 as 12;
        // pitch and yaw keep their fractions.
        Main.getData().set("data." + uuid + ".x", (int)location.getX());
        Main.getData().set("data." + uuid + ".y", (int)location.getY());
        Main.getData().set("data." + uuid + ".z", (int)location.getZ());
        Main.getData().set("data." + uuid + ".p", location.getPitch());
        Main.getData().set("data." + uuid + ".yaw", location.getYaw());
        Main.getData().set("data." + uuid + ".world", location.getWorld().getName());
        Main.getData().set("data." + uuid + ".name", skin);
        Main.getData().set("data." + uuid + ".text", textures[0]);
        Main.getData().set("data." + uuid + ".signature", textures[1]);
        Main.getData().set("data." + uuid + ".lookable", false);
        Main.saveData();
    }

    public static void sendPacketToOnlinePlayers(Packet packet) {
        Bukkit.getOnlinePlayers().forEach(player -> sendPacket(player, packet));
    }

    /**
     * Casts to CraftPlayer to reach the server connection, so player must be a CraftBukkit player
     * object.
     */
    public static void sendPacket(Player player, Packet packet) {
        PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;
        connection.sendPacket(packet);
    }

    /**
     * Follows the same steps as createNPC, except that skin only picks the texture, while NPCname
     * becomes both the shown name and the saved name.
     */
    public static void createNPCWithName(Player p, String skin, String NPCname){
        GameProfile gameProfile = new GameProfile(UUID.randomUUID(), ChatColor.WHITE + "" + NPCname);
        MinecraftServer server = ((CraftServer)Bukkit.getServer()).getServer();
        WorldServer world = ((CraftWorld) Bukkit.getWorld(p.getWorld().getName())).getHandle();

        EntityPlayer npc = new EntityPlayer(server, world, gameProfile, new PlayerInteractManager(world));
        Location location = p.getLocation();
        npc.setLocation(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
        String[] textures = getSkin.getSkin(p, skin);
        gameProfile.getProperties().put("textures", new Property("textures", textures[0], textures[1]));


        UUID uuid = npc.getBukkitEntity().getUniqueId();
        addNPC.addNPCPacket(npc);
        NPCS.add(npc);

        npcSelect.put(p.getUniqueId(), npc);

        FileConfiguration file = Main.data.getConfig();
        if(Main.getData().contains("data")) {
            file.getConfigurationSection("data").getKeys(false).forEach(key -> {
                Integer storedNumber = file.getInt("data." + key + ".number");
                if (storedNumber > 0) {
                    nextNumber = storedNumber + 1;
                }
            });
        }
        NPCSTORE.put(npc, nextNumber);
        DataWatcher dataWatcher = npc.getDataWatcher();
        dataWatcher.set(new DataWatcherObject<>(16, DataWatcherRegistry.a), (byte) 0x7F);
        sendPacketToOnlinePlayers(new PacketPlayOutEntityMetadata(npc.getId(), dataWatcher, true));

        Main.getData().set("data." + uuid + ".number", nextNumber);
        Main.getData().set("data." + uuid + ".x", (int)location.getX());
        Main.getData().set("data." + uuid + ".y", (int)location.getY());
        Main.getData().set("data." + uuid + ".z", (int)location.getZ());
        Main.getData().set("data." + uuid + ".p", location.getPitch());
        Main.getData().set("data." + uuid + ".yaw", location.getYaw());
        Main.getData().set("data." + uuid + ".world", location.getWorld().getName());
        Main.getData().set("data." + uuid + ".name", NPCname);
        Main.getData().set("data." + uuid + ".text", textures[0]);
        Main.getData().set("data." + uuid + ".signature", textures[1]);
        Main.getData().set("data." + uuid + ".lookable", false);
        Main.saveData();
    }

    /**
     * Spawns and registers the NPC with the given number and look flag, but does not write the
     * file, select the NPC or change nextNumber. look must not be null, since equals is called on
     * it.
     */
    public static void loadNPC(Location location,GameProfile gameProfile, Integer num, Boolean look){
        MinecraftServer server = ((CraftServer)Bukkit.getServer()).getServer();
        WorldServer world = ((CraftWorld) Bukkit.getWorld(location.getWorld().getName())).getHandle();

        EntityPlayer npc = new EntityPlayer(server, world, gameProfile, new PlayerInteractManager(world));
        npc.setLocation(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
        addNPC.addNPCPacket(npc);
        NPCS.add(npc);
        NPCSTORE.put(npc, num);
        if (look.equals(true)){
            NPCLOOK.add(npc);
        }

        DataWatcher dataWatcher = npc.getDataWatcher();
        dataWatcher.set(new DataWatcherObject<>(16, DataWatcherRegistry.a), (byte) 0x7F);
        sendPacketToOnlinePlayers(new PacketPlayOutEntityMetadata(npc.getId(), dataWatcher, true));
    }

    /**
     * Despawns the NPC for one player only; the lists, the selections and the saved data are left
     * as they are.
     */
    public static void removeNPC(Player p, EntityPlayer npc){
        PlayerConnection connection = ((CraftPlayer) p).getHandle().playerConnection;
        connection.sendPacket(new PacketPlayOutEntityDestroy(npc.getId()));
    }

    /**
     * If the NPC had no number in NPCSTORE, num is null, no saved entry matches, and the file
     * keeps all its entries.
     */
    public static void deleteNPC(EntityPlayer npc){
        NPCS.remove(npc);
        if (NPCLOOK.contains(npc)){
            NPCLOOK.remove(npc);
        }
        Integer num = NPCSTORE.remove(npc);
        FileConfiguration file = Main.data.getConfig();
        file.getConfigurationSection("data").getKeys(false).forEach(key -> {
            Integer storedNumber = file.getInt("data." + key + ".number");
            if (storedNumber.equals(num)){
                // Setting a path to null removes that key and everything under it from the
                // configuration.
                file.set("data." + key, null);
            }
        });
        Main.saveData();
        for(Player onlinePlayer : Bukkit.getOnlinePlayers()) {
            PlayerConnection connection = ((CraftPlayer) onlinePlayer).getHandle().playerConnection;
            connection.sendPacket(new PacketPlayOutEntityDestroy(npc.getId()));
        }
    }

}
