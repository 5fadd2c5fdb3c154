// Spigot stand-in.
package net.minecraft.server.v1_16_R3;

public class DataWatcherObject<T> {
    private final int index;
    /**
     * The serializer is ignored; the real class keeps it.
     */
    public DataWatcherObject(int index, DataWatcherSerializer<T> serializer) { this.index = index; }
    public int a() { return index; }
}
