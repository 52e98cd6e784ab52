/*
 * Block entity that launches a hostile expedition toward itself when spawnHammibalArmy is called.
 * That method plays a threat track and picks a gathering spot 60 to 79 blocks away on each
 * horizontal axis. It turns difficulty, nearby player count and the MI_SPAWNSIZE setting into a
 * point budget, then spends that budget spawning units through spawnMiExpedition at the surface
 * there. leaderName and leader carry a one-time name and ID to the first leader spawned. Every
 * unit hunts toward the block above the obelisk, and the server tick does nothing.
 */
package block;

import com.mimedex.MiCon;
import com.mimedex.ModSounds;

import entities.EntityMi;
import entities.ModEntities;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public class TileEntityTubianObeliskActive extends BlockEntity {
	/**
	 * One-shot name for an army's first leader; spawnMiExpedition gives it away and sets it to
	 * null, so later leaders stay unnamed.
	 */
	MutableComponent leaderName = Component.m_237115_("Hammibal of Carthagimi");
	/**
	 * ID handed to the named leader together with leaderName, then reset to 0.
	 */
	int leader = 0;
	
	public TileEntityTubianObeliskActive( BlockPos pos, BlockState state) {
		super(ModTileEntities.TUBIAN_OBELISK_ACTIVE.get(), pos, state);
	}

	public static void serverTick( Level lev, BlockPos pos, BlockState state, TileEntityTubianObeliskActive dis) {}
	
	public ClientboundBlockEntityDataPacket getUpdatePacket() {
		return ClientboundBlockEntityDataPacket.m_195640_(this);
	}
	
	public CompoundTag m_5995_() {
		return this.m_187482_();
	}
	
	public void spawnHammibalArmy() {
		playSound(ModSounds.MUSIC_THREAT.get());
		
		RandomSource random = f_58857_.f_46441_;
		// Each axis picks a sign by coin flip and a size of 60 plus 0–19, so offsets fall in
		// 60..79 or -79..-60 and are never nearer than 60 blocks.
		int offsetX = random.m_188499_() ? 60 + random.m_188503_(20) : (-60 - random.m_188503_(20));
		int offsetZ = random.m_188499_() ? 60 + random.m_188503_(20) : (-60 - random.m_188503_(20));
		BlockPos post = m_58899_().m_7918_(offsetX, 0, offsetZ);
		
		int pts = 600;
		
		// Any difficulty other than normal or hard, peaceful included, keeps 0.8.
		float diff = 0.8F;
		if (f_58857_.m_46791_() == Difficulty.NORMAL) diff = 1.0F;
		else if (f_58857_.m_46791_() == Difficulty.HARD) diff = 1.2F;
		// More than three players doubles the factor; otherwise it scales by 0.7 plus 0.3 per
		// player. For example, hard with two players gives 1.2 × 1.3 = 1.56, which is 936 points
		// when MI_SPAWNSIZE is 1.
		if (nearbyPlayers().size() > 3) diff *= 2;
		else diff *= (0.7F + ((float)nearbyPlayers().size() * 0.3F));
		
		pts = (int)Math.round(diff * pts * MiCon.MI_SPAWNSIZE.get().doubleValue());
		
		int summon = 0;
		// The heightmap gives the surface block of the gathering column, used as the centre for
		// every unit.
		BlockPos top = f_58857_.m_5452_(Heightmap.Types.MOTION_BLOCKING, post);
		int numbos = 0;
		// Reset on each call so every army gets a fresh named leader, even after an earlier army
		// used them up.
		leaderName = Component.m_237115_("Hammibal of Carthagimi");
		leader = 1;
		
		// 45 / 3 is integer division, so the loop stops once the budget is 15 or less. The last
		// unit may push the budget negative, and a starting budget of 15 or less spawns nothing.
		while (pts > 45 / 3) {
			// A number is drawn on every pass, including the five escort passes that ignore it.
			summon = random.m_188503_(38);
			if (++numbos < 2) {
				// The receiver is evaluated first, so the MI leader spawns before the ULTRAGOOB
				// and takes leaderName; m_20329_ then gets the ULTRAGOOB. The first five passes
				// cost no points.
				spawnMiExpedition(ModEntities.MI.get(), "Leader", top).m_20329_(spawnMiExpedition(ModEntities.ULTRAGOOB.get(), "", top));
				continue;
			}
			else if (numbos < 4) {
				// Passes two and three add two ULTRAGOOBs; passes four and five add two leaders
				// that get no name.
				spawnMiExpedition(ModEntities.ULTRAGOOB.get(), "", top);
				continue;
			}
			else if (numbos < 6) {
				spawnMiExpedition(ModEntities.MI.get(), "Leader", top);
				continue;
			}
			else if (summon < 20) {
				// Out of 38 outcomes: 0–8 Spear, 9–14 Sword, 15–19 SpearMiridium and 20–26 Bow
				// cost 15 each; 27–29 Rider costs 18, 30–31 COMMANDO 25, 32–33 GOOB 30 and 34–37
				// RiderBow 22.
				if (summon > 14) spawnMiExpedition(ModEntities.MI.get(), "SpearMiridium", top);
				else if (summon > 8) spawnMiExpedition(ModEntities.MI.get(), "Sword", top);
				else spawnMiExpedition(ModEntities.MI.get(), "Spear", top);
				pts -= 15;
			} else if (summon < 27) {
				spawnMiExpedition(ModEntities.MI.get(), "Bow", top);
				pts -= 15;
			} else if (summon < 30) {
				spawnMiExpedition(ModEntities.MI.get(), "Rider", top);
				pts -= 15 + 3;
			} else if (summon < 32) {
				spawnMiExpedition(ModEntities.COMMANDO.get(), "", top);
				pts -= 25;
			} else if (summon < 34) {
				spawnMiExpedition(ModEntities.GOOB.get(), "", top);
				pts -= 30;
			} else {
				spawnMiExpedition(ModEntities.MI.get(), "RiderBow", top);
				pts -= 15 + 7;
			}
		}
	}
	
	private List<Player> nearbyPlayers() {
		int x = m_58899_().m_123341_();
		int y = m_58899_().m_123342_();
		int z = m_58899_().m_123343_();
		// Grown by 128 horizontally and 64 vertically, the box spans 257 by 129 by 257 blocks
		// around the obelisk.
		AABB area = new AABB(x, y, z, x + 1, y + 1, z + 1).m_82377_(128, 64, 128);
		return f_58857_.m_45976_(Player.class, area);
	}
	
	private EntityMi spawnMiExpedition(EntityType<?> type, String waypoint, BlockPos origin) {
		// The cast requires the type to produce an EntityMi; waypoint doubles as the weapon name,
		// with "Leader" as a special value.
		EntityMi mi = (EntityMi) type.m_20615_(f_58857_);
		RandomSource random = f_58857_.f_46441_;
		// Each unit lands within 8 blocks of origin on x and z, then climbs one block at a time
		// while the block at spot passes m_76337_, stopping at the first that does not.
		BlockPos spot = origin.m_7918_(random.m_188503_(17) - 8, 0, random.m_188503_(17) - 8);
		
		while (f_58857_.m_8055_(spot).m_60767_().m_76337_()) spot = spot.m_7494_();
		
		mi.m_7678_((double)spot.m_123341_() + 0.5D, (double)spot.m_123342_(), (double)spot.m_123343_() + 0.5D, 0.0F, 0.0F);
		// Leaders carry SpearMiridium and are patrol leaders; only one spawned while leaderName is
		// set also gets the name, the ID and Greeting.
		if (waypoint == "Leader") {
			mi.Weapon = "SpearMiridium";
			mi.setPatrolLeader(true);
			
			if (leaderName != null) {
				mi.m_6593_(leaderName);
				mi.specialLeaderID = leader;
				leaderName = null;
				leader = 0;
				mi.Greeting = true;
			}
		}
		else mi.Weapon = waypoint;
		mi.MissionType = "Hunt";
		// Every unit targets the block directly above the obelisk.
		mi.setPatrolTarget(m_58899_().m_7494_());
		mi.PowerLevel = 4;
		// The casts require a ServerLevel, so this method only works server-side; spawn setup uses
		// the local difficulty at the obelisk, not at the unit.
		mi.m_6518_((ServerLevel)f_58857_, f_58857_.m_6436_(m_58899_()), MobSpawnType.PATROL, (SpawnGroupData)null, (CompoundTag)null);
		((ServerLevel)f_58857_).m_47205_(mi);
		mi.m_21373_();
		return mi;
	}
	
	public void playSound(SoundEvent sound) {
		// Passing null as the player sends the sound to every nearby listener, with no one left
		// out.
		f_58857_.m_5594_((Player)null, m_58899_(), sound, SoundSource.BLOCKS, 1.0F, 1.0F);
	}

	@Override
	public Packet m_58483_() {
		return getUpdatePacket();
	}
}
