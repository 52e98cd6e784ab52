/*
 * Defines the mod's configured world-generation features and queues them in one deferred register
 * under the "mimedex" namespace. The entries are created only after register attaches that
 * register to the mod event bus. Tree entries build a TreeConfiguration from ModBlocks logs and
 * leaves. The two spawn entries wrap placed features from ModPlacedFeatures in a
 * RandomFeatureConfiguration, patch entries scatter single blocks, and ore entries take their
 * target lists from memoized suppliers. Every registration supplier reads ModBlocks or
 * ModPlacedFeatures when it runs, so those lookups must resolve at registration time, not when
 * this class loads.
 */
package gen;

import block.ModBlocks;

import com.google.common.base.Suppliers;

import java.util.List;
import java.util.OptionalInt;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.data.worldgen.features.OreFeatures;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.WeightedPlacedFeature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.RandomFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.featuresize.ThreeLayersFeatureSize;
import net.minecraft.world.level.levelgen.feature.featuresize.TwoLayersFeatureSize;
import net.minecraft.world.level.levelgen.feature.foliageplacers.BlobFoliagePlacer;
import net.minecraft.world.level.levelgen.feature.foliageplacers.DarkOakFoliagePlacer;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FancyFoliagePlacer;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.trunkplacers.DarkOakTrunkPlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.FancyTrunkPlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.StraightTrunkPlacer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * All fields are static and are initialized in declaration order when the class loads. The
 * CONFIGURED_FEATURES.register calls only queue suppliers at that point, and the memoized ore
 * lists stay unbuilt until a supplier first calls get().
 */
public class ModFeatures
{
    /**
     * Every entry below gets an id in the "mimedex" namespace, for example
     * "mimedex:familiar". Registry names must stay unique within this register.
     */
    public static final DeferredRegister<ConfiguredFeature<?, ?>> CONFIGURED_FEATURES = DeferredRegister.create(
            Registry.f_122881_, "mimedex");

    /**
     * DarkOakTrunkPlacer(6, 2, 1) gives trunks of 6 plus 0..2 plus 0..1 blocks, so 6 to 9 tall.
     * The foliage placer gets a constant radius and offset of 0, and ThreeLayersFeatureSize is
     * given no minimum clipped height. Unlike MITREAN_SMALL, the builder chain calls m_68244_
     * before the closing m_68251_, which produces the configuration.
     */
    public static final RegistryObject<ConfiguredFeature<?, ?>> FAMILIAR = CONFIGURED_FEATURES.register(
            "familiar", () -> new ConfiguredFeature<>(
            Feature.f_65760_,
            new TreeConfiguration.TreeConfigurationBuilder(
                    BlockStateProvider.m_191382_(ModBlocks.FAMILIAR_LOG.get()),
                    new DarkOakTrunkPlacer(6, 2, 1),
                    BlockStateProvider.m_191382_(ModBlocks.FAMILIAR_LEAVES.get()),
                    new DarkOakFoliagePlacer(ConstantInt.m_146483_(0), ConstantInt.m_146483_(0)),
                    new ThreeLayersFeatureSize(1, 1, 0, 1, 2, OptionalInt.empty()))
                    .m_68244_().m_68251_()));

    /**
     * StraightTrunkPlacer(4, 2, 0) yields trunks of 4 plus 0..2 plus 0, so 4 to 6 blocks tall,
     * under a blob with constant radius 2, offset 0 and height 3. This entry uses the same feature
     * and the same log and leaf blocks as MITREAN_LARGE; only the placers and the layer size
     * differ.
     */
    public static final RegistryObject<ConfiguredFeature<?, ?>> MITREAN_SMALL = CONFIGURED_FEATURES.register(
            "mitrean_small", () -> new ConfiguredFeature<>(
            Feature.f_65760_,
            new TreeConfiguration.TreeConfigurationBuilder(
                    BlockStateProvider.m_191382_(ModBlocks.MITREAN_LOG_PURE.get()),
                    new StraightTrunkPlacer(4, 2, 0),
                    BlockStateProvider.m_191382_(ModBlocks.MITREAN_LEAVES.get()),
                    new BlobFoliagePlacer(ConstantInt.m_146483_(2), ConstantInt.m_146483_(0), 3),
                    new TwoLayersFeatureSize(1, 0, 1)).m_68251_()));

