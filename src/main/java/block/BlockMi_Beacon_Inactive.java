/*
 * Inactive beacon that ticks randomly: on a random tick it extends a column of pillar blocks down
 * through air below itself, then replaces itself with an active beacon and copies the tech level
 * from its old block entity into the new one. Breaking it removes that column again.
 */
package block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BlockMi_Beacon_Inactive extends RotatedPillarEntity {

	/**
	 * Cursor for the downward walk in the random tick; it lives on the block instance, not per
	 * position, and is reset at the start of each tick.
	 */
	public BlockPos Deploy = null;
	
	public BlockMi_Beacon_Inactive( Properties properties) {
		super(properties);
   }
	
    public boolean m_6724_(BlockState state) {
        return true;
     }
    
	@Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
      return new TileEntityBeaconInactive(pos, state);
    }
	
	@Override
	public RenderShape m_7514_(BlockState pState) {
		return RenderShape.MODEL;
	}
	
	@Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    	// Build a pillar downward through air, then turn into an active beacon keeping the tech level
    	Deploy = null;
    	// The loop ends when the cursor is set back to pos, which happens at the first non-air
    	// block below; for example, three air blocks then stone yield three pillars.
    	while (Deploy != pos) {
    		if (Deploy == null) {Deploy = pos.m_7495_();}
        	if (level.m_8055_(Deploy) == Blocks.f_50016_.m_49966_()) {
	               level.m_7731_(Deploy, ModBlocks.MISTRUM_PILLAR.get().m_49966_(), 3);
        		Deploy = Deploy.m_7495_();
        	} else {Deploy = pos;}
    	}
    	int Pow = 0;
    	// Tech must be read before the setBlock below, which replaces this block and its block
    	// entity.
    	TileEntityBeaconInactive tit = (TileEntityBeaconInactive) level.m_7702_(pos);
        if(tit!=null) {
        	Pow = tit.getTech();
        } 
	       level.m_7731_(pos, ModBlocks.MI_BEACON.get().m_49966_(), 3);
        TileEntityBeacon tit2 = (TileEntityBeacon) level.m_7702_(pos);
        // The new beacon's block entity receives the saved tech, or 0 if no inactive block entity
        // was found.
        if(tit2!=null) {tit2.Tech = Pow;}
        
     }
	
    public void m_213646_(BlockState state, ServerLevel level, BlockPos pos, ItemStack stack, boolean flag) {
    super.m_213646_(state, level, pos, stack, flag);
       
      BlockPos under = pos.m_7495_();
       
      // Only blocks in the pillar's default state are removed, without drops, walking down until
      // another block is met.
      while(level.m_8055_(under) == ModBlocks.MISTRUM_PILLAR.get().m_49966_()) {level.m_46961_(under, false); under = under.m_7495_();}
    }

}
