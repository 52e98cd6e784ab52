/*
 * A directional block that teleports entities standing on it. Placement, rotation and mirroring
 * all keep the single FACING property up to date. When an entity triggers the step hook on the
 * server and the m_46753_ check passes at the gate, Warp reads FACING back from the level and
 * walks along that direction looking for another gate of the same block. The entity moves on top
 * of the first gate found, or to a random spot near the start gate if the search finds none.
 */
package block;

import com.mimedex.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockTubian_Waygate extends DirectionalBlock {

	public static final DirectionProperty FACING = DirectionalBlock.f_52588_;
	public BlockTubian_Waygate(BlockBehaviour.Properties blockProperties) {
		super(blockProperties);
        // The default state faces NORTH until placement chooses a direction.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
	}
    
    public BlockState m_5573_(BlockPlaceContext context) {        
    	// FACING is set to the opposite of the direction returned by the context's m_7820_, not to
    	// that direction itself.
    	return this.m_49966_().m_61124_(FACING, context.m_7820_().m_122424_());
    }
    
    public BlockState m_6843_(BlockState state, Rotation rot) {
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
     }
    
    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }
    
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(new Property[] {FACING});
    }
    
    @Override
    public void m_141947_(Level worldIn, BlockPos pos, BlockState state, Entity entityIn){       
        // Runs only when the level is not client-side and m_46753_ is true for the gate's own
        // position, so stepping on the gate alone does nothing.
        if (!worldIn.f_46443_ && worldIn.m_46753_(pos)){
            Warp(pos, worldIn, entityIn);
        }
    }
   
    // Looks up to 200 blocks along the facing direction for another waygate; otherwise scatters the entity nearby
    private void Warp (BlockPos pos, Level level, Entity entityIn){        
        Direction facing = level.m_8055_(pos).m_61143_(FACING);
        int fDX = facing.m_122429_();
        int fDY = facing.m_122430_();
        int fDZ = facing.m_122431_();
        Vec3i velocity = new Vec3i(fDX, fDY, fDZ);
        // The loop advances before it checks, so the gate's own block is skipped: a NORTH gate at
        // z=0 tests z=-1 through z=-200.
        BlockPos posNext = pos;
        for (int i = 0; i < 200; i++){
            posNext = posNext.m_121955_(velocity);
            // Any TUBIAN_WAYGATE matches, whichever way it faces, and the entity lands centred one
            // block above it.
            if (level.m_8055_(posNext).m_60713_(ModBlocks.TUBIAN_WAYGATE.get())){
                entityIn.m_6021_((double)posNext.m_123341_() + 0.5D, (double)posNext.m_123342_() + 1, (double)posNext.m_123343_() + 0.5D);
                level.m_6263_((Player)null, posNext.m_123341_(), posNext.m_123342_(), posNext.m_123343_(), ModSounds.SFX_POWERON.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
                break;
            }
            else if (i == 199){
                int randX = pos.m_123341_() + level.f_46441_.m_188503_(20) - 10;
                int randY = pos.m_123342_() + level.f_46441_.m_188503_(10);
                int randZ = pos.m_123343_() + level.f_46441_.m_188503_(20) - 10;
                level.m_6263_((Player)null, randX, randY, randZ, ModSounds.SFX_POWEROFF.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
                entityIn.m_6021_(randX, randY, randZ);
            }
        }
    }
}
