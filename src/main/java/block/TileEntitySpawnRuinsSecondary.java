/*
 * Runs a smaller ruin scatter once on the server. It puts rock and scarstone under surface spots
 * with occasional pillars, leaf gates on the surface nearby, and a pillar column under the
 * spawner, then clears its own cell to air. Unlike TileEntitySpawnRuins, it leaves obelisk blocks
 * in place, so it can run next to one without replacing it.
 */
package block;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TileEntitySpawnRuinsSecondary extends BlockEntity {
    public TileEntitySpawnRuinsSecondary(BlockPos pos, BlockState state) {
        super(ModTileEntities.SPAWN_RUINS_SECONDARY.get(), pos, state);
    }

    public static void serverTick(Level level, BlockPos p, BlockState state, TileEntitySpawnRuinsSecondary tile) {

        // All work is skipped when the level is client-side.
        if (!level.m_5776_()) {
			RandomSource random = level.f_46441_;
			BlockPos here = tile.m_58899_();
			BlockPos place;
			int chance = 0;
			
			for (int rr = 0; rr < 60; rr++) {
				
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
						
						// Stone is skipped where the block below is a pillar or an obelisk, so
						// existing structure stays.
						if (!level.m_8055_(place.m_7495_()).m_60713_(ModBlocks.FORGOTTEN_PILLAR.get()) && !level.m_8055_(place.m_7495_()).m_60713_(ModBlocks.TUBIAN_OBELISK.get())) {
							if (random.m_188503_(3) == 0) {
								level.m_7731_(place.m_7495_(), ModBlocks.TUBIAN_SCARSTONE.get().m_49966_(), 3);	
							} else {
								level.m_7731_(place.m_7495_(), ModBlocks.FORGOTTEN_ROCK.get().m_49966_(), 3);
							}
						}
						
						chance = random.m_188503_(3);
						
						if (chance == 0) {
							int go = random.m_188503_(4) + 1;
							for (int rr2 = 0; rr2 < go; rr2++) {
								// Obelisk cells are passed over, but the column still climbs past
								// them, so a pillar can continue above an obelisk.
								if (!level.m_8055_(place).m_60713_(ModBlocks.TUBIAN_OBELISK.get())) {
									level.m_7731_(place, ModBlocks.FORGOTTEN_PILLAR.get().m_49966_(), 3);
								}
								place = place.m_7494_();
							}
						}
					}
				}
			}
			
			
			for (int rr = 0; rr < 40; rr++) {
				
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
			
			
			// Fills downward from below the spawner with pillar blocks until it meets a block that
			// passes the material check.
			place = here.m_7495_();
			while (!level.m_8055_(place).m_60767_().m_76337_()) {
				level.m_7731_(place, ModBlocks.FORGOTTEN_PILLAR.get().m_49966_(), 3);
				place = place.m_7495_();
			}
			
			// Clearing the spawner's cell to air replaces the block, so the scatter is not
			// repeated.
			level.m_7731_(here, Blocks.f_50016_.m_49966_(), 3);
        }
    }
}
