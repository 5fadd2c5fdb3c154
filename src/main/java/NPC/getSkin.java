/*
 * Fetches the skin of a Minecraft account name as a two-element array, textures value then
 * signature. It asks Mojang's profile API for the account id, then asks the session server for
 * that id's profile and reads the first entry of its properties array. Any exception on the way,
 * from the network, an unknown name or an unexpected reply, falls back to the textures property of
 * the given player's own profile.
 */
package NPC;

import com.google.common.collect.Iterables;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.properties.Property;

import java.io.InputStreamReader;
import java.net.URL;

import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class getSkin {
    public static String[] getSkin(Player p, String name){
        try {
            URL url = new URL("https://api.mojang.com/users/profiles/minecraft/" + name);
            String id = new JsonParser().parse(new InputStreamReader(url.openStream())).getAsJsonObject().get("id").getAsString();
            // unsigned=false asks the session server to include the signature read below.
            url = new URL("https://sessionserver.mojang.com/session/minecraft/profile/" + id + "?unsigned=false");
            JsonObject textures = new JsonParser().parse(new InputStreamReader(url.openStream())).getAsJsonObject()
                    .getAsJsonArray("properties").get(0).getAsJsonObject();
            return new String[]{textures.get("value").getAsString(), textures.get("signature").getAsString()};
        } catch (Exception e) {
            // When the player has no textures property, the default Property given here yields an
            // empty value and a null signature.
            Property textures = Iterables.getFirst(((CraftPlayer) p).getHandle().getProfile().getProperties().get("textures"), new Property("textures", "", null));
            return new String[]{textures.getValue(), textures.getSignature()};
        }
    }
}
