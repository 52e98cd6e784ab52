/*
 * A plain item whose tooltip shows one of two keys given at construction. The shift key is used
 * when Screen.m_96638_ reports true and a shift key was supplied; otherwise the normal key is
 * used.
 */
package item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class ItemTooltip extends Item {

    String tool;
    /**
     * This may be null, in which case the normal key is always shown.
     */
    String toolshift;

    public ItemTooltip(String tip, String shiftTip, Properties properties) {
        super(properties);
        tool = tip;
        toolshift = shiftTip;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {

        // The null check lets items built without a second key fall back to tool instead of adding
        // a component from a null key.
        if (Screen.m_96638_() && toolshift != null) {
            tooltip.add(Component.m_237115_(toolshift));
        } else {
            tooltip.add(Component.m_237115_(tool));
        }

        super.m_7373_(stack, worldIn, tooltip, flagIn);
    }
}
