/*
 * Checks how Keyframes are linked through one shared TreeMap of tick to keyframe. Nodes are
 * attached out of order, so their neighbours must come from the map's sorting. The test also
 * checks the length in ticks to the next node, the end tick, the duration in milliseconds, and
 * what the last node returns.
 */
package ZenvoRa.model;

import java.util.TreeMap;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class KeyframeTest
{
    /**
     * Keyframe is abstract here, so a minimal concrete subclass stands in.
     */
    static class Node extends Keyframe
    {
        Node()
        {
            super(0, null);
        }
    }

    @Test
    void navigatesTheSharedMapAndMeasuresTheTicksToTheNext()
    {
        TreeMap<Integer, Keyframe> nodes = new TreeMap<>();
        for (int tick : new int[]{50, 20, 80})
        {
            nodes.put(tick, Keyframe.attach(new Node(), nodes, tick));
        }
        Keyframe first = nodes.get(20), middle = nodes.get(50), last = nodes.get(80);

        assertSame(middle, first.getNext());
        assertSame(first, middle.getPrevious());
        assertNull(first.getPrevious());
        assertTrue(first.hasNext());
        // From tick 20 to tick 50 the length is 30 ticks. At 50 ms a tick, that gives the 1500 ms
        // below.
        assertEquals(30, first.getLength());
        assertEquals(50, first.getEndTick());
        assertEquals(1500, first.getDurationMillis());

        assertFalse(last.hasNext());
        assertNull(last.getNext());
        assertEquals(80, last.getEndTick());
        // The last node has no next. Its end tick is its own tick and its duration is zero;
        // lengthOrDefault returns the given default, while getLength throws.
        assertEquals(0, last.getDurationMillis());
        assertEquals(7, last.lengthOrDefault(7));
        assertThrows(NullPointerException.class, last::getLength);
    }
}
