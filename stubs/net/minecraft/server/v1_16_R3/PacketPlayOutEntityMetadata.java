// Spigot stand-in.
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutEntityMetadata implements Packet<Object> {
    private final String text;
    /**
     * all is ignored; the real packet uses it to take every value or only the changed ones.
     */
    public PacketPlayOutEntityMetadata(int id, DataWatcher dataWatcher, boolean all) { text = " id=" + id + " values=" + dataWatcher; }
    public String toString() { return text; }
}
