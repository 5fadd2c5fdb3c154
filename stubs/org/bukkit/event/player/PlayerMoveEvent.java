// Spigot stand-in.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Has no from location and cannot be cancelled, unlike Bukkit's event.
 */
public class PlayerMoveEvent {
    private final Player player;
    private final Location to;

    public PlayerMoveEvent(Player player, Location to) {
        this.player = player; this.to = to;
    }

    public Player getPlayer() { return player; }
    public Location getTo() { return to; }
}
