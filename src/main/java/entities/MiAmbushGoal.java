/*
 * Runs an ambush while the mob's Objective is "Assassinate" or "Snipers". Every few ticks it
 * records the nearest player's position as ObjectiveTarget and disables canAttack. It then either
 * stalks the player, shoots, retreats or wanders, or calls Engage. Engage arms nearby unowned
 * EntityPatrollus with the same Objective and moves them to ObjectiveProgress 1. In that phase the
 * goal waits until the mob has had no target for four checks, then returns to phase 0; m_8041_
 * turns canAttack back on.
 */
package entities;

import com.mimedex.ModSounds;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class MiAmbushGoal extends Goal {
    protected final EntityMi mob;
    private int test;
    private int attack;
    private Path path;

    public MiAmbushGoal(EntityMi ambusher, double speed, boolean sensing) {
        this.mob = ambusher;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // == compares references, so this holds only when Objective holds these same interned
        // literals, not strings built at runtime.
        if (!(this.mob.Objective == "Assassinate" ||  this.mob.Objective == "Snipers")) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean m_8045_() {
        // Always true, so once started the goal keeps running even if Objective changes.
        return true;
    }

    @Override
    public void m_8056_() {
        attack = 4;
    }

    @Override
    public void m_8041_() {
        this.mob.canAttack = true;
    }


    @Override
    public void m_8037_() {

        // The body runs when the countdown reaches 0 and then resets to 15, so it runs once every
        // 16 calls. After a shot, test = 5 makes the next run come 6 calls later.
        if(test-- < 1){
            test = 15;
            Level wo = this.mob.f_19853_;
            if(mob.ObjectiveProgress == 0){
                Player pl = wo.m_45930_(this.mob, -1);
                if (pl == null){
                    return;
                }
                if(mob.Objective == "Assassinate")
                    mob.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 80, 1));

                // Storing the player's position disables canAttack until Engage or m_8041_ turns
                // it back on.
                mob.ObjectiveTarget = pl.m_20183_();
                mob.canAttack = false;
                if (mob.ObjectiveTarget == null) {
                    mob.Objective = null;
                    return;
                }

                if(mob.Objective == "Assassinate") {
                    path = mob.m_21573_().m_7864_(mob.ObjectiveTarget, 0);
                    mob.m_21573_().m_26536_(path, 0.8);
                    if (mob.m_20270_(pl) < 10 && mob.m_142582_(pl)) {
                        if (mob.m_20270_(pl) < 6) {
                            mob.m_21573_().m_26573_();
                        }
                        // attack is set to 4 when the goal starts and by an out-of-range check.
                        // Engage fires on the fourth consecutive in-range check after that.
                        if (--attack == 0) {
                            mob.m_5496_(ModSounds.MUSIC_NOTE.get(), 1, 1);
                            Engage();
                        }
                    } else attack = 4;
                } else if (mob.m_20270_(pl) > 100 && mob.attackCool < 1 && !mob.m_142582_(pl)) {
                    path = mob.m_21573_().m_7864_(mob.ObjectiveTarget, 0);
                    mob.m_21573_().m_26536_(path, 1);
                    attack = 4;
                } else if (mob.m_142582_(pl) && mob.attackCool < 1) {
                    mob.shootRifle(pl);
                    test = 5;
                } else if (!(mob.m_20270_(pl) < 10) && Enimi().isEmpty()) {
                    if (mob.m_20270_(pl) < 50 || mob.m_142582_(pl)) {
                        // Retreat 15 blocks away from the target position
                        Vec3 vo = new Vec3(mob.ObjectiveTarget.m_123341_() - mob.m_20183_().m_123341_(), 0, mob.ObjectiveTarget.m_123343_() - mob.m_20183_().m_123343_()).m_82541_().m_82542_(-15, -15, -15);
                        Vec3 go = new Vec3(mob.m_20183_().m_123341_() + vo.f_82479_, mob.m_20183_().m_123342_(), mob.m_20183_().m_123343_() + vo.f_82481_);
                        BlockPos gos = mob.f_19853_.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(go));
                        path = mob.m_21573_().m_7864_(gos, 0);
                        mob.m_21573_().m_26536_(path, 0.5);
                    } else {
                        // Wanders to a spot offset on x and z by m_188503_(31) - 15 and raised 2,
                        // then snapped to the heightmap surface.
                        BlockPos gos = mob.f_19853_.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mob.m_20183_().m_7918_(mob.m_217043_().m_188503_(31) - 15, 2, mob.m_217043_().m_188503_(31) - 15));
                        path = mob.m_21573_().m_7864_(gos, 0);
                        mob.m_21573_().m_26536_(path, 0.5);
                    }
                } else Engage();

            } else {
                // In the engaged phase, each check without a target uses one count of attack.
                // After four such checks in a row the mob returns to phase 0 with canAttack off,
                // and any check with a target restores the count to 4.
                if (mob.m_5448_() == null) {
                    if (--attack < 1) {
                        mob.ObjectiveProgress = 0;
                        mob.canAttack = false;
                        attack = 4;
                    }
                } else {
                    attack = 4;
                }
            }
        }
    }
    private void Engage(){
        // Picks EntityPatrollus within 20 that have no owner and share the same Objective
        // reference. The mob itself is included when it is such an unowned Patrollus.
        List<EntityPatrollus> team = mob.f_19853_.m_6443_(EntityPatrollus.class, mob.m_20191_().m_82400_(20), mi -> mi.getOwner() == null && mi.Objective == mob.Objective);
        for (EntityPatrollus mi : team) {
            mi.canAttack = true;
            mi.ObjectiveProgress = 1;
        }
    }
    private List<EntityPatrollus> Enimi(){
        // Empty unless the mob's current m_5448_ is an EntityPatrollus inside the 8, 4, 8 box; a
        // null target matches nothing.
        return mob.f_19853_.m_6443_(EntityPatrollus.class, mob.m_20191_().m_82377_(8,4,8), mi -> mi == mob.m_5448_());
    }
}
