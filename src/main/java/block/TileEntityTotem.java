/*
 * Holds a block entity of type ModTileEntities.TOTEM with no fields of its own; its server tick
 * hook is empty, so it stores and updates nothing.
 */
package block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TileEntityTotem extends BlockEntity {
	public TileEntityTotem( BlockPos pos, BlockState state) {
		super(ModTileEntities.TOTEM.get(), pos, state);
	}

	public static void serverTick( Level lev, BlockPos pos, BlockState state, TileEntityTotem dis) {}
}
