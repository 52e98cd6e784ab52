/*
 * A tile block that lights up when stepped on or used, plays a piano sound each time it lights,
 * and goes dark again on a later random tick. The LIT flag in block state links these steps. An
 * interaction only plays the sound and lights the tile when it is unlit. Random ticking is on only
 * while the tile is lit, and the client animation gives off particles only while it is lit. Every
 * interaction also spawns particles directly.
 */
package block;

import com.mimedex.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RedstoneTorchBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class BlockShimmering_Tiles extends Block {
    /**
     * Assigned the redstone torch's lit property in the static block at the end, and registered in
     * the state definition.
     */
    public static final BooleanProperty LIT;

    public BlockShimmering_Tiles(BlockBehaviour.Properties p_55686_) {
        super(p_55686_);
        // Tiles start unlit.
        this.m_49959_(this.m_49966_().m_61124_(LIT, false));
    }


    @Override
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
        // Reads the current state from the level rather than using the passed state, and runs on
        // both client and server because there is no side check.
        interact(level.m_8055_(pos), level, pos);
        super.m_141947_(level, pos, state, entity);
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // On the client a click only shows particles; the server handles the lighting and the
        // sound. SUCCESS is returned on both sides.
        if (level.f_46443_) {
            spawnParticles(level, pos);
        } else {
            interact(state, level, pos);
        }

        return InteractionResult.SUCCESS;
    }

    private static void interact(BlockState state, Level level, BlockPos pos) {
        spawnParticles(level, pos);
        // A tile that is already lit only gets particles, so repeated steps do not replay the
        // sound or rewrite the state.
        if (!state.m_61143_(LIT)) {
            // Volume 0.5 and pitch 1.0 at the tile; passing a null player means no player is left
            // out of hearing it.
            level.m_5594_(null, pos, ModSounds.MUSIC_PIANO.get(), SoundSource.BLOCKS, 0.5F, 1.0F);
            // Flag 3 updates the neighbours and sends the change to clients; lighting the tile
            // also turns on the random ticking that later resets it.
            level.m_7731_(pos, state.m_61124_(LIT, true), 3);
        }

    }

    /**
     * Only lit tiles receive random ticks, and that tick is how each tile switches itself off.
     */
    public boolean m_6724_(BlockState p_153062_) {
        return p_153062_.m_61143_(LIT);
    }

    /**
     * The first random tick after lighting turns the tile off, so how long it stays lit varies.
     */
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (state.m_61143_(LIT)) {
            level.m_7731_(pos, state.m_61124_(LIT, false), 3);
        }

    }

    @OnlyIn(Dist.CLIENT)
    public void m_214162_(BlockState p_153059_, Level p_153060_, BlockPos p_153061_, RandomSource p_153062_) {
        // A lit tile keeps giving off particles on the client until it goes dark.
        if (p_153059_.m_61143_(LIT)) {
            spawnParticles(p_153060_, p_153061_);
        }

    }

    private static void spawnParticles(Level level, BlockPos pos) {
        RandomSource randomsource = level.f_46441_;
        Direction[] directions = Direction.values();
        int count = directions.length;

        for(int index = 0; index < count; ++index) {
            Direction direction = directions[index];
            BlockPos blockpos = pos.m_121945_(direction);
            // Faces hidden behind a full solid neighbour are skipped.
            if (!level.m_8055_(blockpos).m_60804_(level, blockpos)) {
                Direction.Axis axis = direction.m_122434_();
                // Same placement as the other blocks: 1.0625 or -0.0625 on the face's axis, and a
                // random value from 0 to 1 on the other two axes.
                double d1 = axis == Direction.Axis.X ? 0.5 + 0.5625 * (double)direction.m_122429_() : (double)randomsource.m_188501_();
                double d2 = axis == Direction.Axis.Y ? 0.5 + 0.5625 * (double)direction.m_122430_() : (double)randomsource.m_188501_();
                double d3 = axis == Direction.Axis.Z ? 0.5 + 0.5625 * (double)direction.m_122431_() : (double)randomsource.m_188501_();
                // Zero motion, so the particles stay where they spawn.
                level.m_7106_(ParticleTypes.f_123809_, (double)pos.m_123341_() + d1, (double)pos.m_123342_() + d2, (double)pos.m_123343_() + d3, 0.0, 0.0, 0.0);
            }
        }

    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> p_55709_) {
        p_55709_.m_61104_(new Property[]{LIT});
    }

    static {
        // Shares the redstone torch's property object, so this state uses the same boolean
        // property as the torch.
        LIT = RedstoneTorchBlock.f_55674_;
    }
}
