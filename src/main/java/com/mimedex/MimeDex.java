/*
 * Wires the mod into the Forge loader: the constructor passes the mod event bus to each content
 * registry class, registers a common config file, and attaches lifecycle listeners. It also
 * subscribes a ModSubscriptions instance to the global Forge game-event bus. The client setup
 * listener then fills in presentation data for content registered earlier: a render layer for
 * certain blocks and a renderer constructor for each entity type.
 */
package com.mimedex;

import block.ModBlocks;
import block.ModTileEntities;

import com.mojang.logging.LogUtils;

import entities.ModEntities;
import entities.RenderBilloo;
import entities.RenderBombimi;
import entities.RenderCarrymi;
import entities.RenderCommando;
import entities.RenderCorvette;
import entities.RenderDestroyer;
import entities.RenderGoob;
import entities.RenderIncinerator;
import entities.RenderLegacian;
import entities.RenderLoon;
import entities.RenderMi;
import entities.RenderPlane;
import entities.RenderRelicoid;
import entities.RenderSubmirine;
import entities.RenderTonk;
import entities.RenderTonkTurret;
import entities.RenderTonkTurretAP;
import entities.RenderTonkTurretAutocannon;
import entities.RenderTonkTurretFlamethrower;
import entities.RenderTonkTurretMortar;
import entities.RenderTorpimi;
import entities.RenderTracker;
import entities.RenderUltragoob;
import entities.RenderWarptrooper;

import gen.ModFeatures;
import gen.ModPlacedFeatures;

import item.ModItems;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

/**
 * Forge finds this class by the id in this annotation and constructs it once during loading. MODID
 * below holds the same string.
 */
@Mod("mimedex")
public class MimeDex
{
    private static final Logger LOGGER = LogUtils.getLogger();

    public static final String MODID = "mimedex";

    /**
     * Runs on both client and dedicated server, so only side-neutral work belongs here.
     * Client-only rendering setup is deferred to clientSetup.
     */
    public MimeDex()
    {        
        // This is the per-mod lifecycle bus, not MinecraftForge.EVENT_BUS. The registries and both
        // listeners go on it, while ModSubscriptions goes on the game bus at the end.
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();

        // Every registry class receives the same bus here in the constructor, so each can attach
        // to it before the bus starts dispatching registration events.
        ModEntities.register(bus);
        ModItems.register( bus );
        ModTileEntities.register( bus );
        ModBlocks.register( bus );
        ModSounds.register( bus );
        ModFeatures.register( bus );
        ModPlacedFeatures.register( bus );

        // Writes the COMMON config spec to mimedex-common.toml. Renaming the file makes
        // existing installs start from defaults.
        ModLoadingContext.get().registerConfig( ModConfig.Type.COMMON, MiCon.SPEC, "mimedex-common.toml" );
        
        // Register the setup method for modloading
        bus.addListener(this::setup );
        // Register the clientSetup method for modloading
        bus.addListener(this::clientSetup);

        // Register the Forge Events subscription class
        MinecraftForge.EVENT_BUS.register( new ModSubscriptions() );
    }

    private void setup(final FMLCommonSetupEvent event)
    {
    }

