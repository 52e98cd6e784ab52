/*
 * Block with a boolean TRIGGERED state that owns a TileEntityStarpath ticked through its static
 * serverTick. While TRIGGERED is true, using the block where f_46443_ is false calls Activate on
 * the block entity. On the client, each display tick spawns particles beside every open face. When
 * TRIGGERED is false, a use still reports SUCCESS but does nothing.
 */
package block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class BlockStarpath extends BaseEntityBlock {
	/**
	 * Reuses a stock boolean property from BlockStateProperties rather than defining a new one.
	 */
	public static final BooleanProperty TRIGGERED = BlockStateProperties.f_61360_;
	
	public BlockStarpath(BlockBehaviour.Properties properties) {
		super(properties);
		// Every newly placed block starts with TRIGGERED false. Something other than this class
		// must set it to true before use or particles have any effect.
		this.m_49959_(this.m_49966_().m_61124_(TRIGGERED, Boolean.valueOf(false)));
	}
	
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new TileEntityStarpath(pos, state);
	}
	
	@SuppressWarnings("unchecked")
	@Nullable
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level levelIn, BlockState stateIn, BlockEntityType<T> type) {
		return m_152132_(type, ModTileEntities.STARPATH.get(), levelIn.f_46443_ ? null : (level, pos, state, blockEntity) -> TileEntityStarpath.serverTick(level, pos, state, blockEntity));
	}

	@Override
	public RenderShape m_7514_(BlockState state) {
		return RenderShape.MODEL;
	}
	
	private static void interact(BlockState state, Level level, BlockPos pos, Player pl) {
		if(state.m_61143_(TRIGGERED)) {
			// The cast relies on m_142194_ having put a TileEntityStarpath at pos.
			TileEntityStarpath tile = (TileEntityStarpath)level.m_7702_(pos);
			tile.Activate();
		}
	}

	@OnlyIn(Dist.CLIENT)
	public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
		// Particles show only on triggered blocks, so the display reflects whether a use would
		// call Activate.
		if(state.m_61143_(TRIGGERED)) {
			spawnParticles(level, pos);
		}
	}
	
	// Emits enchant particles two blocks above every non-solid face
	private static void spawnParticles(Level level, BlockPos pos) {
		RandomSource random = level.f_46441_;
		Direction[] dirs = Direction.values();
		for(Direction direction : dirs) {
			// Each of the six directions is tested, so a block with all neighbours failing
			// m_60804_ emits six particles per call, and a fully enclosed one emits none.
			BlockPos blockpos = pos.m_121945_(direction);
			if (!level.m_8055_(blockpos).m_60804_(level, blockpos)) {
				Direction.Axis axis = direction.m_122434_();
				// On the face's own axis the offset is pushed 0.5625 from the centre, just outside
				// the block. For example, EAST gives d0 = 0.5 + 0.5625 = 1.0625, while d1 and d2
				// stay random in 0..1.
				double d0 = axis == Direction.Axis.X ? 0.5D + 0.5625D * (double) direction.m_122429_() : (double) random.m_188501_();
				double d1 = axis == Direction.Axis.Y ? 0.5D + 0.5625D * (double) direction.m_122430_() : (double) random.m_188501_();
				double d2 = axis == Direction.Axis.Z ? 0.5D + 0.5625D * (double) direction.m_122431_() : (double) random.m_188501_();
				// The extra 2.0 on y lifts every particle two blocks above the face it belongs to.
				// UP therefore lands at y + 3.0625.
				level.m_7106_(ParticleTypes.f_123760_, (double) pos.m_123341_() + d0, (double) pos.m_123342_() + 2.0D + d1, (double) pos.m_123343_() + d2, 0.0D, 0.0D, 0.0D);
			}
		}
	}

	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		// Only the non-client side calls interact. The client still returns SUCCESS so the use is
		// treated as handled.
		if (!level.f_46443_) {
			interact(state, level, pos, player);
		}

		return InteractionResult.SUCCESS;
	}
	
	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		// TRIGGERED must be registered here, because the constructor's m_61124_ and the m_61143_
		// checks need it to be part of the state.
		builder.m_61104_(new Property[]{TRIGGERED});
	}
}
