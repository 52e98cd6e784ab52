/*
 * Builds an altar site in one server tick and then replaces itself with the altar block, so the
 * work runs once. Two scatter passes put dark brick under surface spots and sometimes short
 * chiseled columns on them: the first inside a 9-by-9 square, the second on a ring five blocks
 * out. One ring cell and the cell above it are cleared to air as an opening. A chiseled column
 * fills the gap below the spawner down to the ground, and the altar is finally set at the
 * spawner's own position.
 */
package block;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TileEntitySpawnAbandonedAltar extends BlockEntity {
    public TileEntitySpawnAbandonedAltar(BlockPos pos, BlockState state) {
        super(ModTileEntities.SPAWN_ABANDONED_ALTAR.get(), pos, state);
    }

    public static void serverTick(Level level, BlockPos p, BlockState state, TileEntitySpawnAbandonedAltar tile) {
        RandomSource random = level.f_46441_;
		BlockPos here = tile.m_58899_();
		BlockPos place;
		int chance = 0;
		
		for (int rr = 0; rr < 60; rr++) {
			
			// Offsets run from -4 to 4. Spots on the centre row or column, where ox or oz is zero,
			// are skipped.
			int ox = random.m_188503_(9) - 4;
			int oz = random.m_188503_(9) - 4;
			
			chance = random.m_188503_(2);
			
			place = here.m_7918_(ox, 0, oz);
			
			if (ox != 0 && oz != 0) {
			
				// With chance 0 every spot is used; with chance 1 only corners where both offsets
				// are ±4 pass, so the corners get denser.
				if (chance == 0 || chance == 1 && Math.abs(ox) > 3 && Math.abs(oz) > 3) {
					// Climbs while the block's material passes the check, then drops until the
					// block below passes it, leaving place just on top of the surface.
					while (level.m_8055_(place).m_60767_().m_76337_()) {
						place = place.m_7494_();
					}
					while (!level.m_8055_(place.m_7495_()).m_60767_().m_76337_()) {
						place = place.m_7495_();
					}
					
					// An existing chiseled block below is kept, so a column from an earlier
					// iteration is not overwritten by brick.
					if (!level.m_8055_(place.m_7495_()).m_60713_(ModBlocks.MISTRUM_DARKCHISELED.get())) {
						if (random.m_188503_(3) == 0) {
							level.m_7731_(place.m_7495_(), ModBlocks.MISTRUM_DARKBRICK.get().m_49966_(), 3);	
						} else {
							level.m_7731_(place.m_7495_(), ModBlocks.MISTRUM_DARKBRICK.get().m_49966_(), 3);
						}
					}
					
					chance = random.m_188503_(3);
					
					if (chance == 0) {
						// Column height is 1 to 4, built upward from the surface spot, in one
						// third of the used spots.
						int go = random.m_188503_(4) + 1;
						for (int rr2 = 0; rr2 < go; rr2++) {
							level.m_7731_(place, ModBlocks.MISTRUM_DARKCHISELED.get().m_49966_(), 3);
							place = place.m_7494_();
						}
					}
				}
			}
		}
		
		
		for (int rr = 0; rr < 80; rr++) {
			
			int ox;
			int oz;

			if (random.m_188499_()) {
				// One offset is ±5 and the other -4 to 4, so spots lie on the square ring just
				// outside the first pass; e.g. ox = 5 - 1*10 = -5.
				ox = 5 - random.m_188503_(2) * 10;
				oz = random.m_188503_(9) - 4;
			} else {
				oz = 5 - random.m_188503_(2) * 10;
				ox = random.m_188503_(9) - 4;
			}
			
			chance = random.m_188503_(2);
			
			place = here.m_7918_(ox, 0, oz);
			
			if (ox != 0 && oz != 0) {
			
				if (chance == 0 || chance == 1 && Math.abs(ox) > 3 && Math.abs(oz) > 3) {
					while (level.m_8055_(place).m_60767_().m_76337_()) {
						place = place.m_7494_();
					}
					while (!level.m_8055_(place.m_7495_()).m_60767_().m_76337_()) {
						place = place.m_7495_();
					}
					
					if (!level.m_8055_(place.m_7495_()).m_60713_(ModBlocks.MISTRUM_DARKCHISELED.get())) {
						if (random.m_188503_(3) == 0) {
							level.m_7731_(place.m_7495_(), ModBlocks.MISTRUM_DARKBRICK.get().m_49966_(), 3);	
						} else {
							level.m_7731_(place.m_7495_(), ModBlocks.MISTRUM_DARKBRICK.get().m_49966_(), 3);
						}
					}
					
					chance = random.m_188503_(3);
					
					if (chance == 0) {
						int go = random.m_188503_(4) + 1;
						for (int rr2 = 0; rr2 < go; rr2++) {
							level.m_7731_(place, ModBlocks.MISTRUM_DARKCHISELED.get().m_49966_(), 3);
							place = place.m_7494_();
						}
					}
				}
			}
		}

		BlockPos no = here;
		if (random.m_188499_()) {
			if (random.m_188499_()) {
				no = here.m_7918_(5, 0, 0);
			} else {
				no = here.m_7918_(-5, 0, 0);
			}
		} else {
			if (random.m_188499_()) {
				no = here.m_7918_(0, 0, 5);
			} else {
				no = here.m_7918_(0, 0, -5);
			}
		}
		
		// Picks one of the four axis-aligned ring cells and clears it and the block above it to
		// air.
		level.m_7731_(no, Blocks.f_50016_.m_49966_(), 3);
		level.m_7731_(no.m_7494_(), Blocks.f_50016_.m_49966_(), 3);

		
		place = here.m_7495_();
		while (!level.m_8055_(place).m_60767_().m_76337_()) {
			level.m_7731_(place, ModBlocks.MISTRUM_DARKCHISELED.get().m_49966_(), 3);
			place = place.m_7495_();
		}

		
		// Setting a new block on the spawner's own position replaces it, so the whole build
		// happens only once.
		level.m_7731_(here, ModBlocks.MITOPIUM_ALTAR.get().m_49966_(), 3);
    }
}
