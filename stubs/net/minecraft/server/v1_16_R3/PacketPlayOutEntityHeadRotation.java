// Spigot stand-in.
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutEntityHeadRotation implements Packet<Object> {
    private final String text;
    public PacketPlayOutEntityHeadRotation(Entity entity, byte yaw) { text = " id=" + entity.getId() + " yaw=" + yaw; }
    public String toString() { return text; }
}
