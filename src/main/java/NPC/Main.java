package NPC;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import net.minecraft.server.v1_16_R3.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point; the static data field lets the other classes reach the settings loaded from
 * data.yml.
 */
public class Main extends JavaPlugin {
    public static Main data;
    private FileConfiguration config;

    @Override
    public void onEnable() {
        // Must be set before anything calls getData or saveData.
        data = this;
        config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "data.yml"));
        getCommand("npc").setExecutor(new command());
        Bukkit.getPluginManager().registerEvents(new joinEvent(), this);
        Bukkit.getPluginManager().registerEvents(new npcLook(), this);
        if (config.contains("data")){
            // Each key under data is an NPC's UUID; a key that UUID.fromString cannot parse throws
            // and stops the rest of the load.
            config.getConfigurationSection("data").getKeys(false).forEach(key -> {
                ConfigurationSection npc = config.getConfigurationSection("data." + key);
                Location location = new Location(Bukkit.getWorld(npc.getString("world")), npc.getDouble("x"), npc.getDouble("y"), npc.getDouble("z"),
                        (float) npc.getDouble("yaw"), (float) npc.getDouble("p"));
                GameProfile profile = new GameProfile(UUID.fromString(key), ChatColor.WHITE + npc.getString("name"));
                profile.getProperties().put("textures", new Property("textures", npc.getString("text"), npc.getString("signature")));
                createNPC.loadNPC(location, profile, npc.getInt("number"), npc.getBoolean("lookable"));
            });
        }
    }

    @Override
    public void onDisable() {
        // Runs for every pair of online player and NPC, so no connected client keeps showing an
        // NPC once the plugin stops.
        for (Player p : Bukkit.getOnlinePlayers()){
            for (EntityPlayer npc : createNPC.NPCS){
                createNPC.removeNPC(p, npc);
            }
        }
    }

    /**
     * Overrides JavaPlugin's config.yml getter, so getConfig here returns the data.yml contents.
     */
    public FileConfiguration getConfig() {
        return config;
    }

    public static FileConfiguration getData() {
        return data.config;
    }

    /**
     * A failed write is only printed, so callers cannot tell that it failed.
     */
    public static void saveData() {
        try {
            data.config.save(new File(data.getDataFolder(), "data.yml"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
