/*
 * Active totem that owns a TileEntityTotem, ticked through its static serverTick where f_46443_ is
 * false. It completes a cycle with the other totem blocks: TUBIAN_TOTEM becomes this block by
 * consuming a MEMORY item. Using this block where f_46443_ is false turns it into
 * TUBIAN_TOTEM_INACTIVE and drops a new MEMORY item on top. The inactive form later reverts to
 * TUBIAN_TOTEM at random. On the client, every display tick sends particles up from open sides.
 */
package block;

import item.ModItems;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class BlockTubian_TotemPure extends RotatedPillarEntity {
	
	public BlockTubian_TotemPure(BlockBehaviour.Properties properties) {
		super(properties);
	}

	/**
	 * The ticker below takes TileEntityTotem, so this must keep creating that class.
	 */
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new TileEntityTotem(pos, state);
	}
	
	@SuppressWarnings("unchecked")
	@Nullable
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level levelIn, BlockState stateIn, BlockEntityType<T> type) {
		// A ticker is returned only for the ModTileEntities.TOTEM type, and null where
		// levelIn.f_46443_ is true.
		return m_152132_(type, ModTileEntities.TOTEM.get(), levelIn.f_46443_ ? null : (level, pos, state, blockEntity) -> TileEntityTotem.serverTick(level, pos, state, blockEntity));
	}
	
	@Override
	public RenderShape m_7514_(BlockState state) {
		return RenderShape.MODEL;
	}
	
	// Deactivates the totem and gives the memory back as a dropped item
	public InteractionResult m_6227_(BlockState state, Level lev, BlockPos po, Player pl, InteractionHand ha, BlockHitResult hit) {
		if(!lev.f_46443_) {
			// The dropped item is made fresh from the registered item, not taken from what the
			// player holds, so any hand, even an empty one, works.
			ItemStack stack = ModItems.MEMORY.get().m_7968_();
			// Replacing the block removes this block's TileEntityTotem. Flag 3 updates neighbours
			// and clients.
			lev.m_7731_(po, ModBlocks.TUBIAN_TOTEM_INACTIVE.get().m_49966_(), 3);
			// The item appears at the horizontal centre, one block up from pos's base, so it sits
			// on the totem's top face.
			Entity itemEntity = new ItemEntity(lev, po.m_123341_()+0.5,  po.m_123342_()+1,  po.m_123343_()+0.5,  stack);
			lev.m_7967_(itemEntity);
		}
		return InteractionResult.SUCCESS;
	}
	
	@OnlyIn(Dist.CLIENT)
	public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
		// Unlike the Starpath block, no state is checked, so particles appear on every display
		// tick.
		spawnParticles(level, pos);
	}
	
	private static void spawnParticles(Level level, BlockPos pos) {
		RandomSource random = level.f_46441_;
		Direction[] dirs = Direction.values();
		for(Direction direction : dirs) {
			BlockPos blockpos = pos.m_121945_(direction);
			// An open neighbour on any of the six sides spawns one particle. UP and DOWN count
			// too, and for those both d0 and d2 are random.
			if (!level.m_8055_(blockpos).m_60804_(level, blockpos)) {
				Direction.Axis axis = direction.m_122434_();
				// On its own axis the offset stays inside the block. EAST gives 0.5 + 0.3625 =
				// 0.8625 and WEST gives 0.1375. Other axes get a random value in 0..1.
				double d0 = axis == Direction.Axis.X ? 0.5D + 0.3625D * (double) direction.m_122429_() : (double) random.m_188501_();
				// Height is fixed at 1, the top surface, whichever face triggered the particle.
				double d1 = 1f;
				double d2 = axis == Direction.Axis.Z ? 0.5D + 0.3625D * (double) direction.m_122431_() : (double) random.m_188501_();
				// Each particle gets an upward speed of 0.15 plus up to 0.05, so between 0.15 and
				// 0.2, with no sideways motion.
				level.m_7106_(ParticleTypes.f_123778_, (double) pos.m_123341_() + d0, (double) pos.m_123342_() + d1, (double) pos.m_123343_() + d2, 0.0D, 0.15D + random.m_188501_() * 0.05D, 0.0D);
			}
		}
	}
}
