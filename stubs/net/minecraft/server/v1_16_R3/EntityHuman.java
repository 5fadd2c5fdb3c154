// Spigot stand-in.
package net.minecraft.server.v1_16_R3;

import com.mojang.authlib.GameProfile;

public abstract class EntityHuman extends Entity {
    private final GameProfile profile;
    protected EntityHuman(GameProfile profile) { this.profile = profile; }
    public GameProfile getProfile() { return profile; }
    public String getName() { return profile.getName(); }
}
