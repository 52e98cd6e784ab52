/*
 * Defines the placed features of the "mimedex" namespace, each pairing a configured feature from
 * ModFeatures with an ordered list of placement modifiers, all queued on one DeferredRegister.
 * Tree entries build their list from a ModBlocks sapling, vegetation and structure entries spell
 * their lists out inline, and ore, rock, soil and geode entries go through commonOrePlacement,
 * which wraps a count and a height modifier into a fixed four-step list. No lambda runs at class
 * load; each runs only when the register fires after register(eventBus) has hooked it up, and the
 * ModFeatures and ModBlocks entries it reads must resolve by then.
 */
package gen;

import block.ModBlocks;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.data.worldgen.placement.VegetationPlacements;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.RarityFilter;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModPlacedFeatures {
    /**
     * Every entry below goes through this one register, so the string ids passed to register must
     * be distinct within it, which is why the repeated configurations further down carry suffixes
     * such as 2 and 3.
     */
    public static final DeferredRegister<PlacedFeature> PLACED_FEATURES = DeferredRegister.create(Registry.f_194567_, "mimedex");
   
    /**
     * The supplier calls get on the holder of ModFeatures.MITREAN_LARGE, so that configured
     * feature must already be registered when this one is built; its single modifier comes from
     * PlacementUtils.m_206493_ applied to the MITREAN_SAPLING block, which likewise must be
     * registered by then.
     */
    public static final RegistryObject<PlacedFeature> MITREAN_CHECKED = PLACED_FEATURES.register("mitrean_checked", () -> new PlacedFeature(
        ModFeatures.MITREAN_LARGE.getHolder().get(), List.of(PlacementUtils.m_206493_(ModBlocks.MITREAN_SAPLING.get()))));
    /**
     * The modifier list comes from VegetationPlacements.m_195479_ given
     * PlacementUtils.m_195364_(0, 0.01f, 1); every *_LONE entry repeats these exact arguments, so
     * changing how often the spawn feature is placed means editing each copy.
     */
    public static final RegistryObject<PlacedFeature> MITREAN_LONE = PLACED_FEATURES.register("mitrean_lone", () -> new PlacedFeature(
        ModFeatures.MITREAN_SPAWN.getHolder().get(), VegetationPlacements.m_195479_(PlacementUtils.m_195364_(0, 0.01f, 1))));
   
    /**
     * Same feature and modifiers as MITREAN_LONE, registered as a second placed feature under its
     * own id.
     */
    public static final RegistryObject<PlacedFeature> MITREAN_LONE2 = PLACED_FEATURES.register("mitrean_lone2", () -> new PlacedFeature(
        ModFeatures.MITREAN_SPAWN.getHolder().get(), VegetationPlacements.m_195479_(PlacementUtils.m_195364_(0, 0.01f, 1))));

    /**
     * Follows the MITREAN_CHECKED pattern for the FAMILIAR feature, passing FAMILIAR_SAPLING as
     * the block argument.
     */
    public static final RegistryObject<PlacedFeature> FAMILIAR_CHECKED = PLACED_FEATURES.register("familiar_checked", () -> new PlacedFeature(
        ModFeatures.FAMILIAR.getHolder().get(), List.of(PlacementUtils.m_206493_(ModBlocks.FAMILIAR_SAPLING.get()))));
    /**
     * FAMILIAR_SPAWN with the same vegetation arguments (0, 0.01f, 1) used by the MITREAN_LONE
     * entries.
     */
    public static final RegistryObject<PlacedFeature> FAMILIAR_LONE = PLACED_FEATURES.register("familiar_lone", () -> new PlacedFeature(
        ModFeatures.FAMILIAR_SPAWN.getHolder().get(), VegetationPlacements.m_195479_(PlacementUtils.m_195364_(0, 0.01f, 1))));
    /**
     * Identical to FAMILIAR_LONE apart from the id.
     */
    public static final RegistryObject<PlacedFeature> FAMILIAR_LONE2 = PLACED_FEATURES.register("familiar_lone2", () -> new PlacedFeature(
        ModFeatures.FAMILIAR_SPAWN.getHolder().get(), VegetationPlacements.m_195479_(PlacementUtils.m_195364_(0, 0.01f, 1))));
    /**
     * Third copy of FAMILIAR_LONE under a separate id.
     */
    public static final RegistryObject<PlacedFeature> FAMILIAR_LONE3 = PLACED_FEATURES.register("familiar_lone3", () -> new PlacedFeature(
        ModFeatures.FAMILIAR_SPAWN.getHolder().get(), VegetationPlacements.m_195479_(PlacementUtils.m_195364_(0, 0.01f, 1))));
   
    /**
     * The list is written inline rather than through the ore helper: RarityFilter.m_191900_(16)
     * first, then InSquarePlacement, PlacementUtils.f_195354_ and BiomeFilter, and a placed
     * feature applies its modifiers in list order, so the rarity step acts before positions are
     * spread or checked against the biome.
     */
    public static final RegistryObject<PlacedFeature> FAMILIAR_BLOOM_PLACED = PLACED_FEATURES.register("familiar_bloom_placed", () -> new PlacedFeature(
        ModFeatures.FAMILIAR_BLOOM.getHolder().get(), 
        List.of(RarityFilter.m_191900_(16), InSquarePlacement.m_191715_(), PlacementUtils.f_195354_, BiomeFilter.m_191561_()))
        );
    /**
     * Same bloom placement as FAMILIAR_BLOOM_PLACED, including the rarity argument 16, under a
     * second id.
     */
    public static final RegistryObject<PlacedFeature> FAMILIAR_BLOOM_PLACED2 = PLACED_FEATURES.register("familiar_bloom_placed2", () -> new PlacedFeature(
        ModFeatures.FAMILIAR_BLOOM.getHolder().get(), 
        List.of(RarityFilter.m_191900_(16), InSquarePlacement.m_191715_(), PlacementUtils.f_195354_, BiomeFilter.m_191561_()))
        );
    public static final RegistryObject<PlacedFeature> FAMILIAR_BLOOM_PLACED3 = PLACED_FEATURES.register("familiar_bloom_placed3", () -> new PlacedFeature(
        ModFeatures.FAMILIAR_BLOOM.getHolder().get(), 
        List.of(RarityFilter.m_191900_(16), InSquarePlacement.m_191715_(), PlacementUtils.f_195354_, BiomeFilter.m_191561_()))
        );


    /**
     * Worked case of the helper: commonOrePlacement(30, range) returns
     * List.of(CountPlacement.m_191628_(30), InSquarePlacement.m_191715_(), the
     * HeightRangePlacement built from VerticalAnchor.m_158930_(-30) and m_158930_(140),
     * BiomeFilter.m_191561_()).
     */
    public static final RegistryObject<PlacedFeature> MISTRUM_ORE_PLACED = PLACED_FEATURES.register("mistrum_ore_placed", () -> new PlacedFeature(
        ModFeatures.MISTRUM_ORE.getHolder().get(), commonOrePlacement(30, HeightRangePlacement.m_191692_(VerticalAnchor.m_158930_(-30), VerticalAnchor.m_158930_(140)))
    ));
    /**
     * Duplicate of MISTRUM_ORE_PLACED with the same count 30 and anchors -30 and 140.
     */
    public static final RegistryObject<PlacedFeature> MISTRUM_ORE_PLACED2 = PLACED_FEATURES.register("mistrum_ore_placed2", () -> new PlacedFeature(
        ModFeatures.MISTRUM_ORE.getHolder().get(), commonOrePlacement(30, HeightRangePlacement.m_191692_(VerticalAnchor.m_158930_(-30), VerticalAnchor.m_158930_(140)))
    ));
    /**
     * FORGOTTEN_ORE is placed with count 20 between anchors -50 and 120; the two entries after it
     * repeat these values exactly.
     */
    public static final RegistryObject<PlacedFeature> FORGOTTEN_ORE_PLACED = PLACED_FEATURES.register("forgotten_ore_placed", () -> new PlacedFeature(
        ModFeatures.FORGOTTEN_ORE.getHolder().get(), commonOrePlacement(20, HeightRangePlacement.m_191692_(VerticalAnchor.m_158930_(-50), VerticalAnchor.m_158930_(120)))
    ));
    public static final RegistryObject<PlacedFeature> FORGOTTEN_ORE_PLACED2 = PLACED_FEATURES.register("forgotten_ore_placed2", () -> new PlacedFeature(
        ModFeatures.FORGOTTEN_ORE.getHolder().get(), commonOrePlacement(20, HeightRangePlacement.m_191692_(VerticalAnchor.m_158930_(-50), VerticalAnchor.m_158930_(120)))
    ));
    public static final RegistryObject<PlacedFeature> FORGOTTEN_ORE_PLACED3 = PLACED_FEATURES.register("forgotten_ore_placed3", () -> new PlacedFeature(
        ModFeatures.FORGOTTEN_ORE.getHolder().get(), commonOrePlacement(20, HeightRangePlacement.m_191692_(VerticalAnchor.m_158930_(-50), VerticalAnchor.m_158930_(120)))
    ));
    /**
     * METALLIUM_ORE uses count 18 between anchors -40 and 50.
     */
    public static final RegistryObject<PlacedFeature> METALLIUM_ORE_PLACED = PLACED_FEATURES.register("metallium_ore_placed", () -> new PlacedFeature(
        ModFeatures.METALLIUM_ORE.getHolder().get(), commonOrePlacement(18, HeightRangePlacement.m_191692_(VerticalAnchor.m_158930_(-40), VerticalAnchor.m_158930_(50)))
    ));
 
    /**
     * A separate configured feature, METALLIUM_ORE_MISTRUM, keeps METALLIUM_ORE_PLACED's anchors
     * -40 and 50 but passes a count of 12 instead of 18.
     */
    public static final RegistryObject<PlacedFeature> METALLIUM_ORE_PLACED_MISTRUM = PLACED_FEATURES.register("metallium_ore_placed_mistrum", () -> new PlacedFeature(
        ModFeatures.METALLIUM_ORE_MISTRUM.getHolder().get(), commonOrePlacement(12, HeightRangePlacement.m_191692_(VerticalAnchor.m_158930_(-40), VerticalAnchor.m_158930_(50)))
    ));
    /**
     * Same count and anchors as METALLIUM_ORE_PLACED_MISTRUM under a second id.
     */
    public static final RegistryObject<PlacedFeature> METALLIUM_ORE_PLACED_MISTRUM2 = PLACED_FEATURES.register("metallium_ore_placed_mistrum2", () -> new PlacedFeature(
        ModFeatures.METALLIUM_ORE_MISTRUM.getHolder().get(), commonOrePlacement(12, HeightRangePlacement.m_191692_(VerticalAnchor.m_158930_(-40), VerticalAnchor.m_158930_(50)))
    ));
    
    /**
     * Rock is placed through the ore helper as well; 32 is the largest count passed to
     * commonOrePlacement in this class, over anchors -40 to 160.
     */
    public static final RegistryObject<PlacedFeature> MISTRUM_ROCK_PLACED = PLACED_FEATURES.register("mistrum_rock_placed", () -> new PlacedFeature(
        ModFeatures.MISTRUM_ROCK.getHolder().get(), commonOrePlacement(32, HeightRangePlacement.m_191692_(VerticalAnchor.m_158930_(-40), VerticalAnchor.m_158930_(160)))
        ));
    /**
     * MISTRUM_SOIL uses count 16 with a lower anchor of 20, the only height range in this class
     * whose lower anchor is positive.
     */
    public static final RegistryObject<PlacedFeature> MISTRUM_SOIL_PLACED = PLACED_FEATURES.register("mistrum_soil_placed", () -> new PlacedFeature(
        ModFeatures.MISTRUM_SOIL.getHolder().get(), commonOrePlacement(16, HeightRangePlacement.m_191692_(VerticalAnchor.m_158930_(20), VerticalAnchor.m_158930_(160)))
    ));

    /**
     * Repeats MISTRUM_ROCK_PLACED: count 32, anchors -40 and 160.
     */
    public static final RegistryObject<PlacedFeature> MISTRUM_ROCK_PLACED2 = PLACED_FEATURES.register("mistrum_rock_placed2", () -> new PlacedFeature(
        ModFeatures.MISTRUM_ROCK.getHolder().get(), commonOrePlacement(32, HeightRangePlacement.m_191692_(VerticalAnchor.m_158930_(-40), VerticalAnchor.m_158930_(160)))
        ));
    /**
     * Repeats MISTRUM_SOIL_PLACED: count 16, anchors 20 and 160.
     */
    public static final RegistryObject<PlacedFeature> MISTRUM_SOIL_PLACED2 = PLACED_FEATURES.register("mistrum_soil_placed2", () -> new PlacedFeature(
        ModFeatures.MISTRUM_SOIL.getHolder().get(), commonOrePlacement(16, HeightRangePlacement.m_191692_(VerticalAnchor.m_158930_(20), VerticalAnchor.m_158930_(160)))
    ));

    /**
     * FORGOTTEN_ROCK shares MISTRUM_ROCK's anchors -40 and 160 but passes count 30; the next two
     * entries repeat it.
     */
    public static final RegistryObject<PlacedFeature> FORGOTTEN_ROCK_PLACED = PLACED_FEATURES.register("forgotten_rock_placed", () -> new PlacedFeature(
        ModFeatures.FORGOTTEN_ROCK.getHolder().get(), commonOrePlacement(30, HeightRangePlacement.m_191692_(VerticalAnchor.m_158930_(-40), VerticalAnchor.m_158930_(160)))
        ));

    public static final RegistryObject<PlacedFeature> FORGOTTEN_ROCK_PLACED2 = PLACED_FEATURES.register("forgotten_rock_placed2", () -> new PlacedFeature(
        ModFeatures.FORGOTTEN_ROCK.getHolder().get(), commonOrePlacement(30, HeightRangePlacement.m_191692_(VerticalAnchor.m_158930_(-40), VerticalAnchor.m_158930_(160)))
        ));

    public static final RegistryObject<PlacedFeature> FORGOTTEN_ROCK_PLACED3 = PLACED_FEATURES.register("forgotten_rock_placed3", () -> new PlacedFeature(
        ModFeatures.FORGOTTEN_ROCK.getHolder().get(), commonOrePlacement(30, HeightRangePlacement.m_191692_(VerticalAnchor.m_158930_(-40), VerticalAnchor.m_158930_(160)))
        ));
    

    /**
     * The geode feature goes through the ore helper too, with count 8 between anchors -10 and 120.
     */
    public static final RegistryObject<PlacedFeature> MISTRUM_GEODE_PLACED = PLACED_FEATURES.register("mistrum_geode_placed", () -> new PlacedFeature(
        ModFeatures.MISTRUM_GEODE.getHolder().get(), commonOrePlacement(8, HeightRangePlacement.m_191692_(VerticalAnchor.m_158930_(-10), VerticalAnchor.m_158930_(120)))
        ));
    /**
     * Same geode count and anchors under a second id.
     */
    public static final RegistryObject<PlacedFeature> MISTRUM_GEODE_PLACED2 = PLACED_FEATURES.register("mistrum_geode_placed2", () -> new PlacedFeature(
        ModFeatures.MISTRUM_GEODE.getHolder().get(), commonOrePlacement(8, HeightRangePlacement.m_191692_(VerticalAnchor.m_158930_(-10), VerticalAnchor.m_158930_(120)))
        ));
    

        /**
         * NETHER_INFERMIUM_ORE uses count 8 between anchors -20 and 60, through the same four-step
         * list that ends in BiomeFilter.
         */
        public static final RegistryObject<PlacedFeature> NETHER_INFERMIUM_ORE_PLACED = PLACED_FEATURES.register("nether_infermium_ore_placed", () -> new PlacedFeature(
            ModFeatures.NETHER_INFERMIUM_ORE.getHolder().get(), commonOrePlacement(8, HeightRangePlacement.m_191692_(VerticalAnchor.m_158930_(-20), VerticalAnchor.m_158930_(60)))
        ));
    

    /**
     * Fixes the order shared by every ore, rock, soil and geode entry: the frequency modifier,
     * InSquarePlacement, the height modifier modif2, then BiomeFilter. List.of returns an
     * unmodifiable list and throws on a null element, so both arguments must be non-null.
     */
    public static List<PlacementModifier> orePlacement(PlacementModifier modif, PlacementModifier modif2) {
        return List.of(modif, InSquarePlacement.m_191715_(), modif2, BiomeFilter.m_191561_());
    } 

    /**
     * Wraps count in CountPlacement.m_191628_ as the first step; for example count 8 with the
     * geode anchors gives CountPlacement(8), InSquarePlacement, the -10 to 120 range, BiomeFilter.
     */
    public static List<PlacementModifier> commonOrePlacement(int count, PlacementModifier mod) {
        return orePlacement(CountPlacement.m_191628_(count), mod);
    }

    /**
     * Same four-step shape as commonOrePlacement, but the first step is
     * RarityFilter.m_191900_(rarity) instead of a count.
     */
    public static List<PlacementModifier> rareOrePlacement(int rarity, PlacementModifier mod) {
        return orePlacement(RarityFilter.m_191900_(rarity), mod);
    }
 

    /**
     * Structure spawns use the same inline order as the bloom entries; their RarityFilter
     * arguments (450 for the redoubt, 350 for the ruins, 220 and 430 or 440 for the altars) are
     * far larger than the bloom's 16.
     */
    public static final RegistryObject<PlacedFeature> SPAWN_REDOUBT_PLACED = PLACED_FEATURES.register("spawn_redoubt_placed", () -> new PlacedFeature(
        ModFeatures.SPAWN_REDOUBT.getHolder().get(), 
        List.of(RarityFilter.m_191900_(450), InSquarePlacement.m_191715_(), PlacementUtils.f_195354_, BiomeFilter.m_191561_()))
        );
    /**
     * Ruins are placed with rarity argument 350; the later PLACED2 and PLACED3 entries repeat this
     * value.
     */
    public static final RegistryObject<PlacedFeature> SPAWN_RUINS_PLACED = PLACED_FEATURES.register("spawn_ruins_placed", () -> new PlacedFeature(
        ModFeatures.SPAWN_RUINS.getHolder().get(), 
        List.of(RarityFilter.m_191900_(350), InSquarePlacement.m_191715_(), PlacementUtils.f_195354_, BiomeFilter.m_191561_()))
        );

    /**
     * Second redoubt entry, same 450 argument as SPAWN_REDOUBT_PLACED.
     */
    public static final RegistryObject<PlacedFeature> SPAWN_REDOUBT_PLACED2 = PLACED_FEATURES.register("spawn_redoubt_placed2", () -> new PlacedFeature(
        ModFeatures.SPAWN_REDOUBT.getHolder().get(), 
        List.of(RarityFilter.m_191900_(450), InSquarePlacement.m_191715_(), PlacementUtils.f_195354_, BiomeFilter.m_191561_()))
        );
    public static final RegistryObject<PlacedFeature> SPAWN_RUINS_PLACED2 = PLACED_FEATURES.register("spawn_ruins_placed2", () -> new PlacedFeature(
        ModFeatures.SPAWN_RUINS.getHolder().get(), 
        List.of(RarityFilter.m_191900_(350), InSquarePlacement.m_191715_(), PlacementUtils.f_195354_, BiomeFilter.m_191561_()))
        );
    
    /**
     * Third redoubt entry, again with 450.
     */
    public static final RegistryObject<PlacedFeature> SPAWN_REDOUBT_PLACED3 = PLACED_FEATURES.register("spawn_redoubt_placed3", () -> new PlacedFeature(
        ModFeatures.SPAWN_REDOUBT.getHolder().get(), 
        List.of(RarityFilter.m_191900_(450), InSquarePlacement.m_191715_(), PlacementUtils.f_195354_, BiomeFilter.m_191561_()))
        );
    public static final RegistryObject<PlacedFeature> SPAWN_RUINS_PLACED3 = PLACED_FEATURES.register("spawn_ruins_placed3", () -> new PlacedFeature(
        ModFeatures.SPAWN_RUINS.getHolder().get(), 
        List.of(RarityFilter.m_191900_(350), InSquarePlacement.m_191715_(), PlacementUtils.f_195354_, BiomeFilter.m_191561_()))
        );

    /**
     * At 220, the altar has the smallest RarityFilter argument among the spawn entries.
     */
    public static final RegistryObject<PlacedFeature> SPAWN_ALTAR_PLACED = PLACED_FEATURES.register("spawn_altar_placed", () -> new PlacedFeature(
        ModFeatures.SPAWN_ALTAR.getHolder().get(), 
        List.of(RarityFilter.m_191900_(220), InSquarePlacement.m_191715_(), PlacementUtils.f_195354_, BiomeFilter.m_191561_()))
        );

    /**
     * The first last-altar entry passes 430.
     */
    public static final RegistryObject<PlacedFeature> SPAWN_LAST_ALTAR_PLACED = PLACED_FEATURES.register("spawn_last_altar_placed", () -> new PlacedFeature(
        ModFeatures.SPAWN_LAST_ALTAR.getHolder().get(), 
        List.of(RarityFilter.m_191900_(430), InSquarePlacement.m_191715_(), PlacementUtils.f_195354_, BiomeFilter.m_191561_()))
        );

        /**
         * This second last-altar entry passes 440 rather than the 430 of SPAWN_LAST_ALTAR_PLACED,
         * so unlike the other numbered copies it does not repeat its first entry exactly.
         */
        public static final RegistryObject<PlacedFeature> SPAWN_LAST_ALTAR_PLACED2 = PLACED_FEATURES.register("spawn_last_altar_placed2", () -> new PlacedFeature(
            ModFeatures.SPAWN_LAST_ALTAR.getHolder().get(), 
            List.of(RarityFilter.m_191900_(440), InSquarePlacement.m_191715_(), PlacementUtils.f_195354_, BiomeFilter.m_191561_()))
            );
    
        /**
         * Must be called with the mod event bus during mod setup; until the register has fired,
         * calling get on any RegistryObject in this class fails.
         */
        public static void register(IEventBus eventBus) {
        PLACED_FEATURES.register(eventBus);
    }
}
