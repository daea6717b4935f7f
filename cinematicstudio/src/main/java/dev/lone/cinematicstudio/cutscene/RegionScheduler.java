/*
 * Loads region triggers from cutscene files, then every 20 ticks off the main thread checks each
 * online player against each region and starts that region's cutscene on entry. Per-player state
 * lives in the data file under UUID.region.InRegion and UUID.region.Finished: InRegion keeps a
 * player standing inside from retriggering each pass, and Finished keeps a single-use region from
 * firing again. The cutscene itself is started by a task handed back to the main thread, and tick
 * finds nothing until reload has added regions.
 */
package dev.lone.cinematicstudio.cutscene;

import dev.lone.cinematicstudio.api.events.CutscenePlayEvent;
import dev.lone.cinematicstudio.api.events.CutscenePrePlayEvent;
import dev.lone.cinematicstudio.datahandler.DataHandler;
import dev.lone.cinematicstudio.datahandler.DataPath;
import dev.lone.cinematicstudio.main.Main;
import dev.lone.cinematicstudio.main.Settings;
import dev.lone.cinematicstudio.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.math.IntRange;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class RegionScheduler
{
    /**
     * Read by the async timer task, so access goes through a synchronized list; tick reads it by
     * index and rechecks the size each pass.
     */
    private final static List<Region> REGIONS = Collections.synchronizedList(new ArrayList<>());

    public static void schedule()
    {
        // First run after 20 ticks, then every 20 ticks, on an async thread.
        Main.main.getServer().getScheduler().runTaskTimerAsynchronously(Main.main, () -> tick(), 20, 20);
    }

    public static void reload()
    {
        ArrayList<File> files = DataHandler.getAllFilesInDirectory(Settings.PATH_TO_CUTSCENES);
        for (File file : files)
        {
            // The file name minus .yml is both the region name and the cutscene to play, e.g.
            // intro.yml gives intro.
            String name = file.getName().replace(".yml", "");
            final FileConfiguration config = DataHandler.getFile(new DataPath(name, Settings.PATH_TO_CUTSCENES));

            // Corners are stored as "world,x,y,z" strings; only pos1's world is checked before
            // both are parsed.
            if(config.contains("Region Trigger.pos1"))
            {
                final String[] pos1_ = config.getString("Region Trigger.pos1").split(",");
                if(!Utils.worldExists(pos1_[0]))
                {
                    continue;
                }
                final String[] pos2_ = config.getString("Region Trigger.pos2").split(",");

                final Location pos1 = new Location(Bukkit.getWorld(pos1_[0]), Double.parseDouble(pos1_[1]), Double.parseDouble(pos1_[2]), Double.parseDouble(pos1_[3]));
                final Location pos2 = new Location(Bukkit.getWorld(pos2_[0]), Double.parseDouble(pos2_[1]), Double.parseDouble(pos2_[2]), Double.parseDouble(pos2_[3]));
                final boolean multiple = config.getString("Region Trigger.multiple").equalsIgnoreCase("true");

                Region region = new Region(name, pos1, pos2, multiple);
                REGIONS.add(region);
            }
        }
    }

    private static void tick()
    {
        if(REGIONS.size() > 0)
        {
            for (Player p : Bukkit.getOnlinePlayers())
            {
                final DataPath path = new DataPath(Settings.DATA_FILE);
                final FileConfiguration file = DataHandler.getFile(path);
                for (int i = 0; i < REGIONS.size(); i++)
                {
                    Region region = REGIONS.get(i);

                    // Single-use regions are skipped for good once Finished is written for this
                    // player, so their InRegion flag is never reset afterward.
                    if(!region.multiple && DataHandler.getFile(new DataPath(Settings.DATA_FILE)).contains(p.getUniqueId()+"."+region.name+".Finished"))
                    {
                        continue;
                    }
                    boolean inRegion = inCuboid(p.getLocation(), region.pos1, region.pos2);
                    boolean wasInRegion = false;

                    // InRegion is read as the string "true"; a player still inside after an
                    // earlier entry needs nothing this pass.
                    if(file.contains(p.getUniqueId()+"."+region.name+".InRegion") && file.getString(p.getUniqueId()+"."+region.name+".InRegion").equalsIgnoreCase("true"))
                    {
                        wasInRegion = true;
                        if(inRegion)
                        {
                            continue;
                        }
                    }

                    // Example for a single-use region: tick 1 finds the player inside with no
                    // flags, sets InRegion and queues the cutscene, whose task sets Finished; tick
                    // 2 skips the region at the Finished check.
                    if(inRegion)
                    {
                        // If the player is already in a cutscene, InRegion stays unset, so entry
                        // is tried again on the next tick while they remain inside.
                        if(!CutsceneManager.isInCutscene(p))
                        {
                            file.set(p.getUniqueId()+"."+region.name+".InRegion", true);
                            DataHandler.saveFile(file, path);
                            // runTask moves the instance creation, events and start onto the main
                            // thread on a later server tick, since this tick runs async.
                            new BukkitRunnable()
                            {
                                @Override public void run()
                                {
                                    final DataPath regionPath = new DataPath(region.name, Settings.PATH_TO_CUTSCENES);
                                    CutsceneInstance instance = new CutsceneInstance(regionPath, p);
                                    // A cancelled pre-play event leaves InRegion true and Finished
                                    // unset, so it fires again only after the player leaves and
                                    // re-enters.
                                    if(!CutscenePrePlayEvent.call(instance, CutscenePlayEvent.Cause.REGION)) return; //Cancelled event
                                    // Finished is written before the start, so a single-use region
                                    // counts as spent even if the player leaves at once.
                                    file.set(p.getUniqueId()+"."+region.name+".Finished", true);
                                    DataHandler.saveFile(file, path);
                                    instance.startCutscene(0, false);
                                    CutscenePlayEvent.call(instance, CutscenePlayEvent.Cause.REGION);
                                }
                            }.runTask(Main.main);
                        }
                    }
                    else if(wasInRegion)
                    {
                        // Leaving clears InRegion so the next entry can trigger; regions marked
                        // multiple replay through this.
                        file.set(p.getUniqueId()+"."+region.name+".InRegion", false);
                        DataHandler.saveFile(file, path);
                    }
                }
            }
        }
    }

    /**
     * IntRange truncates each bound to an int and orders the two bounds itself, so the corners
     * need not be sorted. For example, corners at x 10.7 and 3.2 give 3..10, so x 10.5 falls
     * outside. The location must be in the world of min.
     */
    private static boolean inCuboid(Location check, Location min, Location max)
    {
        return check.getWorld().equals(min.getWorld()) &&
                new IntRange(min.getX(), max.getX()).containsDouble(check.getX()) && // x
                new IntRange(min.getY(), max.getY()).containsDouble(check.getY()) && // y
                new IntRange(min.getZ(), max.getZ()).containsDouble(check.getZ());   // z
    }
}
