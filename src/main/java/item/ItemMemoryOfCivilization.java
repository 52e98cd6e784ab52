/*
 * Gives an item three uses: on a familiar core block it adds that position to the build_candidates
 * of the first Tubian center core found in range of the player; on several Mitrean and Mistrum
 * blocks it runs Cleanse to swap a chain of them for a vanilla block; on an owned EntityMi it sets
 * the entity's Objective to "Colony" and targets the first Tubian core in range. Both search
 * helpers scan the level's f_151512_ list of ticking block entities. Each returns the first entry
 * in list order that passes its checks.
 */
package item;

import block.ModBlocks;
import block.TileEntityCore;

import com.mimedex.ModSounds;

import entities.EntityLoon;
import entities.EntityMi;
import entities.EntityPlane;
import entities.EntityTonkTurret;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.TickingBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ItemMemoryOfCivilization extends Item {
	public ItemMemoryOfCivilization(Properties properties) {
		super(properties);
	}
	
	/**
	 * Adds one translation key to the tooltip, then lets the parent add its own lines; the
	 * q-prefixed key is used when Screen.m_96638_() is true and the plain key otherwise.
	 */
	@Override
	 public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
		if(Screen.m_96638_()){
			tooltip.add(Component.m_237115_("tooltip.mimedex.qmemory_of_civilization"));
		} else {
			tooltip.add(Component.m_237115_("tooltip.mimedex.memory_of_civilization"));
		}
		super.m_7373_(stack, worldIn, tooltip, flagIn);
	 }
	
	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		Level world = context.m_43725_();
		// When f_46443_ is set, the method returns SUCCESS before reading the block, so candidate
		// lists and blocks change only where it is false.
		if (world.f_46443_) {
			return InteractionResult.SUCCESS;
		}
		BlockPos blockpos = context.m_8083_();
		BlockState blockstate = world.m_8055_(blockpos);
		Player player = context.m_43723_();
		if (blockstate.m_60713_(ModBlocks.FAMILIAR_CORE.get())) {
			TileEntityCore core = nearestFriendlyCoreColony(world,player);
			// With no matching core this branch ends, and control falls to the final PASS.
			if(core != null) {
				// A position that is already listed gives PASS, so this item never adds the same
				// position to build_candidates twice.
				if(core.build_candidates.contains(blockpos)) {
					return InteractionResult.PASS;
				}
			core.build_candidates.add(blockpos);
			world.m_6269_((Player) null, context.m_43723_(), ModSounds.SFX_CONFIRM.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
			return InteractionResult.SUCCESS;
			}
		}
		else if (blockstate.m_60713_(ModBlocks.MITREAN_LOG.get()) || blockstate.m_60713_(ModBlocks.MITREAN_LOG_PURE.get())) {
			// The single-kind branches return nothing after Cleanse, so they reach the final PASS
			// even though blocks changed; only the tiles, barbs, mine and brick group returns
			// SUCCESS.
			Cleanse(world, blockpos, blockstate.m_60734_(), Blocks.f_49999_);
		}
		else if (blockstate.m_60713_(ModBlocks.MITREAN_LEAVES.get())) {
			Cleanse(world, blockpos, blockstate.m_60734_(), Blocks.f_50050_);
		}
		else if (blockstate.m_60713_(ModBlocks.MISTRUM_GRASS.get())) {
			Cleanse(world, blockpos, blockstate.m_60734_(), Blocks.f_50440_);
		}
		else if (blockstate.m_60713_(ModBlocks.MITREAN_PLANKS.get())) {
			Cleanse(world, blockpos, blockstate.m_60734_(), Blocks.f_50705_);
		}
		else if (blockstate.m_60713_(ModBlocks.MISTRUM_SOIL.get())) {
			Cleanse(world, blockpos, blockstate.m_60734_(), Blocks.f_50493_);
		}
		else if (blockstate.m_60713_(ModBlocks.MISTRUM_SAND.get())) {
			Cleanse(world, blockpos, blockstate.m_60734_(), Blocks.f_49992_);
		}
		else if (blockstate.m_60713_(ModBlocks.MISTRUM_ROCK.get())) {
			Cleanse(world, blockpos, blockstate.m_60734_(), Blocks.f_50069_);
		}
		else if (blockstate.m_60713_(ModBlocks.MITREAN_TILES.get()) ||
				 blockstate.m_60713_(ModBlocks.METALLIUM_BARBS.get()) ||
				 blockstate.m_60713_(ModBlocks.METALLIUM_MINE.get()) ||
				 blockstate.m_60713_(ModBlocks.MISTRUM_BRICK.get())) {
			// All four kinds share Blocks.f_50016_ as the replacement, but Cleanse follows only
			// neighbours of the exact kind that was clicked.
			Cleanse(world, blockpos, blockstate.m_60734_(), Blocks.f_50016_);
			return InteractionResult.SUCCESS;
		}
		return InteractionResult.PASS;
	}
	// Destroys the clicked block, then walks through neighbouring blocks of the same kind
	// for up to 20 steps, replacing each one found with the target block.
	private void Cleanse(Level level, BlockPos pos, Block from, Block into) {
		BlockPos here = pos;
		BlockPos nexthere = pos;
		int disto = 0;
		boolean find = true;
		// The clicked block itself is removed with m_46961_ rather than set to into; only the
		// blocks found around it are replaced.
		level.m_46961_(pos, false);
		// Each pass scans the 27 positions of the 3x3x3 cube around here and replaces every match.
		// The next pass starts only from the last match in loop order, so the walk follows one
		// path instead of filling the area. Example: a log is clicked at y 64 and there are logs
		// at 65 and 66 above it. Pass one replaces 65 and moves there, pass two replaces 66, and
		// pass three finds nothing and stops.
		while (disto < 20 && find) {
			find = false;
			disto++;
			for (int ix = -1; ix <= 1; ix++) {
				for (int iy = -1; iy <= 1; iy++) {
					for (int iz = -1; iz <= 1; iz++) {
						if (level.m_8055_(here.m_7918_(ix, iy, iz)).m_60713_(from)) {
							level.m_7731_(here.m_7918_(ix, iy, iz), into.m_49966_(), 3);
							find = true;
							nexthere = here.m_7918_(ix, iy, iz);
						}
					}
				}
			}
			// If a pass finds no match, find stays false and the loop ends; at most 20 passes run.
			here = nexthere;
		}
	}

	@Override
	public InteractionResult m_6880_(ItemStack stack, Player playerIn, LivingEntity entity, InteractionHand hand) {
		// All changes happen only where f_46443_ is false; elsewhere the method gives PASS.
		if (entity.f_19853_.f_46443_) {
			return InteractionResult.PASS;
		}
		if (entity instanceof EntityMi) {
			EntityMi target = (EntityMi) entity;
			// Only an EntityMi that meets every check gets the colony objective: its owner is the
			// same object as playerIn, it is not a tonk turret, loon or plane, and its Objective
			// is not the "Colony" literal. Anything else returns PASS.
			if (target.getOwner() == playerIn &&
				!(entity instanceof EntityTonkTurret)
				&& !(entity instanceof EntityLoon) && !(entity instanceof EntityPlane)
				&& !(target.Objective == "Colony") ){
				BlockPos colonyPos = nearestFriendlyColony(playerIn.f_19853_,playerIn); 
				// Without a Tubian core in range, the target's objective is left unchanged.
				if(colonyPos==null) {
					return InteractionResult.PASS;
				}
					// Objective and ObjectiveTarget are both set before sayYes, so the entity
					// holds the core position as its target.
					target.Objective = "Colony";
					target.ObjectiveTarget = colonyPos;
				target.sayYes();
				return InteractionResult.SUCCESS;
			}
		}
		return InteractionResult.PASS;
	}
	
	// Returns the first Tubian core found within range, not necessarily the closest.
	private BlockPos nearestFriendlyColony(Level level, LivingEntity living) {
		double d;
		// dmax is 48*48*4 = 9216. Each d uses the core's x and z with the y of the entity's block
		// position, so the height difference to the core adds nothing to it. d is computed for
		// every entry before the id filter runs.
		double dmax = 48*48*4;
		List<TickingBlockEntity> list = level.f_151512_;
		for(TickingBlockEntity t : list) {
			d = living.m_20275_(t.m_142689_().m_123341_(),  living.m_20183_().m_123342_(), t.m_142689_().m_123343_());
			if(t.m_142280_().equals("mimedex:core")) {
				if(d < dmax) {
				// The cast relies on every entry reporting "mimedex:core" being a
				// TileEntityCore. A null lookup would throw at isTubian().
				TileEntityCore core = (TileEntityCore) level.m_7702_(t.m_142689_());
				if(core.isTubian()) {
				return t.m_142689_();
				}
				}
			}
		}
		return null;
	}
	// Returns the first Tubian center core found within range, not necessarily the closest.
	private TileEntityCore nearestFriendlyCoreColony(Level level, LivingEntity living) {
		double d;
		// Same scan with a limit of 64*64*4 = 16384; it returns the core itself and also requires
		// its Center flag.
		double distance = 64*64*4;
		List<TickingBlockEntity> list = level.f_151512_;
		for(TickingBlockEntity t : list) {
			d = living.m_20275_(t.m_142689_().m_123341_(),  living.m_20183_().m_123342_(), t.m_142689_().m_123343_());
			if(t.m_142280_().equals("mimedex:core")) {
				if(d < distance) {
				 TileEntityCore core = (TileEntityCore) level.m_7702_(t.m_142689_());
				 if(core.Center && core.isTubian()) {
					 return core;
				 }
				}
			}
		}
		return null;
	}
}
