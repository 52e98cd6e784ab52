// Stand-in for the game's class (not Minecraft's code): where a block would be placed by a use on a block face.
// The clicked block is replaced if it is air, else the block goes next to it on the clicked face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;
    private final boolean replaceClicked;

    public BlockPlaceContext(Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        super(player.f_19853_, player, hand, stack, hit);
        // Only air is replaced here, while the game also replaces blocks such as tall grass.
        this.replaceClicked = m_43725_().m_8055_(hit.m_82425_()).m_60795_();
        this.relativePos = replaceClicked ? hit.m_82425_() : hit.m_82425_().m_121945_(hit.m_82434_());
    }

    public BlockPlaceContext(UseOnContext context) {
        super(context.m_43725_(), context.m_43723_(), context.getHand(), context.m_43722_(), context.getHitResult());
        this.replaceClicked = m_43725_().m_8055_(context.m_8083_()).m_60795_();
        this.relativePos = replaceClicked ? context.m_8083_() : context.m_8083_().m_121945_(context.m_43719_());
    }

    @Override
    public BlockPos m_8083_() {
        return relativePos;
    }

    // true when the target spot holds air
    public boolean m_7059_() {
        return m_43725_().m_8055_(relativePos).m_60795_();
    }

    // the horizontal way the player faces
    public Direction m_7820_() {
        return getHorizontalDirection();
    }
}
