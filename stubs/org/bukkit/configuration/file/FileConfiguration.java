// Spigot stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration implements ConfigurationSection {
    private final Map<String, Object> map;

    FileConfiguration(Map<String, Object> map) { this.map = map == null ? new LinkedHashMap<>() : map; }
    /**
     * deep is ignored, so only top-level keys come back; Bukkit with deep true also lists nested
     * paths.
     */
    public Set<String> getKeys(boolean deep) { return new LinkedHashSet<>(map.keySet()); }
    public boolean contains(String path) { return get(path) != null; }
    /**
     * A number stored as a string gives 0 here; Bukkit parses it.
     */
    public int getInt(String path) { return (int) getDouble(path); }
    public double getDouble(String path) { return get(path) instanceof Number ? ((Number) get(path)).doubleValue() : 0; }
    public String getString(String path) { return Objects.toString(get(path), null); }
    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

    private Object get(String path) {
        Object value = map;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = map;
        for (int i = 0; i < keys.length - 1; i++) {
            section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
        }
        section.compute(keys[keys.length - 1], (key, old) -> value);
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map ? new YamlConfiguration((Map<String, Object>) get(path)) : null;
    }

    public void save(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (Writer out = new FileWriter(file)) {
            new Yaml().dump(map, out);
        }
    }
}
