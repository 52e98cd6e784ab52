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
 * Heart of one Forgotten Redoubt room. The redoubt sets Floor when it builds the room; Relicoids
 * find cores by their "mimedex:forgotten_core" ticker and use their positions. Its tick does
 * nothing.
 */
public class TileEntityForgottenCore extends BlockEntity {

	/**
	 * Stays 0 until the redoubt sets it when the room is built.
	 */
	public int Floor = 0;

	public TileEntityForgottenCore(BlockPos pos, BlockState state) {
		super(ModTileEntities.FORGOTTEN_CORE.get(), pos, state);
	}

	/**
	 * Does nothing, but the ticker must exist, because Relicoids find cores by it.
	 */
	public static void serverTick(Level lev, BlockPos pos, BlockState state, TileEntityForgottenCore dis) {}

	@Override
	public void m_142466_(CompoundTag nb) {
		// A missing Floor tag reads as 0.
		this.Floor = nb.m_128451_("Floor");
		super.m_142466_(nb);
	}

	@Override
	protected void m_183515_(CompoundTag nb) {
		super.m_183515_(nb);
		nb.m_128405_("Floor", this.Floor);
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
		// Clients receive the saved Floor, so both sides agree on it.
		return this.m_187482_();
	}
}
