/*
 * Keeps a scaffolding block alive only while an EntityMi is near. A countdown in serverTick
 * triggers a scan of a box around the block, first after 100 ticks and then every 60. When the
 * scan finds no EntityMi, the block is destroyed without drops. Lava is left in its place if a
 * horizontal neighbour holds lava and every horizontal side is lava or scaffolding. The update tag
 * and packet overrides send the block entity's saved data to clients.
 */
package block;

import entities.EntityMi;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class TileEntityScaffolding extends BlockEntity {
	/**
	 * Ticks left until the next scan. It starts at 100, so the first scan waits 100 ticks, and it
	 * is reset to 60 after each scan.
	 */
	public int Count = 100;



	public TileEntityScaffolding(BlockPos pos, BlockState state) {
		super(ModTileEntities.SCAFFOLDING.get(), pos, state);
	}
	
	public static void serverTick(Level level, BlockPos pos, BlockState state, TileEntityScaffolding tile) {

		tile.Count--;
		if (tile.Count <= 0)
		{
			tile.Count = 60;
			// Collects only EntityMi instances whose bounds meet the box from getDestroyRangeAABB;
			// other living entities are ignored.
			List<LivingEntity> list = level.m_6443_(LivingEntity.class, tile.getDestroyRangeAABB(), (entity) -> {
				return (entity instanceof EntityMi);
			});

			// No Mi nearby: the scaffolding breaks, turning into lava when enclosed by lava and scaffolding
			if (list.isEmpty()) {
				
				// Lava needs at least one of the four horizontal neighbours to hold lava, and each
				// of the four to be lava or scaffolding. For example, lava north with scaffolding
				// on the other three sides qualifies, but a single air side does not.
				if ((level.m_6425_(pos.m_122012_()).m_205070_(FluidTags.f_13132_) || level.m_6425_(pos.m_122019_()).m_205070_(FluidTags.f_13132_) || level.m_6425_(pos.m_122029_()).m_205070_(FluidTags.f_13132_) || level.m_6425_(pos.m_122024_()).m_205070_(FluidTags.f_13132_))
				&& (level.m_6425_(pos.m_122012_()).m_205070_(FluidTags.f_13132_) || (level.m_8055_(pos.m_122012_()).m_60713_(ModBlocks.MI_SCAFFOLDING.get())))
				&& (level.m_6425_(pos.m_122019_()).m_205070_(FluidTags.f_13132_) || (level.m_8055_(pos.m_122019_()).m_60713_(ModBlocks.MI_SCAFFOLDING.get())))
				&& (level.m_6425_(pos.m_122029_()).m_205070_(FluidTags.f_13132_) || (level.m_8055_(pos.m_122029_()).m_60713_(ModBlocks.MI_SCAFFOLDING.get())))
				&& (level.m_6425_(pos.m_122024_()).m_205070_(FluidTags.f_13132_) || (level.m_8055_(pos.m_122024_()).m_60713_(ModBlocks.MI_SCAFFOLDING.get())))
				) {
					// The block is removed first, without drops, and lava is then set with flag 3
					// so neighbours and clients are updated.
					level.m_46961_(pos, false);
					level.m_7731_(pos, Blocks.f_49991_.m_49966_(), 3);
				} else	level.m_46961_(pos, false);
			
			}

		}
	}
	
	/**
	 * A unit box on the block grown by 4 on every side, so it spans 9 blocks on each axis, centred
	 * on the scaffolding.
	 */
	private AABB getDestroyRangeAABB() {
		int i = this.f_58858_.m_123341_();
		int j = this.f_58858_.m_123342_();
		int k = this.f_58858_.m_123343_();
		return (new AABB(i, j, k, i + 1, j + 1, k + 1)).m_82400_(4.0D);

	 }

	public ClientboundBlockEntityDataPacket getUpdatePacket() {
		return ClientboundBlockEntityDataPacket.m_195640_(this);
	}

	@Override
	public CompoundTag m_5995_() {
		return m_187482_();
	}

	@Override
	public Packet m_58483_() {
		return getUpdatePacket();
	}

}
