// Spigot stand-in.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {
    Set<String> getKeys(boolean deep);
    boolean contains(String path);
    void set(String path, Object value);
    int getInt(String path);
    double getDouble(String path);
    String getString(String path);
    boolean getBoolean(String path);
    ConfigurationSection getConfigurationSection(String path);
}
