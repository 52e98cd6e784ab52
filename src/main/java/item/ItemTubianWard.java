package item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Carried ward. MiSquadSpawner finds it with instanceof, holds off the raid and swaps it for the
 * next stage (tubian_ward, tubian_ward2, tubian_ward3, then tubian_ward_used).
 */
public class ItemTubianWard extends Item {

    /**
     * No state of its own; properties pass straight to Item.
     */
    public ItemTubianWard(Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        // One fixed translated line, placed before any the superclass adds.
        tooltip.add(Component.m_237115_("tooltip.mimedex.tubian_ward"));
        super.m_7373_(stack, worldIn, tooltip, flagIn);
    }
}
