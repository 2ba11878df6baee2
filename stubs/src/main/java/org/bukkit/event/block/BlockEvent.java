// Stand-in for the Bukkit 1.8.8 API (see README): only the members that this project calls.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public abstract class BlockEvent extends Event {
    protected Block block;

    public BlockEvent(Block theBlock) { block = theBlock; }

    public final Block getBlock() { return block; }
}
