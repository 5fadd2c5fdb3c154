// Spigot stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.*;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
    public static final Map<String, Object> DESCRIPTION = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
    private final Map<String, PluginCommand> commands = new HashMap<>();

    public void onEnable() {}
    public void onDisable() {}
    public File getDataFolder() { return new File("plugins", (String) DESCRIPTION.get("name")); }
    public PluginCommand getCommand(String name) { return commands.get(name); }

    /**
     * Works under plain reflection; Bukkit's constructor throws unless its plugin class loader
     * loaded the class.
     */
    protected JavaPlugin() {
        ((Map<String, ?>) DESCRIPTION.get("commands")).keySet().forEach(name -> commands.put(name, new PluginCommand()));
    }
}
