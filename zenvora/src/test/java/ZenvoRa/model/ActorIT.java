package ZenvoRa.model;

import dev.lone.ZenvoRa.ZenvoRaFixture;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.io.File;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ActorIT
{
    @TempDir
    File serverFolder;
    ZenvoRaFixture fixture;
    World world;

    @BeforeEach
    void start() throws Exception
    {
        fixture = new ZenvoRaFixture(serverFolder, Map.of());
        world = fixture.server.getWorlds().get(0);
    }

    /**
     * Every move shares y 64 and z 0, so the x value alone tells in the assertions which move was
     * picked.
     */
    private static MoveAction move(double x)
    {
        return new MoveAction(new Vector(x, 64, 0));
    }

    @Test
    void resolveLocationTakesTheLastMoveOfTheLongestListEndingInOne()
    {
        Location spawn = new Location(world, 1, 2, 3);
        Actor actor = new Actor(spawn, 0);
        Int2ObjectOpenHashMap<Action[]> actions = new Int2ObjectOpenHashMap<>();
        // Key 1 holds two actions and ends in a move. Key 2 holds four but ends in a flag, and key
        // 3 holds three ending in move(31). Of the lists whose last action is a move, key 3's is
        // the longest (3 against 2), which gives the expected x of 31.
        actions.put(1, new Action[]{move(10), move(11)});
        actions.put(2, new Action[]{move(20), move(21), move(22), new FlagKeyframe(EntityState.BAT_RESTING, true)});
        actions.put(3, new Action[]{new AnimationKeyframe(AnimationType.ARM_SWING), move(30), move(31)});
        actor.setActions(actions);

        // The move's vector has no world, yet the expected location is in the spawn's world.
        assertEquals(new Location(world, 31, 64, 0), actor.resolveLocation());

        Actor standing = new Actor(spawn, 1);
        // A list without any move, so the expected result is the spawn location itself.
        standing.getActions().put(1, new Action[]{new FlagKeyframe(EntityState.BAT_RESTING, false)});
        assertEquals(spawn, standing.resolveLocation());
        // The result equals the spawn but is a separate object, so changing it leaves the actor's
        // spawn as it was.
        assertNotSame(spawn, standing.resolveLocation());
    }

    @Test
    void applyEquipmentLogsABadItemAndStillSetsTheOtherSlots()
    {
        List<LogRecord> logged = new CopyOnWriteArrayList<>();
        // Records reaching the server logger are collected so the last assertion can look for the
        // severe parse failure.
        fixture.server.getLogger().addHandler(new Handler()
        {
            @Override
            public void publish(LogRecord record)
            {
                logged.add(record);
            }

            @Override
            public void flush()
            {
            }

            @Override
            public void close()
            {
            }
        });
        ActorEntity entity = new ActorEntity();
        entity.entity = fixture.server.join("Alex");
        EntityEquipment equipment = entity.entity.getEquipment();
        // Boots are put on first so the null mapping for FEET below can be seen to clear a filled
        // slot.
        equipment.setItem(EquipmentSlot.FEET, new ItemStack(Material.DIAMOND_BOOTS));
        Map<EquipmentSlot, String> items = new EnumMap<>(EquipmentSlot.class);
        // A Count of 3 must give a stack of three sticks. The helmet string below lists its keys
        // in the other order.
        items.put(EquipmentSlot.HAND, "{Count:3b,id:\"minecraft:stick\"}");
        items.put(EquipmentSlot.FEET, null);
        // This text cannot be parsed as an item, which must produce the severe record with an
        // exception attached.
        items.put(EquipmentSlot.CHEST, "not an item");
        items.put(EquipmentSlot.HEAD, "{id:\"minecraft:diamond_helmet\",Count:1b}");
        Actor actor = new Actor(new Location(world, 0, 64, 0), 0);
        actor.setEquipment(items);

        actor.applyEquipment(entity);

        assertEquals(new ItemStack(Material.STICK, 3), equipment.getItem(EquipmentSlot.HAND));
        ItemStack feet = equipment.getItem(EquipmentSlot.FEET);
        // An empty slot may be reported as null or as air.
        assertTrue(feet == null || feet.getType() == Material.AIR);
        assertEquals(new ItemStack(Material.DIAMOND_HELMET), equipment.getItem(EquipmentSlot.HEAD));
        assertTrue(logged.stream().anyMatch(r -> r.getLevel() == Level.SEVERE && r.getMessage().contains("Failed to load ItemStack from NBT.") && r.getThrown() != null));
    }
}
