// Stand-in for the Bukkit API (org.bukkit.WeatherType): the weather a player sees.
package org.bukkit;

public enum WeatherType
{
    DOWNFALL, CLEAR
}
