/*
 * Builds placement modifier lists in the same four-step order as the helpers in ModPlacedFeatures,
 * without depending on that class.
 */
package gen;

import java.util.List;

import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.RarityFilter;

public class MoreOrePlacement {
    /**
     * Returns modif, InSquarePlacement, modif2 and BiomeFilter in that order; commonPlacement and
     * rarePlacement only pick the first step, a count or a rarity filter.
     */
    public static List<PlacementModifier> orePlacement(PlacementModifier modif, PlacementModifier modif2) {
        return List.of(modif, InSquarePlacement.m_191715_(), modif2, BiomeFilter.m_191561_());
     } 
     
     public static List<PlacementModifier> commonPlacement(int count, PlacementModifier mod) {
         return orePlacement(CountPlacement.m_191628_(count), mod);
     }
     
     public static List<PlacementModifier> rarePlacement(int rarity, PlacementModifier mod) {
         return orePlacement(RarityFilter.m_191900_(rarity), mod);
     }
}
