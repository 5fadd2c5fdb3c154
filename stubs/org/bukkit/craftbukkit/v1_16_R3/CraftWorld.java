// Spigot stand-in.
package org.bukkit.craftbukkit.v1_16_R3;

import net.minecraft.server.v1_16_R3.WorldServer;

import org.bukkit.World;

public class CraftWorld implements World {
    private final String name;
    private final WorldServer handle = new WorldServer(this);
    public CraftWorld(String name) { this.name = name; }
    public WorldServer getHandle() { return handle; }
    public String getName() { return name; }
}
