// Stand-in for the game's interface (not Minecraft's code): blocks plus light.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface BlockAndTintGetter extends BlockGetter {
    /** Whether nothing but air/see-through blocks is above. */
    boolean m_45527_(BlockPos pos);

    /** Sky or block light at a place, 0..15. */
    int m_45517_(LightLayer layer, BlockPos pos);

    /** Light at a place with the sky light reduced by the given amount. */
    default int m_45524_(BlockPos pos, int skyDarken) {
        return Math.max(m_45517_(LightLayer.SKY, pos) - skyDarken, m_45517_(LightLayer.BLOCK, pos));
    }
}
