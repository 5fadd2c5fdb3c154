// Spigot stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.Map;

import org.bukkit.configuration.MemorySection;

public abstract class FileConfiguration extends MemorySection {
    protected FileConfiguration(Map<String, Object> map) { super(map); }
    public abstract void save(File file) throws IOException;
}
