/*
 * Turns the NPCs in createNPC.NPCLOOK to face a player, with packets sent only to that player. On
 * each move event every such NPC is aimed at the spot the player moves to, and the public
 * headRotation aims one NPC at a player's current location. Both paths end in the private
 * overload, which sends a head-rotation packet for yaw and an entity-look packet for yaw and
 * pitch.
 */
package NPC;

import net.minecraft.server.v1_16_R3.EntityPlayer;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntity;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityHeadRotation;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class npcLook implements Listener {

    @EventHandler
    public void onMove(PlayerMoveEvent e){
        for (EntityPlayer npc : createNPC.NPCLOOK){
            // The destination is used because during the move event the player still stands at the
            // old position.
            headRotation(npc, e.getPlayer(), e.getTo());
        }
    }

    public static void headRotation(EntityPlayer npc, Player p){
        headRotation(npc, p, p.getLocation());
    }

    private static void headRotation(EntityPlayer npc, Player p, Location location){
        double x = location.getX() - npc.locX();
        double y = location.getY() - npc.locY();
        double z = location.getZ() - npc.locZ();
        // Yaw is packed as a byte of 256 steps per turn; a target 5 blocks along +x gives
        // atan2(-5, 0) = -90 degrees, packed to -64.
        byte yaw = (byte) (Math.toDegrees(Math.atan2(-x, z)) * 256 / 360);
        // Positive pitch looks down: a target 6 blocks lower and 6 away gives -atan2(-6, 6) = 45
        // degrees, packed to 32.
        byte pitch = (byte) (-Math.toDegrees(Math.atan2(y, Math.sqrt(x * x + z * z))) * 256 / 360);
        createNPC.sendPacket(p, new PacketPlayOutEntityHeadRotation(npc, yaw));
        createNPC.sendPacket(p, new PacketPlayOutEntity.PacketPlayOutEntityLook(npc.getId(), yaw, pitch, true));
    }
}
