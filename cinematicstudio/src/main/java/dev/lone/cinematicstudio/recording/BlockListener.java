/*
 * Records block edits made by players who have an active RecordSession and keeps what each
 * location held before its first edit. Each place or break queues one action string on that
 * player's session, using ",," as the field separator. The first change at a location also saves
 * the prior block data in the session's revertBlock map.
 */
package dev.lone.cinematicstudio.recording;

import dev.lone.cinematicstudio.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockListener implements Listener
{
    public BlockListener()
    {
        Bukkit.getPluginManager().registerEvents(this, Main.main);
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event)
    {
        Player player = event.getPlayer();
        if (!RecordSession.sessions.containsKey(player.getUniqueId()))
            return;

        RecordSession session = RecordSession.sessions.get(player.getUniqueId());
        Block b = event.getBlock();

        session.animation = 0;
        // Placing stone at 10, 64, -3 queues "BLOCK_PLACE,,10,,64,,-3,,STONE,,minecraft:stone".
        // The block data string carries the full state, such as facing, for blocks that have one.
        session.setQueuedAction("BLOCK_PLACE,," + b.getX() + ",," + b.getY() + ",," + b.getZ() + ",," + b.getType() +
            ",," + b.getBlockData().getAsString());

        // Only the first change at a location is stored, so a block placed into empty space (or
        // water, or a plant) reverts to what it replaced even if it is edited again later.
        if (!session.revertBlock.containsKey(b.getLocation()))
            session.revertBlock.put(b.getLocation(), event.getBlockReplacedState().getBlockData());
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event)
    {
        Player player = event.getPlayer();
        if (!RecordSession.sessions.containsKey(player.getUniqueId()))
            return;

        RecordSession session = RecordSession.sessions.get(player.getUniqueId());
        Block b = event.getBlock();

        session.animation = 0;
        // A break needs only coordinates, since it leaves air at the location.
        session.setQueuedAction("BLOCK_DESTROY,," + b.getX() + ",," + b.getY() + ",," + b.getZ());

        // BlockBreakEvent fires before the block is removed, so getBlockData still returns the
        // broken block. That gives the state to restore, just as the replaced state does for
        // placement.
        if (!session.revertBlock.containsKey(b.getLocation()))
            session.revertBlock.put(b.getLocation(), b.getBlockData());
    }
}
