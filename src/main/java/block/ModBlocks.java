/*
 * Declares the mod's blocks as lazily built registry entries and, for most of them, a matching
 * BlockItem in the mod's item register. Each public field is a RegistryObject from the single
 * BLOCKS DeferredRegister, and the supplier stored with it runs later during Forge's registry
 * event, not when the class loads. registerBlock and registerBlockCreative also queue a paired
 * item through ModItems.ITEMS, each into a different ModItemGroup tab. Fields built with
 * BLOCKS.register directly get no item from this class. Loading the class queues every entry, so
 * ModBlocks must be initialized, for example by calling register(IEventBus), before the registry
 * events fire.
 */
package block;

import item.ModItemGroup;
import item.ModItems;

import java.util.function.Supplier;
import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.GlassBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.MaterialColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static state and is never instantiated. Java runs the field initializers top to
 * bottom, so blocks are queued on BLOCKS in field order. DeferredRegister keeps that insertion
 * order when it creates the entries, which the fields that read another entry's block depend on.
 */
public class ModBlocks {

    /**
     * Every block in this class is queued on this one register under the "mimedex" namespace,
     * so each name passed to it must be unique within this class. Nothing is built until
     * register(IEventBus) attaches the register to the mod event bus.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "mimedex");

    /**
     * A per-state function handed to m_60953_ by many blocks below. It ignores the BlockState it
     * receives and always returns 8, so every state of a block given Level8 yields the same value,
     * for example each axis of a pillar block.
     */
    public static ToIntFunction<BlockState> Level8 = bs -> 8;
    /**
     * Same shape as Level8 but fixed at 12. Every Mitrean and Familiar wood entry that calls
     * m_60953_ uses it, as does MISTRUM_CRYSTAL.
     */
    public static ToIntFunction<BlockState> Level12 = bs -> 12;
    /**
     * Same shape, fixed at 15. It is used by the active beacons, the embassy group, the conduits,
     * the sunstone, the lantern and others, and it is read inside each supplier when that supplier
     * runs.
     */
    public static ToIntFunction<BlockState> Level15 = bs -> 15;

    /**
     * Matches the three-argument state/level/position callback shape that m_60960_ and m_60971_
     * accept on the leaves entries. It reads none of its arguments and returns false, so those
     * checks are false at every position and for every state.
     */
    private static boolean never(BlockState state, BlockGetter level, BlockPos pos) {
        return false;
    }

    /**
     * Matches the four-argument shape taken by m_60922_, which adds an EntityType to the state,
     * level and position. It returns a boxed Boolean false for every input, and because no
     * argument is read, a null entityType gives the same result.
     */
    private static Boolean nay(BlockState state, BlockGetter level, BlockPos pos,
                               EntityType<?> entityType) {
        return false;
    }

    //-------------------------------- Player -----------------------------------

    public static final RegistryObject<Block> MIPLANT = BLOCKS.register("miplant",
            () -> new BlockMiPlant(BlockBehaviour.Properties.m_60926_(Blocks.f_50092_).m_60953_(Level8)));

    /**
     * Must stay queued before MI_BEACON. That field's supplier reads this entry's block, and
     * DeferredRegister creates entries in the order they were queued, so this block already exists
     * when the beacon is constructed.
     */
    public static final RegistryObject<Block> MI_BEACON_INACTIVE = registerBlock("mi_beacon_inactive",
            () -> new BlockMi_Beacon_Inactive(BlockBehaviour.Properties.m_60939_(Material.f_76279_)
                    .m_60953_(Level8).m_60922_(ModBlocks::nay).m_60978_(3.98F)));

    /**
     * The MI_BEACON_INACTIVE.get() call sits inside the supplier, so it resolves during
     * registration rather than during class initialization, when the RegistryObject would not yet
     * hold a block. Hoisting the call out of the lambda, or moving this field above the inactive
     * one, would break the construction of BlockMi_Beacon.
     */
    public static final RegistryObject<Block> MI_BEACON = registerBlock("mi_beacon",
            () -> new BlockMi_Beacon(MI_BEACON_INACTIVE.get(), BlockBehaviour.Properties.m_60939_(Material.f_76279_)
                    .m_60953_(Level15).m_60922_(ModBlocks::nay).m_60978_(3.98F)));

    /**
     * The only beacon with no m_60953_ call, so it keeps whatever BlockBehaviour.Properties holds
     * by default for that setting. It shares the nay predicate and the 3.98F value with the other
     * beacons.
     */
    public static final RegistryObject<Block> MI_BEACON_AMBUSH = registerBlock("mi_beacon_ambush",
            () -> new BlockMi_AmbushBeacon(BlockBehaviour.Properties.m_60939_(Material.f_76279_)
                    .m_60922_(ModBlocks::nay).m_60978_(3.98F)));

    /**
     * Shares the Level15, nay and 3.98F settings with MI_BEACON but takes no other block in its
     * constructor, so it has no ordering dependency on neighbouring fields.
     */
    public static final RegistryObject<Block> FRIENDLY_BEACON = registerBlock("friendly_beacon",
            () -> new BlockFriendly_Beacon(BlockBehaviour.Properties.m_60939_(Material.f_76279_)
                    .m_60953_(Level15).m_60922_(ModBlocks::nay).m_60978_(3.98F)));

