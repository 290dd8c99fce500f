// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.Location;

public record PlayerMoveEvent(Location getTo) {
}
