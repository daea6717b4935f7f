// The host example: starts the stand-in server, loads and enables the plug-in jars named on the command line as a server
// would, then reads standard input: "join <name>" adds a player, "<name>: /<command>" or "<name>: <chat>" acts as that
// player, any other line is a console command. It prints what each player receives. The server ticks 20 times a second.
package standin;

import com.comphenix.protocol.events.PacketContainer;

import org.bukkit.ChatColor;
import org.bukkit.plugin.InvalidPluginException;
import org.bukkit.plugin.Plugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Launcher
{
    private static final String END = "\u0000end";
    private static final Pattern PLAYER_LINE = Pattern.compile("^(\\w+): (.*)$");

    public static void main(String[] args) throws InterruptedException
    {
        StandInServer server = StandInServer.start(new File(System.getProperty("standin.dir", "run")));
        server.getLogger().info("Stand-in server for " + server.getBukkitVersion() + " (" + StandInServer.revision() + ")");
        List<Plugin> plugins = new ArrayList<>();
        for (String arg : args)
        {
            try
            {
                plugins.add(server.getPluginManager().loadPlugin(new File(arg)));
            }
            catch (InvalidPluginException ex)
            {
                server.getLogger().log(Level.SEVERE, "Could not load '" + arg + "'", ex);
            }
        }
        for (Plugin plugin : plugins)
            server.getPluginManager().enablePlugin(plugin);

        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in)))
            {
                for (String line = in.readLine(); line != null; line = in.readLine())
                    lines.add(line);
            }
            catch (IOException ignored)
            {
            }
            lines.add(END);
        }, "Console reader");
        reader.setDaemon(true);
        reader.start();

        Map<StandInPlayer, int[]> shown = new HashMap<>();
        while (server.isRunning())
        {
            String line = lines.poll(50, TimeUnit.MILLISECONDS);
            if (END.equals(line))
                break;
            if (line != null && !line.isBlank())
                handle(server, line.trim());
            server.tick();
            for (Object player : server.getOnlinePlayers())
                show((StandInPlayer) player, shown.computeIfAbsent((StandInPlayer) player, p -> new int[5]));
        }
        server.shutdown();
        System.exit(0);
    }

    private static void handle(StandInServer server, String line)
    {
        try
        {
            Matcher matcher = PLAYER_LINE.matcher(line);
            if (line.startsWith("join "))
                server.join(line.substring(5).trim());
            else if (matcher.matches() && server.getPlayer(matcher.group(1)) != null)
                server.getPlayer(matcher.group(1)).chat(matcher.group(2));
            else
                server.dispatchCommand(server.getConsoleSender(), line);
        }
        catch (RuntimeException ex)
        {
            server.getLogger().log(Level.SEVERE, "Error on '" + line + "'", ex);
        }
    }

    private static void show(StandInPlayer player, int[] counts)
    {
        counts[0] = print(player, "chat", player.messages, counts[0]);
        counts[1] = print(player, "title", player.titles, counts[1]);
        counts[2] = print(player, "action bar", player.actionBars, counts[2]);
        counts[3] = print(player, "sound", player.sounds, counts[3]);
        counts[4] = print(player, "packet", player.packets.stream().map(packet -> packet instanceof PacketContainer
                ? "ProtocolLib " + ((PacketContainer) packet).getType() : packet.getClass().getSimpleName()).toList(), counts[4]);
    }

    private static int print(StandInPlayer player, String kind, List<String> received, int from)
    {
        for (int i = from; i < received.size(); i++)
            System.out.println(player.getName() + " <- " + kind + ": " + ChatColor.stripColor(received.get(i)).replace("\n", " | "));
        return received.size();
    }
}
