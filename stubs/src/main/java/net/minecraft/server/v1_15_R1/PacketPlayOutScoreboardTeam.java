// Stand-in for the server's team packet: a team and a mode (0 create, 3 add members), with members.
package net.minecraft.server.v1_15_R1;

import java.util.Collection;
import java.util.List;

public class PacketPlayOutScoreboardTeam implements Packet<Object>
{
    public final ScoreboardTeam team;
    public final Collection<String> members;
    public final int mode;

    public PacketPlayOutScoreboardTeam(ScoreboardTeam team, int mode)
    {
        this(team, List.of(), mode);
    }

    public PacketPlayOutScoreboardTeam(ScoreboardTeam team, Collection<String> members, int mode)
    {
        this.team = team;
        this.members = members;
        this.mode = mode;
    }
}
