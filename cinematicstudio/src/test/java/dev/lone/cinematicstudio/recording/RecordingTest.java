/*
 * Records a player with RecordSession and checks what is saved and replayed. The walk test records
 * moves, a block placement, a swing and a worn helmet, then stops with the slot hotkey. It then
 * plays a cutscene whose NPC timeline replays the recording to a second player, and reads that
 * player's packets and block changes tick by tick. The other tests check that stopping restores
 * the block a placement replaced, and that a hit is stored while other slots leave the session
 * running.
 */
package dev.lone.cinematicstudio.recording;

import static org.junit.jupiter.api.Assertions.*;

import dev.lone.cinematicstudio.PluginFixture;
import dev.lone.cinematicstudio.api.events.CutscenePlayEvent;
import dev.lone.cinematicstudio.cutscene.CutsceneManager;
import dev.lone.cinematicstudio.datahandler.DataPath;
import dev.lone.cinematicstudio.main.Settings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_16_R3.PacketPlayOutAnimation;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityEquipment;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityTeleport;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerAnimationEvent;
import org.bukkit.event.player.PlayerAnimationType;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class RecordingTest extends PluginFixture
{
    @Test
    void recordedWalkIsReplayedByAnNpc() throws Exception
    {
        StandInPlayer actor = join("Actor");
        World world = actor.getWorld();
        Block block = world.getBlockAt(3, 64, 2);

        // Worn before recording starts; the last assertion expects the replaying NPC to get an
        // equipment packet with this helmet.
        actor.getInventory().setHelmet(new ItemStack(Material.DIAMOND_HELMET));
        // The name and the number 1 give the file walk_Recording_1.yml under Recordings/walk,
        // checked after the stop.
        RecordSession.start(actor, "walk", 1);
        // Steps to x 1.5, 2.5, 3.5 and 4.5, one tick each; with the cutscene's spawn at x 0.5
        // these are the five positions the viewer must see.
        for (int x = 1; x <= 4; x++)
        {
            actor.teleport(new Location(world, x + 0.5, 64, 0.5));
            tick(1);
        }
        block.setType(Material.STONE);
        // The event says air was replaced, so the block is first made stone as a placement leaves
        // it, and stopping must turn it back to air.
        server.getPluginManager().callEvent(new BlockPlaceEvent(block, Material.AIR::createBlockData, world.getBlockAt(3, 63, 2), new ItemStack(Material.STONE), actor));
        tick(1);
        server.getPluginManager().callEvent(new PlayerAnimationEvent(actor, PlayerAnimationType.ARM_SWING));
        tick(1);
        // A move from slot 8 to slot 0 is the stop hotkey: the event is cancelled, the session is
        // removed and the file is written.
        PlayerItemHeldEvent stopKey = new PlayerItemHeldEvent(actor, 8, 0);
        server.getPluginManager().callEvent(stopKey);

        assertTrue(stopKey.isCancelled());
        assertFalse(RecordSession.sessions.containsKey(actor.getUniqueId()));
        assertEquals(Material.AIR, block.getType());
        assertTrue(new File(plugin.getDataFolder(), "Recordings/walk/walk_Recording_1.yml").isFile());

        // Two frames, at 0 and 20: the first spawns a PLAYER NPC at 0.5, 64, 0.5 and the second
        // replays the recording; the other timelines are Empty.
        writeCutscene("walk", "Timeline: ['0', '20']\n"
                + "cameraTimeline: [Empty, Empty]\n"
                + "npcTimeline: ['Spawn,null,AIR,AIR,AIR,AIR,AIR,world,0.5,64,0.5,0,0,0,null,null,AIR,PLAYER', 'Recording,0,1']\n"
                + "effectsTimeline: [Empty, Empty]\nsoundsTimeline: [Empty, Empty]\n");
        StandInPlayer viewer = join("Viewer");
        CutsceneManager.playCutscene(viewer, new DataPath("walk", Settings.PATH_TO_CUTSCENES), CutscenePlayEvent.Cause.COMMAND);

        // The teleport packet carries the entity, so its position is read as it arrives.
        List<Double> xs = new ArrayList<>();
        int swings = 0;
        int read = 0;
        // At most 40 ticks, ending early with the cutscene; read carries over between ticks so
        // each packet is looked at once.
        for (int i = 0; i < 40 && CutsceneManager.isInCutscene(viewer); i++)
        {
            tick(1);
            for (; read < viewer.packets.size(); read++)
            {
                Object packet = viewer.packets.get(read);
                if (packet instanceof PacketPlayOutEntityTeleport)
                    xs.add(((PacketPlayOutEntityTeleport) packet).entity.locX());
                else if (packet instanceof PacketPlayOutAnimation && ((PacketPlayOutAnimation) packet).animation == 0)
                    swings++;
            }
            // Twenty ticks in, the replayed placement must have shown stone to the viewer; the
            // list itself is the failure message.
            if (i == 20)
                assertTrue(viewer.blockChanges.contains("3,64,2 minecraft:stone"), viewer.blockChanges.toString());
        }
        assertFalse(CutsceneManager.isInCutscene(viewer));
        // distinct drops repeated positions but keeps their order, so the path must run from 0.5
        // to 4.5 in order.
        assertEquals(List.of(0.5, 1.5, 2.5, 3.5, 4.5), xs.stream().distinct().toList());
        // One swing with the placed block, one from the animation event
        assertEquals(2, swings);
        // The viewer's last block change puts air back, undoing the replayed placement.
        assertEquals("3,64,2 minecraft:air", viewer.blockChanges.get(viewer.blockChanges.size() - 1));
        assertTrue(viewer.packets.stream().anyMatch(packet -> packet instanceof PacketPlayOutEntityEquipment
                && ((PacketPlayOutEntityEquipment) packet).slots.stream().anyMatch(slot -> slot.getSecond().item == Material.DIAMOND_HELMET)), "the NPC wears the recorded helmet");
    }

    @Test
    void blockPlacedIntoWaterRevertsToWater() throws Exception
    {
        StandInPlayer actor = join("Actor");
        Block block = actor.getWorld().getBlockAt(30, 64, 30);
        block.setType(Material.STONE);
        RecordSession.start(actor, "pond", 1);
        server.getPluginManager().callEvent(new BlockPlaceEvent(block, Material.WATER::createBlockData, block.getWorld().getBlockAt(30, 63, 30), new ItemStack(Material.STONE), actor));
        // Hotkey 0 is the slot the first test's stop key selects; called directly, it ends the
        // session with no event.
        RecordSession.sessions.get(actor.getUniqueId()).executeHotkey(0);
        assertEquals(Material.WATER, block.getType());
        block.setType(Material.AIR);
    }

    @Test
    void hitTakenIsRecordedAndOtherSlotsAreNoHotkeys() throws Exception
    {
        StandInPlayer actor = join("Actor");
        RecordSession.start(actor, "hit", 2);
        server.getPluginManager().callEvent(new EntityDamageEvent(actor, EntityDamageEvent.DamageCause.ENTITY_ATTACK, 1));
        tick(1);
        // Slot 8 to 3 is no hotkey: the event stays uncancelled and the session keeps recording.
        PlayerItemHeldEvent otherKey = new PlayerItemHeldEvent(actor, 8, 3);
        server.getPluginManager().callEvent(otherKey);
        assertFalse(otherKey.isCancelled());
        assertTrue(RecordSession.sessions.containsKey(actor.getUniqueId()));
        RecordSession.sessions.get(actor.getUniqueId()).executeHotkey(0);

        List<Node> nodes = PlaybackSession.loadRecording(new DataPath("hit_Recording_2", "Recordings", "hit"), 2);
        // The node with 1 holds the hit: 1 is the hurt animation in the client's animation packet,
        // as 0 is the swing counted in the first test.
        assertEquals(List.of(-1, 1), nodes.stream().map(node -> node.animation).toList());
    }
}
