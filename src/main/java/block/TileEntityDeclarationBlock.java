/*
 * Keeps an optional CustomName component and reads the text of a SignBlockEntity placed above this
 * block through FindPlayers. CustomName is set through setCustomName and saved as a serialized
 * string under "CustomName". It is loaded back when that key is present and sent to clients with
 * the update packet and tag; serverTick is empty.
 */
package block;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.slf4j.Logger;

public class TileEntityDeclarationBlock extends BlockEntity {

	public TileEntityDeclarationBlock(BlockPos pPos, BlockState pBlockState) {
		super(ModTileEntities.DECLARATION.get(), pPos, pBlockState);
	}
	
	private static final Logger LOGGER = LogUtils.getLogger();
	public Component CustomName;
	
	// Reads the four lines of the sign placed directly above this block
	public ArrayList<String> FindPlayers(){
		BlockEntity blok = this.m_58904_().m_7702_(this.m_58899_().m_7494_());
		ArrayList<String> list = new ArrayList<String>();
		if(blok instanceof SignBlockEntity){
			SignBlockEntity sign = (SignBlockEntity)blok;
			list.add(sign.m_155706_(0, false).getString());
			list.add(sign.m_155706_(1, false).getString());
			list.add(sign.m_155706_(2, false).getString());
			list.add(sign.m_155706_(3, false).getString());
			return list;
		}
		return list;
	}
	
	public static void serverTick(Level lev, BlockPos pos, BlockState state, TileEntityDeclarationBlock dis){}
	
	
	public void setCustomName(@Nullable Component pName) {
	      this.CustomName = pName;
	}
	
	@Override
	public void m_142466_(CompoundTag nb){
		// CustomName is loaded only when m_128425_ accepts the key with type 8; otherwise the
		// field keeps whatever value it already had.
		if (nb.m_128425_("CustomName", 8)) {
	         this.CustomName = Component.Serializer.m_130701_(nb.m_128461_("CustomName"));
	    }
		
		super.m_142466_(nb);
	}

	@Override
	protected void m_183515_(CompoundTag nb)
	 {
	  super.m_183515_(nb);       
	  // Writes the name serialized by m_130703_ after the base data, under the same key that
	  // loading reads.
	  nb.m_128359_("CustomName", Component.Serializer.m_130703_(this.CustomName));
	 }
	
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
