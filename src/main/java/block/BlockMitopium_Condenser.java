/*
 * A directional block that, on each server random tick, looks up to three blocks ahead along its
 * facing and converts the first block it recognises. One kind of block always becomes another
 * block. Three other kinds may become MISTRUMORE, each with its own chance. The facing is chosen
 * at placement and stored in block state, and the scan, rotation and mirroring all read that same
 * FACING property. On the client, an animation tick sends dust particles out of every face that is
 * not covered by a solid block.
 */
package block;

import com.mimedex.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class BlockMitopium_Condenser extends DirectionalBlock {

    /**
     * Reuses the shared DirectionalBlock facing property, so all six directions, including up and
     * down, are valid values.
     */
    public static final DirectionProperty FACING = DirectionalBlock.f_52588_;



    public BlockMitopium_Condenser(Properties p_54120_) {
        super(p_54120_);
        // The default state faces north until placement picks a direction.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    public BlockState m_5573_(BlockPlaceContext p_54126_) {
        // Faces the opposite way to the placer's nearest looking direction, so the front points
        // back toward the placer.
        return this.m_49966_().m_61124_(FACING, p_54126_.m_7820_().m_122424_());
    }

    public BlockState m_6843_(BlockState p_54133_, Rotation p_54134_) {
        return p_54133_.m_61124_(FACING, p_54134_.m_55954_(p_54133_.m_61143_(FACING)));
    }

    public BlockState m_6943_(BlockState p_54130_, Mirror p_54131_) {
        return p_54130_.m_60717_(p_54131_.m_54846_(p_54130_.m_61143_(FACING)));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> p_54142_) {
        p_54142_.m_61104_(new Property[]{FACING});
    }

    /**
     * Always true, so the block receives random ticks and the scan in Warp runs.
     */
    @Override
    public boolean m_6724_(BlockState state) {
        return true;
    }

    /**
     * Each server random tick triggers exactly one scan.
     */
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        Warp(pos, level);
    }

    // Scans up to three blocks ahead along FACING and converts the first matching block it finds
    private void Warp(BlockPos pos, Level level){
        // flag records that the scan hit a recognised block and must stop; flag2 records that a
        // MISTRUMORE conversion happened and a sound should play.
        boolean flag = false;
        boolean flag2 = false;

        // Reads the facing back from the level rather than from the ticked state.
        Direction dir = level.m_8055_(pos).m_61143_(FACING);

        int x = dir.m_122429_();
        int y = dir.m_122430_();
        int z = dir.m_122431_();

        // The facing's unit step, for example EAST gives (1, 0, 0).
        net.minecraft.core.Vec3i look = new net.minecraft.core.Vec3i(x, y, z);

        BlockPos tempPos = pos;

        // Tests offsets 1, 2 and 3 in order: a condenser at (10, 64, 10) facing east tests (11,
        // 64, 10), then (12, 64, 10), then (13, 64, 10).
        for (int i = 1; i < 4; i++) {

            tempPos = tempPos.m_121955_(look);

            // This kind converts every time and plays no sound, because flag2 stays false.
            if (level.m_8055_(tempPos).m_60713_(Blocks.f_50652_)) {
                flag2 = false;
                flag = true;
                level.m_7731_(tempPos, Blocks.f_50069_.m_49966_(), 3);
            } else if (level.m_8055_(tempPos).m_60713_(Blocks.f_50069_)) {
                // A 1 in 16 chance per tick of becoming MISTRUMORE; the next two kinds have 1 in 8
                // and 1 in 2.
                if (level.f_46441_.m_188503_(16) == 0) {
                    flag2 = true;
                    level.m_7731_(tempPos, ((ModBlocks.MISTRUMORE).get()).m_49966_(), 3);
                }
                // flag is set even when the roll fails, so a recognised block that did not convert
                // still ends the scan and shields anything behind it.
                flag = true;
            } else if (level.m_8055_(tempPos).m_60713_(Blocks.f_49996_)) {
                if (level.f_46441_.m_188503_(8) == 0) {
                    flag2 = true;
                    level.m_7731_(tempPos, ((ModBlocks.MISTRUMORE).get()).m_49966_(), 3);
                }
                flag = true;
            } else if (level.m_8055_(tempPos).m_60713_(Blocks.f_49995_)) {
                if (level.f_46441_.m_188503_(2) == 0) {
                    flag2 = true;
                    level.m_7731_(tempPos, ((ModBlocks.MISTRUMORE).get()).m_49966_(), 3);
                }
                flag = true;
            }

            // Unrecognised blocks, air included, leave flag false, and the scan moves on to the
            // next offset.
            if (flag) {
                if (flag2) {
                    // The sound plays at the converted block's corner coordinates, and only when a
                    // MISTRUMORE conversion happened on this tick.
                    level.m_6263_(null, tempPos.m_123341_(), tempPos.m_123342_(), tempPos.m_123343_(), ModSounds.SFX_POWERON.get(), SoundSource.BLOCKS, 1f, 1f);
                }
                break;
            }
        }
    }

    /**
     * Client-only animation tick; particles appear on every call, whatever the state.
     */
    @OnlyIn(Dist.CLIENT)
    public void m_214162_(BlockState p_54123_, Level p_54124_, BlockPos p_54125_, RandomSource p_54126_) {
        spawnParticles(p_54124_, p_54125_);
    }

    private static void spawnParticles(Level level, BlockPos pos) {
        RandomSource randomsource = level.f_46441_;

        for(Direction direction : Direction.values()) {
            BlockPos blockpos = pos.m_121945_(direction);
            // Skips faces covered by a neighbour that renders as a full solid block, so particles
            // only appear where they can be seen.
            if (!level.m_8055_(blockpos).m_60804_(level, blockpos)) {
                Direction.Axis axis = direction.m_122434_();
                // Along the face's own axis the offset is 0.5 + 0.5625 * step, which is 1.0625 or
                // -0.0625 and puts the particle just outside that face; the other two axes get a
                // random value from 0 to 1. For the east face, x = 1.0625 and y and z are random.
                double d1 = axis == Direction.Axis.X ? 0.5D + 0.5625D * (double)direction.m_122429_() : (double)randomsource.m_188501_();
                double d2 = axis == Direction.Axis.Y ? 0.5D + 0.5625D * (double)direction.m_122430_() : (double)randomsource.m_188501_();
                double d3 = axis == Direction.Axis.Z ? 0.5D + 0.5625D * (double)direction.m_122431_() : (double)randomsource.m_188501_();
                // The offsets divided by 3 are passed as the particle's motion, so for the east
                // face the x part is about 0.354 and the y and z parts are at most one third.
                level.m_7106_(DustParticleOptions.f_123656_, (double)pos.m_123341_() + d1, (double)pos.m_123342_() + d2, (double)pos.m_123343_() + d3, d1 / 3F, d2 / 3F, d3 / 3F);
            }
        }

    }
}
