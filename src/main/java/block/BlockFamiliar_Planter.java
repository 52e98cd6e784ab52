/*
 * Block that, on each m_213898_ call, has a one-in-three chance of calling m_214148_ on a
 * CropBlock two positions above it. m_6724_ returns true for every state.
 */
package block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class BlockFamiliar_Planter extends Block
{
    public BlockFamiliar_Planter(BlockBehaviour.Properties properties)
    {
        super(properties);
    }

    public boolean m_6724_(BlockState p_49921_) {return true;}

    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random)
    {
        // m_6630_(2) targets two positions up, e.g. from y=64 to y=66; the position directly above
        // is never checked.
        BlockPos abovePos = pos.m_6630_(2);

        if(random.m_188503_(3) == 0)
        {
            // A non-crop block at that position is skipped silently, and the roll is spent either
            // way.
            if(level.m_8055_(abovePos).m_60734_() instanceof CropBlock)
            {
                ((CropBlock)level.m_8055_(abovePos).m_60734_()).m_214148_(level, random, abovePos, level.m_8055_(abovePos));
            }
        }
    }

}
