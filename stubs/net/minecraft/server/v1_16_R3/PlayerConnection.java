// Spigot stand-in.
package net.minecraft.server.v1_16_R3;

public class PlayerConnection {
    private final EntityPlayer player;
    public PlayerConnection(EntityPlayer player) { this.player = player; }
    /**
     * Prints the packet line instead of sending it to a client.
     */
    public void sendPacket(Packet<?> packet) { System.out.println(player.getName() + " <- " + packet.getClass().getSimpleName() + packet); }
}
