/*
 * Selects for a player the NPC nearest to them, within a squared distance of 100, which is 10
 * blocks.
 */
package NPC;

import net.minecraft.server.v1_16_R3.EntityPlayer;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class npcSelect {
    public static void npcSelect(Player p){
        if (!createNPC.NPCS.isEmpty()){
            double nearest = 100;
            Location location = p.getLocation();
            double playerX = location.getX();
            double playerY = location.getY();
            double playerZ = location.getZ();
            // The old selection is dropped first, so if no NPC is close enough the player ends
            // with none and gets no message; with no NPCs at all, the old selection stays.
            createNPC.npcSelect.remove(p.getUniqueId());
            for (EntityPlayer npc : createNPC.NPCS){
                Location npcLocation = npc.getBukkitEntity().getLocation();
                double npcX = npcLocation.getX();
                double npcY = npcLocation.getY();
                double npcZ = npcLocation.getZ();
                double bothX = (playerX - npcX) * (playerX - npcX);
                double bothY = (playerY - npcY) * (playerY - npcY);
                double bothZ = (playerZ - npcZ) * (playerZ - npcZ);
                double both = bothX + bothY + bothZ;
                // Comparing squared distances avoids a square root: an NPC offset by 6 and 8 gives
                // 36 + 64 = 100 and is still chosen. Because the test is <=, a tie goes to the NPC
                // that comes later in NPCS.
                if (both <= nearest){
                    nearest = both;
                    createNPC.npcSelect.put(p.getUniqueId(), npc);
                }
            }
            if (createNPC.npcSelect.containsKey(p.getUniqueId())){
                p.sendMessage(ChatColor.GREEN + "You've selected the nearest NPC! " + createNPC.npcSelect.get(p.getUniqueId()).getName());
            }

        }
    }
}
