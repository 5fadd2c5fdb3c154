// Spigot stand-in.
package net.minecraft.server.v1_16_R3;

public class DataWatcherRegistry {
    public static final DataWatcherSerializer<Byte> a = new DataWatcherSerializer<Byte>() {};
}
