// Bukkit API stand-in.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public record BlockPlaceEvent(Block getBlock, ItemStack getItemInHand) {
}
