// Spigot stand-in.
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutPlayerInfo implements Packet<Object> {
    private String text;

    public PacketPlayOutPlayerInfo(EnumPlayerInfoAction action, EntityPlayer... players) {
        text = " action=" + action;
        for (EntityPlayer player : players) {
            // Throws for a profile with no textures property; the real packet reads no properties
            // here.
            text += " name=" + player.getName() + " textures=" + player.getProfile().getProperties().get("textures").iterator().next().getValue();
        }
    }

    public String toString() { return text; }

    public enum EnumPlayerInfoAction { ADD_PLAYER, REMOVE_PLAYER }
}
