/*
 * Plays one stored cutscene for one player. startCutscene reads five parallel string timelines
 * from the cutscene's YAML data, freezes and hides the player, and starts runNode, which walks the
 * node index once per server tick; each node's camera, sound, effect and NPC entries fire once,
 * and the node is then held for its wait in Timeline. Camera motion is split in two: runNode
 * computes a per-step offset toward the next camera point, and a shared single-thread executor
 * calls teleportCamera every 10 ms to apply it to ploc, the invisible camSmooth entity and the
 * player. NPCs are fake entities indexed by the node that spawned them: Move walks them along a
 * PathFinder path through recursiveWalking, and Recording hands them to a PlaybackSession. While
 * it runs, the instance is a Bukkit listener that cancels the player's actions unless paused and
 * ends the cutscene on quit or death, and stopCutscene undoes everything and restores the saved
 * flight, speed and location.
 */
package dev.lone.cinematicstudio.cutscene;

import dev.lone.cinematicstudio.api.events.CutsceneStopEvent;
import dev.lone.cinematicstudio.api.events.CutsceneSwitchCameraEvent;
import dev.lone.cinematicstudio.astar.PathFinder;
import dev.lone.cinematicstudio.datahandler.DataHandler;
import dev.lone.cinematicstudio.datahandler.DataPath;
import dev.lone.cinematicstudio.main.Main;
import dev.lone.cinematicstudio.main.Position;
import dev.lone.cinematicstudio.main.ReflectionUtils;
import dev.lone.cinematicstudio.nms.visual.NmsEffects;
import dev.lone.cinematicstudio.nms.actor.EntityEquipment;
import dev.lone.cinematicstudio.nms.actor.FakeEntity;
import dev.lone.cinematicstudio.nms.actor.SkinData;
import dev.lone.cinematicstudio.nms.effects.NmsManager;
import dev.lone.cinematicstudio.recording.Node;
import dev.lone.cinematicstudio.recording.PlaybackSession;
import dev.lone.cinematicstudio.uibuilder.CutsceneEditor;
import dev.lone.cinematicstudio.utils.EventsUtil;
import dev.lone.cinematicstudio.utils.Scheduler;
import dev.lone.cinematicstudio.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.WeatherType;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Each instance registers itself as a listener in startCutscene and unregisters in stopCutscene,
 * so its handlers see every matching server event and filter by player themselves.
 */
public class CutsceneInstance implements Listener
{
    /**
     * Shared by every CutsceneInstance: one thread runs the 10 ms camera tasks of all active
     * cutscenes in turn, so a slow teleportCamera in one cutscene delays the others.
     */
    static ScheduledExecutorService exe = Executors.newSingleThreadScheduledExecutor();
    /**
     * Steps per unit of camera speed: a camera node's field 9 is multiplied by this to give
     * cameraTicksLeft, counted in 10 ms executor runs, so a speed of 20 gives 100 steps, one
     * second of movement.
     */
    private static final int CAMERA_PRECISION = 5;

    // Cutscene file name
    private final DataPath file;
    /// The player for which this cutscene is playing for
    private final Player player;

    // Whether the cutscene is paused
    private boolean isPaused = false;
    // Whether the cutscene has stopped
    private boolean stopped = false;
    // For how many ticks left before jump to next node
    private int delay = -1;
    // For how many ticks left before setting camera to next node
    private int cameraTicksLeft = 0;

    /**
     * Index of the last node whose camera entry was applied. runNode visits the same node once per
     * tick while it waits, and comparing against this makes each camera entry fire only once; the
     * three fields below do the same for NPC, effects and sound entries.
     */
    private int currentCameraNode = -1;
    private int currentNPCNode = -1;
    private int currentEffectsNode = -1;
    private int currentSoundNode = -1;

    /**
     * Per-step offset that teleportCamera adds to ploc, set as (target minus ploc) divided by the
     * step count when a non-teleport camera node starts; dYaw and dPitch are the matching angle
     * steps in degrees.
     */
    private double dirX = 0;
    private double dirY = 0;
    private double dirZ = 0;
    private double dYaw = 0;
    private double dPitch = 0;

    /**
     * True until the first camera entry runs; that entry also teleports the player there and
     * creates camSmooth, which later nodes only refresh.
     */
    private boolean isFirstCameraNode = true;

    /**
     * Set by startCutscene; when true, a stop with removePlayerFromMap false reopens the editor's
     * previous menu.
     */
    private boolean fromEditor;
    /**
     * Most recent PlaybackSession created by a Recording entry, live or catch-up; stillDoingStuff
     * checks only this one.
     */
    private PlaybackSession currentPlaybackRunning;
    /**
     * Every NPC spawned for this player, in spawn order; stopCutscene destroys them and runNode
     * reapplies their poses on each visit.
     */
    private final List<FakeEntity> allNPCs = new ArrayList<>();
    /**
     * Key is the node index of the Spawn entry; later NPC actions look the NPC up by that number,
     * so an action naming an index that holds no Spawn gets null.
     */
    private final Map<Integer, FakeEntity> npcsBySpawnNode = new HashMap<>();
    /**
     * Current Move goal per NPC. recursiveWalking stops when the entry is gone or differs from the
     * goal it started with, and removes the entry when it reaches the end of its path.
     */
    private final Map<FakeEntity, Location> targetLocation = new HashMap<>();
    /**
     * Per-axis step length, in blocks per tick, of each NPC's current Move, read by makeNPCMove.
     */
    private final Map<FakeEntity, Double> speed = new HashMap<>();
    /**
     * NPCs driven by a live recording; the pose loop in runNode skips them so that only the
     * recording moves them.
     */
    private final Map<FakeEntity, PlaybackSession> playback = new HashMap<>();
    /**
     * Pose set by the three toggle actions; an NPC with no entry stands normally.
     */
    private final Map<FakeEntity, Position> position = new HashMap<>();
    /**
     * Live sessions only, since catch-up ones are not added; waitForUnpause pauses and resumes all
     * of them and stopCutscene stops them.
     */
    private final List<PlaybackSession> allPlaybackSessions = new ArrayList<>();
    /**
     * Handle of the 10 ms camera task; the task cancels itself through it once stopped is set.
     */
    ScheduledFuture future = null;