    /**
     * FancyTrunkPlacer(3, 11, 0) allows trunks from 3 up to 14 blocks (3 + 0..11 + 0). Foliage
     * uses a constant radius of 2, an offset of 4 and a height of 4. The layer size sets a minimum
     * clipped height of 4 through OptionalInt.of(4), where FAMILIAR leaves it empty.
     */
    public static final RegistryObject<ConfiguredFeature<?, ?>> MITREAN_LARGE = CONFIGURED_FEATURES.register(
            "mitrean_large", () -> new ConfiguredFeature<>(
            Feature.f_65760_,
            new TreeConfiguration.TreeConfigurationBuilder(
                    BlockStateProvider.m_191382_(ModBlocks.MITREAN_LOG_PURE.get()),
                    new FancyTrunkPlacer(3, 11, 0),
                    BlockStateProvider.m_191382_(ModBlocks.MITREAN_LEAVES.get()),
                    new FancyFoliagePlacer(ConstantInt.m_146483_(2), ConstantInt.m_146483_(4), 4),
                    new TwoLayersFeatureSize(0, 0, 0, OptionalInt.of(4)))
                    .m_68244_().m_68251_()));

    /**
     * The single weighted entry, with chance 0.5, and the fallback both point at MITREAN_CHECKED,
     * so that placed feature is used whichever branch is picked. The Optional from getHolder() is
     * unwrapped with get(), which throws if MITREAN_CHECKED has no holder yet when this supplier
     * runs.
     */
    public static final RegistryObject<ConfiguredFeature<?, ?>> MITREAN_SPAWN = CONFIGURED_FEATURES.register(
            "mitrean_spawn", () -> new ConfiguredFeature<>(
            Feature.f_65754_,
            new RandomFeatureConfiguration(
                    List.of(new WeightedPlacedFeature(
                            ModPlacedFeatures.MITREAN_CHECKED.getHolder().get(), 0.5f)),
                    ModPlacedFeatures.MITREAN_CHECKED.getHolder().get())));

    /**
     * Same layout as MITREAN_SPAWN, built around FAMILIAR_CHECKED, and the same rule holds: that
     * holder must exist when this supplier runs.
     */
    public static final RegistryObject<ConfiguredFeature<?, ?>> FAMILIAR_SPAWN = CONFIGURED_FEATURES.register(
            "familiar_spawn", () -> new ConfiguredFeature<>(
            Feature.f_65754_,
            new RandomFeatureConfiguration(
                    List.of(new WeightedPlacedFeature(
                            ModPlacedFeatures.FAMILIAR_CHECKED.getHolder().get(), 0.5f)),
                    ModPlacedFeatures.FAMILIAR_CHECKED.getHolder().get())));

    /**
     * The patch makes 8 placement tries, spread up to 6 blocks horizontally and 2 vertically. Each
     * try places Feature.f_65741_ with a block configuration whose provider is built from the
     * FAMILIAR_BLOOM block.
     */
    public static final RegistryObject<ConfiguredFeature<?, ?>> FAMILIAR_BLOOM = CONFIGURED_FEATURES.register(
            "familiar_bloom", () -> new ConfiguredFeature<>(
            Feature.f_65761_,
            new RandomPatchConfiguration(8, 6, 2,
                    PlacementUtils.m_206495_(Feature.f_65741_,
                            new SimpleBlockConfiguration(BlockStateProvider.m_191382_(
                                    ModBlocks.FAMILIAR_BLOOM.get()))))));

