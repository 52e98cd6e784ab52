/*
 * Runs a block entity whose server tick keeps two separate counters. Count paces the spawning of a
 * hunting group of EntityMi, which is aimed at a player that lev.m_45924_ returns for this
 * position. TerraformCount paces ConversionWave, which turns random nearby blocks into Mistrum and
 * Mitrean blocks. Destruction undoes that conversion over the same area, but the tick never calls
 * it. getRange sets the half-width that both area methods use, and the packet and tag methods send
 * this entity's data to clients.
 */
package block;

import entities.EntityMi;
import entities.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.Tags;

public class TileEntityAnchor extends BlockEntity{
	
	public TileEntityAnchor(BlockPos pPos, BlockState pBlockState) {
		super(ModTileEntities.ANCHOR.get(), pPos, pBlockState);
	}

	/**
	 * Ticks left until the next spawn check. It starts at 3600, is set to 14400 after a group
	 * spawns, and is set to 200 when no player qualifies, so a failed check is retried sooner.
	 * This class writes neither counter to saved data, so a reloaded anchor starts again from
	 * these initial values.
	 */
	public int Count = 60 * 60;
	/**
	 * Starting at -100 gives an opening burst. Each tick subtracts 1 and adds 10 while the value
	 * is negative, a net gain of 9. So ConversionWave runs on each of the first 12 ticks (-100 up
	 * to -1, then -2 becomes 8), again at tick 21, and every 10 ticks after that.
	 */
	public int TerraformCount = -100;

	public static void serverTick(Level lev, BlockPos pos, BlockState state, TileEntityAnchor dis){
		dis.Count--;
		if(dis.Count <= 0){
			// A spawn needs a non-null player that also passes the distance test below; either
			// failure only re-arms Count with 200.
			Player pp = lev.m_45924_(dis.m_58899_().m_123341_(), dis.m_58899_().m_123342_(), dis.m_58899_().m_123343_(), -1, true);
			if(pp != null){
				double dist = pp.m_20275_(dis.m_58899_().m_123341_(), dis.m_58899_().m_123342_(), dis.m_58899_().m_123343_());
				if(dist < 1000.0){
					dis.Count = 240 * 60;
					for(int i = 0; i < 5 + lev.m_213780_().m_188503_(3); i++){
						EntityMi mi = ModEntities.MI.get().m_20615_(lev);
						mi.m_7678_(dis.m_58899_().m_123341_() + 0.5, dis.m_58899_().m_123342_() + 1, dis.m_58899_().m_123343_() + 0.5, 0, 0);
						lev.m_7967_(mi);
						// Every spawned EntityMi gets the player's position as its Point target,
						// power level 5, no ammo and the Hunt mission.
						mi.Objective = "Point";
						mi.ObjectiveTarget = pp.m_20183_();
						mi.PowerLevel = 5;
						mi.Weapon = "SpearMiridium";
						// The else-if makes a second, fresh draw, so SwordDesert needs the first
						// draw to be nonzero and the second to be zero. In every other case the
						// spear stays.
						if(lev.m_213780_().m_188503_(3) == 0){
							mi.Weapon = "Bow";
						} else if(lev.m_213780_().m_188503_(3) == 0){
							mi.Weapon = "SwordDesert";
						}
						mi.MissionType = "Hunt";

						// Only the first member of the group is made patrol leader.
						if(i == 0){
							mi.setPatrolLeader(true);
						}
						mi.Ammo = 0;
						// PATROL is passed as the spawn type, and the difficulty is looked up at
						// the anchor's pos, not at the entity's position.
						mi.m_6518_((ServerLevel)lev, lev.m_6436_(pos), MobSpawnType.PATROL, null, null);
						mi.m_21373_();
					}
				} else{
					dis.Count = 200;
				}
			} else{
				dis.Count = 200;
			}
		}

		dis.TerraformCount--;
		if(dis.TerraformCount < 0){
			dis.TerraformCount += 10;
			dis.ConversionWave();
		}
	}
	
