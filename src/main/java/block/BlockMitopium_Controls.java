/*
 * A plain block that is a constant, full-strength redstone power source and, on the client, gives
 * off motionless dust particles from each face not covered by a solid block. It has no state, so
 * neither the power nor the particles ever switch off.
 */
package block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class BlockMitopium_Controls extends Block {

    public BlockMitopium_Controls(Properties p_49795_) {
        super(p_49795_);
    }

    /**
     * Marks the block as a redstone signal source, so neighbours ask it for its signal.
     */
    public boolean m_7899_(BlockState p_55986_) {
        return true;
    }

    /**
     * Strength 15, the maximum, toward every side, whatever the state or the neighbours.
     */
    public int m_6378_(BlockState p_55989_, BlockGetter p_55990_, BlockPos p_55991_, Direction p_55992_) {
        return 15;
    }

    @OnlyIn(Dist.CLIENT)
    public void m_214162_(BlockState p_54123_, Level p_54124_, BlockPos p_54125_, RandomSource p_54126_) {
        spawnParticles(p_54124_, p_54125_);
    }

    private static void spawnParticles(Level level, BlockPos pos) {
        RandomSource randomsource = level.f_46441_;

        for(Direction direction : Direction.values()) {
            BlockPos blockpos = pos.m_121945_(direction);
            // No particle is spawned on a face hidden behind a neighbour that renders as a full
            // solid block.
            if (!level.m_8055_(blockpos).m_60804_(level, blockpos)) {
                Direction.Axis axis = direction.m_122434_();
                // On the face's axis the coordinate is 0.5 ± 0.5625, that is 1.0625 or -0.0625,
                // just outside the face; the other two coordinates are random from 0 to 1.
                double d1 = axis == Direction.Axis.X ? 0.5D + 0.5625D * (double)direction.m_122429_() : (double)randomsource.m_188501_();
                double d2 = axis == Direction.Axis.Y ? 0.5D + 0.5625D * (double)direction.m_122430_() : (double)randomsource.m_188501_();
                double d3 = axis == Direction.Axis.Z ? 0.5D + 0.5625D * (double)direction.m_122431_() : (double)randomsource.m_188501_();
                // Zero motion, unlike the condenser's drifting dust, so the particles stay where
                // they spawn.
                level.m_7106_(DustParticleOptions.f_123656_, (double)pos.m_123341_() + d1, (double)pos.m_123342_() + d2, (double)pos.m_123343_() + d3, 0.0D, 0.0D, 0.0D);
            }
        }

    }
}
