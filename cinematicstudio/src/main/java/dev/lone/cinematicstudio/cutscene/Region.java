/*
 * Holds a named trigger cuboid read from a cutscene file: two corner locations and whether it may
 * fire more than once per player.
 */
package dev.lone.cinematicstudio.cutscene;

import org.bukkit.Location;

public class Region
{
    public final String name;
    public final Location pos1, pos2;
    public final boolean multiple;

    public Region(String name, Location pos1, Location pos2, boolean multiple)
    {
        this.name = name;
        this.pos1 = pos1;
        this.pos2 = pos2;
        this.multiple = multiple;
    }


}