    /**
     * FMLClientSetupEvent fires only on the physical client, which keeps these renderer classes
     * off a dedicated server. By then registration has finished, so each get() call can resolve
     * its registered object.
     */
    private void clientSetup(final FMLClientSetupEvent event)
    {
       // Saplings
       ItemBlockRenderTypes.setRenderLayer(ModBlocks.FAMILIAR_SAPLING.get(), RenderType.m_110463_());
       // The saplings, crystal, plant, barbs, bloom and leaves blocks all share one render type.
       // The two glass blocks share a different one, and any block not listed keeps its default
       // layer.
       ItemBlockRenderTypes.setRenderLayer(ModBlocks.MITREAN_SAPLING.get(), RenderType.m_110463_());

       // Cutout
       ItemBlockRenderTypes.setRenderLayer(ModBlocks.MISTRUM_CRYSTAL.get(), RenderType.m_110463_());
       ItemBlockRenderTypes.setRenderLayer(ModBlocks.MIPLANT.get(), RenderType.m_110463_());
       ItemBlockRenderTypes.setRenderLayer(ModBlocks.METALLIUM_BARBS.get(), RenderType.m_110463_());
       // A new block with see-through texture parts needs its own line in the matching group, or
       // it draws with its default layer.
       ItemBlockRenderTypes.setRenderLayer(ModBlocks.FAMILIAR_BLOOM.get(), RenderType.m_110463_());

       // Translucent ( Glass )
       ItemBlockRenderTypes.setRenderLayer(ModBlocks.MITREAN_GLASS.get(), RenderType.m_110466_());
       // This second render type is used only by the two glass blocks.
       ItemBlockRenderTypes.setRenderLayer(ModBlocks.TUBIAN_WARDGLASS.get(), RenderType.m_110466_());
       
       /* Leaves */
       ItemBlockRenderTypes.setRenderLayer(ModBlocks.MITREAN_LEAVES.get(), RenderType.m_110463_());
       ItemBlockRenderTypes.setRenderLayer(ModBlocks.FAMILIAR_LEAVES.get(), RenderType.m_110463_());
       // The gate variant gets the same render type as the two plain leaves blocks.
       ItemBlockRenderTypes.setRenderLayer(ModBlocks.FAMILIAR_LEAVES_GATE.get(), RenderType.m_110463_());

       // Entity renderers
       EntityRenderers.m_174036_( ModEntities.MI.get(), RenderMi::new );
       // Each call pairs an entity type with a constructor reference. The renderer is built from
       // that reference later, not at this point.
       EntityRenderers.m_174036_( ModEntities.LOON.get(), RenderLoon::new );
       EntityRenderers.m_174036_( ModEntities.GOOB.get(), RenderGoob::new );
       EntityRenderers.m_174036_( ModEntities.INCINERATOR.get(), RenderIncinerator::new );
       EntityRenderers.m_174036_( ModEntities.ULTRAGOOB.get(), RenderUltragoob::new );
       EntityRenderers.m_174036_( ModEntities.COMMANDO.get(), RenderCommando::new );
       EntityRenderers.m_174036_( ModEntities.TRACKER.get(), RenderTracker::new );
       EntityRenderers.m_174036_( ModEntities.WARPTROOPER.get(), RenderWarptrooper::new );

       // The same pattern continues for each larger entity type, with one renderer class per type
       // and no renderer shared between types.
       EntityRenderers.m_174036_( ModEntities.TONK.get(), RenderTonk::new );
       EntityRenderers.m_174036_( ModEntities.CORVETTE.get(), RenderCorvette::new );
       EntityRenderers.m_174036_( ModEntities.DESTROYER.get(), RenderDestroyer::new );

       // Each of the five turret entity types has its own renderer class, even though they share
       // the base turret name.
       EntityRenderers.m_174036_( ModEntities.TONK_TURRET.get(), RenderTonkTurret::new );
       EntityRenderers.m_174036_( ModEntities.TONK_TURRET_AP.get(), RenderTonkTurretAP::new );
       EntityRenderers.m_174036_( ModEntities.TONK_TURRET_MORTAR.get(), RenderTonkTurretMortar::new );
       EntityRenderers.m_174036_( ModEntities.TONK_TURRET_FLAMETHROWER.get(), RenderTonkTurretFlamethrower::new );
       EntityRenderers.m_174036_( ModEntities.TONK_TURRET_AUTOCANNON.get(), RenderTonkTurretAutocannon::new );

       EntityRenderers.m_174036_( ModEntities.BILLOO.get(), RenderBilloo::new );
       EntityRenderers.m_174036_( ModEntities.SUBMIRINE.get(), RenderSubmirine::new );
       EntityRenderers.m_174036_( ModEntities.PLANE.get(), RenderPlane::new );

       // Registration order in this list does not matter, because each call binds one entity type
       // independently of the others.
       EntityRenderers.m_174036_( ModEntities.CARRYMI.get(), RenderCarrymi::new );
       EntityRenderers.m_174036_( ModEntities.BOMBIMI.get(), RenderBombimi::new );
       EntityRenderers.m_174036_( ModEntities.TORPIMI.get(), RenderTorpimi::new );
       
       EntityRenderers.m_174036_( ModEntities.LEGACIAN.get(), RenderLegacian::new );
       // An entity type added to ModEntities also needs a line here, or the client has no renderer
       // bound to it.
       EntityRenderers.m_174036_( ModEntities.RELICOID.get(), RenderRelicoid::new ); 
    }
}
