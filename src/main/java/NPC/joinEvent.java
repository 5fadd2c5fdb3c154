/*
 * On each player join, when addNPC reports a non-empty NPC collection, addNPC sends its join
 * packets to the new player. Every NPC's current metadata is then re-sent to all online players,
 * not only to the one joining.
 */
package NPC;

import net.minecraft.server.v1_16_R3.DataWatcher;
import net.minecraft.server.v1_16_R3.EntityPlayer;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityMetadata;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class joinEvent implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent e){
        if (addNPC.getNPCs() == null){
            return;
        }
        if (!addNPC.getNPCs().isEmpty()){
            addNPC.addJoinPacket(e.getPlayer());
            for (EntityPlayer npc : createNPC.NPCS){
                DataWatcher dataWatcher = npc.getDataWatcher();
                createNPC.sendPacketToOnlinePlayers(new PacketPlayOutEntityMetadata(npc.getId(), dataWatcher, true));
            }
        }
    }
}
