package dev.lone.cinematicstudio;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_16_R3.Entity;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntity.PacketPlayOutEntityLook;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityTeleport;

import org.bukkit.Material;
import org.bukkit.World;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

/** An NPC lane Move walks the NPC along the path PathFinder finds on the world's blocks. */
class NpcWalkTest extends PluginFixture
{
    /** Spawns a zombie at x 0.5 on the floor at y 63, then moves it to x 10.5, both at the given z. */
    private static String walk(double z)
    {
        return "Timeline: ['1', '200']\n"
                + "cameraTimeline: [Empty, Empty]\n"
                + "npcTimeline: ['Spawn,null,AIR,AIR,AIR,AIR,AIR,world,0.5,64.0," + z + ",0,0,0,null,null,AIR,ZOMBIE', 'npc,0,Move,0.25,10.5,64.0," + z + "']\n"
                + "effectsTimeline: [Empty, Empty]\nsoundsTimeline: [Empty, Empty]\n";
    }

    @Test
    void walksAroundAWallToTheTarget() throws Exception
    {
        StandInPlayer player = join("Viewer");
        World world = player.getWorld();
        fill(world, -2, 12, 63, 63, -6, 6);
        fill(world, 5, 5, 64, 65, -4, 4);
        writeCutscene("walk", walk(0.5));
        player.performCommand("cinematic play walk");

        List<double[]> steps = new ArrayList<>();
        for (int i = 0; i < 150; i++)
        {
            tick(1);
            Entity npc = lastTeleported(player);
            if (npc != null)
                steps.add(new double[]{npc.locX(), npc.locY(), npc.locZ()});
        }
        assertTrue(steps.size() > 40, "walked " + steps.size() + " steps");
        for (double[] at : steps)
            assertFalse(Math.floor(at[0]) == 5 && Math.floor(at[2]) >= -4 && Math.floor(at[2]) <= 4, "NPC in the wall at x " + at[0] + ", z " + at[2]);
        double[] end = steps.get(steps.size() - 1);
        assertEquals(10.5, end[0], 0.25);
        assertEquals(64, end[1], 0.25);
        assertEquals(0.5, end[2], 0.25);
        PacketPlayOutEntityLook firstStep = (PacketPlayOutEntityLook) player.packets.stream().filter(p -> p instanceof PacketPlayOutEntityLook).findFirst().orElseThrow();
        assertEquals(-64, firstStep.yaw, "facing east, a quarter turn from south");
        assertEquals(0, firstStep.pitch);
    }

    @Test
    void walledInTargetGivesNoWalk() throws Exception
    {
        StandInPlayer player = join("Viewer");
        World world = player.getWorld();
        // Away from the other test's blocks: the world lasts for the whole class.
        fill(world, -2, 12, 63, 63, 14, 26);
        fill(world, 9, 11, 64, 65, 19, 21);
        world.getBlockAt(10, 64, 20).setType(Material.AIR);
        world.getBlockAt(10, 65, 20).setType(Material.AIR);
        writeCutscene("walk", walk(20.5));
        player.performCommand("cinematic play walk");

        tick(30);
        assertNull(lastTeleported(player));
    }

    private static void fill(World world, int x1, int x2, int y1, int y2, int z1, int z2)
    {
        for (int x = x1; x <= x2; x++)
            for (int y = y1; y <= y2; y++)
                for (int z = z1; z <= z2; z++)
                    world.getBlockAt(x, y, z).setType(Material.STONE);
    }

    private static Entity lastTeleported(StandInPlayer player)
    {
        Entity entity = null;
        for (Object packet : player.packets)
            if (packet instanceof PacketPlayOutEntityTeleport)
                entity = ((PacketPlayOutEntityTeleport) packet).entity;
        return entity;
    }
}
