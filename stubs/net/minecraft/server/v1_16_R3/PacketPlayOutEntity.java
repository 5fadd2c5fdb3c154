// Spigot stand-in.
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutEntity {
    public static class PacketPlayOutEntityLook implements Packet<Object> {
        private final String text;

        public PacketPlayOutEntityLook(int id, byte yaw, byte pitch, boolean onGround) {
            text = " id=" + id + " yaw=" + yaw + " pitch=" + pitch + " onGround=" + onGround;
        }

        public String toString() { return text; }
    }
}