	/**
	 * Fixed at 15. With integer division, getRange()*2 - getRange()/2 is 30 - 7 = 23, the
	 * horizontal limit, and getRange()/2 is 7.
	 */
	private int getRange(){
		return 15;
	}

	// Reverts most Mistrum blocks in range back to their vanilla counterparts
	public void Destruction(){
		RandomSource r = this.m_58904_().m_213780_();
		for(int ix = -getRange(); ix <= getRange(); ix++){
			for(int iz = -getRange(); iz <= getRange(); iz++){
				// Keeps only columns where |ix|+|iz| is at most 23, which trims the corners of the
				// 31 by 31 square, whose corners sit at 30. For example, ix=15 with iz=8 gives 23
				// and is kept, while iz=9 is dropped.
				if((Math.abs(ix) + Math.abs(iz) <= getRange() * 2 - getRange()/2)){
					// The vertical span runs from 7 below to 7 above the anchor.
					for(int iy = -getRange()/2; iy <= (getRange()/2); iy++){
						BlockPos pos = this.m_58899_().m_7918_(ix, iy, iz);
						BlockState stat = this.m_58904_().m_8055_(pos);
						if(!stat.m_60795_()){
							// A matching block is skipped whenever this draw is 0, so a single
							// call can leave some converted blocks in place.
							if(r.m_188503_(4) != 0){
								if(stat.m_60713_(ModBlocks.MITREAN_LOG_PURE.get())){
									// Every log that ConversionWave turned into MITREAN_LOG_PURE
									// comes back as this one block, whatever its type was before.
									this.m_58904_().m_7731_(pos, Blocks.f_49999_.m_49966_(), 3);
								} else if(stat.m_60713_(ModBlocks.MITREAN_LEAVES.get())){
									this.m_58904_().m_7731_(pos, Blocks.f_50050_.m_49966_(), 3);
								} else if(stat.m_60713_(ModBlocks.MITREAN_PLANKS.get())){
									this.m_58904_().m_7731_(pos, Blocks.f_50705_.m_49966_(), 3);
								} else if(stat.m_60713_(ModBlocks.MISTRUM_SOIL.get())){
									this.m_58904_().m_7731_(pos, Blocks.f_50493_.m_49966_(), 3);
								} else if(stat.m_60713_(ModBlocks.MISTRUM_GRASS.get())){
									this.m_58904_().m_7731_(pos, Blocks.f_50440_.m_49966_(), 3);
								} else if(stat.m_60713_(ModBlocks.MISTRUM_SAND.get())){
									this.m_58904_().m_7731_(pos, Blocks.f_49992_.m_49966_(), 3);
								} else if(stat.m_60713_(ModBlocks.MISTRUM_ROCK.get())){
									this.m_58904_().m_7731_(pos, Blocks.f_50069_.m_49966_(), 3);
								} else if(stat.m_60713_(ModBlocks.METALLIUM_BARBS.get())){
									this.m_58904_().m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
								} 
							}
						}
					}
				}
			}
		}
	}
	
