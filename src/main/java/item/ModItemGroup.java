/*
 * Declares two creative-mode tabs, "tabMi" and "tabMiCreative". Each builds its icon from a
 * ModItems entry whenever m_6976_ is called.
 */
package item;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class ModItemGroup {
    /**
     * The icon is a new one-item stack of MITOPIUM_GEM. ModItems is read inside the method, so the
     * entry is looked up only when the icon is requested.
     */
    public static final CreativeModeTab TAB_MI = new CreativeModeTab("tabMi") {
        @Override
        public ItemStack m_6976_() {

            return new ItemStack((ItemLike) ModItems.MITOPIUM_GEM.get());

        }
    };
    public static final CreativeModeTab TAB_MI_CREATIVE = new CreativeModeTab("tabMiCreative") {
        @Override
        public ItemStack m_6976_() {

            return new ItemStack((ItemLike) ModItems.SPAWNEGG_MI.get());

        }
    };
}
