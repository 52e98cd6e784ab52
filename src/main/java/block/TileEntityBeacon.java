/*
 * Holds one integer, Tech, on a block entity. Tech is read from and written to saved data under
 * the key "Tech", returned by getTech, and sent to clients through the update packet and tag
 * methods; serverTick does nothing.
 */
package block;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TileEntityBeacon extends BlockEntity {
	
	public int Tech = 0;
	
	public TileEntityBeacon(BlockPos pPos, BlockState pBlockState) {
		super(ModTileEntities.BEACON.get(), pPos, pBlockState);
	}
	
	@Override
	public void m_142466_(CompoundTag nb){
		// Tech is read before the tag is handed to the base class. m_183515_ writes the same key,
		// so the value survives a save and load.
		this.Tech = nb.m_128451_("Tech");
		
		super.m_142466_(nb);
	}

	@Override
	protected void m_183515_(CompoundTag nb)
	 {
	  // The base data is written first, then Tech is added to the same tag.
	  super.m_183515_(nb);       
	  
	  nb.m_128405_("Tech", this.Tech);
	 }
	
	public ClientboundBlockEntityDataPacket getUpdatePacket(){
		return ClientboundBlockEntityDataPacket.m_195640_(this);
	}

	@Override
	public Packet<ClientGamePacketListener> m_58483_() {
		return this.getUpdatePacket();
	}
	
	@Override
	public CompoundTag m_5995_(){
		return this.m_187482_();
	}
	
	public static void serverTick(Level lev, BlockPos pos, BlockState state, TileEntityBeacon dis){
		
	}
	
	public int getTech(){
		return this.Tech;
	}
}