	// Converts a few random blocks in range into their Mistrum counterparts
	public void ConversionWave(){
		RandomSource r = this.m_58904_().m_213780_();
		// Five random positions are tried per wave. A position past the 23 limit, or holding a
		// block that matches no branch, is simply wasted.
		for(int i = 0; i < 5; i++){
			int ix = r.m_188503_(getRange() * 2) - getRange();
			int iz = r.m_188503_(getRange() * 2) - getRange();
			if((Math.abs(ix) + Math.abs(iz) <= (getRange() * 2 - getRange()/2))){
				// The height is r.m_188503_(30) minus 7, so any draw above 14 gives a height that
				// Destruction's -7 to 7 loop never visits.
				int iy = r.m_188503_(getRange() * 2) - getRange()/2;
				BlockPos pos = this.m_58899_().m_7918_(ix, iy, iz);
				BlockState stat = this.m_58904_().m_8055_(pos);
				if(!stat.m_60795_()){
					if(stat.m_204336_(BlockTags.f_13106_)){
						this.m_58904_().m_7731_(pos, ModBlocks.MITREAN_LOG_PURE.get().m_49966_(), 3);
					} else if(stat.m_204336_(BlockTags.f_13035_)){
						this.m_58904_().m_7731_(pos, ModBlocks.MITREAN_LEAVES.get().m_49966_(), 3);
					} else if(stat.m_204336_(BlockTags.f_13090_)){
						this.m_58904_().m_7731_(pos, ModBlocks.MITREAN_PLANKS.get().m_49966_(), 3);
					} else if(stat.m_60713_(Blocks.f_50440_)){
						this.m_58904_().m_7731_(pos, ModBlocks.MISTRUM_GRASS.get().m_49966_(), 3);
						if(this.m_58904_().m_8055_(pos.m_7494_()).m_60795_() && r.m_188503_(4) == 0){
							// Barbs go on the block above only when m_60795_ holds for it, the
							// draw is 0, and |ix|+|iz| exceeds 7, which leaves a diamond around
							// the anchor free of barbs.
							if((Math.abs(ix) + Math.abs(iz) > getRange()/2)){
								this.m_58904_().m_7731_(pos.m_7494_(), ModBlocks.METALLIUM_BARBS.get().m_49966_(), 3);
							}
						}
					} else if(stat.m_204336_(BlockTags.f_144274_) && !(stat.m_60713_(ModBlocks.MISTRUM_SOIL.get())) && !(stat.m_60713_(ModBlocks.MISTRUM_GRASS.get()))){
						if(this.m_58904_().m_8055_(pos.m_7494_()).m_60795_() && r.m_188503_(4) == 0){
							if((Math.abs(ix) + Math.abs(iz) > getRange()/2)){
								this.m_58904_().m_7731_(pos.m_7494_(), ModBlocks.METALLIUM_BARBS.get().m_49966_(), 3);
							}
						}
						this.m_58904_().m_7731_(pos, ModBlocks.MISTRUM_SOIL.get().m_49966_(), 3);
					} else if(stat.m_204336_(BlockTags.f_13029_) && !(stat.m_60713_(ModBlocks.MISTRUM_SAND.get()))){
						if(this.m_58904_().m_8055_(pos.m_7494_()).m_60795_() && r.m_188503_(4) == 0){
							if((Math.abs(ix) + Math.abs(iz) > getRange()/2)){
								this.m_58904_().m_7731_(pos.m_7494_(), ModBlocks.METALLIUM_BARBS.get().m_49966_(), 3);
							}
						}
						this.m_58904_().m_7731_(pos, ModBlocks.MISTRUM_SAND.get().m_49966_(), 3);
					} else if(stat.m_204336_(Tags.Blocks.STONE)){
						// Rock that is already converted is left alone, like the exclusions in the
						// soil and sand branches.
						if(!(stat.m_60713_(ModBlocks.MISTRUM_ROCK.get()))){
							if(this.m_58904_().m_8055_(pos.m_7494_()).m_60795_() &&r.m_188503_(4) == 0){
								if((Math.abs(ix) + Math.abs(iz) > getRange()/2)){
									this.m_58904_().m_7731_(pos.m_7494_(), ModBlocks.METALLIUM_BARBS.get().m_49966_(), 3);
								}
							}
							this.m_58904_().m_7731_(pos, ModBlocks.MISTRUM_ROCK.get().m_49966_(), 3);
						}
					}
				}
			}
		}
	}

	/**
	 * Builds the client packet from this block entity; m_58483_ returns it.
	 */
	public ClientboundBlockEntityDataPacket getUpdatePacket(){
		return ClientboundBlockEntityDataPacket.m_195640_(this);
	}
	
	@Override
	public CompoundTag m_5995_(){
		return this.m_187482_();
	}

	@Override
	public Packet<ClientGamePacketListener> m_58483_() {
		return this.getUpdatePacket();
	}

	
}
