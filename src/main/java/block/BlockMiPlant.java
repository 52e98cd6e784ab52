/*
 * Crop block that grows on MISTRUM_GRASS, MISTRUM_SOIL or Blocks.f_50440_ and turns into an
 * EntityMi instead of staying mature. m_213898_ raises the age one step at a time, with better
 * odds when m_45527_ passes above or the block below is MISTRUM_GRASS, and calls spawnMi once the
 * age reaches m_7419_; m_213646_ also calls spawnMi when m_52307_ holds. spawnGoob,
 * spawnUltraGoob, spawnCommando and spawnWarptrooper run the same spawn sequence for other types,
 * tame the result to a player and return it.
 */
package block;

import entities.EntityCommando;
import entities.EntityGoob;
import entities.EntityMi;
import entities.EntityUltragoob;
import entities.EntityWarptrooper;
import entities.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeHooks;

public class BlockMiPlant extends CropBlock {

	public BlockMiPlant(BlockBehaviour.Properties builder) {
		super(builder);
	}

	/**
	 * The amount comes from Mth.m_216271_ with bounds 1 and 2 on worldIn.f_46441_, so it can
	 * differ between calls.
	 */
	protected int m_7125_(Level worldIn) {
		return Mth.m_216271_(worldIn.f_46441_, 1, 2) ;	}

	 protected boolean m_6266_(BlockState state, BlockGetter worldIn, BlockPos pos) {
	      // Only these three blocks are accepted; m_60713_ matches the block, so any state of each
	      // qualifies.
	      return state.m_60713_(ModBlocks.MISTRUM_GRASS.get()) ||
	    		  state.m_60713_(ModBlocks.MISTRUM_SOIL.get()) ||
	    		  state.m_60713_(Blocks.f_50440_);
	   }

	/**
	 * Positions an EntityMi at pos with 0.5 added to the first and third coordinates and rr (0) to
	 * the second, marks it patrolling with Weapon "Train", runs m_6518_ with PATROL and m_21373_,
	 * adds it to the world, and only then applies m_46961_ to pos with false. The cast means
	 * worldIn must be a ServerLevel at runtime.
	 */
	public void spawnMi(Level worldIn, BlockPos pos) {
		EntityMi mi = ModEntities.MI.get().m_20615_(worldIn);
		int rr = 0;
		mi.m_7678_((double) pos.m_123341_() + 0.5D, (double) pos.m_123342_() + rr, (double) pos.m_123343_() + 0.5D, 0.0F, 0.0F);
		mi.setPatrolling(true);
		mi.Weapon = "Train";

		mi.m_6518_((ServerLevel) worldIn, worldIn.m_6436_(pos), MobSpawnType.PATROL, (SpawnGroupData) null, (CompoundTag) null);
		mi.m_21373_();

		worldIn.m_7967_(mi);
		worldIn.m_46961_(pos, false);
	}

	/**
	 * Same sequence as spawnMi, but no Weapon is set and tame(pl) runs before m_6518_; the new
	 * goob is returned to the caller.
	 */
	public EntityGoob spawnGoob(Level worldIn, BlockPos pos, Player pl) {
		EntityGoob goob = ModEntities.GOOB.get().m_20615_(worldIn);
		int rr = 0;
		goob.m_7678_((double) pos.m_123341_() + 0.5D, (double) pos.m_123342_() + rr, (double) pos.m_123343_() + 0.5D, 0.0F, 0.0F);
		goob.setPatrolling(true);
		goob.tame(pl);

		goob.m_6518_((ServerLevel) worldIn, worldIn.m_6436_(pos), MobSpawnType.PATROL, (SpawnGroupData) null, (CompoundTag) null);
		goob.m_21373_();

		worldIn.m_7967_(goob);
		worldIn.m_46961_(pos, false);
		return goob;
	}

	/**
	 * Follows spawnGoob step for step with the ULTRAGOOB type and returns the new EntityUltragoob.
	 */
	public EntityUltragoob spawnUltraGoob(Level worldIn, BlockPos pos, Player pl) {
		EntityUltragoob ultragoob = ModEntities.ULTRAGOOB.get().m_20615_(worldIn);
		int rr = 0;
		ultragoob.m_7678_((double) pos.m_123341_() + 0.5D, (double) pos.m_123342_() + rr, (double) pos.m_123343_() + 0.5D, 0.0F, 0.0F);
		ultragoob.setPatrolling(true);
		ultragoob.tame(pl);

		ultragoob.m_6518_((ServerLevel) worldIn, worldIn.m_6436_(pos), MobSpawnType.PATROL, (SpawnGroupData) null, (CompoundTag) null);
		ultragoob.m_21373_();

		worldIn.m_7967_(ultragoob);
		worldIn.m_46961_(pos, false);
		return ultragoob;
	}

