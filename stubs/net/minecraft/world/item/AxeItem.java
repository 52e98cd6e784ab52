// Stand-in for the game's class (not Minecraft's code): a digging tool.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;

public class AxeItem extends DiggerItem {
    public AxeItem(Tier tier, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(attackDamage, attackSpeed, tier, mineable("axe"), properties);
    }

    // strips the used block, if its block gives a stripped state for the axe
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        BlockState state = level.m_8055_(pos);
        BlockState stripped = state.m_60734_().getToolModifiedState(state, context, ToolAction.get("axe_strip"), false);
        if (stripped == null) return InteractionResult.PASS;
        // No wear here; Minecraft's axe loses one per use.
        level.m_7731_(pos, stripped, 11);
        return InteractionResult.sidedSuccess(level.m_5776_());
    }
}
