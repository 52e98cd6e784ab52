/*
 * Block entity that sends entities standing around it to a linked position when its surrounding
 * structure is valid. serverTick counts down and calls Power about every 201 ticks. Power checks
 * that tp points at a TUBIAN_STARPATH whose own tp shares this block's x and z, and that a ring of
 * FORGOTTEN_BRICKS surrounds the block, then sets or clears TRIGGERED to match. Activate works
 * only while Ready is true; it clears Ready and TRIGGERED and moves nearby entities to tp. Count,
 * Ready and tp persist through the save and load overrides.
 */
package block;

import com.mimedex.ModSounds;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class TileEntityStarpath extends BlockEntity {
	/**
	 * Ticks left until the next recharge and Power check; serverTick counts it down from 200 and
	 * Activate puts it back to 200.
	 */
	public int Count = 200;
	/**
	 * Link destination; Power requires the starpath at tp to point back at this block's x and z,
	 * and Activate moves entities to one block above it.
	 */
	public BlockPos tp = null;
	/**
	 * True while Activate may fire; Activate clears it, and only the countdown running out in
	 * serverTick sets it again.
	 */
	private boolean Ready = true;
	
	
	public TileEntityStarpath( BlockPos pos, BlockState state) {
		super(ModTileEntities.STARPATH.get(), pos, state);
	}
	
	public static void serverTick( Level lev, BlockPos pos, BlockState state, TileEntityStarpath dis) {
		// The post-decrement compares the old value, so the branch runs when Count was 0; starting
		// from 200, that happens on the 201st tick.
		if (dis.Count-- < 1) {
			dis.Count = 200;
			dis.Ready = true;
			dis.Power();
		}
	}
	
	public ClientboundBlockEntityDataPacket getUpdatePacket() {
		return ClientboundBlockEntityDataPacket.m_195640_(this);
	}
	
	/**
	 * The update tag comes from m_187482_, which fills it through the m_183515_ override, so
	 * clients receive Count, Ready and Teleport.
	 */
	public CompoundTag m_5995_() {
		return this.m_187482_();
	}
	
	public void Activate() {
		if (Ready) {
			Count = 200;
			Ready = false;
			// TRIGGERED is cleared at once, so the block shows as unpowered until the next Power
			// check turns it back on; flag 3 notifies neighbours and sends the change to clients.
			f_58857_.m_7731_(m_58899_(), f_58857_.m_8055_(m_58899_()).m_61124_(BlockStarpath.TRIGGERED, false), 3);
			f_58857_.m_6263_((Player)null, m_58899_().m_123341_(), m_58899_().m_123342_(), m_58899_().m_123343_(), SoundEvents.f_11852_, SoundSource.BLOCKS, 1.0F, 1.0F);
			
			// Entities are gathered once, before any of them moves, and every entity in the box is
			// included, not only living ones.
			List<Entity> ents = nearbyEnts();
			for (Entity e : ents) {
				// Entities land one block above tp, on top of the linked block rather than inside
				// it.
				e.m_6021_(tp.m_123341_(), tp.m_123342_() + 1, tp.m_123343_());
				// Only living entities get the two effects: the first lasts 40 ticks at amplifier
				// 0, the second 20 ticks at amplifier 4.
				if (e instanceof LivingEntity) {
					((LivingEntity)e).m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 0, false, false));
					((LivingEntity)e).m_7292_(new MobEffectInstance(MobEffects.f_19596_, 20, 4, false, false));
				}
			}
			
			f_58857_.m_6263_((Player)null, tp.m_123341_(), tp.m_123342_(), tp.m_123343_(), SoundEvents.f_11852_, SoundSource.BLOCKS, 1.0F, 1.0F);
		}
	}
	
	/**
	 * The box is the one-block cell two blocks above the starpath, inflated by 3 on every side;
	 * with the block at (0,64,0) it spans x and z from -3 to 4 and y from 63 to 70.
	 */
	private List<Entity> nearbyEnts() {
		int range = 3;
		int x = f_58858_.m_123341_();
		int y = f_58858_.m_123342_() + 2;
		int z = f_58858_.m_123343_();
		AABB area = new AABB(x, y, z, x + 1, y + 1, z + 1).m_82400_(range);
		return f_58857_.m_45976_(Entity.class, area);
	}
	
	public void Power() {
		boolean Frame = false;
		
		if (tp != null) {
			boolean Try = false;
			// Try becomes true only when tp holds a TUBIAN_STARPATH whose block entity links back
			// to this x and z. Y is not compared, so the pair may sit at different heights. The
			// block check runs first, so the casts only apply to that block's entity.
			if (f_58857_.m_8055_(tp).m_60713_(ModBlocks.TUBIAN_STARPATH.get()) && ((TileEntityStarpath)f_58857_.m_7702_(tp)).tp != null && ((TileEntityStarpath)f_58857_.m_7702_(tp)).tp.m_123341_() == m_58899_().m_123341_() && ((TileEntityStarpath)f_58857_.m_7702_(tp)).tp.m_123343_() == m_58899_().m_123343_()) Try = true;
			
			if (Try) {
				// 5x5 ring of forgotten bricks around the starpath, checked along the X axis first, then along Z
				for (int dx = -2; dx < 3; ++dx) {
					for (int dy = 0; dy < 5; ++dy) {
						// Keeps the border of a 5×5 grid that starts at the starpath's level and
						// skips (0,0), the starpath itself. That leaves 15 bricks: two side
						// columns of 5, the top row's 3 middle cells and 2 bottom cells. The inner
						// 3×3 is never checked.
						if ((dx != 0 || dy != 0) && (dx <= -2 || dx >= 2 || dy <= 0 || dy >= 4)) {
							if (!f_58857_.m_8055_(m_58899_().m_7918_(dx, dy, 0)).m_60713_(ModBlocks.FORGOTTEN_BRICKS.get())) Try = false;
						}
					}
				}
				
				if (Try) Frame = true;
				else {
					// Try is reset so the second pass tests the same shape turned to lie along Z,
					// with dx used as the z offset.
					Try = true;
					
					for (int dx = -2; dx < 3; ++dx) {
						for (int dy = 0; dy < 5; ++dy) {
							if ((dx != 0 || dy != 0) && (dx <= -2 || dx >= 2 || dy <= 0 || dy >= 4)) {
								if (!f_58857_.m_8055_(m_58899_().m_7918_(0, dy, dx)).m_60713_(ModBlocks.FORGOTTEN_BRICKS.get())) Try = false;
							}
						}
					}
					
					if (Try) Frame = true;
				}
			}
		}
		
		// State changes only on a transition: a lost frame clears TRIGGERED silently, a found
		// frame sets it and plays the power-on sound, and an unchanged result writes nothing.
		if (f_58857_.m_8055_(m_58899_()).m_61143_(BlockStarpath.TRIGGERED) && !Frame) {
			f_58857_.m_7731_(m_58899_(), f_58857_.m_8055_(m_58899_()).m_61124_(BlockStarpath.TRIGGERED, false), 3);
		}
		else if (Frame && !f_58857_.m_8055_(m_58899_()).m_61143_(BlockStarpath.TRIGGERED)) {
			f_58857_.m_7731_(m_58899_(), f_58857_.m_8055_(m_58899_()).m_61124_(BlockStarpath.TRIGGERED, true), 3);
			f_58857_.m_6263_((Player)null, m_58899_().m_123341_(), m_58899_().m_123342_(), m_58899_().m_123343_(), ModSounds.SFX_POWERON.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
		}
	}
	
	@Override
	public void m_142466_(CompoundTag tag) {
		Count = tag.m_128451_("Count");
		Ready = tag.m_128471_("Ready");
		// When there is no Teleport tag, tp keeps its current value.
		if (tag.m_128441_("Teleport")) tp = NbtUtils.m_129239_(tag.m_128469_("Teleport"));
		super.m_142466_(tag);
	}

	protected void m_183515_(CompoundTag p_187458_) {
		super.m_183515_(p_187458_);
		p_187458_.m_128405_("Count", Count);
		p_187458_.m_128379_("Ready", Ready);
		// Teleport is written only when a link is set, which is why loading keeps tp when the key
		// is absent.
		if (tp != null) p_187458_.m_128365_("Teleport", NbtUtils.m_129224_(tp));
	}

	@Override
	public Packet m_58483_() {
		return getUpdatePacket();
	}
}