    /**
     * Passes a single 0.2F to m_60978_, the lowest value in the Player group, and adds no nay
     * predicate or level function.
     */
    public static final RegistryObject<Block> MI_SCAFFOLDING = registerBlock("mi_scaffolding",
            () -> new BlockMi_Scaffolding(BlockBehaviour.Properties.m_60939_(Material.f_76279_)
                    .m_60978_(0.2F)));

    /**
     * Queued directly on BLOCKS, so no BlockItem is created for it here. DECLARATION_BLOCK and
     * MI_ANCHOR are the same in this respect, while MI_CORE and MI_RADAR, which use the same
     * 9.98F/40.0F pair, do go through registerBlock and get items.
     */
    public static final RegistryObject<Block> MI_EMBASSY = BLOCKS.register("mi_embassy",
            () -> new BlockMi_Embassy(BlockBehaviour.Properties.m_60939_(Material.f_76279_)
                    .m_60953_(Level15).m_60913_(9.98F, 40.0F)));

    /**
     * The only entry in the 9.98F/40.0F group built on Material.f_76281_; its neighbours use
     * f_76279_. Changing the pair here does not affect the others, because each supplier builds
     * its own Properties chain.
     */
    public static final RegistryObject<Block> MI_CORE = registerBlock("mi_core",
            () -> new BlockMi_Core(BlockBehaviour.Properties.m_60939_(Material.f_76281_).m_60953_(Level15)
                    .m_60913_(9.98F, 40.0F)));

    public static final RegistryObject<Block> DECLARATION_BLOCK = BLOCKS.register("declaration_block",
            () -> new BlockDeclarationBlock(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60953_(Level15)
                    .m_60913_(9.98F, 40.0F)));

    public static final RegistryObject<Block> MI_RADAR = registerBlock("mi_radar",
            () -> new BlockMi_Radar(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60953_(Level15)
                    .m_60913_(9.98F, 40.0F)));

    public static final RegistryObject<Block> MI_ANCHOR = BLOCKS.register("mi_anchor",
            () -> new BlockMi_Anchor(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60953_(Level15)
                    .m_60913_(9.98F, 40.0F)));