    /**
     * Suppliers.memoize runs the lambda on the first get() and returns that same list on every
     * later call. This keeps the ModBlocks lookups out of class loading until a registration
     * supplier asks for the list. Rule test f_195072_ is paired with the plain ore block and
     * f_195073_ with the deepslate-named block.
     */
    public static final Supplier<List<OreConfiguration.TargetBlockState>> OVERWORLD_MISTRUM_ORES = Suppliers.memoize(
            () -> List.of(
                    OreConfiguration.m_161021_(OreFeatures.f_195072_,
                            ModBlocks.MISTRUMORE.get().m_49966_()),
                    OreConfiguration.m_161021_(OreFeatures.f_195073_,
                            ModBlocks.MISTRUMORE_DEEPSLATE.get().m_49966_())));

    /**
     * Same two-rule layout as OVERWORLD_MISTRUM_ORES, filled with the forgotten ore blocks.
     */
    public static final Supplier<List<OreConfiguration.TargetBlockState>> OVERWORLD_FORGOTTEN_ORES = Suppliers.memoize(
            () -> List.of(
                    OreConfiguration.m_161021_(OreFeatures.f_195072_,
                            ModBlocks.FORGOTTENORE.get().m_49966_()),
                    OreConfiguration.m_161021_(OreFeatures.f_195073_,
                            ModBlocks.FORGOTTENORE_DEEPSLATE.get().m_49966_())));

    /**
     * Same two-rule layout again, filled with the metallium ore blocks.
     */
    public static final Supplier<List<OreConfiguration.TargetBlockState>> OVERWORLD_METALLIUM_ORES = Suppliers.memoize(
            () -> List.of(
                    OreConfiguration.m_161021_(OreFeatures.f_195072_,
                            ModBlocks.METALLIUMORE.get().m_49966_()),
                    OreConfiguration.m_161021_(OreFeatures.f_195073_,
                            ModBlocks.METALLIUMORE_DEEPSLATE.get().m_49966_())));

    /**
     * Both rule tests map to the same block, METALLIUMORE_MISTRUM, so blocks matched by either
     * test are replaced by that single state.
     */
    public static final Supplier<List<OreConfiguration.TargetBlockState>> OVERWORLD_METALLIUM_ORES_MISTRUM = Suppliers.memoize(
            () -> List.of(
                    OreConfiguration.m_161021_(OreFeatures.f_195072_,
                            ModBlocks.METALLIUMORE_MISTRUM.get().m_49966_()),
                    OreConfiguration.m_161021_(OreFeatures.f_195073_,
                            ModBlocks.METALLIUMORE_MISTRUM.get().m_49966_())));

    /**
     * A single target under rule test f_195075_; it is the only list in this class that does not
     * use f_195072_.
     */
    public static final Supplier<List<OreConfiguration.TargetBlockState>> NETHER_INFERMIUM_ORES = Suppliers.memoize(
            () -> List.of(
                    OreConfiguration.m_161021_(OreFeatures.f_195075_,
                            ModBlocks.INFERMIUM_ORE.get().m_49966_())));

    /**
     * As with the metallium-mistrum list, one block state, MISTRUM_ROCK, serves both rule tests.
     */
    public static final Supplier<List<OreConfiguration.TargetBlockState>> OVERWORLD_MISTRUM_ROCK = Suppliers.memoize(
            () -> List.of(
                    OreConfiguration.m_161021_(OreFeatures.f_195072_,
                            ModBlocks.MISTRUM_ROCK.get().m_49966_()),
                    OreConfiguration.m_161021_(OreFeatures.f_195073_,
                            ModBlocks.MISTRUM_ROCK.get().m_49966_())));

    /**
     * Only rule test f_195072_ is listed, so blocks matched solely by f_195073_ are never replaced
     * by this soil.
     */
    public static final Supplier<List<OreConfiguration.TargetBlockState>> OVERWORLD_MISTRUM_SOIL = Suppliers.memoize(
            () -> List.of(
                    OreConfiguration.m_161021_(OreFeatures.f_195072_,
                            ModBlocks.MISTRUM_SOIL.get().m_49966_())));

