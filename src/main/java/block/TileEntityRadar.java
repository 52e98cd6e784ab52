package block;

import com.mimedex.MiCon;

import entities.EntityMi;
import entities.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Radar on top of a Mi beacon, which makes it a level 2 beacon. Tech is the power level of the Mi
 * that built it. While "Allow Beacon patrols?" is on, it sends a small patrol of legionnaires out
 * from its beacon every 12000 ticks (10 minutes).
 */
public class TileEntityRadar extends BlockEntity {

	/**
	 * Above 3, patrollers carry SpearMiridium. A saved radar without the tag reads 0.
	 */
	public int Tech = 0;

	public TileEntityRadar(BlockPos pos, BlockState state) {
		super(ModTileEntities.RADAR.get(), pos, state);
	}

	public static void serverTick(Level lev, BlockPos pos, BlockState state, TileEntityRadar dis) {
		// Runs only on game-time multiples of 12000, so all loaded radars send their patrols on
		// the same tick. A radar that is unloaded then waits for the next one.
		if (lev.m_46467_() % 12000L != 0L || !MiCon.BEACON_RADARS.get()) return;
		// A radar whose beacon is gone sends nobody.
		if (!lev.m_8055_(pos.m_7495_()).m_60713_(ModBlocks.MI_BEACON.get())) return;
		// 2 to 4 Mi; the first one leads.
		int size = 2 + lev.m_213780_().m_188503_(3);
		for (int i = 0; i < size; i++) {
			dis.spawnPatroller(i == 0);
		}
	}

	/**
	 * Spawns one Mi on top of the radar, armed by Tech as TileEntityAmbushBeacon arms its ambush.
	 */
	private void spawnPatroller(boolean leader) {
		Level lev = this.f_58857_;
		EntityMi mi = ModEntities.MI.get().m_20615_(lev);
		// Placed at the centre of the block, one block up, on top of the radar.
		mi.m_7678_((double)this.f_58858_.m_123341_() + 0.5D, (double)this.f_58858_.m_123342_() + 1D, (double)this.f_58858_.m_123343_() + 0.5D, 0.0F, 0.0F);
		mi.MissionType = "Scout";
		// Tech 4 and above gives miridium spears. Tech 3 and below gives plain spears.
		mi.Weapon = this.Tech > 3 ? "SpearMiridium" : "Spear";
		// The patroller takes the radar's Tech as its power level.
		mi.PowerLevel = this.Tech;
		mi.setPatrolLeader(leader);
		mi.m_6518_((ServerLevel)lev, lev.m_6436_(this.f_58858_), MobSpawnType.PATROL, (SpawnGroupData)null, (CompoundTag)null);
		mi.m_21373_();
		lev.m_7967_(mi);
	}

	@Override
	public void m_142466_(CompoundTag nb) {
		this.Tech = nb.m_128451_("Tech");
		super.m_142466_(nb);
	}

	@Override
	protected void m_183515_(CompoundTag nb) {
		super.m_183515_(nb);
		nb.m_128405_("Tech", this.Tech);
	}

	public ClientboundBlockEntityDataPacket getUpdatePacket() {
		return ClientboundBlockEntityDataPacket.m_195640_(this);
	}

	@Override
	public Packet<ClientGamePacketListener> m_58483_() {
		return this.getUpdatePacket();
	}

	@Override
	public CompoundTag m_5995_() {
		return this.m_187482_();
	}
}
