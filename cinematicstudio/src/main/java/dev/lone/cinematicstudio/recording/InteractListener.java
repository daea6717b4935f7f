package dev.lone.cinematicstudio.recording;

import dev.lone.cinematicstudio.main.Main;
import dev.lone.cinematicstudio.utils.Scheduler;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerAnimationEvent;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Records the arm swings of a recording player, and the blocks their interactions change (doors,
 * levers...) as BlockListener records placed blocks.
 */
public class InteractListener implements Listener
{
    public InteractListener()
    {
        Bukkit.getPluginManager().registerEvents(this, Main.main);
    }

    @EventHandler
    public void onArmSwing(PlayerAnimationEvent event)
    {
        RecordSession session = RecordSession.sessions.get(event.getPlayer().getUniqueId());
        if (session != null)
            session.animation = 0;
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event)
    {
        RecordSession session = RecordSession.sessions.get(event.getPlayer().getUniqueId());
        Block b = event.getClickedBlock();
        if (session == null || b == null)
            return;

        // The block has its new state only once the interaction is done, so it is read a tick
        // later; an unchanged block records nothing.
        BlockData before = b.getBlockData();
        Scheduler.sync(() ->
        {
            if (b.getBlockData().equals(before))
                return;
            session.setQueuedAction("BLOCK_PLACE,," + b.getX() + ",," + b.getY() + ",," + b.getZ() + ",," + b.getType() +
                ",," + b.getBlockData().getAsString());
            if (!session.revertBlock.containsKey(b.getLocation()))
                session.revertBlock.put(b.getLocation(), before);
        }, 1);
    }
}
