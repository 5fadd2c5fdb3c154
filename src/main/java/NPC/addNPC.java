/*
 * Sends NPC player entities to clients, each as three packets built in sendNPC: a tab-list add, a
 * named-entity spawn and a head rotation, all sent through createNPC.sendPacket. addNPCPacket
 * shows one NPC to every online player, while addJoinPacket shows each NPC in createNPC.NPCS to
 * one player.
 */
package NPC;

import java.util.List;

import net.minecraft.server.v1_16_R3.EntityPlayer;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityHeadRotation;
import net.minecraft.server.v1_16_R3.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_16_R3.PacketPlayOutPlayerInfo;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class addNPC {
    public static void addNPCPacket(EntityPlayer npc){
        for (Player p : Bukkit.getOnlinePlayers()){
            sendNPC(p, npc);
        }
    }

    public static List<EntityPlayer> getNPCs(){
        return createNPC.getNPC();
    }

    public static void addJoinPacket(Player p){
        for (EntityPlayer npc : createNPC.NPCS){
            sendNPC(p, npc);
        }
    }

    private static void sendNPC(Player p, EntityPlayer npc){
        createNPC.sendPacket(p, new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, npc));
        createNPC.sendPacket(p, new PacketPlayOutNamedEntitySpawn(npc));
        // The head packet takes yaw as a byte of 256 steps per full turn: 90 degrees gives 64, and
        // 270 gives 192, which the byte cast wraps to -64.
        createNPC.sendPacket(p, new PacketPlayOutEntityHeadRotation(npc, (byte) (npc.yaw * 256 / 360)));
    }
}