    /**
     * Player state saved at start and put back by stopCutscene.
     */
    protected boolean prevAllowFlight;
    protected boolean prevFlying;
    protected float prevFlySpeed;
    protected float prevWalkSpeed;
    protected Location prevLoc;
    /**
     * Invisible zombie that the camera follows when smooth is on; it is null until the first
     * camera entry runs, so teleportCamera does nothing before then.
     */
    @Nullable
    FakeEntity camSmooth;
    /**
     * Smooth flag of the current camera node, read by teleportCamera and by the delayed attach in
     * refreshCamera.
     */
    private boolean smooth;
    /**
     * Camera position being interpolated; teleportCamera changes it in place, and the queued
     * teleports read it when they run, not when they are queued.
     */
    private Location ploc;
    /**
     * Where the player is sent on stop, read from the file's endTpLocation section; when that is
     * absent, the location saved at start is used.
     */
    public Location endTpLocation;
    /**
     * From the file's showPumpkin key; when true, a carved pumpkin helmet is set at start and
     * again at every camera node.
     */
    public boolean showPumpkin;

    /**
     * Only stores the data path and the player; nothing is read or shown until startCutscene runs.
     */
    public CutsceneInstance(DataPath f, Player player)
    {
        file = f;
        this.player = player;
    }

    public String getName()
    {
        // Removes every ".yml" in the file name, so intro.yml gives intro.
        return file.getFileName().replace(".yml", "");
    }

    public Player getPlayer()
    {
        return player;
    }

    public void setIsPaused(boolean isPaused)
    {
        this.isPaused = isPaused;
    }

    public boolean isPaused()
    {
        return isPaused;
    }

    public boolean isStopped()
    {
        return stopped;
    }

