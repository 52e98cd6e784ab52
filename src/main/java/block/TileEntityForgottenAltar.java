package block;

import com.mimedex.ModSounds;

import entities.EntityMi;
import entities.EntityPatrollus;
import entities.ModEntities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Altar of a Forgotten Redoubt room. The redoubt sets Floor and Number; its end altar also gets
 * the room list (romos) and the entrance (entros). An altar holding the route lights up, and
 * activating it sends a Mi expedition in at the entrance: EntityPatrollus walks the leader
 * through romos, highest first, and when they run out the group hunts from the entrance.
 */
public class TileEntityForgottenAltar extends BlockEntity {

	/**
	 * Floor and Number stay 0 until the redoubt sets them.
	 */
	public int Floor = 0;
	public int Number = 0;
	public List<BlockPos> romos = new ArrayList<BlockPos>();
	/**
	 * Stays null unless the redoubt sets it, which it does only for the end altar. Activate reads
	 * it to find where to spawn.
	 */
	public BlockPos entros;

	public TileEntityForgottenAltar(BlockPos pos, BlockState state) {
		super(ModTileEntities.FORGOTTEN_ALTAR.get(), pos, state);
	}

	public static void serverTick(Level lev, BlockPos pos, BlockState state, TileEntityForgottenAltar dis) {
		// Only an altar that knows the entrance can lead an expedition, so only that one is lit.
		if (dis.entros != null && !state.m_61143_(BlockForgotten_Altar.LIT)) {
			// The LIT check keeps this from rewriting the state every tick. Nothing here ever
			// turns LIT off.
			lev.m_7731_(pos, state.m_61124_(BlockForgotten_Altar.LIT, Boolean.valueOf(true)), 3);
		}
	}

	/**
	 * Marks the altar active and spawns a leader and 4 to 7 followers on the surface above the
	 * entrance.
	 */
	public void Activate(Player player) {
		Level lev = this.f_58857_;
		// Reads the current state rather than the one the ticker saw, so LIT is kept alongside
		// ACT.
		lev.m_7731_(this.f_58858_, lev.m_8055_(this.f_58858_).m_61124_(BlockForgotten_Altar.ACT, Boolean.valueOf(true)), 3);
		lev.m_6269_((Player)null, player, ModSounds.MUSIC_THREAT.get(), SoundSource.BLOCKS, 4.0F, 1.0F);
		// Uses the top of the column above the entrance, so the group arrives on the ground.
		BlockPos surface = lev.m_5452_(Heightmap.Types.MOTION_BLOCKING, this.entros);
		this.spawnMiExpedition("Leader", surface);
		// m_188503_(4) adds 0 to 3, so 4 to 7 followers join the leader: 5 to 8 Mi in all.
		int size = 4 + lev.f_46441_.m_188503_(4);
		for (int i = 0; i < size; i++) {
			// One in three carries a bow. The rest carry spears.
			this.spawnMiExpedition(lev.f_46441_.m_188503_(3) == 0 ? "Bow" : "Spear", surface);
		}
	}

	/**
	 * Spawns one expedition member scattered up to 8 blocks around point, bound to this altar.
	 * The expedition target is set before the spawn setup, where the leader takes its first room.
	 */
	private void spawnMiExpedition(String weapon, BlockPos point) {
		Level lev = this.f_58857_;
		EntityMi mi = ModEntities.MI.get().m_20615_(lev);
		RandomSource rr = lev.f_46441_;
		// m_188503_(17) - 8 gives -8 to 8 on each of x and z.
		BlockPos targetPos = point.m_7918_(rr.m_188503_(17) - 8, 0, rr.m_188503_(17) - 8);
		// Climbs while the block is solid. An offset column can stand higher than the point above
		// the entrance.
		while (lev.m_8055_(targetPos).m_60767_().m_76337_()) {
			targetPos = targetPos.m_7494_();
		}
		mi.m_7678_((double)targetPos.m_123341_() + 0.5D, (double)targetPos.m_123342_(), (double)targetPos.m_123343_() + 0.5D, 0.0F, 0.0F);
		// Compared by reference, so only the literal "Leader", as Activate passes it, makes a
		// leader.
		if (weapon == "Leader") {
			mi.Weapon = "Spear";
			mi.setPatrolLeader(true);
		} else {
			mi.Weapon = weapon;
		}
		mi.MissionType = "Expedition";
		mi.expeditionTarget = this.f_58858_;
		mi.f_21345_.m_25352_(5, new EntityPatrollus.ExpeditionGoal<>(mi));
		mi.m_6518_((ServerLevel)lev, lev.m_6436_(this.f_58858_), MobSpawnType.PATROL, (SpawnGroupData)null, (CompoundTag)null);
		((ServerLevel)lev).m_47205_(mi);
		mi.m_21373_();
	}

	@Override
	public void m_142466_(CompoundTag nb) {
		super.m_142466_(nb);
		this.Floor = nb.m_128451_("Floor");
		this.Number = nb.m_128451_("Number");
		// Appends to romos without clearing it. With no Rooms tag, the list stays as it was.
		if (nb.m_128441_("Rooms")) {
			ListTag nlist = (ListTag)nb.m_128423_("Rooms");
			for (int i = 0; i < nlist.size(); i++) {
				this.romos.add(NbtUtils.m_129239_(nlist.m_128728_(i)));
			}
		}
		// Without an Entrance tag, entros keeps its current value, which is null on a new altar.
		if (nb.m_128441_("Entrance")) this.entros = NbtUtils.m_129239_(nb.m_128469_("Entrance"));
	}

	@Override
	protected void m_183515_(CompoundTag nb) {
		super.m_183515_(nb);
		nb.m_128405_("Floor", this.Floor);
		nb.m_128405_("Number", this.Number);
		// An empty list writes no Rooms tag, which the load treats the same way.
		if (!this.romos.isEmpty()) {
			ListTag nlist = new ListTag();
			for (BlockPos pos : this.romos) {
				nlist.add(NbtUtils.m_129224_(pos));
			}
			nb.m_128365_("Rooms", nlist);
		}
		if (this.entros != null) nb.m_128365_("Entrance", NbtUtils.m_129224_(this.entros));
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
		// Clients receive the same fields that are saved.
		return this.m_187482_();
	}
}
