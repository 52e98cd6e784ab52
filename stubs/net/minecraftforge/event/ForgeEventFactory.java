// Stand-in for Forge's class (not Forge's code): builds and posts the events the mod asks about.
package net.minecraftforge.event;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.eventbus.api.Event.Result;

public class ForgeEventFactory {
    // whether mobs may change blocks: the level's mobGriefing rule
    public static boolean getMobGriefingEvent(Level level, Entity entity) {
        // Forge posts EntityMobGriefingEvent first; here the rule alone decides.
        return level.m_46469_().mobGriefing();
    }

    public static EntityTeleportEvent.EnderEntity onEnderTeleport(LivingEntity entity, double targetX, double targetY, double targetZ) {
        EntityTeleportEvent.EnderEntity event = new EntityTeleportEvent.EnderEntity(entity, targetX, targetY, targetZ);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    // no listener decides despawning here: DEFAULT leaves it to the mob's own rules
    public static Result canEntityDespawn(Mob entity) {
        return Result.DEFAULT;
    }
}
