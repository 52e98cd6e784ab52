// Stand-in for the game's class (not Minecraft's code): the usual placement of trees.
package net.minecraft.data.worldgen.placement;

import java.util.List;

import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;

public class VegetationPlacements {
    /** The count step, spread in the chunk, on top of the column, in listed biomes. */
    public static List<PlacementModifier> m_195479_(PlacementModifier count) {
        // No water-depth filter, unlike the game's list.
        return List.of(count, InSquarePlacement.m_191715_(), PlacementUtils.f_195354_, BiomeFilter.m_191561_());
    }
}