    /**
     * A single f_195072_ target, like the soil list.
     */
    public static final Supplier<List<OreConfiguration.TargetBlockState>> OVERWORLD_FORGOTTEN_ROCK = Suppliers.memoize(
            () -> List.of(
                    OreConfiguration.m_161021_(OreFeatures.f_195072_,
                            ModBlocks.FORGOTTEN_ROCK.get().m_49966_())));

    /**
     * A single f_195072_ target holding the SPAWN_MISTRUM_GEODE state.
     */
    public static final Supplier<List<OreConfiguration.TargetBlockState>> OVERWORLD_MISTRUM_GEODE = Suppliers.memoize(
            () -> List.of(
                    OreConfiguration.m_161021_(OreFeatures.f_195072_,
                            ModBlocks.SPAWN_MISTRUM_GEODE.get().m_49966_())));

    /**
     * Vein size 7. The memoized list is first built inside this registration supplier, so its
     * ModBlocks lookups happen at registration time.
     */
    public static final RegistryObject<ConfiguredFeature<?, ?>> MISTRUM_ORE = CONFIGURED_FEATURES.register(
            "mistrum_ore", () -> new ConfiguredFeature<>(
            Feature.f_65731_,
            new OreConfiguration(OVERWORLD_MISTRUM_ORES.get(), 7)
    ));

    /**
     * Vein size 6, taking its targets from OVERWORLD_FORGOTTEN_ORES.
     */
    public static final RegistryObject<ConfiguredFeature<?, ?>> FORGOTTEN_ORE = CONFIGURED_FEATURES.register(
            "forgotten_ore", () -> new ConfiguredFeature<>(
            Feature.f_65731_,
            new OreConfiguration(OVERWORLD_FORGOTTEN_ORES.get(), 6)
    ));

    /**
     * Vein size 14, twice that of the mistrum ore.
     */
    public static final RegistryObject<ConfiguredFeature<?, ?>> METALLIUM_ORE = CONFIGURED_FEATURES.register(
            "metallium_ore", () -> new ConfiguredFeature<>(
            Feature.f_65731_,
            new OreConfiguration(OVERWORLD_METALLIUM_ORES.get(), 14)
    ));

    /**
     * Also vein size 14, but its targets all resolve to METALLIUMORE_MISTRUM.
     */
    public static final RegistryObject<ConfiguredFeature<?, ?>> METALLIUM_ORE_MISTRUM = CONFIGURED_FEATURES.register(
            "metallium_ore_mistrum", () -> new ConfiguredFeature<>(
            Feature.f_65731_,
            new OreConfiguration(OVERWORLD_METALLIUM_ORES_MISTRUM.get(), 14)
    ));

    /**
     * Vein size 30, matched only by FORGOTTEN_ROCK, the largest in this class.
     */
    public static final RegistryObject<ConfiguredFeature<?, ?>> MISTRUM_ROCK = CONFIGURED_FEATURES.register(
            "mistrum_rock", () -> new ConfiguredFeature<>(
            Feature.f_65731_,
            new OreConfiguration(OVERWORLD_MISTRUM_ROCK.get(), 30)
    ));

    /**
     * Vein size 15, limited to the f_195072_ rule test.
     */
    public static final RegistryObject<ConfiguredFeature<?, ?>> MISTRUM_SOIL = CONFIGURED_FEATURES.register(
            "mistrum_soil", () -> new ConfiguredFeature<>(
            Feature.f_65731_,
            new OreConfiguration(OVERWORLD_MISTRUM_SOIL.get(), 15)
    ));

    /**
     * Vein size 30, the same as MISTRUM_ROCK.
     */
    public static final RegistryObject<ConfiguredFeature<?, ?>> FORGOTTEN_ROCK = CONFIGURED_FEATURES.register(
            "forgotten_rock", () -> new ConfiguredFeature<>(
            Feature.f_65731_,
            new OreConfiguration(OVERWORLD_FORGOTTEN_ROCK.get(), 30)
    ));

