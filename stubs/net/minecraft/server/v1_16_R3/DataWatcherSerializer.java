// Spigot stand-in.
package net.minecraft.server.v1_16_R3;

public interface DataWatcherSerializer<T> {
}
