// Stand-in for the game's class (not Minecraft's code): a creative inventory tab.
package net.minecraft.world.item;

public abstract class CreativeModeTab {
    private final String label;

    public CreativeModeTab(String label) {
        this.label = label;
    }

    // the stack shown as the tab's icon
    public abstract ItemStack m_6976_();

    @Override
    public String toString() {
        return label;
    }
}
