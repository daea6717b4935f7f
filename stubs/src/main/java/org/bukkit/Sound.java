// Stand-in for the Bukkit API (org.bukkit.Sound): the sounds the project names, and common ones, with the server's key of each.
package org.bukkit;

import java.util.Locale;

public enum Sound
{
    AMBIENT_CAVE, BLOCK_NOTE_BLOCK_PLING("block.note_block.pling"), BLOCK_STONE_BREAK, BLOCK_STONE_STEP,
    ENTITY_EXPERIENCE_ORB_PICKUP("entity.experience_orb.pickup"), ENTITY_PLAYER_ATTACK_SWEEP, ENTITY_PLAYER_LEVELUP,
    MUSIC_DISC_CAT("music_disc.cat"), UI_BUTTON_CLICK;

    /** The server's key of this sound: the name in lower case with '.' for '_', where the key follows from it. */
    public final String key;

    Sound()
    {
        key = name().toLowerCase(Locale.ROOT).replace('_', '.');
    }

    Sound(String key)
    {
        this.key = key;
    }
}
