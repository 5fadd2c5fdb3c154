/*
 * Handles the NPC command for players. The number of arguments and the first word decide between
 * creating an NPC at the sender's position, selecting the nearest NPC, or acting on the sender's
 * current selection in createNPC.npcSelect. The look and tablist actions toggle the selected NPC
 * in the shared createNPC lists. Look also rewrites the lookable flag of the matching saved entry,
 * which it finds by the number NPCSTORE holds for the NPC. Console senders get a message and
 * false.
 */
package NPC;

import net.minecraft.server.v1_16_R3.EntityPlayer;
import net.minecraft.server.v1_16_R3.PacketPlayOutPlayerInfo;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class command implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender commandSender, Command cmd, String label, String[] args) {
        if (commandSender instanceof Player){
            Player p = (Player) commandSender;
            // With no arguments the sender's own name is passed as the skin, so the NPC takes the
            // sender's skin and name.
            if (args.length == 0){
                createNPC.createNPC(p,p.getName());
                p.sendMessage(ChatColor.GREEN + "You successfully created New NPC!");
            } else if (args.length == 1){
                if (args[0].equalsIgnoreCase("look")){
                    // When the sender has nothing selected, nothing happens and no message is
                    // sent; select or creating an NPC sets a selection.
                    if (createNPC.npcSelect.get(p.getUniqueId()) != null){
                        EntityPlayer npc = createNPC.npcSelect.get(p.getUniqueId());
                        // An NPC already in NPCLOOK is taken out and saved as false. Otherwise it
                        // is added, turned once toward the sender by npcLook.headRotation, and
                        // saved as true.
                        if (createNPC.NPCLOOK.contains(npc)){
                            createNPC.NPCLOOK.remove(npc);
                            Integer num = createNPC.NPCSTORE.get(npc);
                            FileConfiguration file = Main.data.getConfig();
                            // The entry is found by scanning every key under data for this NPC's
                            // number; getInt gives 0 where an entry has no number.
                            file.getConfigurationSection("data").getKeys(false).forEach(key -> {
                                Integer storedNumber = file.getInt("data." + key + ".number");
                                if (storedNumber.equals(num)) {
                                    file.set("data." + key + ".lookable", false);
                                }
                            });
                            Main.saveData();
                        } else {
                            createNPC.NPCLOOK.add(npc);
                            npcLook.headRotation(npc, p);
                            Integer num = createNPC.NPCSTORE.get(npc);
                            FileConfiguration file = Main.data.getConfig();
                            file.getConfigurationSection("data").getKeys(false).forEach(key -> {
                                Integer storedNumber = file.getInt("data." + key + ".number");
                                if (storedNumber.equals(num)) {
                                    file.set("data." + key + ".lookable", true);
                                }
                            });
                            Main.saveData();
                        }
                    }
                }else if (args[0].equalsIgnoreCase("tablist")){
                    if (createNPC.npcSelect.get(p.getUniqueId()) != null){
                        EntityPlayer npc = createNPC.npcSelect.get(p.getUniqueId());
                        // Being in NPCTABLIST means the NPC was hidden from the tab list by the
                        // branch below; toggling again only drops it from the list and sends no
                        // packet.
                        if (createNPC.NPCTABLIST.contains(npc)){
                            createNPC.NPCTABLIST.remove(npc);
                        } else {
                            // The REMOVE_PLAYER info packet goes only to players online at this
                            // moment.
                            PacketPlayOutPlayerInfo packet = new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.REMOVE_PLAYER, npc);
                            for(Player onlinePlayer : Bukkit.getOnlinePlayers()) {
                                createNPC.sendPacket(onlinePlayer, packet);
                            }
                            createNPC.NPCTABLIST.add(npc);
                        }
                    }
                }else if (args[0].equalsIgnoreCase("delete") || args[0].equalsIgnoreCase("remove")){
                    if (createNPC.npcSelect.get(p.getUniqueId()) != null){
                        EntityPlayer npc = createNPC.npcSelect.get(p.getUniqueId());
                        createNPC.deleteNPC(npc);
                    }
                }else if (args[0].equalsIgnoreCase("select")){
                    npcSelect.npcSelect(p);
                }else {
                    // Any other single word, including create on its own, is used as both the skin
                    // and the name of a new NPC.
                    createNPC.createNPC(p, args[0]);
                    p.sendMessage(ChatColor.GREEN + "You successfully created New NPC!");
                }
            }else if (args.length == 2){
                if (args[0].equalsIgnoreCase("create")){
                    createNPC.createNPC(p,args[1]);
                    p.sendMessage(ChatColor.GREEN + "You successfully created New NPC!");
                }else {
                    createNPC.createNPCWithName(p,args[0],args[1]);
                    p.sendMessage(ChatColor.GREEN + "You successfully created New NPC!");
                }
            }else if (args[0].equalsIgnoreCase("create")){
                createNPC.createNPCWithName(p, args[1], args[2]);
                p.sendMessage(ChatColor.GREEN + "You successfully created New NPC!");
            }else if (args[0].equalsIgnoreCase("remove")){
            }else {
                createNPC.createNPCWithName(p,args[0],args[1]);
                p.sendMessage(ChatColor.GREEN + "You successfully created New NPC!");
            }
            return true;
        }
        commandSender.sendMessage("This Command is only allowed to the players.");
        return false;
    }
}
