package dev.lone.cinematicstudio.recording;

import dev.lone.cinematicstudio.datahandler.DataHandler;
import dev.lone.cinematicstudio.datahandler.DataPath;
import dev.lone.cinematicstudio.nms.actor.FakeEntity;
import dev.lone.cinematicstudio.utils.Scheduler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

/**
 * Plays a recording made by RecordSession on an NPC, one Node per tick on the server thread.
 * Block changes of the recording are shown to the viewer only, and undone by stopPlaying.
 */
public class PlaybackSession
{
    // Set to end the playback at its next tick
    public boolean stop = false;
    // While set, the playback holds its current node
    public boolean isPaused = false;

    private List<Node> nodes;
    private int currentNode = 0;
    private Player viewer;
    private String lastEquipment;
    private final Set<Location> shownBlocks = new HashSet<>();

    /**
     * @return the nodes of the recording, empty if the file holds none
     */
    public static List<Node> loadRecording(DataPath file, int recordingNo)
    {
        List<Node> loaded = new ArrayList<>();
        for (String line : DataHandler.getFile(file).getStringList(String.valueOf(recordingNo)))
            loaded.add(Node.deserialize(line));
        return loaded;
    }

    public void play(FakeEntity npc, DataPath file, int recordingNo, Player viewer)
    {
        this.viewer = viewer;
        this.nodes = loadRecording(file, recordingNo);
        playNext(npc);
    }

    private void playNext(FakeEntity npc)
    {
        if (hasFinished())
            return;
        if (!isPaused)
            applyNode(nodes.get(currentNode++), npc);
        Scheduler.sync(() -> playNext(npc), 1);
    }

    public void applyNode(Node node, FakeEntity npc)
    {
        npc.teleport(node.location);
        npc.move(node.position);
        if (node.animation >= 0)
            npc.playAnimation(node.animation);
        // Equipment is sent only when it differs from the previous node's.
        if (!node.equipment.equals(lastEquipment))
        {
            npc.setEquipment(node.getEquipment());
            lastEquipment = node.equipment;
        }
        // Without a viewer (a node applied before any play) block actions are skipped.
        if (viewer != null && !node.action.isEmpty())
            showAction(node.action, node.location);
    }

    /**
     * "BLOCK_PLACE,,x,,y,,z,,TYPE,,<blockdata>" or "BLOCK_DESTROY,,x,,y,,z", in the node's world.
     */
    private void showAction(String action, Location at)
    {
        String[] str = action.split(",,");
        Location loc = new Location(at.getWorld(), Integer.parseInt(str[1]), Integer.parseInt(str[2]), Integer.parseInt(str[3]));
        if (str[0].equals("BLOCK_PLACE"))
            viewer.sendBlockChange(loc, Bukkit.createBlockData(str[5]));
        else if (str[0].equals("BLOCK_DESTROY"))
            viewer.sendBlockChange(loc, Material.AIR.createBlockData());
        else
            return;
        shownBlocks.add(loc);
    }

    /**
     * Ends the playback and shows the viewer the real blocks again where the recording changed
     * them.
     */
    public void stopPlaying()
    {
        stop = true;
        for (Location loc : shownBlocks)
            viewer.sendBlockChange(loc, loc.getBlock().getBlockData());
        shownBlocks.clear();
    }

    public boolean hasFinished()
    {
        return stop || nodes == null || currentNode >= nodes.size();
    }
}
