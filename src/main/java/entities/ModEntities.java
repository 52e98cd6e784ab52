/*
 * Declares every entity type of the "mimedex" namespace through one DeferredRegister. Each
 * registered entry is a supplier that Forge invokes only after register has attached ENTITIES to
 * the mod event bus and the entity-type registry fires, so no RegistryObject resolves before then.
 * All builders take a constructor reference and a category, then share one call chain. Entries
 * differ in category, in the pair given to m_20699_, and in an extra m_20719_ on two types.
 */
package entities;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {

	/**
	 * Custom spawn category "mi" with a cap of 100 and a despawn distance of 196, neither friendly
	 * nor persistent. 22 of the 24 types use it.
	 */
	public static final MobCategory MIC = MobCategory.create("mi", "mi", 100, false, false, 196);
	/**
	 * Register keys become paths under "mimedex". Registering a key that repeats an earlier one
	 * throws at that call.
	 */
	public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES,
			"mimedex");

	/**
	 * Every type here is fireproof-free, immune to the listed block's damage, tracked to 24
	 * chunks, and given a summon id of "mimedex:<name>". The registry key and the id string
	 * must match.
	 */
	public static final RegistryObject<EntityType<EntityMi>> MI = ENTITIES.register("mi",
			() -> (EntityType.Builder.<EntityMi>m_20704_(EntityMi::new, MIC).m_20699_(0.7f, 0.7f)
					.m_20714_(new Block[] { Blocks.f_152499_ }).m_20702_(24).m_20720_()
					.m_20712_(new ResourceLocation("mimedex", "mi").toString())));

	/**
	 * Same chain and 0.7 pair as MI.
	 */
	public static final RegistryObject<EntityType<EntityLoon>> LOON = ENTITIES.register("loon",
			() -> (EntityType.Builder.<EntityLoon>m_20704_(EntityLoon::new, MIC).m_20699_(0.7f, 0.7f)
					.m_20714_(new Block[] { Blocks.f_152499_ }).m_20702_(24).m_20720_()
					.m_20712_(new ResourceLocation("mimedex", "loon").toString())));

	/**
	 * 0.8 pair, shared with TRACKER and WARPTROOPER.
	 */
	public static final RegistryObject<EntityType<EntityCommando>> COMMANDO = ENTITIES.register("commando",
			() -> (EntityType.Builder.<EntityCommando>m_20704_(EntityCommando::new, MIC).m_20699_(0.8f, 0.8f)
					.m_20714_(new Block[] { Blocks.f_152499_ }).m_20702_(24).m_20720_()
					.m_20712_(new ResourceLocation("mimedex", "commando").toString())));

	/**
	 * Only this entry and INCINERATOR add m_20719_, placed here right after m_20699_.
	 */
	public static final RegistryObject<EntityType<EntityTracker>> TRACKER = ENTITIES.register("tracker",
			() -> (EntityType.Builder.<EntityTracker>m_20704_(EntityTracker::new, MIC).m_20699_(0.8f, 0.8f).m_20719_()
					.m_20714_(new Block[] { Blocks.f_152499_ }).m_20702_(24).m_20720_()
					.m_20712_(new ResourceLocation("mimedex", "tracker").toString())));

	/**
	 * 1.2 pair, also used by INCINERATOR.
	 */
	public static final RegistryObject<EntityType<EntityGoob>> GOOB = ENTITIES.register("goob",
			() -> (EntityType.Builder.<EntityGoob>m_20704_(EntityGoob::new, MIC).m_20699_(1.2f, 1.2f)
					.m_20714_(new Block[] { Blocks.f_152499_ }).m_20702_(24).m_20720_()
					.m_20712_(new ResourceLocation("mimedex", "goob").toString())));

	public static final RegistryObject<EntityType<EntityWarptrooper>> WARPTROOPER = ENTITIES.register("warptrooper",
			() -> (EntityType.Builder.<EntityWarptrooper>m_20704_(EntityWarptrooper::new, MIC).m_20699_(0.8f, 0.8f)
					.m_20714_(new Block[] { Blocks.f_152499_ }).m_20702_(24).m_20720_()
					.m_20712_(new ResourceLocation("mimedex", "warptrooper").toString())));

	/**
	 * Largest equal pair in the set, 2 by 2.
	 */
	public static final RegistryObject<EntityType<EntityUltragoob>> ULTRAGOOB = ENTITIES.register("ultragoob",
			() -> (EntityType.Builder.<EntityUltragoob>m_20704_(EntityUltragoob::new, MIC).m_20699_(2f, 2f)
					.m_20714_(new Block[] { Blocks.f_152499_ }).m_20702_(24).m_20720_()
					.m_20712_(new ResourceLocation("mimedex", "ultragoob").toString())));

	/**
	 * GOOB's pair plus m_20719_, which comes before the block array.
	 */
	public static final RegistryObject<EntityType<EntityIncinerator>> INCINERATOR = ENTITIES.register("incinerator",
			() -> (EntityType.Builder.<EntityIncinerator>m_20704_(EntityIncinerator::new, MIC).m_20699_(1.2f, 1.2f)
					.m_20719_().m_20714_(new Block[] { Blocks.f_152499_ }).m_20702_(24).m_20720_()
					.m_20712_(new ResourceLocation("mimedex", "incinerator").toString())));

	/**
	 * Pair 1.4 and 0.7. MiTonkmi looks for this type, and for CORVETTE, as a vehicle carrying a
	 * TONK_TURRET.
	 */
	public static final RegistryObject<EntityType<EntityTonk>> TONK = ENTITIES.register("tonk",
			() -> (EntityType.Builder.<EntityTonk>m_20704_(EntityTonk::new, MIC).m_20699_(1.4f, 0.7f)
					.m_20714_(new Block[] { Blocks.f_152499_ }).m_20702_(24).m_20720_()
					.m_20712_(new ResourceLocation("mimedex", "tonk").toString())));

	/**
	 * Pair 1.6 and 0.6. MiTonkmi tries this type only when no matching tonk is in range.
	 */
	public static final RegistryObject<EntityType<EntityCorvette>> CORVETTE = ENTITIES.register("corvette",
			() -> (EntityType.Builder.<EntityCorvette>m_20704_(EntityCorvette::new, MIC).m_20699_(1.6f, 0.6f)
					.m_20714_(new Block[] { Blocks.f_152499_ }).m_20702_(24).m_20720_()
					.m_20712_(new ResourceLocation("mimedex", "corvette").toString())));

	/**
	 * Pair 2.4 and 0.9. ModLayerDefinitions registers a ModelDestroyer layer for it.
	 */
	public static final RegistryObject<EntityType<EntityDestroyer>> DESTROYER = ENTITIES.register("destroyer",
			() -> (EntityType.Builder.<EntityDestroyer>m_20704_(EntityDestroyer::new, MIC).m_20699_(2.4f, 0.9f)
					.m_20714_(new Block[] { Blocks.f_152499_ }).m_20702_(24).m_20720_()
					.m_20712_(new ResourceLocation("mimedex", "destroyer").toString())));

	/**
	 * EntityTonkTurret, which MiTonkmi requires as the first passenger of a tonk or corvette. The
	 * four typed turrets below share its 1.0 and 0.7 pair.
	 */
	public static final RegistryObject<EntityType<EntityTonkTurret>> TONK_TURRET = ENTITIES.register("tonk_turret",
			() -> (EntityType.Builder.<EntityTonkTurret>m_20704_(EntityTonkTurret::new, MIC).m_20699_(1.0f, 0.7f)
					.m_20714_(new Block[] { Blocks.f_152499_ }).m_20702_(24).m_20720_()
					.m_20712_(new ResourceLocation("mimedex", "tonk_turret").toString())));

	/**
	 * AP, MORTAR, FLAMETHROWER and AUTOCANNON each have a matching ModelTurret layer in
	 * ModLayerDefinitions.
	 */
	public static final RegistryObject<EntityType<EntityTurretAP>> TONK_TURRET_AP = ENTITIES.register("tonk_turret_ap",
			() -> (EntityType.Builder.<EntityTurretAP>m_20704_(EntityTurretAP::new, MIC).m_20699_(1.0f, 0.7f)
					.m_20714_(new Block[] { Blocks.f_152499_ }).m_20702_(24).m_20720_()
					.m_20712_(new ResourceLocation("mimedex", "tonk_turret_ap").toString())));

	public static final RegistryObject<EntityType<EntityTurretMortar>> TONK_TURRET_MORTAR = ENTITIES
			.register("tonk_turret_mortar",
					() -> (EntityType.Builder.<EntityTurretMortar>m_20704_(EntityTurretMortar::new, MIC)
							.m_20699_(1.0f, 0.7f).m_20714_(new Block[] { Blocks.f_152499_ }).m_20702_(24).m_20720_()
							.m_20712_(new ResourceLocation("mimedex", "tonk_turret_mortar").toString())));

	public static final RegistryObject<EntityType<EntityTurretFlamethrower>> TONK_TURRET_FLAMETHROWER = ENTITIES
			.register("tonk_turret_flamethrower",
					() -> (EntityType.Builder.<EntityTurretFlamethrower>m_20704_(EntityTurretFlamethrower::new, MIC)
							.m_20699_(1.0f, 0.7f).m_20714_(new Block[] { Blocks.f_152499_ }).m_20702_(24).m_20720_()
							.m_20712_(new ResourceLocation("mimedex", "tonk_turret_flamethrower").toString())));

	public static final RegistryObject<EntityType<EntityTurretAutocannon>> TONK_TURRET_AUTOCANNON = ENTITIES
			.register("tonk_turret_autocannon",
					() -> (EntityType.Builder.<EntityTurretAutocannon>m_20704_(EntityTurretAutocannon::new, MIC)
							.m_20699_(1.0f, 0.7f).m_20714_(new Block[] { Blocks.f_152499_ }).m_20702_(24).m_20720_()
							.m_20712_(new ResourceLocation("mimedex", "tonk_turret_autocannon").toString())));

	/**
	 * Largest pair in the set, 4.8 and 2.6.
	 */
	public static final RegistryObject<EntityType<EntityBilloo>> BILLOO = ENTITIES.register("billoo",
			() -> (EntityType.Builder.<EntityBilloo>m_20704_(EntityBilloo::new, MIC).m_20699_(4.8f, 2.6f)
					.m_20714_(new Block[] { Blocks.f_152499_ }).m_20702_(24).m_20720_()
					.m_20712_(new ResourceLocation("mimedex", "billoo").toString())));

	/**
	 * Pair 2.4 and 1.6, with the same first value as DESTROYER.
	 */
	public static final RegistryObject<EntityType<EntitySubmirine>> SUBMIRINE = ENTITIES.register("submirine",
			() -> (EntityType.Builder.<EntitySubmirine>m_20704_(EntitySubmirine::new, MIC).m_20699_(2.4f, 1.6f)
					.m_20714_(new Block[] { Blocks.f_152499_ }).m_20702_(24).m_20720_()
					.m_20712_(new ResourceLocation("mimedex", "submirine").toString())));

	/**
	 * 1.0 pair.
	 */
	public static final RegistryObject<EntityType<EntityCarrymi>> CARRYMI = ENTITIES.register("carrymi",
			() -> (EntityType.Builder.<EntityCarrymi>m_20704_(EntityCarrymi::new, MIC).m_20699_(1.0f, 1.0f)
					.m_20714_(new Block[] { Blocks.f_152499_ }).m_20702_(24).m_20720_()
					.m_20712_(new ResourceLocation("mimedex", "carrymi").toString())));

	/**
	 * EntityPlane, the type that MikoRunGoal sends away when it flees.
	 */
	public static final RegistryObject<EntityType<EntityPlane>> PLANE = ENTITIES.register("plane",
			() -> (EntityType.Builder.<EntityPlane>m_20704_(EntityPlane::new, MIC).m_20699_(1.4f, 0.9f)
					.m_20714_(new Block[] { Blocks.f_152499_ }).m_20702_(24).m_20720_()
					.m_20712_(new ResourceLocation("mimedex", "plane").toString())));

	/**
	 * Smallest pair, 0.45, shared with TORPIMI.
	 */
	public static final RegistryObject<EntityType<EntityBombimi>> BOMBIMI = ENTITIES.register("bombimi",
			() -> (EntityType.Builder.<EntityBombimi>m_20704_(EntityBombimi::new, MIC).m_20699_(0.45f, 0.45f)
					.m_20714_(new Block[] { Blocks.f_152499_ }).m_20702_(24).m_20720_()
					.m_20712_(new ResourceLocation("mimedex", "bombimi").toString())));

	public static final RegistryObject<EntityType<EntityTorpimi>> TORPIMI = ENTITIES.register("torpimi",
			() -> (EntityType.Builder.<EntityTorpimi>m_20704_(EntityTorpimi::new, MIC).m_20699_(0.45f, 0.45f)
					.m_20714_(new Block[] { Blocks.f_152499_ }).m_20702_(24).m_20720_()
					.m_20712_(new ResourceLocation("mimedex", "torpimi").toString())));

	/**
	 * Uses MobCategory.MISC instead of MIC, so it does not count toward the "mi" cap of 100.
	 */
	public static final RegistryObject<EntityType<EntityLegacian>> LEGACIAN = ENTITIES.register("legacian",
			() -> (EntityType.Builder.<EntityLegacian>m_20704_(EntityLegacian::new, MobCategory.MISC).m_20699_(0.6f, 1.9f)
					.m_20714_(new Block[] { Blocks.f_152499_ }).m_20702_(24).m_20720_()
					.m_20712_(new ResourceLocation("mimedex", "legacian").toString())));

	/**
	 * Also MISC, with a second value of 2.6 against LEGACIAN's 1.9.
	 */
	public static final RegistryObject<EntityType<EntityRelicoid>> RELICOID = ENTITIES.register("relicoid",
			() -> (EntityType.Builder.<EntityRelicoid>m_20704_(EntityRelicoid::new, MobCategory.MISC).m_20699_(0.9f, 2.6f)
					.m_20714_(new Block[] { Blocks.f_152499_ }).m_20702_(24).m_20720_()
					.m_20712_(new ResourceLocation("mimedex", "relicoid").toString())));

	/**
	 * Must be called with the mod event bus during mod construction. Until then no entry is
	 * created, and calling get on any RegistryObject fails.
	 */
	public static void register(IEventBus eventBus) {
		ENTITIES.register(eventBus);
	}

}
