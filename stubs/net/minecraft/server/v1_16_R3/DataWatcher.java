// Spigot stand-in.
package net.minecraft.server.v1_16_R3;

import java.util.*;

public class DataWatcher {
    private final Map<Integer, Object> values = new TreeMap<>();
    public <T> void set(DataWatcherObject<T> object, T value) { values.put(object.a(), value); }
    public String toString() { return values.toString(); }
}
