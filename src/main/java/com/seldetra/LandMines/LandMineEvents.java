/*
 * Routes server events to LandmineUtil: placing the named landmine item arms the placed block,
 * stepping onto an armed block or a falling block landing on one sets it off, and breaking one
 * disarms it and drops a TNT item.
 */
package com.seldetra.LandMines;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;

public class LandMineEvents implements Listener{

	@EventHandler
	public void onPlayerMoveEvent(PlayerMoveEvent event) {
		// getTo() is where the player is moving, so the block checked is the one under their feet
		// at that spot.
		Block block = event.getTo().getBlock().getRelative(BlockFace.DOWN);
		if (LandmineUtil.isBlockLandmine(block)) {
			LandmineUtil.triggerLandmine(block);
		}
	}
	
	@EventHandler
	public void onBlockPlaceEvent(BlockPlaceEvent event) {
		ItemStack item = event.getItemInHand();
		if (LandmineUtil.isItemLandmine(item)) {
			LandmineUtil.createLandmine(event.getBlock());
		}
	}
	
	@EventHandler
	public void onBlockBreakEvent(BlockBreakEvent event) {
		Block block = event.getBlock();
		if (!event.isCancelled() && LandmineUtil.isBlockLandmine(block)) {
			if (event.getPlayer().getGameMode() != GameMode.CREATIVE) {
				// Outside creative, normal drops are suppressed so the disguise block is not
				// dropped; a plain TNT item is dropped in its place.
				event.setDropItems(false);
				ItemStack tnt = new ItemStack(Material.TNT);
				block.getWorld().dropItemNaturally(block.getLocation(), tnt);
			}
			// Runs in every game mode so that the tag and the saved record are always cleared.
			LandmineUtil.removeLandmine(block);
		}
	}
	
	@EventHandler
	public void onBlockFallEvent(EntityChangeBlockEvent event) {
		Entity entity = event.getEntity();
		if (entity instanceof FallingBlock) {
			if (LandmineUtil.isBlockLandmine(event.getBlock())) {
				LandmineUtil.triggerLandmine(event.getBlock());
			}
		}
	}
}
