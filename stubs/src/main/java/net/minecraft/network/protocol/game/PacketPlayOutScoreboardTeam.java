// Stand-in for the server's team packet: a team and a mode (0 create, 3 add members), with members.
package net.minecraft.network.protocol.game;

import java.util.Collection;
import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.scores.ScoreboardTeam;

/**
 * The create packet carries no members here, while the server's lists the team's players.
 */
public class PacketPlayOutScoreboardTeam implements Packet<Object>
{
    public final ScoreboardTeam team;
    public final Collection<String> members;
    public final int mode;

    private PacketPlayOutScoreboardTeam(ScoreboardTeam team, Collection<String> members, int mode)
    {
        this.team = team;
        this.members = members;
        this.mode = mode;
    }

    public static PacketPlayOutScoreboardTeam a(ScoreboardTeam team, boolean create)
    {
        return new PacketPlayOutScoreboardTeam(team, List.of(), create ? 0 : 2);
    }

    /**
     * The action is ignored, and mode 3 (add) is always given.
     */
    public static PacketPlayOutScoreboardTeam a(ScoreboardTeam team, String member, a action)
    {
        return new PacketPlayOutScoreboardTeam(team, List.of(member), 3);
    }

    /**
     * a: add the members.
     */
    public enum a
    {
        a
    }
}
