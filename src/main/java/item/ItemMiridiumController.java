package item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Does nothing by itself: held in the main hand of a rider, the vehicles (IMiRide and the
 * vehicles' own steering) check for it with instanceof and steer faster.
 */
public class ItemMiridiumController extends Item {

    /**
     * Holds no state; the properties go straight to Item.
     */
    public ItemMiridiumController(Properties properties) {
        super(properties);
    }

    /**
     * Adds exactly one of two translated lines, ahead of any the superclass appends.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {

        // Screen.m_96638_() picks between the qmiridium_controller and miridium_controller keys.
        if (Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("tooltip.mimedex.qmiridium_controller"));
        } else {
            tooltip.add(Component.m_237115_("tooltip.mimedex.miridium_controller"));
        }
        // Superclass lines always follow the line chosen above.
        super.m_7373_(stack, worldIn, tooltip, flagIn);
    }
}
