package block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Player-side counterpart of TileEntityBeacon, left where a Tubian colony converts a Mi beacon.
 * Units find it by its "mimedex:friendly_beacon" ticker; it stores nothing and its tick does
 * nothing.
 */
public class TileEntityFriendlyBeacon extends BlockEntity {
	public TileEntityFriendlyBeacon(BlockPos pos, BlockState state) {
		super(ModTileEntities.FRIENDLY_BEACON.get(), pos, state);
	}

	/**
	 * Does nothing, but the ticker must exist, because units locate this beacon by it.
	 */
	public static void serverTick(Level lev, BlockPos pos, BlockState state, TileEntityFriendlyBeacon dis) {}
}