    /**
     * Both supplies entries are plain RotatedPillarBlock, so they carry the axis state property.
     * They are identical apart from their names, and each gets a BlockItem in TAB_MI.
     */
    public static final RegistryObject<Block> MI_SUPPLIES = registerBlock("mi_supplies",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60913_(3.98F, 6.0F)));
    public static final RegistryObject<Block> MI_SUPPLIES_GREAT = registerBlock("mi_supplies_great",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60913_(3.98F, 6.0F)));

    //-------------------------------- Tubian -----------------------------------

    public static final RegistryObject<Block> TUBIAN_TOTEM = BLOCKS.register("tubian_totem",
            () -> new BlockTubian_Totem(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                    .m_60913_(3.98F, 6.0F)));
    /**
     * Like every Tubian entry, this is queued directly on BLOCKS with no paired item. The three
     * totem variants repeat the same f_76320_ material and 3.98F/6.0F chain, so a change meant for
     * all of them has to be made in each supplier.
     */
    public static final RegistryObject<Block> TUBIAN_TOTEM_INACTIVE = BLOCKS.register("tubian_totem_inactive",
            () -> new BlockTubian_TotemInactive(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                    .m_60913_(3.98F, 6.0F)));
    public static final RegistryObject<Block> TUBIAN_TOTEM_PURE = BLOCKS.register("tubian_totem_pure",
            () -> new BlockTubian_TotemPure(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                    .m_60913_(3.98F, 6.0F)));


    /**
     * Passes -1.0F to m_60978_, the same single value used later by the altars, memory blocks and
     * spawn entries. The inactive obelisk is a plain RotatedPillarBlock, while the active field
     * that follows uses BlockTubian_Obelisk with the same Properties.
     */
    public static final RegistryObject<Block> TUBIAN_OBELISK = BLOCKS.register("tubian_obelisk",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60978_(-1.0F)));

    public static final RegistryObject<Block> TUBIAN_OBELISK_ACTIVE = BLOCKS.register("tubian_obelisk_active",
            () -> new BlockTubian_Obelisk(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60978_(-1.0F)));

    /**
     * The only Tubian entry that pairs SoundType.f_56718_ with the smaller 2.0F/4.0F values; the
     * ward blocks below use the same sound with 8.0F/400.0F.
     */
    public static final RegistryObject<Block> TUBIAN_SCARSTONE = BLOCKS.register("tubian_scarstone",
            () -> new BlockTubian_Scarstone(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60918_(SoundType.f_56718_).m_60913_(2.0F, 4.0F)));

    /**
     * The four ward entries share SoundType.f_56718_, m_60999_ and the 8.0F/400.0F pair. Wardglass
     * differs only by its extra m_60955_ call, and wardpillar only by being a RotatedPillarBlock.
     */
    public static final RegistryObject<Block> TUBIAN_WARDROCK = BLOCKS.register("tubian_wardrock",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60918_(SoundType.f_56718_).m_60999_().m_60913_(8.0F, 400.0F)));
    public static final RegistryObject<Block> TUBIAN_WARDGLASS = BLOCKS.register("tubian_wardglass",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60918_(SoundType.f_56718_).m_60999_().m_60955_().m_60913_(8.0F, 400.0F)));
    public static final RegistryObject<Block> TUBIAN_WARDBRICK = BLOCKS.register("tubian_wardbrick",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60918_(SoundType.f_56718_).m_60999_().m_60913_(8.0F, 400.0F)));
    public static final RegistryObject<Block> TUBIAN_WARDPILLAR = BLOCKS.register("tubian_wardpillar",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60918_(SoundType.f_56718_).m_60999_().m_60913_(8.0F, 400.0F)));

    /**
     * The waygate and starpath repeat the totems' material and 3.98F/6.0F values with their own
     * block classes. Both are queued without items.
     */
    public static final RegistryObject<Block> TUBIAN_WAYGATE = BLOCKS.register("tubian_waygate",
            () -> new BlockTubian_Waygate(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                    .m_60913_(3.98F, 6.0F)));

    public static final RegistryObject<Block> TUBIAN_STARPATH = BLOCKS.register("tubian_starpath",
            () -> new BlockStarpath(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                    .m_60913_(3.98F, 6.0F)));

    //-------------------------------- Mitrean -----------------------------------

    public static final RegistryObject<Block> MITREAN_SAPLING = registerBlock("mitrean_sapling",
            () -> new BlockMysticalSapling(new TreeMitrean(), BlockBehaviour.Properties.m_60939_(Material.f_76300_)
                    .m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_)));
    /**
     * The three Mitrean logs share one Properties chain and differ only in class: BlockMitrean_Log
     * here, BlockCustom_Log next and a plain RotatedPillarBlock for the stripped log. Any
     * difference between them therefore comes from the class chosen.
     */
    public static final RegistryObject<Block> MITREAN_LOG_PURE = registerBlock("mitrean_log_pure",
            () -> new BlockMitrean_Log(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                    .m_60918_(SoundType.f_56736_).m_60953_(Level12).m_60913_(2.0F, 3.0F)));
    public static final RegistryObject<Block> MITREAN_LOG = registerBlock("mitrean_log",
            () -> new BlockCustom_Log(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                    .m_60918_(SoundType.f_56736_).m_60953_(Level12).m_60913_(2.0F, 3.0F)));
    public static final RegistryObject<Block> MITREAN_LOG_STRIPPED = registerBlock("mitrean_log_stripped",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                    .m_60918_(SoundType.f_56736_).m_60953_(Level12).m_60913_(2.0F, 3.0F)));
    /**
     * A vanilla LeavesBlock that passes never to both m_60960_ and m_60971_, so those two checks
     * return false wherever the leaves are placed. FAMILIAR_LEAVES and FAMILIAR_LEAVES_GATE repeat
     * this chain exactly.
     */
    public static final RegistryObject<Block> MITREAN_LEAVES = registerBlock("mitrean_leaves",
            () -> new LeavesBlock(BlockBehaviour.Properties.m_60939_(Material.f_76274_)
                    .m_60918_(SoundType.f_56740_).m_60953_(Level12).m_60977_().m_60955_()
                    .m_60960_(ModBlocks::never).m_60971_(ModBlocks::never).m_60978_(0.2F)));

    /**
     * Only the planks and the tiles in the Mitrean group pass nay to m_60922_. The glass, red
     * variant, slab, stairs and core leave that setting at whatever Properties holds otherwise.
     */
    public static final RegistryObject<Block> MITREAN_PLANKS = registerBlock("mitrean_planks",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                    .m_60918_(SoundType.f_56736_).m_60953_(Level12).m_60922_(ModBlocks::nay).m_60913_(2.0F, 3.0F)));
    /**
     * Uses the same f_76320_ material and SoundType.f_56736_ as the planks, but adds m_60955_ and
     * a single 1.0F value instead of the 2.0F/3.0F pair.
     */
    public static final RegistryObject<Block> MITREAN_GLASS = registerBlock("mitrean_glass",
            () -> new GlassBlock(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                    .m_60918_(SoundType.f_56736_).m_60953_(Level12).m_60955_().m_60978_(1.0F)));
    public static final RegistryObject<Block> MITREAN_TILES = registerBlock("mitrean_tiles",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                    .m_60918_(SoundType.f_56736_).m_60953_(Level12).m_60922_(ModBlocks::nay).m_60913_(2.0F, 3.0F)));
    public static final RegistryObject<Block> RED_MITREAN = registerBlock("red_mitrean",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                    .m_60918_(SoundType.f_56736_).m_60953_(Level12).m_60913_(2.0F, 3.0F)));
    public static final RegistryObject<Block> MITREAN_PLANKS_SLAB = registerBlock("mitrean_planks_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                    .m_60918_(SoundType.f_56736_).m_60953_(Level12).m_60913_(2.0F, 3.0F)));
    /**
     * StairBlock receives a Supplier of the planks' state, so MITREAN_PLANKS.get() runs only when
     * StairBlock invokes it. MITREAN_PLANKS is queued earlier and already exists by then, whereas
     * calling get() outside the lambda would run during class initialization, before any block is
     * registered.
     */
    public static final RegistryObject<Block> MITREAN_PLANKS_STAIRS = registerBlock("mitrean_planks_stairs",
            () -> new StairBlock(() -> MITREAN_PLANKS.get().m_49966_(), BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                    .m_60918_(SoundType.f_56736_).m_60953_(Level12).m_60913_(2.0F, 3.0F)));

    /**
     * Same material, sound and Level12 as the planks, but with the 3.0F/4.0F pair and no nay.
     * FAMILIAR_CORE mirrors it.
     */
    public static final RegistryObject<Block> MITREAN_CORE = registerBlock("mitrean_core",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                    .m_60918_(SoundType.f_56736_).m_60953_(Level12).m_60913_(3.0F, 4.0F)));

    //-------------------------------- Familiar -----------------------------------

    public static final RegistryObject<Block> FAMILIAR_BLOOM = registerBlock("familiar_bloom",
            () -> new FlowerBlock(MobEffects.f_19611_, 200, BlockBehaviour.Properties
                    .m_60926_(Blocks.f_50111_).m_60953_(Level15)));

    /**
     * Each sapling's supplier creates its own tree object (TreeFamiliar here, TreeMitrean above)
     * when the block is built. Each block therefore gets its own instance, created at registration
     * rather than at class load.
     */
    public static final RegistryObject<Block> FAMILIAR_SAPLING = registerBlock("familiar_sapling",
            () -> new BlockMysticalSapling(new TreeFamiliar(), BlockBehaviour.Properties.m_60939_(Material.f_76300_)
                    .m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_)));
    /**
     * The log and the stripped log are both BlockFamiliar_Log with identical Properties; only
     * their registry names tell them apart.
     */
    public static final RegistryObject<Block> FAMILIAR_LOG = registerBlock("familiar_log",
            () -> new BlockFamiliar_Log(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                    .m_60918_(SoundType.f_56736_).m_60953_(Level12).m_60913_(2.0F, 3.0F)));
    public static final RegistryObject<Block> FAMILIAR_LOG_STRIPPED = registerBlock("familiar_log_stripped",
            () -> new BlockFamiliar_Log(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                    .m_60918_(SoundType.f_56736_).m_60953_(Level12).m_60913_(2.0F, 3.0F)));
    public static final RegistryObject<Block> FAMILIAR_LEAVES = registerBlock("familiar_leaves",
            () -> new LeavesBlock(BlockBehaviour.Properties.m_60939_(Material.f_76274_)
                    .m_60918_(SoundType.f_56740_).m_60953_(Level12).m_60977_().m_60955_()
                    .m_60960_(ModBlocks::never).m_60971_(ModBlocks::never).m_60978_(0.2F)));
    /**
     * A plain Block rather than a LeavesBlock, but given the exact leaves chain. It keeps those
     * settings without the state properties that LeavesBlock itself defines.
     */
    public static final RegistryObject<Block> FAMILIAR_LEAVES_GATE = registerBlock("familiar_leaves_gate",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76274_)
                    .m_60918_(SoundType.f_56740_).m_60953_(Level12).m_60977_().m_60955_()
                    .m_60960_(ModBlocks::never).m_60971_(ModBlocks::never).m_60978_(0.2F)));
    public static final RegistryObject<Block> FAMILIAR_PLANKS = registerBlock("familiar_planks",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                    .m_60918_(SoundType.f_56736_).m_60953_(Level12).m_60913_(2.0F, 3.0F)));
    public static final RegistryObject<Block> FAMILIAR_TILES = registerBlock("familiar_tiles",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                    .m_60918_(SoundType.f_56736_).m_60953_(Level12).m_60913_(2.0F, 3.0F)));
    public static final RegistryObject<Block> FAMILIAR_PLANKS_SLAB = registerBlock("familiar_planks_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                    .m_60918_(SoundType.f_56736_).m_60953_(Level12).m_60913_(2.0F, 3.0F)));
    /**
     * Uses the same lazy supplier pattern as the Mitrean stairs. FAMILIAR_PLANKS is queued three
     * entries earlier, so it exists when the stair asks for its state.
     */
    public static final RegistryObject<Block> FAMILIAR_PLANKS_STAIRS = registerBlock("familiar_planks_stairs",
            () -> new StairBlock(() -> FAMILIAR_PLANKS.get().m_49966_(), BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                    .m_60918_(SoundType.f_56736_).m_60953_(Level12).m_60913_(2.0F, 3.0F)));

    public static final RegistryObject<Block> FAMILIAR_CORE = registerBlock("familiar_core",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                    .m_60918_(SoundType.f_56736_).m_60953_(Level12).m_60913_(3.0F, 4.0F)));
    /**
     * The Familiar mine and barbs share Material.f_76279_ and the 0.5F/8.0F pair with
     * METALLIUM_MINE and METALLIUM_BARBS further down. Each pair differs only by its block class.
     */
    public static final RegistryObject<Block> FAMILIAR_MINE = registerBlock("familiar_mine",
            () -> new BlockFamiliar_Mine(BlockBehaviour.Properties.m_60939_(Material.f_76279_)
                    .m_60913_(0.5F, 8.0F)));
    public static final RegistryObject<Block> FAMILIAR_BARBS = registerBlock("familiar_barbs",
            () -> new BlockFamiliar_Barbs(BlockBehaviour.Properties.m_60939_(Material.f_76279_)
                    .m_60913_(0.5F, 8.0F)));
    /**
     * The gate and the planter are queued directly on BLOCKS with no paired item. The planter also
     * omits Level12, unlike the gate and the rest of the Familiar wood.
     */
    public static final RegistryObject<Block> FAMILIAR_GATE = BLOCKS.register("familiar_gate",
            () -> new BlockFamiliar_Gate(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                    .m_60918_(SoundType.f_56736_).m_60953_(Level12).m_60913_(3.0F, 4.0F)));
    public static final RegistryObject<Block> FAMILIAR_PLANTER = BLOCKS.register("familiar_planter",
            () -> new BlockFamiliar_Planter(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                    .m_60918_(SoundType.f_56736_).m_60913_(3.0F, 4.0F)));

    //-------------------------------- Mistrum -----------------------------------

    public static final RegistryObject<Block> MISTRUM_ROCK = registerBlock("mistrum_rock",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60999_().m_60922_(ModBlocks::nay).m_60978_(2.98F)));
    /**
     * In the stone part of the Mistrum group, only the rock, brick and darkbrick pass nay. The
     * pillar, chiseled, slab and stairs entries do not, and the pillar alone keeps the rock's
     * 2.98F instead of 3.5F.
     */
    public static final RegistryObject<Block> MISTRUM_PILLAR = registerBlock("mistrum_pillar",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60999_().m_60978_(2.98F)));
    public static final RegistryObject<Block> MISTRUM_BRICK = registerBlock("mistrum_brick",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60999_().m_60922_(ModBlocks::nay).m_60978_(3.5F)));
    public static final RegistryObject<Block> MISTRUM_CHISELED = registerBlock("mistrum_chiseled",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60999_().m_60978_(3.5F)));
    public static final RegistryObject<Block> MISTRUM_BRICK_SLAB = registerBlock("mistrum_brick_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60999_().m_60978_(3.5F)));
    /**
     * MISTRUM_BRICK is queued before this stair, so the lazy base-state supplier finds it already
     * created.
     */
    public static final RegistryObject<Block> MISTRUM_BRICK_STAIRS = registerBlock("mistrum_brick_stairs",
            () -> new StairBlock(() -> MISTRUM_BRICK.get().m_49966_(), BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60999_().m_60978_(3.5F)));
    public static final RegistryObject<Block> MISTRUM_DARKBRICK = registerBlock("mistrum_darkbrick",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60999_().m_60922_(ModBlocks::nay).m_60978_(3.5F)));
    public static final RegistryObject<Block> MISTRUM_DARKBRICK_SLAB = registerBlock("mistrum_darkbrick_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60999_().m_60978_(3.5F)));
    /**
     * This stair reads MISTRUM_DARKBRICK, which is queued two entries earlier; reordering the
     * stair above it would break that dependency.
     */
    public static final RegistryObject<Block> MISTRUM_DARKBRICK_STAIRS = registerBlock("mistrum_darkbrick_stairs",
            () -> new StairBlock(() -> MISTRUM_DARKBRICK.get().m_49966_(), BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60999_().m_60978_(3.5F)));
    public static final RegistryObject<Block> MISTRUM_DARKCHISELED = registerBlock("mistrum_darkchiseled",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60999_().m_60978_(3.5F)));


    /**
     * The condensed and plain Mistrum blocks have identical chains: Material.f_76275_, Level8,
     * SoundType.f_56744_ and 2.5F/4.0F. Only their names differ.
     */
    public static final RegistryObject<Block> MISTRUM_CONDENSED = registerBlock("mistrum_condensed",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76275_).m_60953_(Level8)
                    .m_60918_(SoundType.f_56744_).m_60913_(2.5F, 4.0F)));
    public static final RegistryObject<Block> MISTRUM_BLOCK = registerBlock("mistrum_block",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76275_).m_60953_(Level8)
                    .m_60918_(SoundType.f_56744_).m_60913_(2.5F, 4.0F)));
    /**
     * Shares SoundType.f_56744_ with the blocks above but uses Material.f_76312_, Level12 and a
     * single 1.98F value.
     */
    public static final RegistryObject<Block> MISTRUM_CRYSTAL = registerBlock("mistrum_crystal",
            () -> new BlockMistrum_Crystal(BlockBehaviour.Properties.m_60939_(Material.f_76312_).m_60953_(Level12)
                    .m_60918_(SoundType.f_56744_).m_60978_(1.98F)));
    /**
     * Both conduits call m_60956_(1.2F) and m_60967_, and they differ only in the latter's value:
     * 1.5F here and 5F for the Mitopium conduit. The rest of their chains match.
     */
    public static final RegistryObject<Block> MISTRUM_CONDUIT = registerBlock("mistrum_conduit",
            () -> new BlockMistrum_Conduit(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60953_(Level15)
                    .m_60956_(1.2F).m_60967_(1.5F).m_60913_(1.5F, 3.0F)));
    public static final RegistryObject<Block> MITOPIUM_CONDUIT = registerBlock("mitopium_conduit",
            () -> new BlockMitopium_Conduit(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60953_(Level15)
                    .m_60956_(1.2F).m_60967_(5F).m_60913_(1.5F, 3.0F)));

    /**
     * Calls m_60956_ and m_60967_ like the conduits, but with 1.5F and 0.5F, and gives no level
     * function.
     */
    public static final RegistryObject<Block> MISTRUM_PHANTOMROCK = registerBlock("mistrum_phantomrock",
            () -> new BlockMistrum_Phantomrock(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60956_(1.5F).m_60967_(0.5F).m_60913_(1.5F, 3.0F)));
    public static final RegistryObject<Block> MITOPIUM_SUNSTONE = registerBlock("mitopium_sunstone",
            () -> new BlockMitopium_Sunstone(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60953_(Level15).m_60913_(1.5F, 3.0F)));
    public static final RegistryObject<Block> MITOPIUM_CONDENSER = registerBlock("mitopium_condenser",
            () -> new BlockMitopium_Condenser(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60913_(3.0F, 4.0F)));
    /**
     * The mortar and the active controls are queued directly on BLOCKS and get no item here. The
     * inactive controls that follow is a plain Block and goes through registerBlock, so only that
     * variant receives a BlockItem.
     */
    public static final RegistryObject<Block> MITOPIUM_MORTAR = BLOCKS.register("mitopium_mortar",
            () -> new BlockMi_Mortar(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60913_(3.0F, 6.0F)));
    public static final RegistryObject<Block> MITOPIUM_CONTROLS = BLOCKS.register("mitopium_controls",
            () -> new BlockMitopium_Controls(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                    .m_60913_(2.0F, 4.0F)));
    public static final RegistryObject<Block> MITOPIUM_CONTROLS_INACTIVE = registerBlock("mitopium_controls_inactive",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                    .m_60913_(2.0F, 4.0F)));
    /**
     * The soil, sand and grass each combine their own material and sound with nay and a single
     * value: 0.7F, 0.4F and 0.8F respectively.
     */
    public static final RegistryObject<Block> MISTRUM_SOIL = registerBlock("mistrum_soil",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76314_)
                    .m_60918_(SoundType.f_56739_).m_60922_(ModBlocks::nay).m_60978_(0.7F)));
    public static final RegistryObject<Block> MISTRUM_SAND = registerBlock("mistrum_sand",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76317_)
                    .m_60918_(SoundType.f_56746_).m_60922_(ModBlocks::nay).m_60978_(0.4F)));
    public static final RegistryObject<Block> MISTRUM_GRASS = registerBlock("mistrum_grass",
            () -> new BlockMistrum_Grass(BlockBehaviour.Properties.m_60939_(Material.f_76315_)
                    .m_60918_(SoundType.f_56740_).m_60922_(ModBlocks::nay).m_60978_(0.8F)));

    /**
     * DropExperienceBlock is built from Properties alone, so none of these ores passes an
     * experience range and the amount is whatever that one-argument constructor uses.
     */
    public static final RegistryObject<Block> MISTRUMORE = registerBlock("mistrumore",
            () -> new DropExperienceBlock(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60953_(ModBlocks.Level8).m_60999_().m_60978_(4.0F)));
    /**
     * The deepslate variant adds SoundType.f_154677_ and m_155949_(MaterialColor.f_164534_) and
     * raises the single value from 4.0F to 6.0F. METALLIUMORE_DEEPSLATE follows the same pattern
     * without Level8.
     */
    public static final RegistryObject<Block> MISTRUMORE_DEEPSLATE = registerBlock("mistrumore_deepslate",
            () -> new DropExperienceBlock(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60953_(ModBlocks.Level8).m_60999_().m_60918_(SoundType.f_154677_).m_155949_(MaterialColor.f_164534_)
                    .m_60978_(6.0F)));
    public static final RegistryObject<Block> METALLIUMORE = registerBlock("metalliumore",
            () -> new DropExperienceBlock(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60999_().m_60978_(4.0F)));
    public static final RegistryObject<Block> METALLIUMORE_DEEPSLATE = registerBlock("metalliumore_deepslate",
            () -> new DropExperienceBlock(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60999_().m_60918_(SoundType.f_154677_).m_155949_(MaterialColor.f_164534_)
                    .m_60978_(6.0F)));

    /**
     * Has the same chain as METALLIUMORE, so the two differ only by registry name.
     */
    public static final RegistryObject<Block> METALLIUMORE_MISTRUM = registerBlock("metalliumore_mistrum",
            () -> new DropExperienceBlock(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60999_().m_60978_(4.0F)));

    /**
     * The metallium and miridium blocks share Material.f_76281_, m_60999_ and 4.0F/10.0F, and only
     * the two miridium entries add Level8.
     */
    public static final RegistryObject<Block> METALLIUM_BLOCK = registerBlock("metallium_block",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76281_)
                    .m_60999_().m_60913_(4.0F, 10.0F)));
    public static final RegistryObject<Block> METALLIUM_PLATING = registerBlock("metallium_plating",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76281_)
                    .m_60999_().m_60913_(4.0F, 10.0F)));
    public static final RegistryObject<Block> MIRIDIUM_CORE = registerBlock("miridium_core",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76281_).m_60953_(Level8)
                    .m_60999_().m_60913_(4.0F, 10.0F)));
    public static final RegistryObject<Block> MIRIDIUM_PLATING = registerBlock("miridium_plating",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76281_).m_60953_(Level8)
                    .m_60999_().m_60913_(4.0F, 10.0F)));
    /**
     * Queued directly on BLOCKS without an item. Unlike the other f_76281_ blocks, it has no
     * m_60999_ call and uses a single 2.0F value.
     */
    public static final RegistryObject<Block> HONORIUM = BLOCKS.register("honorium",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76281_).m_60953_(Level8)
                    .m_60978_(2.0F)));

    /**
     * Mirrors FAMILIAR_MINE and FAMILIAR_BARBS with Metallium-specific block classes.
     */
    public static final RegistryObject<Block> METALLIUM_MINE = registerBlock("metallium_mine",
            () -> new BlockMetallium_Mine(BlockBehaviour.Properties.m_60939_(Material.f_76279_)
                    .m_60913_(0.5F, 8.0F)));
    public static final RegistryObject<Block> METALLIUM_BARBS = registerBlock("metallium_barbs",
            () -> new BlockMetallium_Barbs(BlockBehaviour.Properties.m_60939_(Material.f_76279_)
                    .m_60913_(0.5F, 8.0F)));

    /**
     * The three Infermium and Endimium entries all use SoundType.f_56730_ and DropExperienceBlock,
     * plating included. Endimium alone switches to Material.f_76279_ and Level15.
     */
    public static final RegistryObject<Block> INFERMIUM_ORE = registerBlock("infermium_ore",
            () -> new DropExperienceBlock(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60918_(SoundType.f_56730_).m_60999_().m_60978_(5.0F)));
    public static final RegistryObject<Block> INFERMIUM_PLATING = registerBlock("infermium_plating",
            () -> new DropExperienceBlock(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60953_(Level8)
                    .m_60918_(SoundType.f_56730_).m_60999_().m_60978_(3.0F)));
    public static final RegistryObject<Block> ENDIMIUM_PLATING = registerBlock("endimium_plating",
            () -> new DropExperienceBlock(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60953_(Level15)
                    .m_60918_(SoundType.f_56730_).m_60999_().m_60978_(3.0F)));

    /**
     * Both Forgotten ore variants use BlockForgotten_Ore. The deepslate one copies the sound and
     * colour additions of the other deepslate ores but keeps the same 6.0F value.
     */
    public static final RegistryObject<Block> FORGOTTENORE = registerBlock("forgottenore",
            () -> new BlockForgotten_Ore(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60953_(Level8).m_60999_().m_60978_(6.0F)));
    public static final RegistryObject<Block> FORGOTTENORE_DEEPSLATE = registerBlock("forgottenore_deepslate",
            () -> new BlockForgotten_Ore(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60953_(Level8).m_60999_().m_60918_(SoundType.f_154677_).m_155949_(MaterialColor.f_164534_)
                    .m_60978_(6.0F)));


    //-------------------------------- Forgotten -----------------------------------

    public static final RegistryObject<Block> FORGOTTEN_ROCK = registerBlock("forgotten_rock",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60999_().m_60922_(ModBlocks::nay).m_60978_(2.98F)));
    /**
     * The only Forgotten stone entry with a level function; it shares the bricks' 10.0F/40.0F
     * pair.
     */
    public static final RegistryObject<Block> FORGOTTEN_LANTERN = registerBlock("forgotten_lantern",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60999_()
                    .m_60953_(Level15).m_60922_(ModBlocks::nay).m_60913_(10.0F, 40.0F)));
    /**
     * Queued directly on BLOCKS, so the bricks themselves get no item here. Their cracked, stairs
     * and slab variants do, because they use registerBlock.
     */
    public static final RegistryObject<Block> FORGOTTEN_BRICKS = BLOCKS.register("forgotten_bricks",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60999_()
                    .m_60922_(ModBlocks::nay).m_60913_(10.0F, 40.0F)));
    /**
     * Uses 5.0F/10.0F, exactly half of the bricks' 10.0F/40.0F in the first value and a quarter in
     * the second.
     */
    public static final RegistryObject<Block> FORGOTTEN_BRICKS_CRACKED = registerBlock("forgotten_bricks_cracked",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60999_()
                    .m_60922_(ModBlocks::nay).m_60913_(5.0F, 10.0F)));
    /**
     * The base-state supplier reads FORGOTTEN_BRICKS, which is queued two entries earlier, so it
     * is created before this stair.
     */
    public static final RegistryObject<Block> FORGOTTEN_BRICKS_STAIRS = registerBlock("forgotten_bricks_stairs",
            () -> new StairBlock(() -> FORGOTTEN_BRICKS.get().m_49966_(), BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60999_().m_60922_(ModBlocks::nay).m_60913_(10.0F, 40.0F)));
    public static final RegistryObject<Block> FORGOTTEN_BRICKS_SLAB = registerBlock("forgotten_bricks_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60999_().m_60922_(ModBlocks::nay).m_60913_(10.0F, 40.0F)));
    public static final RegistryObject<Block> FORGOTTEN_PILLAR = registerBlock("forgotten_pillar",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60999_().m_60922_(ModBlocks::nay).m_60913_(10.0F, 40.0F)));
    /**
     * Pairs nay with the lower 2.0F/4.0F values instead of the Forgotten bricks' 10.0F/40.0F.
     */
    public static final RegistryObject<Block> SHIMMERING_TILES = registerBlock("shimmering_tiles",
            () -> new BlockShimmering_Tiles(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60999_().m_60922_(ModBlocks::nay).m_60913_(2.0F, 4.0F)));

    /**
     * Queued directly on BLOCKS without an item, while reusing the metallium blocks' material,
     * m_60999_ and 4.0F/10.0F chain.
     */
    public static final RegistryObject<Block> OVERGROWN_METAL = BLOCKS.register("overgrown_metal",
            () -> new BlockOvergrown_Metal(BlockBehaviour.Properties.m_60939_(Material.f_76281_)
                    .m_60999_().m_60913_(4.0F, 10.0F)));
    /**
     * The core, both altars and both memory blocks all pass -1.0F with nay and are queued without
     * items. Only the core uses Material.f_76279_; the rest use f_76282_.
     */
    public static final RegistryObject<Block> FORGOTTEN_CORE = BLOCKS.register("forgotten_core",
            () -> new BlockForgotten_Core(BlockBehaviour.Properties.m_60939_(Material.f_76279_)
                    .m_60922_(ModBlocks::nay).m_60978_(-1.0F)));
    public static final RegistryObject<Block> FORGOTTEN_ALTAR = BLOCKS.register("forgotten_altar",
            () -> new BlockForgotten_Altar(BlockBehaviour.Properties.m_60939_(Material.f_76282_)
                    .m_60922_(ModBlocks::nay).m_60978_(-1.0F)));
    public static final RegistryObject<Block> LAST_ALTAR = BLOCKS.register("last_altar",
            () -> new BlockLast_Altar(BlockBehaviour.Properties.m_60939_(Material.f_76282_)
                    .m_60922_(ModBlocks::nay).m_60978_(-1.0F)));
    /**
     * Both Forgotten supplies are plain Block, unlike the Player supplies, which are
     * RotatedPillarBlock, so these have no axis state property.
     */
    public static final RegistryObject<Block> FORGOTTEN_SUPPLIES = registerBlock("forgotten_supplies",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                    .m_60922_(ModBlocks::nay).m_60913_(3.98F, 6.0F)));
    public static final RegistryObject<Block> FORGOTTEN_SUPPLIES_GREAT = registerBlock("forgotten_supplies_great",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                    .m_60922_(ModBlocks::nay).m_60913_(3.98F, 6.0F)));
    public static final RegistryObject<Block> MEMORY_STONE = BLOCKS.register("memory_stone",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76282_)
                    .m_60922_(ModBlocks::nay).m_60978_(-1.0F)));
    public static final RegistryObject<Block> MEMORY_VAULT = BLOCKS.register("memory_vault",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76282_)
                    .m_60922_(ModBlocks::nay).m_60978_(-1.0F)));
    /**
     * A RotatedPillarBlock with -1.0F but no nay, unlike the other altars queued just above.
     */
    public static final RegistryObject<Block> MITOPIUM_ALTAR = BLOCKS.register("mitopium_altar",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60978_(-1.0F)));

    //-------------------------------- Memories -----------------------------------

    public static final RegistryObject<Block> SPAWN_REDOUBT = registerBlockCreative("spawn_redoubt",
            () -> new BlockSpawn_Redoubt(BlockBehaviour.Properties.m_60939_(Material.f_76282_)
                    .m_60978_(-1.0F)));
    /**
     * The spawn entries go through registerBlockCreative, so their items land in TAB_MI_CREATIVE
     * instead of TAB_MI. All five share Material.f_76282_ and -1.0F.
     */
    public static final RegistryObject<Block> SPAWN_RUINS = registerBlockCreative("spawn_ruins",
            () -> new BlockSpawn_Ruins(BlockBehaviour.Properties.m_60939_(Material.f_76282_)
                    .m_60978_(-1.0F)));
    public static final RegistryObject<Block> SPAWN_RUINS_SECONDARY = registerBlockCreative("spawn_ruins_secondary",
            () -> new BlockSpawn_RuinsSecondary(BlockBehaviour.Properties.m_60939_(Material.f_76282_)
                    .m_60978_(-1.0F)));
    public static final RegistryObject<Block> SPAWN_ABANDONED_ALTAR = registerBlockCreative("spawn_abandoned_altar",
            () -> new BlockSpawn_AbandonedAltar(BlockBehaviour.Properties.m_60939_(Material.f_76282_)
                    .m_60978_(-1.0F)));
    public static final RegistryObject<Block> SPAWN_MISTRUM_GEODE = registerBlockCreative("spawn_mistrum_geode",
            () -> new BlockSpawn_MistrumGeode(BlockBehaviour.Properties.m_60939_(Material.f_76282_)
                    .m_60978_(-1.0F)));


    //-------- Registry -------

    private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block) {
        // BLOCKS.register only stores the supplier and returns a RegistryObject that is filled in
        // after the registry event. That handle is what the public field keeps and what the paired
        // item reads.
        RegistryObject<T> toReturn = BLOCKS.register(name, block);
        // The item is queued under the same name as the block. Blocks and items live in separate
        // registries, so the shared name does not collide across them, but it must be unique
        // within ModItems.ITEMS.
        registerBlockItem(name, toReturn);
        return toReturn;
    }

    /**
     * block.get() is inside the item supplier, so it runs only when the item is built, after the
     * block registry has been filled. Each call creates its own Item.Properties, placed in TAB_MI
     * through m_41491_.
     */
    private static <T extends Block> void registerBlockItem(String name, RegistryObject<T> block) {
        ModItems.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()
                .m_41491_(ModItemGroup.TAB_MI)));
    }

    /**
     * Works like registerBlock, but its paired item is routed to the creative tab through
     * registerBlockItemCreative.
     */
    private static <T extends Block> RegistryObject<T> registerBlockCreative(String name, Supplier<T> block) {
        RegistryObject<T> toReturn = BLOCKS.register(name, block);
        registerBlockItemCreative(name, toReturn);
        return toReturn;
    }

    /**
     * Identical to registerBlockItem except that m_41491_ receives ModItemGroup.TAB_MI_CREATIVE.
     */
    private static <T extends Block> void registerBlockItemCreative(String name, RegistryObject<T> block) {
        ModItems.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()
                .m_41491_(ModItemGroup.TAB_MI_CREATIVE)));
    }

    /**
     * Calling this method forces ModBlocks' static initializers to run first, which queues every
     * block and every paired item. The eventBus must be the mod event bus that Forge's
     * DeferredRegister listens on.
     */
    public static void register(IEventBus eventBus) {
        // Attaches only BLOCKS. The items queued in ModItems.ITEMS are created only if that
        // register is also attached to the bus.
        BLOCKS.register(eventBus);
    }
}
