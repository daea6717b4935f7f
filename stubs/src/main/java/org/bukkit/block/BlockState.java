// Stand-in for the Bukkit API (org.bukkit.block.BlockState): a block's state as it was when taken.
package org.bukkit.block;

import org.bukkit.block.data.BlockData;

public interface BlockState
{
    BlockData getBlockData();
}
