/*
 * Randomly ticking grass that reverts to soil when covered and otherwise spreads onto nearby
 * uncovered soil.
 */
package block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockMistrum_Grass extends Block {

	public BlockMistrum_Grass(Properties properties) {
		super(properties);
	}

	public boolean m_6724_(BlockState state) {
        return true;
     }

	
	public void m_213898_(BlockState bs, ServerLevel wp, BlockPos po, RandomSource ra) {
		// Covered grass turns back into soil; otherwise it spreads to uncovered soil nearby
		if(wp.m_8055_(po.m_7494_()).m_60767_().m_76337_()) {
			wp.m_7731_(po, ModBlocks.MISTRUM_SOIL.get().m_49966_(), 3);
		} else {
			
			for(int rr=0; rr<3; rr++) {
				// Each of the three tries picks an offset of -2..2 in X and Z and -1..1 in Y, so
				// targets fall in a 5x3x5 box around the grass; only default-state soil with a
				// non-blocking block above converts.
				BlockPos ta = po.m_7918_(ra.m_188503_(5)-2,ra.m_188503_(3)-1,ra.m_188503_(5)-2);
				if(wp.m_8055_(ta) == ModBlocks.MISTRUM_SOIL.get().m_49966_()) { 
					if(!wp.m_8055_(ta.m_7494_()).m_60767_().m_76337_()) {
						wp.m_7731_(ta, ModBlocks.MISTRUM_GRASS.get().m_49966_(), 3);
					}
				}
			}
		}
		
	}

}
