// Stand-in for the game's class (not Minecraft's code): one step of where a feature goes. The
// stand-in places features directly (sapling growth), so only survival checks take part.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public abstract class PlacementModifier {
    /** Whether a direct placement at pos may go ahead. */
    public boolean allows(Level level, BlockPos pos) { return true; }
}
