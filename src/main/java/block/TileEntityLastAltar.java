package block;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Last altar. Tech holds the world's phase as MiSquadSpawner reads it: 0 untouched, 1 phase three
 * (set by ActivatePhaseThree), 2 phase two (a memory used on a Tech 1 altar). Saved and synced like
 * TileEntityBeacon; its tick does nothing.
 */
public class TileEntityLastAltar extends BlockEntity {

	/**
	 * Note the order: 1 means phase three, 2 means phase two.
	 */
	public int Tech = 0;

	public TileEntityLastAltar(BlockPos pos, BlockState state) {
		super(ModTileEntities.LAST_ALTAR.get(), pos, state);
	}

	public static void serverTick(Level lev, BlockPos pos, BlockState state, TileEntityLastAltar dis) {}

	public void ActivatePhaseThree() {
		// Sets 1 whatever the current value, so an altar at phase two (2) goes back to 1.
		this.Tech = 1;
		// Marks the change so the new Tech is written on the next save.
		this.m_6596_();
	}

	@Override
	public void m_142466_(CompoundTag nb) {
		// A missing tag reads as 0, an untouched world.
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

	public int getTech() {
		return this.Tech;
	}
}
