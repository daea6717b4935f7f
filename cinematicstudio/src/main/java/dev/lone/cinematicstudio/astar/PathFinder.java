package dev.lone.cinematicstudio.astar;

import dev.lone.cinematicstudio.nms.actor.FakeEntity;
import dev.lone.cinematicstudio.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * A* search over the blocks of a world, used to walk NPCs. A node is a walkable floor block: a
 * solid block with two passable blocks above it. From a node the NPC steps to one of the four side
 * neighbours, on the same level or one block up or down; the lower of the two columns also needs a
 * third passable block, for the head during the step.
 */
public class PathFinder
{
    private record Node(int x, int y, int z) {}

    /**
     * The floor blocks to walk over from the NPC standing at from to the one standing at to, as
     * block centres with the floor block's Y (the walker compares it with the NPC's Y - 1), the
     * start left out. Empty when the target cannot be reached within limit expanded nodes.
     */
    public static List<Location> findPath(Location from, Location to, int limit)
    {
        World world = from.getWorld();
        Node start = floorUnder(from);
        Node goal = floorUnder(to);
        List<Location> path = new ArrayList<>();
        if (!isFloor(world, goal.x, goal.y, goal.z))
            return path;

        Map<Node, Node> cameFrom = new HashMap<>();
        Map<Node, Integer> cost = new HashMap<>();
        Set<Node> closed = new HashSet<>();
        PriorityQueue<Node> open = new PriorityQueue<>((a, b) -> Integer.compare(
                cost.get(a) + distance(a, goal), cost.get(b) + distance(b, goal)));
        cost.put(start, 0);
        open.add(start);
        while (!open.isEmpty() && closed.size() < limit)
        {
            Node current = open.poll();
            if (current.equals(goal))
            {
                for (Node n = goal; !n.equals(start); n = cameFrom.get(n))
                    path.add(new Location(world, n.x + 0.5, n.y, n.z + 0.5));
                Collections.reverse(path);
                return path;
            }
            if (!closed.add(current))
                continue;
            for (int[] side : new int[][]{{1, 0}, {-1, 0}, {0, 1}, {0, -1}})
            {
                for (int dy = -1; dy <= 1; dy++)
                {
                    Node next = new Node(current.x + side[0], current.y + dy, current.z + side[1]);
                    if (closed.contains(next) || !isFloor(world, next.x, next.y, next.z))
                        continue;
                    Node lower = dy > 0 ? current : next;
                    if (dy != 0 && !world.getBlockAt(lower.x, lower.y + 3, lower.z).isPassable())
                        continue;
                    int nextCost = cost.get(current) + 1;
                    if (cost.containsKey(next) && cost.get(next) <= nextCost)
                        continue;
                    cost.put(next, nextCost);
                    cameFrom.put(next, current);
                    open.add(next);
                }
            }
        }
        return path;
    }

    /**
     * True once the NPC stands on pathPoint, within speed on each axis (the walker's own test for
     * moving an axis), so the walk goes on to the next point.
     */
    public static boolean hasReached(World world, Location pathPoint, FakeEntity npc, double speed)
    {
        Location at = npc.getSpawnLocation(world);
        return Utils.diff(at.getX(), pathPoint.getX()) <= speed
                && Utils.diff(at.getY() - 1, pathPoint.getY()) <= speed
                && Utils.diff(at.getZ(), pathPoint.getZ()) <= speed;
    }

    /**
     * The block under the feet. Y is rounded, since a walk leaves the NPC within its speed of the
     * floor, possibly a little below it.
     */
    private static Node floorUnder(Location feet)
    {
        return new Node((int) Math.floor(feet.getX()), (int) Math.round(feet.getY()) - 1, (int) Math.floor(feet.getZ()));
    }

    private static boolean isFloor(World world, int x, int y, int z)
    {
        return world.getBlockAt(x, y, z).getType().isSolid()
                && world.getBlockAt(x, y + 1, z).isPassable()
                && world.getBlockAt(x, y + 2, z).isPassable();
    }

    private static int distance(Node a, Node b)
    {
        return Math.abs(a.x - b.x) + Math.abs(a.z - b.z);
    }
}