	/**
	 * Follows spawnGoob step for step with the COMMANDO type and returns the new EntityCommando.
	 */
	public EntityCommando spawnCommando(Level worldIn, BlockPos pos, Player pl) {
		EntityCommando commando = ModEntities.COMMANDO.get().m_20615_(worldIn);
		int rr = 0;
		commando.m_7678_((double) pos.m_123341_() + 0.5D, (double) pos.m_123342_() + rr, (double) pos.m_123343_() + 0.5D, 0.0F, 0.0F);
		commando.setPatrolling(true);
		commando.tame(pl);

		commando.m_6518_((ServerLevel) worldIn, worldIn.m_6436_(pos), MobSpawnType.PATROL, (SpawnGroupData) null, (CompoundTag) null);
		commando.m_21373_();

		worldIn.m_7967_(commando);
		worldIn.m_46961_(pos, false);
		return commando;
	}
	
	/**
	 * Same sequence as spawnGoob, with WARPTROOPER.
	 */
	public EntityWarptrooper spawnWarptrooper(Level worldIn, BlockPos pos, Player pl ) {
		EntityWarptrooper warptrooper = ModEntities.WARPTROOPER.get().m_20615_(worldIn);
		int rr = 0;
		warptrooper.m_7678_((double) pos.m_123341_() + 0.5D, (double) pos.m_123342_() + rr, (double) pos.m_123343_() + 0.5D, 0.0F, 0.0F);
		warptrooper.setPatrolling(true);
		warptrooper.tame(pl);

		warptrooper.m_6518_((ServerLevel) worldIn, worldIn.m_6436_(pos), MobSpawnType.PATROL, (SpawnGroupData) null, (CompoundTag) null);
		warptrooper.m_21373_();

		worldIn.m_7967_(warptrooper);
		worldIn.m_46961_(pos, false);
		return warptrooper;
	}

	@Override
	public void m_213646_(BlockState p_220874_, ServerLevel p_220875_, BlockPos p_220876_, ItemStack tool, boolean p_220878_) {
		// The parent's handling always runs first; spawnMi then gets the same ServerLevel and
		// position.
		super.m_213646_(p_220874_, p_220875_, p_220876_, tool, p_220878_);
		// A fully grown plant releases a Mi when broken
		if (m_52307_(p_220874_)) {
			this.spawnMi(p_220875_, p_220876_);
		}
	}

	public void m_213898_(BlockState state, ServerLevel worldIn, BlockPos pos, RandomSource rand) {

		// Returns early unless the area within 1 of pos is loaded, so the reads above and below
		// pos only happen once it is.
		if (!worldIn.isAreaLoaded(pos, 1))
			return;
		// Nothing happens unless m_45524_(pos, 0) is at least 9; then an age below m_7419_ may
		// grow, and any other age leads to spawnMi.
		if (worldIn.m_45524_(pos, 0) >= 9) {
			int i = this.m_52305_(state);
			if (i < this.m_7419_()) {
				// f is 3, 6 or 9 depending on the two bonuses, so the bound (int)(25/f)+1 passed
				// to m_188503_ is 9, 5 or 3; a zero roll becomes the default given to
				// onCropsGrowPre.
				float f = 3.0f;

				if (worldIn.m_45527_(pos.m_7494_())) {
					f += 3.0f;
				}

				BlockState BlockState = worldIn.m_8055_(pos.m_7495_());
				// == compares against MISTRUM_GRASS's default state, so the bonus applies only
				// when the block below is in exactly that state.
				if (BlockState == ModBlocks.MISTRUM_GRASS.get().m_49966_())
					f += 3.0f;

				// When the hook allows growth, the state from m_52289_(i + 1) is written with flag
				// 2, and onCropsGrowPost receives the old state.
				if (net.minecraftforge.common.ForgeHooks.onCropsGrowPre(worldIn, pos, state, rand.m_188503_((int) (25.0F / f) + 1) == 0)) {
					worldIn.m_7731_(pos, this.m_52289_(i + 1), 2);
					net.minecraftforge.common.ForgeHooks.onCropsGrowPost(worldIn, pos, state);
				}
			} else {
				// Reached only when i is not below m_7419_, so a plant at full age that gets here
				// is replaced by an EntityMi.
				this.spawnMi(worldIn, pos);
			}
		}

	}

	/**
	 * True for every state, whatever its age.
	 */
	public boolean m_6724_(BlockState p_220878_) {
		return true;
	}
}
