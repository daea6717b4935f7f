// Stand-in for the server's client settings of a player.
package net.minecraft.server.level;

import net.minecraft.world.entity.EnumMainHand;
import net.minecraft.world.entity.player.EnumChatVisibility;

public record ClientInformation(String language, int viewDistance, EnumChatVisibility chatVisibility, boolean chatColors,
                                int modelCustomisation, EnumMainHand mainHand, boolean textFilteringEnabled,
                                boolean allowsListing)
{
}
