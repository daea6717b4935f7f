package dev.lone.cinematicstudio.recording;

import dev.lone.cinematicstudio.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

/**
 * Records a hit taken by a recording player as the hurt animation of the next frame.
 */
public class DamageListener implements Listener
{
    public DamageListener()
    {
        Bukkit.getPluginManager().registerEvents(this, Main.main);
    }

    @EventHandler
    public void onDamage(EntityDamageEvent event)
    {
        RecordSession session = RecordSession.sessions.get(event.getEntity().getUniqueId());
        if (session == null)
            return;

        // Animation 1 is the hurt animation, as 0 is the arm swing.
        session.animation = 1;
    }
}
