// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class TNTPrimed extends Entity {
	private int fuseTicks = 80;
	private Vector velocity;

	public TNTPrimed(Location location) {
		super(location);
	}

	public int getFuseTicks() {
		return fuseTicks;
	}

	public void setFuseTicks(int fuseTicks) {
		this.fuseTicks = fuseTicks;
	}

	/**
	 * Only stored; Bukkit would move the entity.
	 */
	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}
}
