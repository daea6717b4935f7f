// Stand-in for the Bukkit API (org.bukkit.Sound): the sounds the project names, and common ones.
package org.bukkit;

public enum Sound
{
    AMBIENT_CAVE, BLOCK_NOTE_BLOCK_PLING, BLOCK_STONE_BREAK, BLOCK_STONE_STEP, ENTITY_EXPERIENCE_ORB_PICKUP,
    ENTITY_PLAYER_ATTACK_SWEEP, ENTITY_PLAYER_LEVELUP, MUSIC_DISC_CAT, UI_BUTTON_CLICK
}
