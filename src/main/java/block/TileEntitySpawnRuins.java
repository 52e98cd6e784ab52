/*
 * Builds a ruin around its position in one tick. It scatters rock and scarstone under surface
 * spots with occasional pillars, puts leaf gates on the surface nearby, fills a pillar column
 * below the spawner, and places twelve SPAWN_RUINS_SECONDARY blocks spread far out. It then
 * settles at ground level, lays a 3-by-3 wardrock pad under a three-high obelisk, and removes the
 * original spawner block if that block is still there.
 */
package block;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TileEntitySpawnRuins extends BlockEntity {
    public TileEntitySpawnRuins(BlockPos pos, BlockState state) {
        super(ModTileEntities.SPAWN_RUINS.get(), pos, state);
    }

    public static void serverTick(Level level, BlockPos p, BlockState state, TileEntitySpawnRuins tile) {
        RandomSource random = level.f_46441_;
		BlockPos here = tile.m_58899_();
		BlockPos place;
		int chance = 0;
		// Keeps the spawner's position, because here is moved down to ground level later and the
		// final removal must check the original cell.
		BlockPos org = here;
		
		for (int rr = 0; rr < 60; rr++) {
			
			// Offsets span -7 to 6. With chance 1, only spots where both offsets have magnitude 4
			// or more are used, e.g. (-7, 5) but not (-7, 2).
			int ox = random.m_188503_(14) - 7;
			int oz = random.m_188503_(14) - 7;
			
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
					
					// Stone is laid under the spot unless a pillar is already there: scarstone one
					// time in three, otherwise forgotten rock.
					if (!level.m_8055_(place.m_7495_()).m_60713_(ModBlocks.FORGOTTEN_PILLAR.get())) {
						if (random.m_188503_(3) == 0) {
							level.m_7731_(place.m_7495_(), ModBlocks.TUBIAN_SCARSTONE.get().m_49966_(), 3);	
						} else {
							level.m_7731_(place.m_7495_(), ModBlocks.FORGOTTEN_ROCK.get().m_49966_(), 3);
						}
					}
					
					chance = random.m_188503_(3);
					
					if (chance == 0) {
						// Pillars of 1 to 4 blocks rise from one third of the used spots.
						int go = random.m_188503_(4) + 1;
						for (int rr2 = 0; rr2 < go; rr2++) {
							level.m_7731_(place, ModBlocks.FORGOTTEN_PILLAR.get().m_49966_(), 3);
							place = place.m_7494_();
						}
					}
				}
			}
		}
		
		
		for (int rr = 0; rr < 40; rr++) {
			
			// Leaf gates go on the surface at offsets from -5 to 4, and unlike the first pass the
			// centre row and column are not skipped.
			int ox = random.m_188503_(10) - 5;
			int oz = random.m_188503_(10) - 5;
			
			place = here.m_7918_(ox, 0, oz);
			
			while (level.m_8055_(place).m_60767_().m_76337_()) {
				place = place.m_7494_();
			}
			while (!level.m_8055_(place.m_7495_()).m_60767_().m_76337_()) {
				place = place.m_7495_();
			}
			
			level.m_7731_(place, ModBlocks.FAMILIAR_LEAVES_GATE.get().m_49966_(), 3);
		}
		
		
		place = here.m_7495_();
		while (!level.m_8055_(place).m_60767_().m_76337_()) {
			level.m_7731_(place, ModBlocks.FORGOTTEN_PILLAR.get().m_49966_(), 3);
			place = place.m_7495_();
		}
		
		
		for (int rr = 0; rr < 12; rr++) {
			
			// Secondary spawners land up to 20 blocks away, at offsets from -20 to 19, each on the
			// surface.
			int ox = random.m_188503_(40) - 20;
			int oz = random.m_188503_(40) - 20;
			
			place = here.m_7918_(ox, 0, oz);
			
			while (level.m_8055_(place).m_60767_().m_76337_()) {
				place = place.m_7494_();
			}
			while (!level.m_8055_(place.m_7495_()).m_60767_().m_76337_()) {
				place = place.m_7495_();
			}
			
			level.m_7731_(place, ModBlocks.SPAWN_RUINS_SECONDARY.get().m_49966_(), 3);
		}
		
		
		// Moves here down until the block beneath passes the material check, so the pad and
		// obelisk sit on the ground rather than at the spawner's height.
		while (!level.m_8055_(here.m_7495_()).m_60767_().m_76337_()) {
			here = here.m_7495_();
		}
		
		// The pad fills the 3-by-3 layer one block under here, the layer the obelisk stands on.
		level.m_7731_(here.m_7918_(1, -1, 1), ModBlocks.TUBIAN_WARDROCK.get().m_49966_(), 3);
		level.m_7731_(here.m_7918_(0, -1, 1), ModBlocks.TUBIAN_WARDROCK.get().m_49966_(), 3);
		level.m_7731_(here.m_7918_(-1, -1, 1), ModBlocks.TUBIAN_WARDROCK.get().m_49966_(), 3);
		
		level.m_7731_(here.m_7918_(1, -1, 0), ModBlocks.TUBIAN_WARDROCK.get().m_49966_(), 3);
		level.m_7731_(here.m_7918_(0, -1, 0), ModBlocks.TUBIAN_WARDROCK.get().m_49966_(), 3);
		level.m_7731_(here.m_7918_(-1, -1, 0), ModBlocks.TUBIAN_WARDROCK.get().m_49966_(), 3);
		
		level.m_7731_(here.m_7918_(1, -1, -1), ModBlocks.TUBIAN_WARDROCK.get().m_49966_(), 3);
		level.m_7731_(here.m_7918_(0, -1, -1), ModBlocks.TUBIAN_WARDROCK.get().m_49966_(), 3);
		level.m_7731_(here.m_7918_(-1, -1, -1), ModBlocks.TUBIAN_WARDROCK.get().m_49966_(), 3);
		
		
		level.m_7731_(here.m_6630_(2), ModBlocks.TUBIAN_OBELISK.get().m_49966_(), 3);
		level.m_7731_(here.m_7494_(), ModBlocks.TUBIAN_OBELISK.get().m_49966_(), 3);
		level.m_7731_(here, ModBlocks.TUBIAN_OBELISK.get().m_49966_(), 3);
		
		
		
		// If the spawner already sat on the ground, here never moved and the obelisk base has
		// taken the original cell. The check therefore clears org only while it still holds the
		// spawner block, which keeps the obelisk.
		if (level.m_8055_(org).m_60713_(ModBlocks.SPAWN_RUINS.get())) {
			level.m_7731_(org, Blocks.f_50016_.m_49966_(), 3);
		}
	}
}
