/*
 * Works as a summoning column: when one of these blocks is placed on top of two more, all three
 * become air and a Relicoid entity spawns at the lowest position, set up as the guardian of that
 * spot.
 */
package block;

import entities.EntityRelicoid;
import entities.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class BlockOvergrown_Metal extends Block {

    public BlockOvergrown_Metal(Properties p_49795_) {
        super(p_49795_);
    }

    // A column of three of these blocks is consumed and replaced by a Relicoid
    @Override
    public void m_6807_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
        // Only looks downward, so the column completes when its top block is placed last; placing
        // the bottom or middle block last does nothing.
        if(pLevel.m_8055_(pPos.m_7495_()).m_60713_(ModBlocks.OVERGROWN_METAL.get())) {
            if (pLevel.m_8055_(pPos.m_6625_(2)).m_60713_(ModBlocks.OVERGROWN_METAL.get())) {
                // All three blocks are cleared before the spawn, so the entity does not appear
                // inside them.
                pLevel.m_7731_(pPos, Blocks.f_50016_.m_49966_(),3);
                pLevel.m_7731_(pPos.m_7495_(), Blocks.f_50016_.m_49966_(),3);
                pLevel.m_7731_(pPos.m_6625_(2), Blocks.f_50016_.m_49966_(),3);
                spawnRelicoid(pLevel, pPos.m_6625_(2));
            }
        }
    }

    public void spawnRelicoid(Level level, BlockPos pos) {
        EntityRelicoid e = ModEntities.RELICOID.get().m_20615_(level);

        int yOffset = 0;



            // Centred on the block's x and z, with its feet at the bottom of the block and yaw and
            // pitch both 0.
            e.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_() + yOffset, pos.m_123343_() + 0.5, 0.0F, 0.0F);
        e.setGuardian(pos);
        // Runs spawn setup with the local difficulty at that position and the PATROL spawn type;
        // the cast needs the level to be a server level.
        e.m_6518_((ServerLevel) level, level.m_6436_(pos), MobSpawnType.PATROL, null, null);
        // Marks the entity as persistent so it is not despawned.
        e.m_21373_();
        level.m_7967_(e);
    }
}
