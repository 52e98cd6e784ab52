/*
 * Gate block that fills air between itself and other FAMILIAR_GATE blocks with
 * FAMILIAR_LEAVES_GATE and clears it again. m_6861_ re-runs activate on neighbour changes,
 * choosing fill or clear from m_46753_ at its own position. m_5707_ forces a clear. activate scans
 * up to 7 blocks along each of the six axis directions and plays a power-on or power-off sound at
 * the gate when something was placed or removed.
 */
package block;

import com.mimedex.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class BlockFamiliar_Gate extends Block
{
    public BlockFamiliar_Gate(BlockBehaviour.Properties properties)
    {
        super(properties);
    }

    @Override
    public void m_6861_(BlockState state1, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving)
    {
        if(level.m_8055_(fromPos) == ModBlocks.FAMILIAR_LEAVES_GATE.get().m_49966_()
        || block == ModBlocks.FAMILIAR_LEAVES_GATE.get()) return;  //Don't react if it was invoked by the leaves being placed or removed.

        if(level.m_46753_(pos)) activate(level, pos, true, false);      //Self check for power.
        else activate(level, pos, false, false);
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player)
    {
        // force is true here, so leaves are cleared even where a partner gate still reports
        // m_46753_.
        activate(level, pos, false, true);
        super.m_5707_(level, pos, state, player);
    }

    /**
     * place selects filling or clearing. force only matters when clearing, where it lets a powered
     * partner gate still enable removal. The method returns at once when level.f_46443_ is set.
     */
    private static void activate(Level level, BlockPos pos, Boolean place, Boolean force)
    {
        if(level.f_46443_) return;

        BlockPos target = pos;
        // success holds the last action taken: 0 for none, 1 for placed, 2 for removed. Only one
        // mode runs per call, so it never mixes 1 and 2.
        int success = 0;

        for(int i = 0; i < 6; i++)
        {
            boolean gate = false;                                       //Does the gate exist/is it powered

            // The scan runs from the far end inward (j from 7 down to 1). A gate found further out
            // therefore marks every nearer cell on that line: a gate at +5 lets air at +4 to +1
            // become leaves, while +7 and +6 are left alone.
            for(int j = 7; j > 0; j--)                                  //Go 7 blocks per face
            {
                switch(i)
                {
                    case 0: target = pos.m_7918_(j, 0, 0); break;
                    case 1: target = pos.m_7918_(-j, 0, 0); break;
                    case 2: target = pos.m_7918_(0, j, 0); break;
                    case 3: target = pos.m_7918_(0, -j, 0); break;
                    case 4: target = pos.m_7918_(0, 0, j); break;
                    case 5: target = pos.m_7918_(0, 0, -j); break;
                }

                if(place)
                {
                    // States are compared by == against default states, so only a block in exactly
                    // that state matches.
                    if(level.m_8055_(target) == ModBlocks.FAMILIAR_GATE.get().m_49966_())
                    {
                        gate = true;
                    }
                    if(level.m_8055_(target) == Blocks.f_50016_.m_49966_() && gate == true)
                    {
                        level.m_7731_(target, ModBlocks.FAMILIAR_LEAVES_GATE.get().m_49966_(), 3);
                        success = 1;
                    }
                }
                else
                {
                    // When clearing, a partner gate enables removal only if m_46753_ is false at
                    // its position or force is set.
                    if(level.m_8055_(target) == ModBlocks.FAMILIAR_GATE.get().m_49966_() && (level.m_46753_(target) == false || force == true))
                    {
                        gate = true;
                    }
                    if(level.m_8055_(target) == ModBlocks.FAMILIAR_LEAVES_GATE.get().m_49966_() && gate == true)
                    {
                        level.m_7471_(target, false);
                        success = 2;
                    }
                }

            }
        }
        // The sound plays at pos's integer coordinates, with null as the player argument.
        if(success == 1) level.m_6263_(null, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), ModSounds.SFX_POWERON.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
        else if(success == 2) level.m_6263_(null, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), ModSounds.SFX_POWEROFF.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
    }
}
