/*
 * A sword item that keeps the given tier, damage and speed unchanged and only adds a translated
 * tooltip line.
 */
package item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * The Relicoids' blade, also the "ForgottenArt" weapon of Mi. A plain sword with a tooltip.
 */
public class ItemForgotten_Blade extends SwordItem {

    public ItemForgotten_Blade(Tier tier, int attackDamage, float attackSpeed, Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {

        // Added before the parent call, so this line appears above any lines the parent appends.
        tooltip.add(Component.m_237115_("tooltip.mimedex.forgotten_blade"));
        super.m_7373_(stack, worldIn, tooltip, flagIn);
    }
}
