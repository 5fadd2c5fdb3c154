// Spigot stand-in.
package org.bukkit.craftbukkit.v1_16_R3.entity;

import java.util.UUID;

import net.minecraft.server.v1_16_R3.EntityPlayer;

import org.bukkit.*;
import org.bukkit.entity.Player;

public class CraftPlayer implements Player {
    private final EntityPlayer entity;
    public CraftPlayer(EntityPlayer entity) { this.entity = entity; }
    public EntityPlayer getHandle() { return entity; }
    public UUID getUniqueId() { return entity.getProfile().getId(); }
    public World getWorld() { return entity.world.getWorld(); }
    /**
     * Prints name and message to standard output instead of sending chat to the client.
     */
    public void sendMessage(String message) { System.out.println(getName() + ": " + message); }
    public String getName() { return entity.getName(); }

    public Location getLocation() {
        return new Location(getWorld(), entity.locX(), entity.locY(), entity.locZ(), entity.yaw, entity.pitch);
    }
}
