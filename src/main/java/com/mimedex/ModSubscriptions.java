/*
 * Holds one MiSquadSpawner and one TubianSpawner per running server: they are built once the
 * server has started, dropped when it stops, and ticked from tick events in between. The handlers
 * are instance methods, so an instance of this class must be registered on the event bus.
 */
package com.mimedex;

import com.mojang.logging.LogUtils;

import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.slf4j.Logger;

public class ModSubscriptions {
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * When a name could mean this field or its type, Java picks the field, so TubianSpawner.time()
     * below calls the instance.
     */
    public TubianSpawner TubianSpawner = null;
    public MiSquadSpawner miSquadSpawner = null;

    public MiSquadSpawner getSpawner() { return miSquadSpawner; }

    @SubscribeEvent
    public void onServerStarting(ServerStartedEvent event) {
        miSquadSpawner = new MiSquadSpawner();
        TubianSpawner = new TubianSpawner();
    }

    @SubscribeEvent
    public void onServerStopping(ServerStoppingEvent event) {
        LOGGER.info("Disabling Mi Spawners...");
        // Nulling both fields makes the tick handlers skip the spawners and forces fresh ones on
        // the next start.
        miSquadSpawner = null;
        TubianSpawner = null;
    }

    @SubscribeEvent
    public void WorldTick(TickEvent.LevelTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            // Spawners only run on the server side
            if (!event.level.m_5776_()) {
                if (miSquadSpawner != null) {
                    // Runs once per loaded level, so tick() can run several times per server tick
                    // while time() below runs once.
                    miSquadSpawner.tick((ServerLevel) event.level);
                }
                if (TubianSpawner != null) {
                    TubianSpawner.tick((ServerLevel) event.level);
                }
            }
        }
    }

    @SubscribeEvent
    public void ServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            if (miSquadSpawner != null) {
                miSquadSpawner.time();
            }
            if (TubianSpawner != null) {
                TubianSpawner.time();
            }
        }
    }
}