    /**
     * startNodesFrom is the node to play live; nodes 0 up to it are replayed first in catch-up
     * mode. Player state is saved before the file checks, but when a timeline is missing the
     * method returns before registering the listener, changing the player or scheduling anything.
     */
    public void startCutscene(int startNodesFrom, boolean fromEditor)
    {
        prevAllowFlight = player.getAllowFlight();
        prevFlying = player.isFlying();
        prevFlySpeed = player.getFlySpeed();
        prevWalkSpeed = player.getWalkSpeed();
        prevLoc = player.getLocation();
        this.fromEditor = fromEditor;
        FileConfiguration file = DataHandler.getFile(this.file);
        // Missing x, y, z, yaw or pitch values fall back to 0, and the world is looked up by the
        // stored name.
        if (file.contains("endTpLocation"))
        {
            endTpLocation = new Location(Bukkit.getWorld(file.getString("endTpLocation.world", "unknown")),
                    file.getDouble("endTpLocation.x", 0),
                    file.getDouble("endTpLocation.y", 0),
                    file.getDouble("endTpLocation.z", 0),
                    (float) file.getDouble("endTpLocation.yaw", 0),
                    (float) file.getDouble("endTpLocation.pitch", 0));
        }
        showPumpkin = file.getBoolean("showPumpkin", false);

        // All five timelines must be present. runNode reads the camera and NPC lists, and on live
        // visits the sound and effects lists, at each Timeline index, so each list needs at least
        // as many entries as Timeline.
        if (!file.contains("Timeline"))
        {
            Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_RED + "Cinematic Studio: " + ChatColor.RED + "Error in file " + this.file.getFileName() + ". " + "There is no main timeline! Either this cinematic has never been edited in the editor or it is corrupt.");
            return;
        }
        if (!file.contains("cameraTimeline"))
        {
            Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_RED + "Cinematic Studio: " + ChatColor.RED + "Error in file " + this.file.getFileName() + ". " + "There is no camera timeline! Either this cinematic has never been edited in the editor or it is corrupt.");
            return;
        }

        if (!file.contains("npcTimeline"))
        {
            Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_RED + "Cinematic Studio: " + ChatColor.RED + "Error in file " + this.file.getFileName() + ". " +"There is no npc timeline! Either this cinematic has never been edited in the editor or it is corrupt.");
            return;
        }

        if (!file.contains("effectsTimeline"))
        {
            Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_RED + "Cinematic Studio: " + ChatColor.RED + "Error in file " + this.file.getFileName() + ". " + "There is no effects timeline! Either this cinematic has never been edited in the editor or it is corrupt.");
            return;
        }

        if (!file.contains("soundsTimeline"))
        {
            Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_RED + "Cinematic Studio: " + ChatColor.RED + "Error in file " + this.file.getFileName() + ". " +"There is no sounds timeline! Either this cinematic has never been edited in the editor or it is corrupt.");
            return;
        }

        // Registered here, after the checks, so a failed start leaves no listener behind.
        Bukkit.getPluginManager().registerEvents(this, Main.main);
        CutsceneManager.instances.put(player.getUniqueId(), this);
        // Timeline holds each node's wait in ticks as an integer string; the other four hold one
        // entry per node, with Empty meaning nothing happens.
        List<String> timeline = file.getStringList("Timeline");
        List<String> cameraTimeline = file.getStringList("cameraTimeline");
        List<String> npcTimeline = file.getStringList("npcTimeline");
        List<String> effectsTimeline = file.getStringList("effectsTimeline");
        List<String> soundsTimeline = file.getStringList("soundsTimeline");

        // Nodes before the start index are replayed in catch-up mode (catchUp = true). Sounds and
        // effects are skipped, the camera steps instantly, Move teleports, recordings jump to
        // their last frame, and no next node is scheduled.
        if (startNodesFrom > 0)
        {
            for (int n = 0; n < startNodesFrom; n++)
            {
                runNode(n, timeline, cameraTimeline, npcTimeline, effectsTimeline, soundsTimeline, true);
            }
            // The live node starts its own wait.
            delay = -1;
        }

        // Starts the live chain: from here runNode schedules itself every tick until the timeline
        // ends or the cutscene stops.
        runNode(startNodesFrom, timeline, cameraTimeline, npcTimeline, effectsTimeline, soundsTimeline, false);
        // Runs on the executor thread every 10 ms. While paused it skips stepping, so the camera
        // freezes mid-move and later resumes with the steps it has left.
        future = exe.scheduleAtFixedRate(() ->
        {
            if (stopped)
            {
                if (future != null)
                    future.cancel(true);
                return;
            }
            if (!isPaused)
            {
                teleportCamera(false);
            }
        }, 0, 10, TimeUnit.MILLISECONDS);
        // The player flies with fly and walk speed 0, so their own input does not move them while
        // the camera teleports them.
        player.setAllowFlight(true);
        player.setFlying(true);
        player.setFlySpeed(0);
        player.setWalkSpeed(0);
        NmsManager.enterCinematic(player);
        Utils.stopAllSounds(player);
        Utils.setAllPlayersVisibility(player, false);
        if (showPumpkin)
        {
            NmsManager.getAdapter().setHelmet(player, new ItemStack(Material.CARVED_PUMPKIN));
        }
        CutsceneManager.instances.put(player.getUniqueId(), this);
    }

    /**
     * removePlayerFromMap only decides whether the editor menu is reopened; the manager entry is
     * removed either way. stopped is set first, so the camera task and the next scheduled runNode
     * end on their next run.
     */
    public void stopCutscene(boolean removePlayerFromMap)
    {
        isPaused = false;
        stopped = true;
        CutsceneManager.instances.remove(player.getUniqueId());
        NmsManager.exitCinematic(player, true);

        // Undoes the per-player time and weather that Time and Weather effects set.
        player.resetPlayerTime();
        player.resetPlayerWeather();
        Utils.stopAllSounds(player);
        Utils.setAllPlayersVisibility(player, true);
        NmsManager.setCamera(player);

        // camSmooth is still null if no camera entry ever ran.
        if (camSmooth != null)
        {
            camSmooth.destroy();
        }
        NmsManager.adapter.showEquipment(player);

        // Recording sessions are flagged to stop here and are also stopped through
        // allPlaybackSessions below.
        for (FakeEntity npc : allNPCs)
        {
            if (npc != null)
            {
                npc.destroy();
            }
            if (playback.containsKey(npc))
            {
                playback.get(npc).stop = true;
            }
        }

        for (PlaybackSession sesh : allPlaybackSessions)
        {
            sesh.stopPlaying();
        }
        // Counterpart of the registerEvents call in startCutscene.
        EventsUtil.unregisterEvent(this);


        // Both locations are set only in startCutscene, so l is null only when the cutscene never
        // started; the flight and speed settings are restored only together with the teleport.
        Location l = endTpLocation != null ? endTpLocation : prevLoc;
        if (l != null)
        {
            player.setAllowFlight(prevAllowFlight);
            player.setFlying(false);
            player.setFlying(prevFlying);
            player.setFlySpeed(prevFlySpeed);
            player.setWalkSpeed(prevWalkSpeed);
            player.teleport(l);
        }

        // The end of the timeline, onQuit and onPlayerDeath all pass false, so each of them
        // schedules the menu reopen for an editor preview.
        if (fromEditor && !removePlayerFromMap)
        {
            Scheduler.sync(() ->
            {
                CutsceneEditor.openPrevMenu(player);
            }, 8);
        }
    }

    /**
     * Visited once per tick for each node. On a node's first visit its entries fire, and the
     * current*Node guards make repeat visits do nothing; the delay counter then decides whether
     * the next visit is this node again or the next one. In catch-up, only camera and NPC entries
     * apply and nothing is scheduled, because the caller drives the loop.
     */
    private void runNode(int currentNode, List<String> timeline, List<String> cameraTimeline, List<String> npcTimeline, List<String> effectsTimeline, List<String> soundsTimeline, boolean catchUp)
    {
        if (stopped)
            return;
        // Past the last node the cutscene ends and the END stop event fires; an empty Timeline
        // ends this way on the first run.
        if (currentNode >= timeline.size())
        {
            Scheduler.sync(() -> stopCutscene(false));
            CutsceneStopEvent.call(this, CutsceneStopEvent.Cause.END);
            return;
        }

        // Each catch-up visit applies one instant camera step with the previous node's step values
        // before this node's camera entry is read.
        if (catchUp)
        {
            teleportCamera(true);
        }
        // Camera fields: 0 is the world, 1 to 3 are x, y and z, 4 is pitch, 5 is yaw, 7 is the
        // teleport flag, 9 is the speed and the optional 10 is the smooth flag. Location takes yaw
        // before pitch, which is why field 5 comes before field 4.
        String cameraEntry = cameraTimeline.get(currentNode);
        if (!cameraEntry.equalsIgnoreCase("Empty") && currentCameraNode != currentNode)
        {
            // Camera Node
            currentCameraNode = currentNode;
            String[] str = cameraEntry.split(",");
            String worldName = str[0];
            double x = Double.parseDouble(str[1]), y = Double.parseDouble(str[2]), z = Double.parseDouble(str[3]);
            Location camera = new Location(Bukkit.getWorld(worldName), x, y, z, (float) Double.parseDouble(str[5]), (float) Double.parseDouble(str[4]));
            boolean teleport = str[7].equalsIgnoreCase("true");
            // A speed of 0 leaves cameraTicksLeft at 0, so teleportCamera never applies the step
            // values divided by it.
            int speed = Integer.parseInt(str[9]) * CAMERA_PRECISION;
            cameraTicksLeft = speed;

            smooth = str.length >= 11 && str[10].equalsIgnoreCase("true");

            // The first camera entry always starts at its own point: ploc is set to it and the
            // player is moved there, so with teleport off and a positive speed the steps computed
            // below are all zero.
            if (isFirstCameraNode)
            {
                ploc = camera.clone();
                player.teleport(camera);
                // camSmooth is made once here and reused; refreshCamera destroys it and creates it
                // again at each later node.
                camSmooth = ReflectionUtils.getFakeEntity();
                camSmooth.setVisible(false);
                camSmooth.create(camera, null, "", EntityType.ZOMBIE, 0);
                camSmooth.updateFor(player);
                camSmooth.showTo(player);
            }

            if (teleport)
            {
                ploc = camera.clone();
                player.teleport(ploc);
                refreshCamera(ploc);
            }
            else
            {
                // A moving node recreates camSmooth at the player's current spot, then divides the
                // path from ploc to the new point into speed equal steps.
                refreshCamera(player.getLocation());
                player.setAllowFlight(true);
                dirX = (camera.getX() - ploc.getX()) / speed;
                dirY = (camera.getY() - ploc.getY()) / speed;
                dirZ = (camera.getZ() - ploc.getZ()) / speed;
                // Yaws are cut to whole degrees before the arc is chosen. Example: from 350 to 10
                // gives d1 20 and d2 340, so the yaw rises by 20/speed per step and ends at 370,
                // the same heading as 10; from 10 to 350 gives d1 340 and d2 20, so it falls by 20
                // instead.
                int from = (int) ploc.getYaw();
                int to = (int) camera.getYaw();
                int d1;
                int d2;
                // Distances going one way and the other way around the circle
                if (to > from)
                {
                    d1 = to - from;
                    d2 = from + (360 - to);
                }
                else
                {
                    d1 = (360 - from) + to;
                    d2 = from - to;
                }
                // Turn along the shorter way
                if (d1 > d2)
                {
                    dYaw = -((double) d2 / speed);
                }
                else
                {
                    dYaw = (double) d1 / speed;
                }

                // Pitch takes the plain difference, with no wrap-around.
                dPitch = (camera.getPitch() - ploc.getPitch()) / speed;
            }
            // Equipment hiding and the pumpkin helmet are applied again on every camera node, not
            // only at start.
            NmsManager.adapter.hideEquipment(player);
            if (showPumpkin)
            {
                NmsManager.adapter.setHelmet(player, new ItemStack(Material.CARVED_PUMPKIN));
            }
            isFirstCameraNode = false;
            // Fired for every camera entry applied, catch-up ones included.
            CutsceneSwitchCameraEvent.call(this);
        }

        // Sounds and effects fire only on live visits; catch-up runs all skipped nodes in one go,
        // so replaying these would set them all off together.
        if (!catchUp)
        {
            String soundEntry = soundsTimeline.get(currentNode);
            if (!soundEntry.equalsIgnoreCase("Empty") && currentSoundNode != currentNode)
            {
                currentSoundNode = currentNode;

                // StopSound has no comma, so after every Sound is stopped, the split below yields
                // just StopSound and nothing plays.
                if (soundEntry.equalsIgnoreCase("StopSound"))
                {
                    for (Sound snd : Sound.values())
                        player.stopSound(snd);
                }


                String[] str = soundEntry.split(",");
                if (str[0].equalsIgnoreCase("Sound"))
                {
                    // Sound entries have the form Sound,name,volume,pitch, and volume and pitch go
                    // through Utils.getDefaultDouble with 1 as its default argument. The name is
                    // passed as a string, so it is played as a sound key rather than a Sound
                    // constant.
                    player.playSound(player.getLocation(), str[1], (float) Utils.getDefaultDouble(str, 2, 1), (float) Utils.getDefaultDouble(str, 3, 1));
                }
            }
        }

        if (!catchUp)
        {
            String effectsEntry = effectsTimeline.get(currentNode);
            if (!effectsEntry.equalsIgnoreCase("Empty") && currentEffectsNode != currentNode)
            {
                currentEffectsNode = currentNode;
                // Effects entries are split on semicolons here; only Effect, Time and Weather
                // entries use commas, and that is how the two families are told apart below.
                String[] str = effectsEntry.split(";");
                if (str[0].equalsIgnoreCase("Command"))
                {
                    String cmd = str[1];
                    // Command entries: %player% becomes the viewer's name and {comma_char} becomes
                    // a comma. A leading # runs the command as the player, so #spawn makes the
                    // player chat /spawn; otherwise the console dispatches the text as it is.
                    cmd = cmd.replaceAll("%player%", player.getName());
                    cmd = cmd.replace("{comma_char}", ",");
                    if (cmd.startsWith("#"))
                    {
                        cmd = cmd.replaceFirst("#", "");
                        player.chat("/" + cmd);
                    }
                    else
                    {
                        Main.main.getServer().dispatchCommand(Main.main.getServer().getConsoleSender(), cmd);
                    }
                }
                else
                {
                    // Message, ActionBar and Title entries must contain no literal comma, or they
                    // fall into the comma branch and match nothing there; a comma in their text is
                    // written as {comma_char}.
                    if (!effectsEntry.contains(","))
                    {
                        // Checking for messages and titles
                        if (str[0].equalsIgnoreCase("Message"))
                        {
                            // The regex matches a literal backslash followed by n, so Hi\nThere
                            // written in the file sends two lines.
                            for (String line : str[1].replace("{comma_char}", ",").split("\\\\n"))
                            {
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', line));
                            }
                        }
                        else if (str[0].equalsIgnoreCase("ActionBar"))
                        {
                            String tmsg = str[1];
                            tmsg = tmsg.replace("{comma_char}", ",");
                            player.spigot().sendMessage(ChatMessageType.ACTION_BAR,
                                    TextComponent.fromLegacyText(ChatColor.translateAlternateColorCodes('&', tmsg)));
                        }
                        else if (str[0].equalsIgnoreCase("Title"))
                        {
                            // Title entries have the form Title;duration;title;subtitle, and the
                            // duration goes between two fixed 10s in the sendTitle call. Colour
                            // codes are translated before {comma_char} is replaced.
                            int durationTitle = Integer.parseInt(str[1]);
                            String title = ChatColor.translateAlternateColorCodes('&', str[2]).replace("{comma_char}", ",");
                            String subtitle = ChatColor.translateAlternateColorCodes('&', str[3]).replace("{comma_char}", ",");
                            ReflectionUtils.getEffects().sendTitle(player, title, subtitle, 10, durationTitle, 10);
                        }
                    }
                    else
                    {
                        // Checking for effects
                        String[] effectFields = effectsEntry.split(",");
                        // Effect entries have the form Effect,type,world,x,y,z; each particle type
                        // sends 100 particles, spread 0.5 on each axis, to this player only.
                        if (effectFields[0].equalsIgnoreCase("Effect"))
                        {
                            Location l = new Location(Bukkit.getWorld(effectFields[2]), Double.parseDouble(effectFields[3]), Double.parseDouble(effectFields[4]), Double.parseDouble(effectFields[5]));

                            NmsEffects effects = ReflectionUtils.getEffects();
                            if (effectFields[1].equalsIgnoreCase("LightningStrike"))
                            {
                                effects.spawnLightning(player, l);
                            }
                            else if (effectFields[1].equalsIgnoreCase("GreenSmoke"))
                            {
                                player.spawnParticle(Particle.VILLAGER_HAPPY, l, 100, 0.5, 0.5, 0.5, 1);
                            }
                            else if (effectFields[1].equalsIgnoreCase("Smoke"))
                            {
                                player.spawnParticle(Particle.SMOKE_NORMAL, l, 100, 0.5, 0.5, 0.5, 1);
                            }
                            else if (effectFields[1].equalsIgnoreCase("Fire"))
                            {
                                player.spawnParticle(Particle.FLAME, l, 100, 0.5, 0.5, 0.5, 1);
                            }
                            else if (effectFields[1].equalsIgnoreCase("Hearts"))
                            {
                                player.spawnParticle(Particle.HEART, l, 100, 0.5, 0.5, 0.5, 1);
                            }
                            else if (effectFields[1].equalsIgnoreCase("Damage"))
                            {
                                player.spawnParticle(Particle.DAMAGE_INDICATOR, l, 100, 0.5, 0.5, 0.5, 1);
                            }
                            else if (effectFields[1].equalsIgnoreCase("Notes"))
                            {
                                player.spawnParticle(Particle.NOTE, l, 100, 0.5, 0.5, 0.5, 1);
                            }
                        }
                        // Checking for environment
                        else if (effectFields[0].equalsIgnoreCase("Time"))
                        {
                            // Time,value: with relative set to false, the player's clock is fixed
                            // at the value instead of being offset from the world's; stopCutscene
                            // resets it.
                            player.setPlayerTime(Integer.parseInt(effectFields[1]), false);
                        }
                        else if (effectFields[0].equalsIgnoreCase("Weather"))
                        {
                            // Weather,value: the value must be the exact name of a WeatherType
                            // constant, or valueOf throws.
                            player.setPlayerWeather(WeatherType.valueOf(effectFields[1]));
                        }
                    }
                }
            }
        }

        // NPC entries apply in catch-up too, so NPCs spawned and moved before the start node exist
        // in place for later actions.
        String npcEntry = npcTimeline.get(currentNode);
        if (!npcEntry.equalsIgnoreCase("Empty") && currentNPCNode != currentNode)
        {
            currentNPCNode = currentNode;
            // A Spawn stores its NPC in npcsBySpawnNode under this node's index. Every later NPC
            // action names that index in field 1, with the action word in field 2.
            String[] str = npcEntry.split(",");
            if (str[0].equalsIgnoreCase("Spawn"))
            {
                // Spawn fields: 1 is the name ("null" for none), 2–6 and 16 are equipment
                // materials, 7 is the world, and 8–12 are the location with yaw then pitch. 14–15
                // go to SkinData, 17 is the entity type, and 18 is the optional wool colour.
                Location npcLocation = new Location(
                        Bukkit.getWorld(str[7]),
                        Double.parseDouble(str[8]),
                        Double.parseDouble(str[9]),
                        Double.parseDouble(str[10]),
                        (float) Double.parseDouble(str[11]),
                        (float) Double.parseDouble(str[12]));
                EntityEquipment equipment = new EntityEquipment(
                        new ItemStack(Material.valueOf(str[2])),
                        new ItemStack(Material.valueOf(str[3])),
                        new ItemStack(Material.valueOf(str[4])),
                        new ItemStack(Material.valueOf(str[5])),
                        new ItemStack(Material.valueOf(str[6])),
                        new ItemStack(Material.valueOf(str[16]))
                );
                String npcType = str[17];
                String name = str[1];
                // A name of null becomes empty here and then a single space in spawnNPC.
                if (str[1].equalsIgnoreCase("null"))
                    name = "";
                int color = 0;
                // An entry with only 18 fields gets colour 0.
                if (str.length > 18)
                    color = Integer.parseInt(str[18]);
                EntityType type = EntityType.valueOf(npcType);
                FakeEntity entity = spawnNPC(npcLocation, str[14], str[15], name, equipment, type, color);
                allNPCs.add(entity);
                // Stored under this node's index; later entries refer to the NPC by that number.
                npcsBySpawnNode.put(currentNode, entity);
            }
            else if (str[2].equalsIgnoreCase("SwingArm"))
            {
                FakeEntity entity = npcsBySpawnNode.get(Integer.parseInt(str[1]));
                entity.playAnimation(0);
            }
            else if (str[2].equalsIgnoreCase("Move"))
            {
                FakeEntity entity = npcsBySpawnNode.get(Integer.parseInt(str[1]));
                double moveSpeed = Double.parseDouble(str[3]);
                Location target = new Location(player.getWorld(), Double.parseDouble(str[4]), Double.parseDouble(str[5]), Double.parseDouble(str[6]));
                // Move: field 3 is the speed and fields 4 to 6 are the target in the player's
                // world. In catch-up the NPC jumps straight there; live, the goal is stored and
                // pathfinding starts, which also ends any walk still heading for a different older
                // goal.
                if (catchUp)
                {
                    entity.teleport(target);
                }
                else
                {
                    targetLocation.put(entity, target);
                    speed.put(entity, moveSpeed);
                    makeNPCMove(entity);
                }
            }
            else if (str[2].equalsIgnoreCase("ToggleSneaking"))
            {
                FakeEntity entity = npcsBySpawnNode.get(Integer.parseInt(str[1]));
                // Each toggle only leaves a pose it set itself: ToggleSneaking on a swimming NPC
                // finds SWIMMING rather than CROUCHING and changes nothing. Entering a pose only
                // records it, and the loop after this chain applies it.
                if (position.containsKey(entity))
                {
                    if (position.get(entity).equals(Position.CROUCHING))
                    {
                        position.remove(entity);
                        entity.move(Position.REGULAR);
                    }
                }
                else
                {
                    position.put(entity, Position.CROUCHING);
                }
            }
            else if (str[2].equalsIgnoreCase("ToggleSwimming"))
            {
                FakeEntity entity = npcsBySpawnNode.get(Integer.parseInt(str[1]));
                if (position.containsKey(entity))
                {
                    if (position.get(entity).equals(Position.SWIMMING))
                    {
                        position.remove(entity);
                        entity.move(Position.REGULAR);
                    }
                }
                else
                {
                    position.put(entity, Position.SWIMMING);
                }
            }
            else if (str[2].equalsIgnoreCase("ToggleFlying"))
            {
                FakeEntity entity = npcsBySpawnNode.get(Integer.parseInt(str[1]));
                if (position.containsKey(entity))
                {
                    if (position.get(entity).equals(Position.GLIDING))
                    {
                        position.remove(entity);
                        entity.move(Position.REGULAR);
                    }
                }
                else
                {
                    position.put(entity, Position.GLIDING);
                }
            }
            else if (str[0].equalsIgnoreCase("Recording"))
            {
                // Recording,npcIndex,id: any playback already driving this NPC is flagged to stop
                // before the new one starts.
                FakeEntity npc = npcsBySpawnNode.get(Integer.parseInt(str[1]));
                if (playback.containsKey(npc))
                {
                    playback.get(npc).stop = true;
                }
                // The recording path is built from this cutscene's file name plus _Recording_ and
                // the id, under Recordings.
                DataPath file = new DataPath(this.file.getFileName() + "_Recording_" + str[2], "Recordings", this.file.getFileName());
                // Catch-up loads the recording and applies only its last node, leaving the NPC
                // where the recording ends; that session goes into neither allPlaybackSessions nor
                // playback.
                if (catchUp)
                {
                    List<Node> loadedNodes = PlaybackSession.loadRecording(file, Integer.parseInt(str[2]));
                    if (!loadedNodes.isEmpty())
                    {
                        Node lastNode = loadedNodes.get(loadedNodes.size() - 1);
                        currentPlaybackRunning = new PlaybackSession();
                        currentPlaybackRunning.applyNode(lastNode, npc);
                    }
                }
                else
                {
                    // The live session is tracked so that pause, stop and the pose loop all see
                    // it.
                    currentPlaybackRunning = new PlaybackSession();
                    currentPlaybackRunning.play(npc, file, Integer.parseInt(str[2]), player);
                    allPlaybackSessions.add(currentPlaybackRunning);
                    playback.put(npc, currentPlaybackRunning);
                }
            }
        }

        // 0 keeps the next visit on this node; it becomes 1 once the node's wait is over.
        int nodeToPlay = 0;
        // Runs on every visit, so each NPC without a playback is sent its pose again every tick.
        for (FakeEntity npc : allNPCs)
        {
            if (playback.containsKey(npc))
                continue;
            if (position.containsKey(npc))
            {
                npc.move(position.get(npc));
            }
        }

        // Wait countdown across visits. With a Timeline value of 2, the first visit sets 3, the
        // next three visits count down to 0, and the fifth visit sees 0 and advances, so the next
        // node starts 5 ticks after this one, the value plus 3.
        if (delay == -1)
        {
            delay = Integer.parseInt(timeline.get(currentNode)) + 1;
        }
        else if (delay == 0)
        {
            delay = -1;
            nodeToPlay = 1;
        }
        else
        {
            delay -= 1;
        }

        // While paused the node is held. waitForUnpause polls each tick and resumes this same node
        // with its delay kept, or the next node if this visit ended the wait.
        if (!catchUp && isPaused)
        {
            waitForUnpause(currentNode + nodeToPlay, timeline, cameraTimeline, npcTimeline, effectsTimeline, soundsTimeline);
            return;
        }

        // Live visits chain themselves one tick apart on the server scheduler; catch-up visits
        // return to the loop in startCutscene instead.
        if (!catchUp)
        {
            int finalNodeToPlay = nodeToPlay;
            Bukkit.getScheduler().scheduleSyncDelayedTask(Main.main, ()
                            -> runNode(currentNode + finalNodeToPlay, timeline, cameraTimeline, npcTimeline, effectsTimeline, soundsTimeline, false),
                    1);
        }
    }

    /**
     * Re-creates the camera entity at cameraLoc for each camera node. With smooth on, the player's
     * camera is attached to it 5 ticks after it spawns.
     */
    private void refreshCamera(Location cameraLoc)
    {
        // Called with only the player, the same call stopCutscene makes on exit, before camSmooth
        // is destroyed and created again.
        NmsManager.setCamera(player);
        camSmooth.destroy();
        camSmooth.create(cameraLoc, null, "", EntityType.ZOMBIE, 0);
        camSmooth.spawn();
        // smooth is read when the task runs, so the flag in force at that moment decides the
        // attach; with smooth off, the camera stays on the player, whom teleportCamera moves
        // directly.
        Scheduler.sync(() ->
        {
            if (smooth)
            {
                camSmooth.attachCamera(player);
            }
        }, 5);
    }

    /**
     * One interpolation step, run every 10 ms on the executor thread and once per catch-up visit
     * with instant set to true. It does nothing before camSmooth exists or once cameraTicksLeft
     * reaches 0, so a node with N steps moves ploc exactly N times and lands on the target point.
     */
    private void teleportCamera(boolean instant)
    {
        if (camSmooth == null)
            return;

        if (cameraTicksLeft > 0)
        {
            ploc.add(dirX, dirY, dirZ);
            ploc.setPitch((float) (ploc.getPitch() + dPitch));
            ploc.setYaw((float) (ploc.getYaw() + dYaw));

            // Smooth live steps move camSmooth on every step and pull the player along only when
            // they are more than 2 blocks away; otherwise every step queues a player teleport.
            if (!instant && smooth)
            {
                if (player.getLocation().distance(ploc) > 2)
                {
                    Scheduler.sync(() -> player.teleport(ploc));
                }
                camSmooth.teleport(ploc);
            }
            else
            {
                Scheduler.sync(() -> player.teleport(ploc));
            }
        }
        if (cameraTicksLeft > 0)
            cameraTicksLeft--;
    }

    /**
     * True while the latest recording is unfinished or while any NPC with a Move goal is more than
     * 2 blocks from it.
     */
    @Deprecated
    private boolean stillDoingStuff()
    {
        if (currentPlaybackRunning != null)
        {
            if (!currentPlaybackRunning.hasFinished())
                return true;
        }

        for (FakeEntity npc : allNPCs)
        {
            Location target = targetLocation.get(npc);
            if (target == null)
                continue;
            if (npc.getSpawnLocation(player.getWorld()).distance(target) > 2)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Polls once per tick. Each paused tick flags every live playback as paused again; on the
     * first unpaused tick the held node runs live and the flags are cleared.
     */
    private void waitForUnpause(int currentNode, List<String> timeline, List<String> cameraTimeline, List<String> npcTimeline, List<String> effectsTimeline, List<String> soundsTimeline)
    {
        if (!isPaused)
        {
            runNode(currentNode, timeline, cameraTimeline, npcTimeline, effectsTimeline, soundsTimeline, false);
            for (PlaybackSession ps : allPlaybackSessions)
                ps.isPaused = false;
            return;
        }
        else
        {
            for (PlaybackSession ps : allPlaybackSessions)
                ps.isPaused = true;
        }
        Main.main.getServer().getScheduler().scheduleSyncDelayedTask(Main.main, ()
        ->
        {
            waitForUnpause(currentNode, timeline, cameraTimeline, npcTimeline, effectsTimeline, soundsTimeline);
        }, 1);
    }

    /**
     * Fields 14 and 15 of a Spawn entry arrive here as the skin value and signature for SkinData,
     * and the entity is shown to this cutscene's player only through showTo.
     */
    private FakeEntity spawnNPC(Location location, String skin, String skinSignature, String name, EntityEquipment equipment, EntityType entityType, int color)
    {
        FakeEntity entity = ReflectionUtils.getFakeEntity();
        if (name == null || name.equals(""))
            name = " ";
        entity.updateFor(player);
        entity.create(location, new SkinData(skin, skinSignature), name, entityType, color);
        entity.showTo(player);
        entity.setEquipment(equipment);
        return entity;
    }

    /**
     * Starts a walk from the NPC's current position to its stored goal, passing 1000 as the search
     * limit argument; it does nothing if the goal has been cleared.
     */
    private void makeNPCMove(FakeEntity entity)
    {
        if (!targetLocation.containsKey(entity))
            return;
        Location target = targetLocation.get(entity);
        double moveSpeed = speed.get(entity);
        // getSpawnLocation serves as the NPC's current position here and in recursiveWalking,
        // which teleports the NPC on each step.
        recursiveWalking(entity, PathFinder.findPath(entity.getSpawnLocation(player.getWorld()), target, 1000), moveSpeed, 0, target);
    }

    /**
     * One walking step per tick toward path[node]. On each axis the NPC moves by moveSpeed toward
     * the point only when Utils.diff for that axis exceeds moveSpeed, so it can stop short of the
     * point by up to moveSpeed per axis, and PathFinder.hasReached decides when to move on.
     */
    private void recursiveWalking(FakeEntity npc, List<Location> path, double moveSpeed, int node, Location target)
    {
        // Target has been cleared which means something has changed so this recursive should be stopped
        if (!targetLocation.containsKey(npc))
        {
            return;
        }
        // End of path
        if (node >= path.size())
        {
            // Reaching the end clears the goal, which also makes any other walk for this NPC stop
            // on its next step.
            targetLocation.remove(npc);
            return;
        }

        // User has edited the walking plan. Another recursive should have been started
        if (!targetLocation.get(npc).equals(target))
            return;


        Location pathPoint = path.get(node);
        double dx = 0;
        if (Utils.diff(npc.getSpawnLocation(player.getWorld()).getX(), pathPoint.getX()) > moveSpeed)
        {
            dx = moveSpeed;
            if (npc.getSpawnLocation(player.getWorld()).getX() > pathPoint.getX())
            {
                dx = -moveSpeed;
            }
        }

        double dy = 0;
        // The NPC's y minus 1 is compared with the path point's y.
        if (Utils.diff(npc.getSpawnLocation(player.getWorld()).getY() - 1, pathPoint.getY()) > moveSpeed)
        {
            dy = moveSpeed;
            if (npc.getSpawnLocation(player.getWorld()).getY() - 1 > pathPoint.getY())
            {
                dy = -moveSpeed;
            }
        }

        double dz = 0;
        if (Utils.diff(npc.getSpawnLocation(player.getWorld()).getZ(), pathPoint.getZ()) > moveSpeed)
        {
            dz = moveSpeed;
            if (npc.getSpawnLocation(player.getWorld()).getZ() > pathPoint.getZ())
            {
                dz = -moveSpeed;
            }
        }

        Location toMove = npc.getSpawnLocation(player.getWorld()).clone().add(dx, dy, dz);
        // The deltas are current position minus next position, the reverse of the move.
        double dX = npc.getSpawnLocation(player.getWorld()).getX() - toMove.getX();
        double dY = npc.getSpawnLocation(player.getWorld()).getY() - toMove.getY();
        double dZ = npc.getSpawnLocation(player.getWorld()).getZ() - toMove.getZ();
        // Adding 90 degrees turns the atan2 angle into a heading. A step of +0.5 in z gives
        // atan2(-0.5, 0) plus π/2, which is 0°; a step in +x gives π plus π/2, which is 270°. With
        // no step at all, atan2(0, 0) is 0, so the yaw becomes 90°.
        double yaw = Math.atan2(dZ, dX);
        // A rising step makes dY negative, so the pitch comes out negative.
        double pitch = Math.atan2(dY, Math.sqrt(dZ * dZ + dX * dX));
        yaw = yaw + Math.PI / 2;
        toMove.setYaw((float) Math.toDegrees(yaw));
        toMove.setPitch((float) Math.toDegrees(pitch));
        npc.teleport(toMove);

        // The next step is queued one tick later on the server scheduler, so each walk renews
        // itself and ends only through the checks at the top.
        Bukkit.getScheduler().scheduleSyncDelayedTask(Main.main, ()
                ->
        {
            // The walk moves on to the next path point only when hasReached returns true;
            // otherwise it tries the same point again next tick.
            if (PathFinder.hasReached(player.getWorld(), pathPoint, npc, moveSpeed))
                recursiveWalking(npc, path, moveSpeed, node + 1, target);
            else
            {
                recursiveWalking(npc, path, moveSpeed, node, target);
            }
        }, 1);
    }

    /**
     * Cancels any entity targeting this player, whether paused or not; entities targeting other
     * players are left alone.
     */
    @EventHandler
    public void onTarget(EntityTargetEvent e)
    {
        Entity target = e.getTarget();
        if (target instanceof Player)
        {
            if (!target.equals(player))
            {
                return;
            }
            e.setCancelled(true);
        }
    }

    /**
     * This handler and the similar ones below cancel the player's own actions only while not
     * paused, so these events go through during a pause.
     */
    @EventHandler
    public void onDropItem(PlayerDropItemEvent e)
    {
        if (!e.getPlayer().equals(player))
            return;
        if (isPaused())
            return;
        e.setCancelled(true);
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e)
    {
        if (!e.getPlayer().equals(player))
            return;
        if (isPaused())
            return;
        e.setCancelled(true);
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent e)
    {
        if (!e.getPlayer().equals(player))
            return;
        if (isPaused())
            return;
        e.setCancelled(true);
    }

    @EventHandler
    public void onBlockDestroy(BlockBreakEvent e)
    {
        if (!e.getPlayer().equals(player))
            return;
        if (isPaused())
            return;
        e.setCancelled(true);
    }

    @EventHandler
    public void onMove(PlayerMoveEvent e)
    {
        if (!e.getPlayer().equals(player))
            return;
        if (isPaused())
            return;
        e.setCancelled(true);
    }


    @EventHandler
    public void onHealthChange(EntityDamageEvent e)
    {
        if (!e.getEntity().equals(player))
            return;
        if (isPaused())
            return;
        e.setCancelled(true);
    }

    /**
     * Quit and death end the cutscene and fire the stop event with their own cause, and neither
     * checks for a pause.
     */
    @EventHandler
    public void onQuit(PlayerQuitEvent e)
    {
        if (!e.getPlayer().equals(player))
            return;

        stopCutscene(false);
        CutsceneStopEvent.call(this, CutsceneStopEvent.Cause.QUIT);
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent e)
    {
        if (!e.getEntity().equals(player))
            return;
        stopCutscene(false);
        CutsceneStopEvent.call(this, CutsceneStopEvent.Cause.DEATH);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e)
    {
        if (!e.getWhoClicked().equals(player))
            return;
        if (isPaused())
            return;
        e.setCancelled(true);
    }

    @EventHandler
    public void onInventoryOpen(InventoryOpenEvent e)
    {
        if (!e.getPlayer().equals(player))
            return;
        if (isPaused())
            return;
        e.setCancelled(true);
    }

    @EventHandler
    public void onPickup(PlayerPickupItemEvent e)
    {
        if (!e.getPlayer().equals(player))
            return;
        if (isPaused())
            return;
        e.setCancelled(true);
    }

}
