/*
 * Picks and starts a combat tactic for one EntityMi by giving each candidate tactic a score and
 * applying the one with the highest score. m_8036_ lowers the mob's solo_scan field by 2 on each
 * call that gets past its first check. It lets the goal start only once that counter is below 1,
 * the target passes isTargetThreat, canAttack is set, the target is in range and seen, and no
 * Tactic is set. m_8056_ then rolls a score for each tactic and writes Tactic, TacticPos,
 * TacticTimer, Stance and solo_scan onto the mobs that take part, so the order is carried out
 * through those fields. Chosen mobs also score five extra tactics, which compare the level's
 * m_46467_ value against the chosenAnnounced, chosenCooldown and chosenSummon fields as timers.
 */
package entities;

import com.mimedex.ModSounds;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public class MiScanSolo extends Goal {
    /**
     * The mob this goal acts for. Every decision reads and writes its fields, and every nearby
     * search is centred on it and matched against its owner.
     */
    private final EntityMi tamable;

    public MiScanSolo(EntityMi tame, double speed) {
        this.tamable = tame;
    }

    /**
     * Builds the team for a group surround. The list starts with this mob, then takes candidates
     * from findMiGroup in the order they are returned until the team reaches a random size.
     */
    private List<EntityMi> findGroup() {
        List<EntityMi> mis = new ArrayList<>();
        List<EntityMi> mio = this.findMiGroup();
        mis.add(this.tamable);
        int io = 1;
        // The target size is 2, 3 or 4, counting this mob. Example: with imx 3 the team is this
        // mob plus the first two candidates that are not chosen; with fewer candidates the shorter
        // list is returned.
        int imx = 2 + this.tamable.f_19853_.m_213780_().m_188503_(3);
        for(EntityMi mi : mio) {
            // Chosen mobs are never pulled into a group order.
            if(!mi.isChosen()) {
                ++io;
                mis.add(mi);
                if(io >= imx) {
                    return mis;
                }
            }
        }
        return mis;
    }

    /**
     * Candidates for a group order: mobs in the 16.0 search that share this mob's owner, are not
     * patrol leaders, have an empty Tactic and do not use the "Train" weapon. The owner test uses
     * ==, so two mobs with no owner also match.
     */
    private List<EntityMi> findMiGroup() {
        return this.tamable.f_19853_.m_6443_(EntityMi.class, this.tamable.m_20191_().m_82400_(16.0D), (mi) -> {
            return !mi.isPatrolLeader() && mi.Tactic == "" && mi.getOwner() == this.tamable.getOwner() && mi.Weapon != "Train";
        });
    }

    /**
     * Friends count for scoring: same owner and not "Train", with no filter on tactic or
     * leadership. Only the list's size is used, by tactics 4 and 5.
     */
    private List<EntityMi> findMiFriends() {
        return this.tamable.f_19853_.m_6443_(EntityMi.class, this.tamable.m_20191_().m_82400_(16.0D), (mi) -> {
            return mi.getOwner() == this.tamable.getOwner() && mi.Weapon != "Train";
        });
    }

    /**
     * Loons within the smaller 8.0 search that share this mob's owner and whose m_20197_ list is
     * empty.
     */
    private List<EntityLoon> findMiLoonies() {
        return this.tamable.f_19853_.m_6443_(EntityLoon.class, this.tamable.m_20191_().m_82400_(8.0D), (loon) -> {
            return loon.m_20197_().isEmpty() && loon.getOwner() == this.tamable.getOwner();
        });
    }

    /**
     * Patrol leaders of the same owner with no current m_5448_ target, found in the 256.0 search
     * and kept only when their m_20270_ to this mob is over 40.
     */
    private List<EntityMi> findFarAllies() {
        return this.tamable.f_19853_.m_6443_(EntityMi.class, this.tamable.m_20191_().m_82400_(256.0D), (mi) -> {
            return mi.m_20270_(this.tamable)>40 && mi.isPatrolLeader() && mi.m_5448_() == null && mi.getOwner() == this.tamable.getOwner();
        });
    }

    /**
     * Start check. It returns true only when the countdown has run out and the target is close,
     * seen and a threat.
     */
    public boolean m_8036_() {
        // && binds before ||, so a patrol leader is turned away unless it is chosen, and any mob
        // with isObject true is turned away regardless. This return comes before the countdown, so
        // for these mobs solo_scan does not change.
        if(this.tamable.isPatrolLeader() && !this.tamable.isChosen() || this.tamable.isObject()) {
            return false;
        }
        // The countdown runs even when a later check fails, so the delay keeps wearing down while
        // the mob has no usable target. Example: after m_8056_ sets 100, fifty calls bring it to 0
        // and the goal may start.
        this.tamable.solo_scan = this.tamable.solo_scan-2;
        if (!this.tamable.isTargetThreat()) {
            return false;
        } else if(!this.tamable.canAttack) {
            return false;
        } else {
            // Range to the target is 14 normally and 22 for chosen mobs.
            int disto = 14;
            if(this.tamable.isChosen()) {
                disto = 22;
            }
            if(this.tamable.distanceToEven(this.tamable.m_5448_())>disto || !this.tamable.m_142582_(this.tamable.m_5448_())) {
                return false;
            }
            // Tactic may be null or the empty string; any other value means an order is still in
            // force.
            return this.tamable.solo_scan < 1 && (this.tamable.Tactic==null || this.tamable.Tactic=="");

        }
    }

    /**
     * Continue check. m_8056_ always leaves solo_scan at 80 or more, so this is false right after
     * a start, and each start makes exactly one decision.
     */
    public boolean m_8045_() {
        return this.tamable.solo_scan < 1 && this.tamable.isTargetThreat() && this.tamable.canAttack;
    }

    /**
     * Makes one decision. It rolls a score for every open tactic, keeps the top index i, stops
     * navigation when i is not 0, and then applies the order for i.
     */
    public void m_8056_() {
        Random rr = ThreadLocalRandom.current();
        // Measured once and used by the builder score in tactic 6 and by the leap in ability 4.
        double dist = this.tamable.m_20270_(this.tamable.m_5448_());
        Level lev = this.tamable.m_9236_();
        // Set before scoring, so a 100-call delay holds even when option 0 wins, because the
        // action switch has no case for 0.
        this.tamable.solo_scan = 100;
        // Any value under 100 becomes exactly 90: 20 is raised to 90 and 95 is lowered to 90.
        // Values of 100 or more stay as they are.
        if(this.tamable.scan < 100) {
            this.tamable.scan = 90;
        }
        int i = 0;
        int highest = 0;
        int number = 0;
        // Fetched once before the loop and read by tactics 4 and 5.
        List<EntityMi> friendlies = this.findMiFriends();
        List<EntityLoon> Loonies = new ArrayList<>();
        // Filled only when scoring tactic 5 runs its search; otherwise it stays empty.
        List<EntityMi> far_allies = new ArrayList<>();
        // Tactics 0 to 8 are open to every mob, and chosen mobs also score 9 to 13. players is
        // fetched only for chosen mobs, and the branches that read it (scores 9, 10 and 12 and
        // action 10) are reached only when highn is 14.
        int highn = 9;
        List<Player> players = null;
        if(this.tamable.isChosen()) {
            highn = 14;
            players = this.tamable.findPlayers(this.tamable, 32.0D, 16.0D, false);
        }
        //score each tactic and keep the highest
        for(int tr = 0; tr < highn; ++tr) {
            // Each tactic starts from a fresh roll of 0 to 39. Cases 2 to 8 subtract 10, which
            // caps them at 29 without their bonus, and 29 can never beat the fixed 30 of case 0.
            // So each of them wins only when its own condition holds.
            number = rr.nextInt(40);
            switch(tr) {
                case 0:
                    // Fixed floor. Because highest starts at 0, index 0 is always taken first. A
                    // later tactic must score strictly more than 30 to replace it, and ties keep
                    // the earlier index.
                    number = 30;
                    break;
                case 1:
                    // A ranged mob scores 0 to 24 here and can never win. Any other mob needs a
                    // roll of 31 or more.
                    if(this.tamable.isRanged()) {
                        number = number - 15;
                    }
                    break;
                case 2:                                                 //low health
                    number = number - 10;
                    // Below 60% of the m_21223_ to m_21233_ ratio the range becomes 15 to 54,
                    // which beats 30 on a roll of 16 or more.
                    if(this.tamable.m_21223_() / this.tamable.m_21233_() < 0.6F) {
                        number = number + 25;
                    }
                    break;
                case 3:
                    number -= 10;
                    // With a spear weapon the range is 5 to 44, which beats 30 only on a roll of
                    // 26 or more.
                    if (this.tamable.Weapon == "Spear" || this.tamable.Weapon == "SpearMiridium") {
                        number += 15;
                    }
                    break;
                case 4:                                                 //few friends nearby
                    number = number - 10;
                    // Chosen mobs get a further 10 off, so lone chosen mobs fall back on this
                    // tactic less often.
                    if(this.tamable.isChosen()) {
                        number = number - 10;
                    }
                    // With fewer than 2 friends the score is 25 to 64, or 15 to 54 for a chosen
                    // mob.
                    if(friendlies.size() < 2) {
                        number = number + 35;
                    }
                    break;
                case 5:
                    number -= 10;
                    // With 4 or more friends and health at 60% or more, the far search is skipped
                    // and the score stays at 29 or less. So tactic 5 wins only when the search
                    // finds a patrol leader and the mob is not chosen, and this is what keeps
                    // far_allies.get(0) in action 5 from running on an empty list.
                    if (friendlies.size() >= 4 && !(this.tamable.m_21223_() / this.tamable.m_21233_() < 0.6F)) {
                        break;
                    }
                    far_allies = this.findFarAllies();
                    if(!far_allies.isEmpty() && !this.tamable.isChosen()) {
                        number += 30;
                    }
                    break;
                case 6:
                    number -= 10;
                    // Only builders outside a "Scout" mission, with a Bow or Gem and the target
                    // more than 10 away, get the 15 bonus.
                    if(this.tamable.isBuilder() && this.tamable.MissionType != "Scout" && dist > 10.0D && (this.tamable.Weapon == "Bow" || this.tamable.Weapon == "Gem")) {
                        number += 15;
                    }
                    break;
                case 7:
                    number -= 10;
                    // Loons are searched only when m_20159_ is false and the weapon is one of
                    // those listed. A loon found nearby gives 30 to 69.
                    if (!this.tamable.m_20159_() && (this.tamable.Weapon == "" || this.tamable.Weapon == "Bow" || this.tamable.Weapon == "Spear" || this.tamable.Weapon == "SpearMiridium" || this.tamable.Weapon == "Sword")) {
                        Loonies = this.findMiLoonies();
                        if (!Loonies.isEmpty()) {
                            number += 40;
                        }
                    }
                    break;
                case 8:
                    number -= 10;
                    // A melee mob facing a target that isTargetFlying reports as flying scores 30
                    // to 69.
                    if(!this.tamable.isRanged() && this.tamable.isTargetFlying(this.tamable.m_5448_())) {
                        number = number + 40;
                    }
                    break;
                case 9:
                    // With players nearby and the announce time passed, the score is 80 to 119.
                    // That is above the 79 any other tactic can reach, so the announcement always
                    // wins.
                    if(!players.isEmpty()) {             //chosen scan
                        if (this.tamable.chosenAnnounced<this.tamable.f_19853_.m_46467_()) {
                            number = number + 120;
                        }
                        else {
                            // While the announce time has not passed, it is set to 2400 past now.
                            // This can shorten a 6000 wait set by action 9 as well as extend a
                            // short one.
                            this.tamable.chosenAnnounced = this.tamable.f_19853_.m_46467_() + 2400L;//reset this
                        }
                    }
                    // Without the bonus the score is at most -1, so this tactic cannot win.
                    number -= 40;
                    break;
                case 10:
                    // An untamed chosen mob with players around, whose target is not a Player,
                    // scores 20 to 59. In every other case the score is 0, so it never wins.
                    if(!this.tamable.isTame() && !players.isEmpty()) {             //chosen
                        if (!(this.tamable.m_5448_() instanceof Player)) {
                            number = number + 20;
                        }
                        else {
                            number = 0;
                        }
                    }
                    else {
                        number = 0;
                    }
                    break;
                case 11:
                    // Below 40% health, with chosenCooldown passed, the score is 40 to 79;
                    // otherwise it is 0.
                    if(this.tamable.m_21223_() / this.tamable.m_21233_() < 0.4F && this.tamable.chosenCooldown<this.tamable.f_19853_.m_46467_()) {             //chosen
                        number = number + 40;
                    }
                    else {
                        number = 0;
                    }
                    break;
                case 12:
                    // Abilities are open once chosenCooldown has passed and either no players are
                    // near or an announcement is still active. The score is then 30 to 69.
                    if(this.tamable.chosenCooldown<this.tamable.f_19853_.m_46467_() && (players.isEmpty() || this.tamable.chosenAnnounced>this.tamable.f_19853_.m_46467_())) {             //chosen
                        number = number + 30;
                    }
                    else {
                        number = 0;
                    }
                    break;
                case 13:
                    if(!this.tamable.isTame()) {         //chosen
                        // Summons need an untamed mob, a passed chosenSummon time and an active
                        // announcement. The score is then 15 to 54.
                        if (this.tamable.chosenSummon<this.tamable.f_19853_.m_46467_() && this.tamable.chosenAnnounced>this.tamable.f_19853_.m_46467_()) {
                            number = number + 15;
                        }
                        else {
                            number = 0;
                        }
                    }
                    else {
                        number = 0;
                    }
                    break;
            }
            // A strict comparison, so on equal scores the lower index stays.
            if(number>highest) {
                i = tr;
                highest = number;
            }
        }
        // Any tactic other than 0 stops the mob's movement through m_21573_ and m_21569_ and
        // replaces the 100 delay: 100 to 299 normally, or 80 to 159 for chosen mobs. The
        // per-member additions below then lengthen it.
        if(i>0) {
            this.tamable.m_21573_().m_26573_();
            this.tamable.m_21569_().m_24901_();
            this.tamable.solo_scan = 100 + rr.nextInt(200);
            if(this.tamable.isChosen()) {
                this.tamable.solo_scan = 80 + rr.nextInt(80);
            }
        }
        List<EntityMi> team = new ArrayList<>();
        switch(i) {
            case 1:                                                 //group surround
                // Only this tactic orders several mobs. Every other case puts just this mob on the
                // team.
                team = this.findGroup();
                this.callOut(ModSounds.MI_ADVANCE.get());
                for(EntityMi mi : team) {
                    // Adds to whatever each member's counter holds. For this mob, 150 from the
                    // reroll becomes 210.
                    mi.solo_scan = mi.solo_scan + 60;
                    mi.Tactic = "Surround";
                    mi.TacticPos = this.tamable.m_5448_().m_20183_();
                    mi.TacticTimer = 40;
                    mi.Stance = 1;
                }
                break;
            case 2:                                                 //fall back
                team.add(this.tamable);
                this.callOut(ModSounds.MI_FALL.get());
                // The horizontal gap to the target goes through m_82541_ and is scaled by -15,
                // giving an offset that points away from the target. Example: a target due east
                // gives a point 15 blocks to the west. The y part is 0, so its factor has no
                // effect.
                Vec3 vo = new Vec3(this.tamable.m_5448_().m_20183_().m_123341_() - this.tamable.m_20183_().m_123341_(), 0.0D, this.tamable.m_5448_().m_20183_().m_123343_() - this.tamable.m_20183_().m_123343_()).m_82541_().m_82542_(-15.0D, -15D, -15.0D);
                Vec3 go = new Vec3(this.tamable.m_20183_().m_123341_() + vo.f_82479_, this.tamable.m_20183_().m_123342_(), this.tamable.m_20183_().m_123343_() + vo.f_82481_);
                // The retreat point is moved to the surface given by the MOTION_BLOCKING_NO_LEAVES
                // heightmap, so the mob is not sent into the ground or the air.
                BlockPos gos = this.tamable.f_19853_.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(go));
                for(EntityMi mi : team) {
                    mi.solo_scan = mi.solo_scan + 60;
                    mi.Tactic = "Surround";
                    mi.TacticPos = gos;
                    mi.TacticTimer = 80;
                    mi.Stance = 3;
                }
                break;
            case 3:                                                 //charge
                team.add(this.tamable);
                this.callOut(ModSounds.MI_CHARGE.get());
                // Charge: the mob gets one effect at amplifier 2 and setBlocking for 80, and then
                // closes in on the target's position.
                for(EntityMi mi : team) {
                    mi.solo_scan = mi.solo_scan + 60;
                    mi.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 80, 2, false, false));
                    mi.setBlocking(80);
                    mi.Tactic = "Surround";
                    mi.TacticPos = this.tamable.m_5448_().m_20183_();
                    mi.TacticTimer = 40;
                    mi.Stance = 1;
                }
                break;
            case 4:
                team.add(this.tamable);
                // Plays MI_ALONE directly rather than through callOut, so the sound plays on every
                // run. The +160 delay is the longest of the close-combat orders.
                this.tamable.m_5496_(ModSounds.MI_ALONE.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
                for(EntityMi mi : team) {
                    mi.solo_scan = mi.solo_scan + 160;
                    mi.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 60, 2, false, false));
                    mi.Tactic = "Surround";
                    mi.TacticPos = this.tamable.m_5448_().m_20183_();
                    mi.TacticTimer = 60;
                    mi.Stance = 1;
                }
                break;
            case 5:
                team.add(this.tamable);
                this.tamable.m_5496_(ModSounds.MI_FALL.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
                for(EntityMi mi : team) {
                    mi.solo_scan = mi.solo_scan + 800;
                    mi.Tactic = "Surround";
                    // Heads for the first far patrol leader, with 800 set for both the timer and
                    // the extra delay. The list is non-empty here because of how tactic 5 is
                    // scored.
                    mi.TacticPos = far_allies.get(0).m_20183_();
                    mi.TacticTimer = 800;
                    mi.Stance = 1;
                }
                break;
            case 6:
                team.add(this.tamable);
                this.callOut(ModSounds.MI_CONSTRUCTING.get());
                for(EntityMi mi : team) {
                    mi.solo_scan = mi.solo_scan + 60;
                    mi.Tactic = "Advance";
                    // Builders advance to a spot from m_6630_(2) on the target's position.
                    // BuildCooldown is set to 20, and an upward 0.7 is passed to m_20334_.
                    mi.TacticPos = this.tamable.m_5448_().m_20183_().m_6630_(2);
                    mi.TacticTimer = 40;
                    mi.BuildCooldown = 20;
                    mi.m_20334_(0.0D, 0.7D, 0.0D);
                    mi.Stance = 2;
                }
                break;
            case 7:
                team.add(this.tamable);
                for(EntityMi mi : team) {
                    // MountLoon carries no sound and puts only this mob on the team; the loon
                    // itself is not handed over here.
                    mi.solo_scan = mi.solo_scan + 100;
                    mi.Tactic = "MountLoon";
                    mi.TacticPos = this.tamable.m_5448_().m_20183_();
                    mi.TacticTimer = 100;
                    mi.Stance = 1;
                }
                break;
            case 8:
                team.add(this.tamable);
                this.callOut(ModSounds.MI_FALL.get());
                // Same retreat math as tactic 2, but with factor -20: a target due east gives a
                // point 20 blocks to the west.
                Vec3 vo4 = new Vec3(this.tamable.m_5448_().m_20183_().m_123341_() - this.tamable.m_20183_().m_123341_(), 0.0D, this.tamable.m_5448_().m_20183_().m_123343_() - this.tamable.m_20183_().m_123343_()).m_82541_().m_82542_(-20.0D, -15D, -20.0D);
                Vec3 go4 = new Vec3(this.tamable.m_20183_().m_123341_() + vo4.f_82479_, this.tamable.m_20183_().m_123342_(), this.tamable.m_20183_().m_123343_() + vo4.f_82481_);
                BlockPos gos4 = this.tamable.f_19853_.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(go4));
                for(EntityMi mi : team) {
                    mi.solo_scan = mi.solo_scan + 40;
                    // Three effects lasting 160 and setBlocking(160) cover the whole 120-step
                    // retreat timer.
                    mi.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 160, 3, false, false));
                    mi.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 160, 2, false, false));
                    mi.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 160, 0, false, false));
                    mi.setBlocking(160);
                    mi.Tactic = "Surround";
                    mi.TacticPos = gos4;
                    mi.TacticTimer = 120;
                    mi.Stance = 3;
                }
                break;
            case 9:         //chosen scan
                this.callOutChampion(ModSounds.CHOSEN_ANNOUNCE.get());
                // Sets chosenAnnounced 6000 ahead, which closes tactic 9 and opens tactics 12 and
                // 13 until that time passes or the reset during scoring moves it.
                this.tamable.chosenAnnounced = this.tamable.f_19853_.m_46467_() + 6000L;// 5 minutes roughly
                this.tamable.m_21569_().m_24901_();
                this.tamable.setSquishing(15);
                this.tamable.setStretching(30);
                this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 60, 0));
                this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 3));
                this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 80, 1));
                // This effect is given 99999 for its duration, far longer than any other effect
                // here.
                this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19621_, 99999, 3));
                break;
            case 10:                        //chosen picks a player target
                this.callOutChampion(ModSounds.CHOSEN_TARGET.get());
                // players is non-empty here, since tactic 10 scores 0 otherwise. A random player
                // becomes the new target through m_6710_.
                Player trt10 = players.get(rr.nextInt(players.size()));
                this.tamable.m_6710_(trt10);
                this.tamable.m_21569_().m_24901_();
                this.tamable.setSquishing(15);
                this.tamable.setStretching(30);
                this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 60, 0));
                this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 80, 3));
                this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 80, 1));
                break;
            case 11:                        //chosen recovers when health is very low
                this.callOut(ModSounds.CHOSEN_WIND.get());
                this.tamable.setSquishing(15);
                this.tamable.setStretching(30);
                // chosenCooldown moves 250 ahead, closing tactics 11 and 12 until then.
                this.tamable.chosenCooldown = this.tamable.f_19853_.m_46467_() + 250L;
                this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 40, 0));
                this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 200, 0));
                this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 200, 1));
                this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 3));
                break;
            case 12:                //abilities
                // The 200 default stays when abil matches none of the cases below, so the cooldown
                // is still set.
                long cool = 200L;
                this.tamable.Stance = 1;
                // Each ability slot has an equal chance.
                int abil = rr.nextInt(2) == 0 ? this.tamable.chosenAbility : this.tamable.chosenAbility2;
                switch(abil) {
                    case 2:                                        //enderman teleport
                        cool = 100;
                        // The landing column is offset from the target by -6 to 5 on x and z and
                        // starts 3 blocks above it.
                        BlockPos tp = new BlockPos(this.tamable.m_5448_().m_20183_().m_123341_()+rr.nextInt(12)-6, this.tamable.m_5448_().m_20183_().m_123342_()+3, this.tamable.m_5448_().m_20183_().m_123343_()+rr.nextInt(12)-6);
                        // The first loop drops down while the block below is air, no lower than the
                        // world's bottom. The second loop climbs while the current block is solid,
                        // so the mob lands on a surface.
                        while (tp.m_123342_() > lev.m_141937_() && lev.m_8055_(tp.m_7495_()).m_60795_()) {
                            tp = tp.m_7495_();
                        }
                        while (lev.m_8055_(tp).m_60767_().m_76333_()) {
                            tp = tp.m_7494_();
                        }
                        // When m_20159_ is true, the m_20202_ entity is moved instead of the mob
                        // itself.
                        if (this.tamable.m_20159_()) {
                            this.tamable.m_20202_().m_6021_(tp.m_123341_(), tp.m_123342_(), tp.m_123343_());
                        }
                        else {
                            this.tamable.m_6021_(tp.m_123341_(), tp.m_123342_(), tp.m_123343_());
                        }
                        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 60, 3));
                        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 60, 3));
                        this.tamable.m_5496_(SoundEvents.f_11852_, 1.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
                        this.callOut(ModSounds.CHOSEN_ABILITY_STRIKE.get());
                        break;
                    case 3:                                        //iron guy
                        cool = 180;
                        this.tamable.Stance = 2;
                        this.callOut(ModSounds.CHOSEN_ABILITY_IRON.get());
                        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 140, 0));
                        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 140, 0, false, false));
                        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 140, 4, false, false));
                        break;
                    case 4:                                        //leap strike
                        cool = 120;
                        this.tamable.Tactic = "AbilityStrike";
                        this.tamable.TacticPos = this.tamable.m_5448_().m_20183_();
                        this.tamable.TacticTimer = 60;
                        Vec3 vector3d = this.tamable.m_20184_();
                        // Leap: the horizontal direction is scaled by 0.6, plus 0.3 of the current
                        // motion, then multiplied by dist/3. Vertical speed is 0.6 times up, where
                        // up = height gap × 0.2 + 0.5, raised to at least 1. Example: level ground
                        // gives up 1.0 and 0.6; a target 5 higher gives up 1.5 and 0.9; at dist 9
                        // the horizontal part is tripled.
                        Vec3 vector3d1 = new Vec3(this.tamable.m_5448_().m_20185_() - this.tamable.m_20185_(), 0.0D, this.tamable.m_5448_().m_20189_() - this.tamable.m_20189_());
                        vector3d1 = vector3d1.m_82541_().m_82490_(0.6D).m_82549_(vector3d.m_82490_(0.3D));
                        double up = (this.tamable.m_5448_().m_20186_() - this.tamable.m_20186_())*0.2D+0.5D;
                        if(up<1.0D) {
                            up = 1.0D;
                        }
                        vector3d1 = vector3d1.m_82542_(dist/3,dist/3,dist/3);
                        this.tamable.m_20334_(vector3d1.f_82479_, 0.6D*up, vector3d1.f_82481_);
                        this.callOut(ModSounds.CHOSEN_ABILITY_STRIKE.get());
                        break;
                    case 5:                                        //grenades
                        // One to three grenades, with 70 cooldown each, so 70, 140 or 210.
                        int grens = 1 + rr.nextInt(3);
                        cool = grens*70;
                        this.callOut(ModSounds.CHOSEN_ABILITY_POWER.get());
                        for(int i3 = 0; i3 < grens; ++i3) {
                            EntityBombimi en = ModEntities.BOMBIMI.get().m_20615_(lev);
                            Vec3 posm = this.tamable.m_20182_();
                            Vec3 post = this.tamable.m_5448_().m_20182_();
                            // Grenades from a tamed mob take its owner's UUID.
                            if (this.tamable.isTame() && this.tamable.getOwnerUUID() != null) {
                                en.tame(this.tamable.getOwnerUUID());
                            }
                            // Each grenade starts one block above the mob.
                            en.m_20219_(posm.m_82520_(0.0D, 1.0D, 0.0D));
                            en.setGrenade();
                            // Each axis of the gap to the target is scaled by its own factor from
                            // 0.1 to 0.2, and 0.2 is added upward. Example: a target 10 blocks
                            // east gives an x speed of 1 to 2.
                            Vec3 move = new Vec3(post.f_82479_ - posm.f_82479_, post.f_82480_ - posm.f_82480_, post.f_82481_ - posm.f_82481_).m_82542_(0.1F + rr.nextFloat(0.1F), 0.1F + rr.nextFloat(0.1F), 0.1F + rr.nextFloat(0.1F)).m_82520_(0.0D,0.20000000298023224D, 0.0D);
                            en.m_20256_(move);
                            lev.m_7967_(en);
                        }
                        break;
                    case 6:                                        //Yeet
                        cool = 120;
                        this.callOut(ModSounds.CHOSEN_ABILITY_POWER.get());
                        this.tamable.m_5448_().m_7618_(EntityAnchorArgument.Anchor.EYES, this.tamable.m_20182_());
                        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 40, 0));
                        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 3));
                        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 80, 3));
                        this.tamable.m_5448_().m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 5));
                        this.tamable.m_5448_().m_7292_(new MobEffectInstance(MobEffects.f_19620_, 45, 2));
                        this.tamable.Tactic = "AbilityForce";
                        this.tamable.TacticPos = this.tamable.m_5448_().m_20183_();
                        this.tamable.TacticTimer = 40;
                        break;
                    case 7:                                        //Sharpness stab
                        cool = 150;
                        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 40, 3, false, false));
                        if(!this.tamable.isRanged()) {
                            // A melee mob first gets the fixed item shown. Then whatever m_21205_
                            // holds goes through EnchantmentHelper at level 24 to 32 in steps of 2
                            // (a roll of 3 gives 30) and is set back as cosmetic.
                            this.tamable.setCosmeticSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42388_));
                        }
                        this.tamable.setCosmeticSlot(EquipmentSlot.MAINHAND, EnchantmentHelper.m_220292_(this.tamable.m_217043_(), this.tamable.m_21205_(), (int) (24.0F + 2.0F * rr.nextInt(5)), false));
                        this.callOut(ModSounds.CHOSEN_ABILITY_POWER.get());
                        break;
                    case 8:                                        //Whirl and BOOM
                        cool = 120;
                        this.tamable.Tactic = "AbilityPound";
                        this.tamable.TacticPos = this.tamable.m_20183_();
                        this.tamable.TacticTimer = 50;
                        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 3, false, false));
                        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 50, 2, false, false));
                        this.tamable.m_21569_().m_24901_();
                        this.callOut(ModSounds.CHOSEN_ABILITY_STRIKE.get());
                        break;
                    case 9:                                        //Lock
                        cool = 150;
                        this.callOut(ModSounds.CHOSEN_ABILITY_POWER.get());
                        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 40, 0));
                        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 3));
                        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 80, 3));
                        this.tamable.m_5448_().m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 5));
                        this.tamable.Tactic = "AbilityImprison";
                        this.tamable.TacticPos = this.tamable.m_5448_().m_20183_();
                        this.tamable.TacticTimer = 40;
                        break;
                    case 10:                                        //Transport
                        cool = 180;
                        // Transport range is 20 around the target, or 50 when the target is a
                        // Player.
                        int disto = 20;
                        if(this.tamable.m_5448_() instanceof Player) {
                            disto = 50;
                        }
                        // The offset is -20 to 19, or -50 to 49, on x and z, starting 15 above the
                        // target. It then drops and climbs with the same two loops as ability 2.
                        BlockPos tp2 = new BlockPos(this.tamable.m_5448_().m_20183_().m_123341_()+rr.nextInt(disto*2)-disto, this.tamable.m_5448_().m_20183_().m_123342_()+15, this.tamable.m_5448_().m_20183_().m_123343_()+rr.nextInt(disto*2)-disto);
                        while (tp2.m_123342_() > lev.m_141937_() && lev.m_8055_(tp2.m_7495_()).m_60795_()) {
                            tp2 = tp2.m_7495_();
                        }
                        while (lev.m_8055_(tp2).m_60767_().m_76333_()) {
                            tp2 = tp2.m_7494_();
                        }
                        if (this.tamable.m_20159_()) {
                            this.tamable.m_20202_().m_6021_(tp2.m_123341_(), tp2.m_123342_(), tp2.m_123343_());
                        }
                        else {
                            this.tamable.m_6021_(tp2.m_123341_(), tp2.m_123342_(), tp2.m_123343_());
                        }
                        // The target gets a 40-step effect at amplifier 3.
                        this.tamable.m_5448_().m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 3));
                        this.tamable.m_6021_(tp2.m_123341_(), tp2.m_123342_(), tp2.m_123343_());
                        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 60, 3));
                        this.tamable.m_5496_(SoundEvents.f_11852_, 1.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
                        this.callOut(ModSounds.CHOSEN_ABILITY_POWER.get());
                        break;
                    case 11:                                        //Block
                        cool = 120;
                        this.tamable.Stance = 2;
                        this.callOut(ModSounds.CHOSEN_ABILITY_IRON.get());
                        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 140, 0));
                        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 140, 6, false, false));
                        this.tamable.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 140, 4, false, false));
                        this.tamable.m_21569_().m_24901_();
                        break;
                    case 12:                                        //damage cloud
                        cool = 160;
                        this.callOut(ModSounds.CHOSEN_ABILITY_POWER.get());
                        // The cloud spawns at the mob's position, and when the mob is a
                        // LivingEntity it is passed to m_19718_.
                        AreaEffectCloud areaeffectcloud = new AreaEffectCloud(this.tamable.f_19853_, this.tamable.m_20185_(), this.tamable.m_20186_(), this.tamable.m_20189_());
                        Entity entity = this.tamable;
                        if (entity instanceof LivingEntity) {
                            areaeffectcloud.m_19718_((LivingEntity)entity);
                        }

                        areaeffectcloud.m_19724_(ParticleTypes.f_123744_);
                        areaeffectcloud.m_19712_(6.0F);
                        areaeffectcloud.m_19734_(200);
                        // If m_19743_ and m_19748_ return the 6.0 and 200 just set, this is (7 -
                        // 6) / 200 = 0.005 per step.
                        areaeffectcloud.m_19738_((7.0F - areaeffectcloud.m_19743_()) / (float)areaeffectcloud.m_19748_());
                        areaeffectcloud.m_19716_(new MobEffectInstance(MobEffects.f_19602_, 1, 0));
                        lev.m_7967_(areaeffectcloud);
                        break;
                }
                // Every ability, known or not, pushes chosenCooldown ahead by its own cool value.
                this.tamable.chosenCooldown = this.tamable.f_19853_.m_46467_() + cool;
                break;
            case 13:                //summons
                // Six outcomes: 0 for tonk, 1 for billoo, and 2 to 5 for the wave group, which is
                // four chances in six.
                int rr13 = rr.nextInt(6);
                long cool2 = 400;
                boolean outside = lev.m_45527_(this.tamable.m_20183_());
                // Without open sky at the mob's position, the billoo roll becomes 3, the wave
                // group.
                if(!outside && rr13 == 1) {//no billoo summon without open sky
                    rr13 = 3;
                }
                switch(rr13) {
                    case 0:         //tonk
                        this.callOutChampion(ModSounds.CHOSEN_ABILITY_TONK.get());
                        // Tonk and billoo both block further summons for 12000.
                        cool2 = 12000L;
                        BlockPos s0 = new BlockPos(this.tamable.m_20183_().m_123341_(), this.tamable.m_20183_().m_123342_() + 1, this.tamable.m_20183_().m_123343_());
                        // The cast needs TONK to spawn an EntityTonk. Its CargoMis is then lowered
                        // by 2, and m_20329_ is called with the new mob.
                        EntityMi mi0 = this.tamable.spawnMiTargetNoChampion(ModEntities.TONK.get(), null, "", this.tamable.f_19853_, s0, false);
                        ((EntityTonk)mi0).CargoMis = ((EntityTonk)mi0).CargoMis-2;
                        this.tamable.m_20329_(mi0);
                        break;
                    case 1:         //billoo
                        this.callOutChampion(ModSounds.CHOSEN_ABILITY_BILLOO.get());
                        // The billoo spawns 10 blocks above the mob and is then used in m_20329_
                        // the same way.
                        BlockPos s1 = new BlockPos(this.tamable.m_20183_().m_123341_(), this.tamable.m_20183_().m_123342_() + 10, this.tamable.m_20183_().m_123343_());
                        EntityMi mi1 = this.tamable.spawnMiTargetNoChampion(ModEntities.BILLOO.get(), null, "", this.tamable.f_19853_, s1, false);
                        this.tamable.m_20329_(mi1);
                        cool2 = 12000L;
                        break;
                    default:       //wavegroup
                        this.callOutChampion(ModSounds.CHOSEN_ABILITY_RALLY.get());
                        // Wave members copy the mob's weapon when it has one and isObject is
                        // false; otherwise they get Bow or Spear with equal chance.
                        String Weapon = "Spear";
                        if(this.tamable.Weapon != "" && !this.tamable.isObject()) {
                            Weapon = this.tamable.Weapon;
                        }
                        else if(rr.nextInt(2) == 0) {
                            Weapon = "Bow";
                        }
                        int amn = 2;
                        EntityType<?> typ = ModEntities.MI.get();
                        // Commando and Goob mobs summon their own type with no weapon string.
                        if(this.tamable.m_6095_() == ModEntities.COMMANDO.get()) {
                            typ = ModEntities.COMMANDO.get();
                            Weapon = "";
                            amn = 2;
                        }
                        else if(this.tamable.m_6095_() == ModEntities.GOOB.get()) {
                            typ = ModEntities.GOOB.get();
                            Weapon = "";
                            amn = 2;
                        }
                        for(int i3 = 0; i3 < amn; ++i3) {
                            // All branches set cool2, so the 400 start value is always replaced;
                            // the wave sets 3600.
                            cool2 = 3600L;
                            if(outside) {
                                // Outdoors, each member gets a surface spot -10 to 9 blocks from
                                // the mob on x and z, spawns 20 blocks above it, and is given
                                // Descend with that spot and a 100 timer.
                                BlockPos descendo = lev.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(this.tamable.m_20183_().m_123341_() + rr.nextInt(20) - 10, this.tamable.m_20183_().m_123342_(), this.tamable.m_20183_().m_123343_() + rr.nextInt(20) - 10));
                                EntityMi mi = this.tamable.spawnMiTargetNoChampion(typ, null, Weapon, this.tamable.f_19853_, descendo.m_6630_(20), false);
                                mi.Tactic = "Descend";
                                mi.TacticTimer = 100;
                                mi.TacticPos = descendo;
                            }
                            else {
                                // Indoors, members spawn one block above the mob.
                                BlockPos descendo = new BlockPos(this.tamable.m_20183_().m_123341_(), this.tamable.m_20183_().m_123342_() + 1, this.tamable.m_20183_().m_123343_());
                                this.tamable.spawnMiTargetNoChampion(typ, null, Weapon, this.tamable.f_19853_, descendo, false);
                            }
                        }
                        break;
                }
                // Any summon closes abilities for 160 and further summons for cool2.
                this.tamable.chosenCooldown = this.tamable.f_19853_.m_46467_() + 160;
                this.tamable.chosenSummon = this.tamable.f_19853_.m_46467_() + cool2;
                break;
        }
    }

    /**
     * Plays a tactic shout, but only sometimes when the target is not a Player.
     */
    private void callOut(SoundEvent snd) {
        // Against a non-player target the shout is skipped unless m_188503_(4) yields 0.
        if(!(this.tamable.m_5448_() instanceof Player) && this.tamable.m_217043_().m_188503_(4)>0) {
            return;
        }
        // Assuming m_188501_ gives 0 to 1, the pitch is 1/(0.9 to 1.1), about 0.91 to 1.11, at
        // volume 3.
        this.tamable.m_5496_(snd, 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
    }

    /**
     * Chosen shouts always play, with a narrower pitch of 1/(0.95 to 1.05).
     */
    private void callOutChampion(SoundEvent snd) {
        this.tamable.m_5496_(snd, 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
    }

    /**
     * Nothing to clear here, because the order lives entirely in the mobs' fields.
     */
    public void m_8041_() {
    }

    /**
     * Empty: the decision in m_8056_ is the whole job, and the ordered mobs act on their fields
     * elsewhere.
     */
    public void m_8037_() {
    }
}
