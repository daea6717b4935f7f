package dev.lone.cinematicstudio.recording;

import dev.lone.cinematicstudio.datahandler.DataHandler;
import dev.lone.cinematicstudio.datahandler.DataPath;
import dev.lone.cinematicstudio.main.Position;
import dev.lone.cinematicstudio.nms.actor.EntityEquipment;
import dev.lone.cinematicstudio.utils.Scheduler;
import dev.lone.cinematicstudio.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.data.BlockData;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * A recording in progress for one player. Every tick the player is sampled into a Node; the
 * listeners set the animation and the queued action for the next one. It is saved to
 * Recordings/<cutscene>/<cutscene>_Recording_<number>, under the key <number>, for
 * PlaybackSession to play on an NPC.
 */
public class RecordSession
{
    public static Map<UUID, RecordSession> sessions = new HashMap<>();

    /**
     * Hotbar slot of the control that stops and saves. Slot 8 is the neutral slot that the held
     * item returns to after a hotkey; the other slots keep the player's items.
     */
    private static final int STOP_SLOT = 0;

    // Animation for the next frame (0 = arm swing, 1 = hurt), -1 for none
    public int animation = -1;
    // State of each block touched while recording, put back when the recording ends
    public Map<Location, BlockData> revertBlock = new HashMap<>();

    private final Player player;
    private final String cutscene;
    private final int number;
    private final List<String> frames = new ArrayList<>();
    private final ItemStack replacedItem;
    private String queuedAction = "";

    private RecordSession(Player player, String cutscene, int number)
    {
        this.player = player;
        this.cutscene = cutscene;
        this.number = number;
        this.replacedItem = player.getInventory().getItem(STOP_SLOT);
    }

    /**
     * Starts recording the player as recording number of the cutscene.
     */
    public static RecordSession start(Player player, String cutscene, int number)
    {
        RecordSession session = new RecordSession(player, cutscene, number);
        sessions.put(player.getUniqueId(), session);
        player.getInventory().setItem(STOP_SLOT, Utils.getItem(ChatColor.RED + "Stop and save", Material.BARRIER));
        player.getInventory().setHeldItemSlot(8);
        player.sendMessage(ChatColor.GREEN + "Recording " + number + " of " + cutscene + " started. Press " + (STOP_SLOT + 1) + " to stop and save.");
        session.tick();
        return session;
    }

    public void setQueuedAction(String action)
    {
        queuedAction = action;
    }

    /**
     * @return true if the slot is a control of the recording hotbar
     */
    public boolean executeHotkey(int slot)
    {
        if (slot != STOP_SLOT)
            return false;
        stop();
        return true;
    }

    private void tick()
    {
        // Once stopped, the session is no longer the player's.
        if (sessions.get(player.getUniqueId()) != this)
            return;
        Position position = Position.REGULAR;
        if (player.isSneaking())
            position = Position.CROUCHING;
        else if (player.isSwimming())
            position = Position.SWIMMING;
        else if (player.isGliding())
            position = Position.GLIDING;

        PlayerInventory inv = player.getInventory();
        EntityEquipment equipment = new EntityEquipment(orAir(inv.getHelmet()), orAir(inv.getChestplate()), orAir(inv.getLeggings()),
                orAir(inv.getBoots()), orAir(inv.getItemInMainHand()), orAir(inv.getItemInOffHand()));
        frames.add(new Node(player.getLocation(), position, animation, equipment.serialize(), queuedAction).serialize());
        animation = -1;
        queuedAction = "";
        Scheduler.sync(this::tick, 1);
    }

    private static ItemStack orAir(ItemStack item)
    {
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    /**
     * Ends the recording: the blocks are put back, the hotbar restored and the frames saved.
     */
    public void stop()
    {
        sessions.remove(player.getUniqueId());
        for (Map.Entry<Location, BlockData> entry : revertBlock.entrySet())
            entry.getKey().getBlock().setBlockData(entry.getValue());
        player.getInventory().setItem(STOP_SLOT, replacedItem);

        DataPath path = new DataPath(cutscene + "_Recording_" + number, "Recordings", cutscene);
        FileConfiguration file = DataHandler.getFile(path);
        file.set(String.valueOf(number), frames);
        DataHandler.saveFile(file, path);
        player.sendMessage(ChatColor.GREEN + "Recording " + number + " of " + cutscene + " saved (" + frames.size() + " frames).");
    }
}
