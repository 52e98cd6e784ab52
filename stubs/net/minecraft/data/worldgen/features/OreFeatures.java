// Stand-in for the game's class (not Minecraft's code): the ore replacement rules the mod names.
package net.minecraft.data.worldgen.features;

import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;
import net.minecraftforge.common.Tags;

public class OreFeatures {
    /** Stone-like hosts. */
    public static final RuleTest f_195072_ = new RuleTest(s -> s.m_204336_(Tags.Blocks.STONE));
    /** Deep hosts (none in the flat world). */
    public static final RuleTest f_195073_ = new RuleTest(s -> false);
    /** Nether hosts (none in the flat world). */
    public static final RuleTest f_195075_ = new RuleTest(s -> false);
}
