/*
 * Block entity that, once a player comes within 20 blocks, clears the blocks above it and after a
 * short delay spawns a group of hunting EntityMi. serverTick drives two countdowns: Count paces
 * the player checks and the cooldown, and Spawn holds the delay before the group appears. Only
 * Tech is saved and synced, so Count and Spawn restart at their defaults whenever the block entity
 * is created or loaded.
 */
package block;

import entities.EntityMi;
import entities.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TileEntityAmbushBeacon extends BlockEntity {
	
	public int Spawn = 0;
	/**
	 * Ticks until the next player check. It starts at 3600, is reset to 18000 after a trigger and
	 * to 100 after a miss.
	 */
	public int Count = 3600;
	public int Tech = 1;
	
	public TileEntityAmbushBeacon(BlockPos pos, BlockState state) {
		super(ModTileEntities.BEACON_AMBUSH.get(), pos, state);

	}
	
	public static void serverTick(Level level, BlockPos pos, BlockState state, TileEntityAmbushBeacon be) {
		be.Count--;
		if (be.Spawn > 0) {
			be.Spawn--;
			if (be.Spawn == 0) {	
				// The bound is redrawn on every check, so 8 to 10 Mi spawn.
				for (int i = 0; i < 8 + level.m_213780_().m_188503_(3); i++) {
					EntityMi mi = ModEntities.MI.get().m_20615_(level);
					mi.m_7678_((double)be.m_58899_().m_123341_() + 0.5D, (double)be.m_58899_().m_123342_() + 2D, 
							(double)be.m_58899_().m_123343_() + 0.5D, 0.0F, 0.0F);
					level.m_7967_(mi);
					mi.MissionType = "Hunt";		
					mi.Weapon = "Spear";
					// Tech above 3 upgrades power and weapons; since Tech defaults to 1, this
					// happens only through saved data. A one-in-three roll then swaps the spear
					// for a sword, or for a pistol at high Tech.
					if (be.Tech > 3) {
						mi.PowerLevel = 4;
						mi.Weapon = "SpearMiridium";
					}
					if (level.m_213780_().m_188503_(3) == 0) {
						mi.Weapon = "Sword";
						if (be.Tech > 3) {
							mi.Weapon = "Pistol";
						}
					}
					if (i == 0) {
						mi.setPatrolLeader(true);
					}
					mi.Ammo = 0;
					mi.m_6518_((ServerLevel)level, level.m_6436_(pos), MobSpawnType.PATROL, (SpawnGroupData)null, (CompoundTag)null);
					mi.m_21373_();
				}
			} 
		}
		if (be.Count <= 0) {
			// A distance of -1 puts no range limit on the search; the 20-block test is done below,
			// comparing the squared distance against 400.
			Player playernear = level.m_45924_((double)be.m_58899_().m_123341_(), (double)be.m_58899_().m_123342_(), (double)be.m_58899_().m_123343_(), -1, true);
			if (playernear != null) {
				double distance = playernear.m_20275_((double)be.m_58899_().m_123341_(), (double)be.m_58899_().m_123342_(), (double)be.m_58899_().m_123343_());
				if (distance < 20 * 20) {
					be.Count = 300 * 60;
					be.Spawn = 20 + level.m_213780_().m_188503_(40);
					for (int a = -1; a < 2; a++) {
						for (int b = -1; b < 2; b++) {
							// Clears the 3x3 layer directly above the beacon without drops.
							level.m_46961_(pos.m_7918_(a, 1, b), false);
						}
					}
				} else {
					be.Count = 100;
				}
			} else {
				be.Count = 100;
			}
		}
		
		
	}

    @Override
    public void m_142466_(CompoundTag compound) {
        Tech = compound.m_128451_("Tech");
        super.m_142466_(compound);
    }

    @Override
    protected void m_183515_(CompoundTag compound) {
    	super.m_183515_(compound);
        compound.m_128405_("Tech", this.Tech);
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    public CompoundTag m_5995_() {
        return this.m_187482_();
    }

    public int getTech() {
    	return Tech;
    }

	@Override
	public Packet m_58483_() {
		return getUpdatePacket();
	}
}
