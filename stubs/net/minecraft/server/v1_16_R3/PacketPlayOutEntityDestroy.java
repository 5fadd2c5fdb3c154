// Spigot stand-in.
package net.minecraft.server.v1_16_R3;

import java.util.Arrays;

public class PacketPlayOutEntityDestroy implements Packet<Object> {
    private final String text;
    public PacketPlayOutEntityDestroy(int... ids) { text = " ids=" + Arrays.toString(ids); }
    public String toString() { return text; }
}
