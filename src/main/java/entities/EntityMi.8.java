package entities;

import com.mimedex.MiCon;
import com.mimedex.ModSounds;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.projectile.ThrownEnderpearl;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class EntityMi extends EntityPatrollus implements RangedAttackMob
{
    private boolean officer_teamSetReported = false;
    private boolean officer_normalReport = false;
    private DamageSource officer_death;

    /**
     * Goal that carries out the tactic named in the entity's Tactic field, then clears it.
     */
    public static class ExecuteTactic extends Goal {
        private final EntityMi tamable;
        private String executing;
  
        /**
         * Dispatches on tamable.Tactic. An empty tactic or an unmatched name does nothing except
         * the final reset.
         */
        @Override
        public void m_8041_() {
            if (tamable.Tactic != "") {
                switch (tamable.Tactic) {
                case "Shield":
                    tamable.m_7292_((new MobEffectInstance(MobEffects.f_19606_, 200, 3, false, false)));
                    tamable.m_7292_((new MobEffectInstance(MobEffects.f_19597_, 200, 3, false, false)));
                    // Blocking lasts 200, the same as the two effect durations above.
                    if(tamable.Weapon == "Spear" || tamable.Weapon == "SpearMiridium")
                        tamable.setBlocking(200);
                    // The instanceof check guards the cast. The entity from m_20202_ gets the same
                    // two effects only when it is itself an EntityMi.
                    if(tamable.m_20159_() && tamable.m_20202_() instanceof EntityMi)
                    {
                        EntityMi v = (EntityMi)tamable.m_20202_();
                        v.m_7292_((new MobEffectInstance(MobEffects.f_19606_, 200, 3, false, false)));
                        v.m_7292_((new MobEffectInstance(MobEffects.f_19597_, 200, 3, false, false)));
                    }
                break;

                case "OfficerPrepare":
                    if(tamable.TacticTimer < 1)
                    {
                        tamable.m_5496_(ModSounds.MI_CHARGE.get(), 2.0F, 1.0F / (tamable.f_19796_.m_188501_() * 0.2F + 0.9F));
                        tamable.f_21343_.m_24901_();
                    }
                break; 

                case "ShieldProtect":
                    tamable.canAttack = true;
                    tamable.m_7292_((new MobEffectInstance(MobEffects.f_19606_, 200, 3, false, false)));
                    tamable.m_7292_((new MobEffectInstance(MobEffects.f_19597_, 200, 3, false, false)));
                    if(tamable.Weapon == "Spear" || tamable.Weapon == "SpearMiridium")
                        tamable.setBlocking(200);
                    if(tamable.m_20159_() && tamable.m_20202_() instanceof EntityMi)
                    {
                        EntityMi v = (EntityMi)tamable.m_20202_();
                        v.m_7292_((new MobEffectInstance(MobEffects.f_19606_, 200, 3, false, false)));
                        v.m_7292_((new MobEffectInstance(MobEffects.f_19597_, 200, 3, false, false)));
                    }
                break;

                case "ChargeGo":
                    tamable.f_21343_.m_24901_();
                    // The charge sound plays only when TacticTimer is below 1, but the effects
                    // below apply either way.
                    if(tamable.TacticTimer < 1)
                    {
                        tamable.m_5496_(ModSounds.MI_CHARGE.get(), 2.0F, 1.0F / (tamable.f_19796_.m_188501_() * 0.2F + 0.9F));
                    }
                    tamable.m_7292_((new MobEffectInstance(MobEffects.f_19596_, 120, 3, false, false)));
                    tamable.m_7292_((new MobEffectInstance(MobEffects.f_19617_, 120, 0, false, false)));
                break;

                case "RegroupGo":
                    tamable.potion(tamable, Potions.f_43589_);
                    tamable.m_7292_((new MobEffectInstance(MobEffects.f_19597_, 30, 4, false, false)));
                break;

                case "PointRun":
                    tamable.canAttack = true;
                break;

                case "Evacuate":
                    tamable.canAttack = true;
                break; 

                case "EvacuateCamp":
                    tamable.canAttack = true;
                break; 

                case "Grenade":
                    // Leaders always throw. Others throw only when the draw from 4 values is 0,
                    // about one call in four.
                    if(!tamable.isPatrolLeader() && tamable.f_19796_.m_188503_(4) != 0)
                    {
                        
                    }
                    else
                    {
                        tamable.f_21343_.m_24901_();
                        Level wo = tamable.f_19853_; 
                        // Nothing spawns unless wo.f_46443_ is false and a target exists, so a
                        // target lost since the tactic was chosen makes this a no-op.
                        if(!wo.f_46443_ && tamable.m_5448_() != null)
                        {
                            EntityBombimi en = (EntityBombimi) ModEntities.BOMBIMI.get().m_20615_(wo); 
                            Vec3 posm = tamable.m_20182_();
                            Vec3 post = tamable.m_5448_().m_20182_();
                            // The grenade starts one block above this entity's position.
                            en.m_20219_(posm.m_82520_(0.0, 1.0, 0.0)); 
                            en.setGrenade();
                            // The offset is scaled but not normalised, so farther targets get a
                            // faster throw. A level target 10 blocks east gives (1.5, 0.2, 0).
                            Vec3 move = new Vec3(post.f_82479_-posm.f_82479_, post.f_82480_-posm.f_82480_, post.f_82481_-posm.f_82481_).m_82542_(0.15, 0.15, 0.15).m_82520_(0.0, 0.2, 0.0);
                            en.m_20256_(move); 
                            wo.m_7967_(en);
                        }
                    }
                break; 

                case "RequestArtillery":
                    // Without a target no strike is requested.
                    if(tamable.m_5448_() == null)
                    {

                    }
                    else
                    {
                        tamable.requestArtilleryStrike(tamable.m_5448_().m_20182_(), false);
                    }
                break; 

                case "Ender":
                    tamable.f_21343_.m_24901_();
                    Level wo = tamable.f_19853_; 
                    if(!wo.f_46443_ && tamable.m_5448_() != null)
                    {
                        tamable.m_5496_(SoundEvents.f_11857_, 0.5f, 0.4F / (tamable.f_19796_.m_188501_() * 0.4F + 0.8F)); 
                        ThrownEnderpearl enderpearlentity = new ThrownEnderpearl(wo, tamable); 
                        Vec3 posm = tamable.m_20182_();
                        Vec3 post = tamable.m_5448_().m_20182_();
                        enderpearlentity.m_37446_(new ItemStack(Items.f_42584_)); 
                        // The offset is normalised first, so the pearl speed is fixed whatever the
                        // distance. A level target due east gives (1.5, 0.5, 0).
                        Vec3 move = new Vec3(post.f_82479_-posm.f_82479_, post.f_82480_-posm.f_82480_, post.f_82481_-posm.f_82481_).m_82541_().m_82542_(1.5, 1.5, 1.5).m_82520_(0.0, 0.5, 0.0);
                        enderpearlentity.m_20256_(move); 
                        wo.m_7967_(enderpearlentity);
                    }
                break; 

                case "Strength":
                    tamable.potion(tamable, Potions.f_43590_);
                    tamable.m_7292_((new MobEffectInstance(MobEffects.f_19597_, 30, 4, false, false)));
                break; 

                case "DeployTurrets":
                    EntityMi mi = tamable.spawnMiTarget(ModEntities.TONK_TURRET.get(), null, "", tamable.f_19853_, tamable.m_20183_().m_7494_(), false);
                    mi.m_20329_(tamable);
                break;

                case "Aegis":
                    tamable.m_7292_((new MobEffectInstance(MobEffects.f_19606_, 220, 3, false, false)));
                    tamable.m_7292_((new MobEffectInstance(MobEffects.f_19597_, 220, 2, false, false)));
                    if(tamable.Weapon == "Spear" || tamable.Weapon == "SpearMiridium")
                        tamable.setBlocking(220);
                    // Same as Shield, but with 220 durations and a lower second amplifier.
                    if(tamable.m_20159_() && tamable.m_20202_() instanceof EntityMi)
                    {
                        EntityMi v = (EntityMi)tamable.m_20202_();
                        v.m_7292_((new MobEffectInstance(MobEffects.f_19606_, 220, 3, false, false)));
                        v.m_7292_((new MobEffectInstance(MobEffects.f_19597_, 220, 2, false, false)));
                    }
                break;

                case "MountLoon":
                    // Mount the first nearby unridden loon with the same owner
                    List<EntityLoon>lo = this.findMiLoonies();
                    if (!lo.isEmpty()) 
                    {
                        tamable.m_20329_(lo.get(0));
                    }
                break; 

                case "OfficerGreet2":
                    tamable.f_21343_.m_24901_();
                    if(tamable.isPatrolLeader())
                    {
                        tamable.Tactic = "OfficerGreet3";
                        executing = "OfficerGreet3";
                        tamable.TacticTimer = 60;

                        // The team-set report takes priority over the normal report. Each flag is
                        // cleared once its sound plays, so each report is heard at most once.
                        if(tamable.officer_teamSetReported)
                        {
                            tamable.officer_teamSetReported = false;
                            tamable.m_5496_(ModSounds.OFFICER_RETREAT.get(), 3.0F, 1.0F / (tamable.f_19796_.m_188501_() * 0.1F + 0.95F));
                        }
                        else if(tamable.officer_normalReport)
                        {
                            tamable.officer_normalReport = false;
                            tamable.m_5496_(ModSounds.OFFICER_REPORT.get(), 3.0F, 1.0F / (tamable.f_19796_.m_188501_() * 0.1F + 0.95F));
                        }
                        else
                        {
                            tamable.m_5496_(ModSounds.OFFICER_GREETING.get(), 3.0F, 1.0F / (tamable.f_19796_.m_188501_() * 0.1F + 0.95F));
                        }
                    }
                    else
                    {
                        tamable.m_5496_(ModSounds.MI_YES.get(), 2.0F, 1.0F / (tamable.f_19796_.m_188501_() * 0.2F + 0.9F));
                    }
                break; 

                case "OfficerDeath":
                    tamable.m_20331_(false);
                    tamable.Tactic = "OfficerDeath";
                    // The stored officer_death is passed as the damage source, with 100 damage.
                    tamable.m_6469_(tamable.officer_death, 100.0F);
                break;

                case "OfficerDeath2":
                    tamable.m_20331_(false);
                    tamable.Tactic = "OfficerDeath2";
                    tamable.m_6469_(tamable.officer_death, 100.0F);
                break;

                case "OfficerRetreat":
                    tamable.canAttack = true;
                break;

                case "AbilityStrike":
                    // Blocks are destroyed only when the griefing setting is on and the entity is
                    // not tame.
                    Explosion.BlockInteraction explosion$mode = ((Boolean) MiCon.GRIEFING_DESTRUCTION.get()) && !tamable.isTame() ? Explosion.BlockInteraction.DESTROY : Explosion.BlockInteraction.NONE;
                    tamable.f_19853_.m_46518_(tamable, tamable.m_20185_(), tamable.m_20186_(), tamable.m_20189_(), 1.0F, false, explosion$mode);
                    // The second, larger blast always uses NONE, so it never breaks blocks
                    // whatever the setting.
                    tamable.f_19853_.m_46518_(tamable, tamable.m_20185_(), tamable.m_20186_(), tamable.m_20189_(), 2.5F, false, Explosion.BlockInteraction.NONE);
                    tamable.m_20331_(false);
                break;

                case "AbilityForce":
                    Random rrn = ThreadLocalRandom.current();
                    if(tamable.m_5448_() != null)
                    {
                        // Random horizontal components in [-3, 3) with a fixed 0.3 upward part,
                        // normalised and scaled, so the push always has length 2.5. For a draw of
                        // 3 and 0, (3, 0.3, 0) becomes about (2.49, 0.25, 0). Draws near 0 on both
                        // axes launch the target almost straight up.
                        Vec3 mov = new Vec3(rrn.nextFloat(6) - 3, 0.30000001192092896F, rrn.nextFloat(6) - 3).m_82541_().m_82542_(2.5, 2.5, 2.5);
                        tamable.m_5448_().m_20256_(mov);
                        tamable.doHurtTargetForce(tamable.m_5448_());
                    }
                break;
                }
            }

            // Every path ends here, so Tactic and TacticTimer are cleared whichever case ran,
            // including the values set inside the OfficerGreet2 and OfficerDeath cases.
            tamable.Tactic = "";
            tamable.TacticTimer = 0;
        }

        private List<EntityLoon> findMiLoonies() {
            // Matches loons within 4 blocks that carry no passengers and whose getOwner() is the
            // same object as this entity's. get(0) takes the first in query order, not necessarily
            // the nearest.
            return tamable.f_19853_.m_6443_(EntityLoon.class, tamable.m_20191_().m_82400_(4.0D), (pred) -> {
              return pred.m_20197_().isEmpty() && pred.getOwner() == tamable.getOwner();
           });
        }        
    }
}
