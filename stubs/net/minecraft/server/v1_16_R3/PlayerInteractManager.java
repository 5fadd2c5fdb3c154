// Spigot stand-in.
package net.minecraft.server.v1_16_R3;

public class PlayerInteractManager {
    /**
     * The world is ignored; the real manager keeps it.
     */
    public PlayerInteractManager(WorldServer world) {}
}
