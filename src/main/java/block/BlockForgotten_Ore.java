/*
 * Experience-dropping ore block whose only added behaviour is a sound sent to the world from
 * m_5707_, before the parent's own handling of that call.
 */
package block;

import com.mimedex.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class BlockForgotten_Ore extends DropExperienceBlock {
	public BlockForgotten_Ore(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	public void m_5707_(Level world, BlockPos pos, BlockState state, Player player) {

		// MUSIC_MEMORY is passed with the player, the block's position, the BLOCKS category, 0.5F
		// and 1F; the sound goes out first, then super runs unchanged.
		world.m_5594_(player, pos, ModSounds.MUSIC_MEMORY.get(), SoundSource.BLOCKS, 0.5F, 1F);

		super.m_5707_(world, pos, state, player);

	}
}
