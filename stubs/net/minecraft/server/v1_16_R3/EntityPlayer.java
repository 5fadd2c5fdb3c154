// Spigot stand-in.
package net.minecraft.server.v1_16_R3;

import com.mojang.authlib.GameProfile;

import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;

public class EntityPlayer extends EntityHuman {
    public PlayerConnection playerConnection;
    public final WorldServer world;
    private final CraftPlayer bukkitEntity = new CraftPlayer(this);

    /**
     * server and manager are ignored; the real constructor keeps both.
     */
    public EntityPlayer(MinecraftServer server, WorldServer world, GameProfile profile, PlayerInteractManager manager) {
        super(profile);
        this.world = world;
    }

    public CraftPlayer getBukkitEntity() { return bukkitEntity; }
}
