// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.block.Block;

public record Location(World getWorld, double getX, double getY, double getZ) {
	public Block getBlock() {
		// Truncates toward zero, unlike Bukkit, which floors negative coordinates.
		return getWorld().getBlockAt((int) getX, (int) getY, (int) getZ);
	}

	@Override
	public String toString() {
		return (int) getX + " " + (int) getY + " " + (int) getZ;
	}
}
