/*
 * Supplies Forge with an attribute set for each of the mod's 24 custom entity types during the
 * attribute-creation event on the mod event bus. Each line reads a registered type from
 * ModEntities and asks the matching entity class for its attributes via createAttributes. It
 * passes that through m_22265_ and puts the result against the type.
 */
package com.mimedex;

import entities.EntityBilloo;
import entities.EntityBombimi;
import entities.EntityCarrymi;
import entities.EntityCommando;
import entities.EntityCorvette;
import entities.EntityDestroyer;
import entities.EntityGoob;
import entities.EntityIncinerator;
import entities.EntityLegacian;
import entities.EntityLoon;
import entities.EntityMi;
import entities.EntityPlane;
import entities.EntityRelicoid;
import entities.EntitySubmirine;
import entities.EntityTonk;
import entities.EntityTonkTurret;
import entities.EntityTorpimi;
import entities.EntityTracker;
import entities.EntityTurretAP;
import entities.EntityTurretAutocannon;
import entities.EntityTurretFlamethrower;
import entities.EntityTurretMortar;
import entities.EntityUltragoob;
import entities.EntityWarptrooper;
import entities.ModEntities;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Bus.MOD is needed because EntityAttributeCreationEvent is fired on the mod bus, not the game
 * bus, and the modid has to match the mod's id for the subscriber to be attached.
 */
@Mod.EventBusSubscriber(modid = "mimedex", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEvents {
    /**
     * Being static lets the class-level annotation register this handler without ever creating a
     * ModEvents instance.
     */
    @SubscribeEvent
    public static void entityAttributeEvent(EntityAttributeCreationEvent event) {
        // get() resolves each deferred registry entry, which works here because this event fires
        // after entity types are registered; resolving them earlier would throw.
        event.put(ModEntities.MI.get(), EntityMi.createAttributes().m_22265_());
        event.put(ModEntities.LOON.get(), EntityLoon.createAttributes().m_22265_());
        event.put(ModEntities.GOOB.get(), EntityGoob.createAttributes().m_22265_());
        event.put(ModEntities.COMMANDO.get(), EntityCommando.createAttributes().m_22265_());
        event.put(ModEntities.TRACKER.get(), EntityTracker.createAttributes().m_22265_());
        event.put(ModEntities.WARPTROOPER.get(), EntityWarptrooper.createAttributes().m_22265_());
        event.put(ModEntities.INCINERATOR.get(), EntityIncinerator.createAttributes().m_22265_());
        event.put(ModEntities.ULTRAGOOB.get(), EntityUltragoob.createAttributes().m_22265_());

        event.put(ModEntities.TONK.get(), EntityTonk.createAttributes().m_22265_());

        event.put(ModEntities.CORVETTE.get(), EntityCorvette.createAttributes().m_22265_());
        event.put(ModEntities.DESTROYER.get(), EntityDestroyer.createAttributes().m_22265_());

        // The turret variants are separate entity types from TONK, so each one needs its own
        // attributes put here.
        event.put(ModEntities.TONK_TURRET.get(), EntityTonkTurret.createAttributes().m_22265_());

        event.put(ModEntities.TONK_TURRET_AP.get(), EntityTurretAP.createAttributes().m_22265_());
        event.put(ModEntities.TONK_TURRET_MORTAR.get(), EntityTurretMortar.createAttributes().m_22265_());
        event.put(ModEntities.TONK_TURRET_FLAMETHROWER.get(), EntityTurretFlamethrower.createAttributes().m_22265_());
        event.put(ModEntities.TONK_TURRET_AUTOCANNON.get(), EntityTurretAutocannon.createAttributes().m_22265_());

        event.put(ModEntities.BILLOO.get(), EntityBilloo.createAttributes().m_22265_());
        event.put(ModEntities.SUBMIRINE.get(), EntitySubmirine.createAttributes().m_22265_());
        event.put(ModEntities.CARRYMI.get(), EntityCarrymi.createAttributes().m_22265_());
        event.put(ModEntities.PLANE.get(), EntityPlane.createAttributes().m_22265_());
        event.put(ModEntities.BOMBIMI.get(), EntityBombimi.createAttributes().m_22265_());
        event.put(ModEntities.TORPIMI.get(), EntityTorpimi.createAttributes().m_22265_());
        event.put(ModEntities.LEGACIAN.get(), EntityLegacian.createAttributes().m_22265_());
        // A new living entity type added to ModEntities needs a matching put here, and its class
        // must supply a static createAttributes.
        event.put(ModEntities.RELICOID.get(), EntityRelicoid.createAttributes().m_22265_());

    }
}
