/*
 * Registers the mod's block entity types with Forge through one deferred register. Each entry
 * pairs a constructor taking a position and a state with exactly one block from ModBlocks that may
 * hold it. The suppliers run only when the register fires, so their ModBlocks lookups happen once
 * blocks are registered. Block entity constructors, such as TileEntityAmbushBeacon's, read their
 * own type back through these fields with get(), which only works after register has been called
 * with the event bus and registration has run.
 */
package block;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModTileEntities {
	/**
	 * The "mimedex" namespace is applied to every name below, giving ids such as
	 * mimedex:scaffolding. Each name must be unique within this register.
	 */
	public static DeferredRegister<BlockEntityType<?>> TILE_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "mimedex");
	
	/**
	 * The id strings are the registry names saved with placed block entities, so renaming one
	 * stops existing worlds from matching their stored data. m_155273_ takes the factory and the
	 * single valid block, and m_58966_ receives null, so no data-fixer type is attached.
	 */
	public static RegistryObject<BlockEntityType<TileEntityScaffolding>> SCAFFOLDING = TILE_ENTITIES.register("scaffolding",() ->
		BlockEntityType.Builder.m_155273_(TileEntityScaffolding::new, ModBlocks.MI_SCAFFOLDING.get()).m_58966_(null));
	/**
	 * Ids, field names and block names often differ; for example, mortar is bound to
	 * MITOPIUM_MORTAR. Look up the block here rather than inferring it from the id.
	 */
	public static RegistryObject<BlockEntityType<TileEntityMortar>> MORTAR = TILE_ENTITIES.register("mortar",() ->
		BlockEntityType.Builder.m_155273_(TileEntityMortar::new, ModBlocks.MITOPIUM_MORTAR.get()).m_58966_(null));
	
	/**
	 * Each beacon variant, including the friendly one below, has its own type and its own block,
	 * so a new variant needs both a block in ModBlocks and an entry here.
	 */
	public static RegistryObject<BlockEntityType<TileEntityBeacon>> BEACON = TILE_ENTITIES.register("beacon",() ->
		BlockEntityType.Builder.m_155273_(TileEntityBeacon::new, ModBlocks.MI_BEACON.get()).m_58966_(null));
	public static RegistryObject<BlockEntityType<TileEntityAmbushBeacon>> BEACON_AMBUSH = TILE_ENTITIES.register("beacon_ambush",() ->
		BlockEntityType.Builder.m_155273_(TileEntityAmbushBeacon::new, ModBlocks.MI_BEACON_AMBUSH.get()).m_58966_(null));
	public static RegistryObject<BlockEntityType<TileEntityBeaconInactive>> BEACON_INACTIVE = TILE_ENTITIES.register("beacon_inactive",() -> 
		BlockEntityType.Builder.m_155273_(TileEntityBeaconInactive::new, ModBlocks.MI_BEACON_INACTIVE.get()).m_58966_(null));
	public static RegistryObject<BlockEntityType<TileEntityFriendlyBeacon>> FRIENDLY_BEACON = TILE_ENTITIES.register("friendly_beacon",() -> BlockEntityType.Builder.m_155273_(TileEntityFriendlyBeacon::new, ModBlocks.FRIENDLY_BEACON.get()).m_58966_(null));
	
	public static RegistryObject<BlockEntityType<TileEntityRadar>> RADAR = TILE_ENTITIES.register("radar",() ->
		BlockEntityType.Builder.m_155273_(TileEntityRadar::new, ModBlocks.MI_RADAR.get()).m_58966_(null));
	
	public static RegistryObject<BlockEntityType<TileEntityAnchor>> ANCHOR = TILE_ENTITIES.register("anchor",() ->
		BlockEntityType.Builder.m_155273_(TileEntityAnchor::new, ModBlocks.MI_ANCHOR.get()).m_58966_(null));
	
	public static RegistryObject<BlockEntityType<TileEntityLastAltar>> LAST_ALTAR = TILE_ENTITIES.register("last_altar",() ->
			BlockEntityType.Builder.m_155273_(TileEntityLastAltar::new, ModBlocks.LAST_ALTAR.get()).m_58966_(null));
	public static RegistryObject<BlockEntityType<TileEntityDeclarationBlock>> DECLARATION = TILE_ENTITIES.register("declaration", () ->
			BlockEntityType.Builder.m_155273_(TileEntityDeclarationBlock::new, ModBlocks.DECLARATION_BLOCK.get()).m_58966_(null));
	
	/**
	 * The starpath type is bound to TUBIAN_STARPATH rather than to a block named after the id.
	 */
	public static RegistryObject<BlockEntityType<TileEntityStarpath>> STARPATH = TILE_ENTITIES.register("starpath", () ->
			BlockEntityType.Builder.m_155273_(TileEntityStarpath::new, ModBlocks.TUBIAN_STARPATH.get()).m_58966_(null));
	
	public static RegistryObject<BlockEntityType<TileEntityForgottenCore>> FORGOTTEN_CORE = TILE_ENTITIES.register("forgotten_core", () ->
		BlockEntityType.Builder.m_155273_(TileEntityForgottenCore::new,  ModBlocks.FORGOTTEN_CORE.get()).m_58966_(null));
	public static RegistryObject<BlockEntityType<TileEntityForgottenAltar>> FORGOTTEN_ALTAR = TILE_ENTITIES.register("forgotten_altar", () ->
			BlockEntityType.Builder.m_155273_(TileEntityForgottenAltar::new, ModBlocks.FORGOTTEN_ALTAR.get()).m_58966_(null));
	
	/**
	 * The spawn entries follow the same one-block pattern; the geode id is bound to
	 * SPAWN_MISTRUM_GEODE.
	 */
	public static RegistryObject<BlockEntityType<TileEntitySpawnForgottenRedoubt>> SPAWN_REDOUBT = TILE_ENTITIES.register("spawn_redoubt", () ->
			BlockEntityType.Builder.m_155273_(TileEntitySpawnForgottenRedoubt::new, ModBlocks.SPAWN_REDOUBT.get()).m_58966_(null));
	public static RegistryObject<BlockEntityType<TileEntitySpawnRuins>> SPAWN_RUINS = TILE_ENTITIES.register("spawn_ruins", () ->
		BlockEntityType.Builder.m_155273_(TileEntitySpawnRuins::new, ModBlocks.SPAWN_RUINS.get()).m_58966_(null));
	public static RegistryObject<BlockEntityType<TileEntitySpawnRuinsSecondary>> SPAWN_RUINS_SECONDARY = TILE_ENTITIES.register("spawn_ruins_secondary", () ->
		BlockEntityType.Builder.m_155273_(TileEntitySpawnRuinsSecondary::new, ModBlocks.SPAWN_RUINS_SECONDARY.get()).m_58966_(null));
	public static RegistryObject<BlockEntityType<TileEntitySpawnAbandonedAltar>> SPAWN_ABANDONED_ALTAR = TILE_ENTITIES.register("spawn_abandoned_altar", () ->
		BlockEntityType.Builder.m_155273_(TileEntitySpawnAbandonedAltar::new, ModBlocks.SPAWN_ABANDONED_ALTAR.get()).m_58966_(null));
	public static RegistryObject<BlockEntityType<TileEntitySpawnMistrumGeode>> GEODE = TILE_ENTITIES.register("geode", () ->
		BlockEntityType.Builder.m_155273_(TileEntitySpawnMistrumGeode::new, ModBlocks.SPAWN_MISTRUM_GEODE.get()).m_58966_(null));
	
	public static RegistryObject<BlockEntityType<TileEntityTubianObeliskActive>> TUBIAN_OBELISK_ACTIVE = TILE_ENTITIES.register("tubian_obelisk_active", () ->
		BlockEntityType.Builder.m_155273_(TileEntityTubianObeliskActive::new, ModBlocks.TUBIAN_OBELISK_ACTIVE.get()).m_58966_(null));
	
	public static RegistryObject<BlockEntityType<TileEntityCore>> CORE = TILE_ENTITIES.register("core",() ->
			BlockEntityType.Builder.m_155273_(TileEntityCore::new, ModBlocks.MI_CORE.get()).m_58966_(null));
	
	public static RegistryObject<BlockEntityType<TileEntityEmbassy>> EMBASSY = TILE_ENTITIES.register("embassy",() ->
			BlockEntityType.Builder.m_155273_(TileEntityEmbassy::new, ModBlocks.MI_EMBASSY.get()).m_58966_(null));
	
	/**
	 * TOTEM accepts only TUBIAN_TOTEM_PURE, so any other totem block meant to hold this entity
	 * must be added to the m_155273_ call.
	 */
	public static RegistryObject<BlockEntityType<TileEntityTotem>> TOTEM = TILE_ENTITIES.register("totem",() ->
			BlockEntityType.Builder.m_155273_(TileEntityTotem::new, ModBlocks.TUBIAN_TOTEM_PURE.get()).m_58966_(null));
	
	
	
	/**
	 * Until this has been called with the event bus and the register has fired, get() on any field
	 * here throws.
	 */
	public static void register(IEventBus eventBus) {
		TILE_ENTITIES.register(eventBus);
	}
}
