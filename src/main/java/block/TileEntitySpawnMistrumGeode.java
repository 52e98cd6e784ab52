/*
 * Carves a rough hollow around its position in one tick and lines it with condensed mistrum,
 * putting crystals on some floor cells. The first pass clears a 5-wide cube to air, always near
 * the centre and by chance towards its edges. The second pass scans a 9-wide cube; for each air
 * cell it puts condensed mistrum on the first non-air neighbour, checked in the order up, down,
 * north, south, west, east.
 */
package block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TileEntitySpawnMistrumGeode extends BlockEntity {


	public TileEntitySpawnMistrumGeode(BlockPos pos, BlockState state) {
		super(ModTileEntities.GEODE.get(), pos, state);
	}

	public static void serverTick(Level level, BlockPos pos, BlockState state, TileEntitySpawnMistrumGeode tile) {

		BlockPos here = tile.m_58899_();
		BlockPos place;
	
		for (int ix = -2; ix < 3; ix++) {
			for (int iy = -2; iy < 3; iy++) {
				for (int iz = -2; iz < 3; iz++) {
					
					place = here.m_7918_(ix, iy, iz);
			
					// Cells within Manhattan distance 2 are always cleared; e.g. (2,0,0) sums to
					// 2, while (2,1,0) sums to 3 and is cleared one time in three. The centre sums
					// to 0, so the spawner itself becomes air and does not run again.
					if (Math.abs(ix) + Math.abs(iy) + Math.abs(iz) < 3 || level.f_46441_.m_188503_(3) == 0) {
						level.m_7731_(place, Blocks.f_50016_.m_49966_(), 3);
					}
					
				}	
			}	
		}
		

		// Any air cell in this wider range, not only the carved ones, gets a neighbour lined.
		for (int ix = -4; ix < 5; ix++) {
			for (int iy = -4; iy < 5; iy++) {
				for (int iz = -4; iz < 5; iz++) {
					
					place = here.m_7918_(ix, iy, iz);
					if (level.m_8055_(place).m_60713_(Blocks.f_50016_)) {
						if (!level.m_8055_(place.m_7494_()).m_60713_(Blocks.f_50016_)) {
							level.m_7731_(place.m_7494_(), ModBlocks.MISTRUM_CONDENSED.get().m_49966_(), 3);
						} else if (!level.m_8055_(place.m_7495_()).m_60713_(Blocks.f_50016_)) {
							// Half of the air cells that rest on a solid floor get a crystal
							// before the floor is set.
							if (level.f_46441_.m_188499_()) {
								level.m_7731_(place, ModBlocks.MISTRUM_CRYSTAL.get().m_49966_(), 3);
							}
							level.m_7731_(place.m_7495_(), ModBlocks.MISTRUM_CONDENSED.get().m_49966_(), 3);
						} else if (!level.m_8055_(place.m_122012_()).m_60713_(Blocks.f_50016_)) {
							level.m_7731_(place.m_122012_(), ModBlocks.MISTRUM_CONDENSED.get().m_49966_(), 3);
						} else if (!level.m_8055_(place.m_122019_()).m_60713_(Blocks.f_50016_)) {
							level.m_7731_(place.m_122019_(), ModBlocks.MISTRUM_CONDENSED.get().m_49966_(), 3);
						} else if (!level.m_8055_(place.m_122024_()).m_60713_(Blocks.f_50016_)) {
							level.m_7731_(place.m_122024_(), ModBlocks.MISTRUM_CONDENSED.get().m_49966_(), 3);
						} else if (!level.m_8055_(place.m_122029_()).m_60713_(Blocks.f_50016_)) {
							level.m_7731_(place.m_122029_(), ModBlocks.MISTRUM_CONDENSED.get().m_49966_(), 3);
						}	
					}
					
				}	
			}	
		}
		
	}
}