    /**
     * Placed as an ore vein of size 6 through the same Feature.f_65731_ as the ores.
     */
    public static final RegistryObject<ConfiguredFeature<?, ?>> MISTRUM_GEODE = CONFIGURED_FEATURES.register(
            "mistrum_geode", () -> new ConfiguredFeature<>(
            Feature.f_65731_,
            new OreConfiguration(OVERWORLD_MISTRUM_GEODE.get(), 6)
    ));

    /**
     * Vein size 6, using the nether target list.
     */
    public static final RegistryObject<ConfiguredFeature<?, ?>> NETHER_INFERMIUM_ORE = CONFIGURED_FEATURES.register(
            "nether_infermium_ore", () -> new ConfiguredFeature<>(
            Feature.f_65731_,
            new OreConfiguration(NETHER_INFERMIUM_ORES.get(), 6)
    ));

    /**
     * One try with a spread of 1 on each axis, placing a single SPAWN_REDOUBT block. It uses
     * Feature.f_65763_ rather than the bloom's Feature.f_65761_.
     */
    public static final RegistryObject<ConfiguredFeature<?, ?>> SPAWN_REDOUBT = CONFIGURED_FEATURES.register(
            "spawn_redoubt", () -> new ConfiguredFeature<>(
            Feature.f_65763_,
            new RandomPatchConfiguration(1, 1, 1,
                    PlacementUtils.m_206495_(Feature.f_65741_,
                            new SimpleBlockConfiguration(BlockStateProvider.m_191382_(
                                    ModBlocks.SPAWN_REDOUBT.get()))))));

    /**
     * Same single-try patch as SPAWN_REDOUBT, placing LAST_ALTAR.
     */
    public static final RegistryObject<ConfiguredFeature<?, ?>> SPAWN_LAST_ALTAR = CONFIGURED_FEATURES.register(
            "spawn_last_altar", () -> new ConfiguredFeature<>(
            Feature.f_65763_,
            new RandomPatchConfiguration(1, 1, 1,
                    PlacementUtils.m_206495_(Feature.f_65741_,
                            new SimpleBlockConfiguration(BlockStateProvider.m_191382_(
                                    ModBlocks.LAST_ALTAR.get()))))));

    /**
     * Same single-try patch, placing SPAWN_RUINS.
     */
    public static final RegistryObject<ConfiguredFeature<?, ?>> SPAWN_RUINS = CONFIGURED_FEATURES.register(
            "spawn_ruins", () -> new ConfiguredFeature<>(
            Feature.f_65763_,
            new RandomPatchConfiguration(1, 1, 1,
                    PlacementUtils.m_206495_(Feature.f_65741_,
                            new SimpleBlockConfiguration(BlockStateProvider.m_191382_(
                                    ModBlocks.SPAWN_RUINS.get()))))));

    /**
     * Same single-try patch, placing SPAWN_ABANDONED_ALTAR.
     */
    public static final RegistryObject<ConfiguredFeature<?, ?>> SPAWN_ALTAR = CONFIGURED_FEATURES.register(
            "spawn_altar", () -> new ConfiguredFeature<>(
            Feature.f_65763_,
            new RandomPatchConfiguration(1, 1, 1,
                    PlacementUtils.m_206495_(Feature.f_65741_,
                            new SimpleBlockConfiguration(BlockStateProvider.m_191382_(
                                    ModBlocks.SPAWN_ABANDONED_ALTAR.get()))))));


    /**
     * Must be called with the mod event bus; until then none of the queued suppliers above run and
     * no RegistryObject here resolves.
     */
    public static void register(IEventBus eventBus)
    {
        // Hands the deferred register to the bus, which runs every queued supplier when the
        // configured-feature registry is filled.
        CONFIGURED_FEATURES.register(eventBus);
    }
}
