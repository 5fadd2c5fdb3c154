// Spigot stand-in.
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutNamedEntitySpawn implements Packet<Object> {
    private final String text;

    public PacketPlayOutNamedEntitySpawn(EntityHuman entity) {
        text = " id=" + entity.getId() + " x=" + entity.locX() + " y=" + entity.locY() + " z=" + entity.locZ()
                + " yaw=" + (byte) (entity.yaw * 256 / 360) + " pitch=" + (byte) (entity.pitch * 256 / 360);
    }

    public String toString() { return text; }
}
