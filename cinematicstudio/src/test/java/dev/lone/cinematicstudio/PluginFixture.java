package dev.lone.cinematicstudio;

import dev.lone.LoneLibs.Metrics;
import dev.lone.cinematicstudio.api.events.CutscenePlayEvent;
import dev.lone.cinematicstudio.api.events.CutscenePrePlayEvent;
import dev.lone.cinematicstudio.api.events.CutsceneStopEvent;
import dev.lone.cinematicstudio.api.events.CutsceneSwitchCameraEvent;
import dev.lone.cinematicstudio.commandhandler.MasterCommand;
import dev.lone.cinematicstudio.cutscene.CutsceneInstance;
import dev.lone.cinematicstudio.cutscene.CutsceneManager;
import dev.lone.cinematicstudio.cutscene.RegionScheduler;
import dev.lone.cinematicstudio.main.Main;
import dev.lone.cinematicstudio.main.b;
import dev.lone.cinematicstudio.nms.aC.aH;
import dev.lone.cinematicstudio.recording.BlockListener;
import dev.lone.cinematicstudio.recording.DamageListener;
import dev.lone.cinematicstudio.recording.InteractListener;
import dev.lone.cinematicstudio.recording.JoinListener;
import dev.lone.cinematicstudio.recording.PacketListener;
import dev.lone.cinematicstudio.recording.RecordGuiListener;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import standin.StandInPlayer;
import standin.StandInServer;

/**
 * The stand-in server with the cutscene plug-in loaded from its plugin.yml. The licence check
 * refuses onEnable, so this runs the steps onEnable lists after the check. One server serves every
 * test of a class, as the plug-in keeps its state in statics.
 */
public abstract class PluginFixture
{
    public static StandInServer server;
    public static Main plugin;
    /** The plug-in's events fired since the last reset, in order. */
    public static final List<Event> events = new ArrayList<>();

    @BeforeEach
    void start() throws Exception
    {
        if (server != null)
            return;
        server = StandInServer.start(Files.createTempDirectory("standin").toFile());
        plugin = (Main) server.loadPlugin(PluginFixture.class.getClassLoader());
        server.getPluginManager().enablePlugin(plugin);

        // onEnable after the licence check
        Main.main = plugin;
        new Metrics(plugin, 8);
        b.a();
        aH.a();
        plugin.saveDefaultConfig();
        new BlockListener();
        new DamageListener();
        new InteractListener();
        new JoinListener();
        new RecordGuiListener();
        new PacketListener();
        MasterCommand masterCommand = new MasterCommand();
        masterCommand.register();
        masterCommand.loadSubCommands();
        RegionScheduler.schedule();
        RegionScheduler.reload();

        server.getPluginManager().registerEvents(new EventRecorder(), plugin);
    }

    public static class EventRecorder implements Listener
    {
        @EventHandler public void on(CutscenePrePlayEvent e) { events.add(e); }
        @EventHandler public void on(CutscenePlayEvent e) { events.add(e); }
        @EventHandler public void on(CutsceneStopEvent e) { events.add(e); }
        @EventHandler public void on(CutsceneSwitchCameraEvent e) { events.add(e); }
    }

    /** Writes Cutscenes/&lt;name&gt;.yml in the plug-in's data folder. */
    public static void writeCutscene(String name, String yaml) throws IOException
    {
        File file = new File(plugin.getDataFolder(), "Cutscenes/" + name + ".yml");
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), yaml);
    }

    /** A cutscene whose lanes are all empty, one node per wait. */
    public static String emptyLanes(String... waits)
    {
        String empty = String.join(", ", Collections.nCopies(waits.length, "Empty"));
        return "Timeline: [" + String.join(", ", waits) + "]\n"
                + "cameraTimeline: [" + empty + "]\nnpcTimeline: [" + empty + "]\n"
                + "effectsTimeline: [" + empty + "]\nsoundsTimeline: [" + empty + "]\n";
    }

    /** Server ticks, 20 ms apart so the 10 ms camera task keeps up. */
    public static void tick(int ticks) throws InterruptedException
    {
        for (int i = 0; i < ticks; i++)
        {
            Thread.sleep(20);
            server.tick();
        }
    }

    public static StandInPlayer join(String name)
    {
        StandInPlayer player = server.join(name);
        player.setOp(true);
        return player;
    }

    /** Ends every running cutscene, removes the players and the cutscene files. */
    @AfterEach
    void reset() throws InterruptedException
    {
        for (CutsceneInstance instance : new ArrayList<>(CutsceneManager.instances.values()))
            instance.stopCutscene(true);
        tick(10);
        for (Player player : server.getOnlinePlayers())
            server.quit(player);
        File[] files = new File(plugin.getDataFolder(), "Cutscenes").listFiles();
        if (files != null)
            for (File file : files)
                file.delete();
        new File(plugin.getDataFolder(), "player_data.yml").delete();
        events.clear();
    }
}
