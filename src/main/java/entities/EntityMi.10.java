package entities;
import block.TileEntityCore;

import com.mimedex.MiCon;
import com.mimedex.ModSounds;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.TickingBlockEntity;
import net.minecraft.world.level.levelgen.Heightmap;

//Tactical assaults
    //If leader seeing a scary target
    //Cast a vote
    //Randomly select from unit
    //Apply tactics
public class EntityMi extends EntityPatrollus implements RangedAttackMob  {
    // Tick countdowns before the next tactic scans
    public int scan = 40;
    /**
     * In the shown code this is only raised, never lowered, by giveTactic.
     */
    public int scan2 = 600;
    public int solo_scan = 60;

    protected boolean isTactician()
    {
        return isStrategist;
    }
    /**
     * Players, EntityMi and EntityAbstractLegacy are never foreign. Everything else is foreign
     * only while MI_FOREIGN_ADVANTAGE is on.
     */
    protected boolean isForeign(Entity target)//Evil Entities
    {
        if (target instanceof Player || target instanceof EntityMi || target instanceof EntityAbstractLegacy) {return false;}
        if (!MiCon.MI_FOREIGN_ADVANTAGE.get()) {return false;}
        return true;
    }
    /**
     * Returns false when m_5448_() is null or m_21224_() is true. Players and EntityMi always
     * count as threats. Any other entity counts only when m_21233_() is strictly above 20, so
     * exactly 20 does not.
     */
    protected boolean isTargetThreat()
        {
            if (this.m_5448_() == null) {return false;}
            if (this.m_5448_().m_21224_()) {return false;}
            if (this.m_5448_() instanceof Player || this.m_5448_() instanceof EntityMi)
            {
                return true;
            }
            else
            if (this.m_5448_().m_21233_() > 20) 
            {
                return true;
            }

        return false;
    }
    /**
     * A null ent fails the instanceof test and returns false. Unlike the no-argument form, this
     * one does not check m_21224_().
     */
    protected boolean isTargetThreat(Entity ent)
    {
        if (!(ent instanceof LivingEntity)) {return false;}
        if (ent instanceof Player || ent instanceof EntityMi)
        {
            return true;
        }
        else
        if (((LivingEntity) ent).m_21233_() > 20) 
        {
            return true;
        }

        return false;
    }
public static class ScanTactic extends Goal {
        private final EntityMi tamable;

        /**
         * speedModifier is accepted but not used.
         */
        public ScanTactic(EntityMi mob, double speedModifier) {
            this.tamable = mob;
        }

        /**
         * The countdown drops before the threat check, so it keeps running even with no threat. It
         * can go below 1 and keep falling. A start also needs the leader to hold no Tactic.
         */
        @Override
        public boolean m_8036_() {
            if (tamable.isTactician())
            {
            tamable.scan -= 2;
            if (!tamable.isTargetThreat()) {return false;}
            return tamable.scan < 1 && (tamable.Tactic == null || tamable.Tactic == "");
            }
            else 
            return false;
        }

        /**
         * Every path through m_8056_ leaves scan at 100 or more, so this is false right after the
         * goal starts and the goal ends after a single start.
         */
        @Override
        public boolean m_8045_() {
            return tamable.scan < 1 && tamable.isTargetThreat();
        }

        @Override
        public void m_8056_() {
            RandomSource random = tamable.f_19796_;
            List<EntityMi> team = findTeam();
            // This default wait applies even when the team is empty or there is no target. The
            // branches below override it.
            tamable.scan = 200;
            // Example: 60 becomes 160, while 150 stays 150.
            if (tamable.solo_scan<100) 
            {
                tamable.solo_scan += 100;
            }
            tamable.findPlayers(tamable,64, 16,false);
            tamable.findTargets(tamable);
            // Checked after findPlayers and findTargets, because those run first.
            if (!team.isEmpty() && tamable.m_5448_()!=null)
            {
                int GoodTactic = 0;

                int TopTactic = 0;
                int score = 0;
                // Each e from 0 to 9 is one candidate tactic. Its score starts from
                // random.m_188503_(30), and the switch below adjusts it. e = 0 and e = 2 keep the
                // plain random score.
                for (int e = 0; e <10; e++)
                {
                    score = random.m_188503_(30);
                    switch (e)
                    {
                        case 1:{
                if (tamable.m_5448_() instanceof EntityBombimi)
                {
                    score += 50;
                }
                break;
            }

            case 3:{
                if (!tamable.f_19853_.m_45527_(tamable.m_20183_().m_6630_(5)))
                {
                    score = 0;
                }

                break;
            }
            case 4:{
                    // Forcing 0 means e = 4 can never be chosen.
                    score = 0;
                
                break;
            }
            case 5:{
                if (tamable.f_19853_.m_45527_(tamable.m_20183_().m_6630_(5)))
                {
                    if (tamable.Logistics<1){
                        score = 0;
                    } else {
                    score += 5;}
                }else
                {
                    score = 0;
                } 
                break;
            }

            case 6:{
                if (!MiCon.MI_SURRENDERING.get())
                {
                    score = 0;
                }else
                {
                    // Example: a base of 10, -35, +20 for the leader below 20, and +10 +10 +25 for
                    // fewer than 3 men gives 30.
                    score -=35;
                if (tamable.m_5448_().m_21223_()<6)
                {
                    score -= 25;
                } 
                if (tamable.m_5448_().m_21223_()>16)
                {
                    score += 10;
                }
                if (tamable.m_21223_()<20)
                {
                    score+=20;
                }
                if (tamable.findMen(tamable).size()<3)
                {
                    score += 10;
                }
                if (tamable.findMen(tamable).size()<4)
                {
                    score += 10;
                }
                if (tamable.findMen(tamable).size()<5)
                {
                    score += 25;
                }
                }
                break;
            }
            case 7:
            switch (tamable.SpecialGadget)
            {
                case 0:
                score = 0;
                break;

                case 1:
                score -= 5;
                if (tamable.m_20270_(tamable.m_5448_())<12 && tamable.m_20270_(tamable.m_5448_())>6)
                {
                    score+=10;
                }

                break;
                case 2:
                score -= 5;
                if (tamable.m_20270_(tamable.m_5448_())>15)
                {
                    score+=15;
                }
                break;
                case 3:
                score -= 5;
                if (tamable.m_20270_(tamable.m_5448_())<17 && tamable.m_20270_(tamable.m_5448_())>10)
                {
                    score+=15;
                }
                break;
                case 4:
                score += 10;
                break;
                case 5:
                score += 10;
                break;
                default:
                break;
            }
            break;
            case 8:
            switch (tamable.Technique)
            {
                case 0:
                score = 0;
                break;

                case 1:
                if (tamable.m_20270_(tamable.m_5448_())>7)
                {
                    score+=10;
                }
                break;

                case 2:
                if (tamable.m_20270_(tamable.m_5448_())>7)
                {
                    score+=10;
                }
                break;

                case 3:
                score+= 5;
                break;
            }
            break;

            case 9:{
                
                double hon = tamable.calculateHonor();
                if (hon < 250 || !(tamable.m_5448_() instanceof Player)) 
                {
                    score = 0;
                } else
                {
                    score = -35;
                    if (tamable.demandFirst)
                    {
                        score += 60;
                        // The flag is cleared during scoring whether or not e = 9 wins, so the +60
                        // bonus applies to one scan only.
                        tamable.demandFirst = !tamable.demandFirst;
                    }
                    if (tamable.m_5448_().m_21223_() < 9) 
                {
                    score += 20;
                }
                if (tamable.m_5448_().m_21223_() < 4)
                {
                    score += 15;
                    if (hon > 450) score += 15;
                }
                int men = tamable.findMen(tamable).size();
                if (men > 6)
                {
                    score += 10;
                }   
                if (men > 11)
                {
                    score += 5;
                }       
                }


                break;
            }

            }

                    
                    // Only a strictly higher score wins, so ties keep the lower e. TopTactic
                    // starts at 0, so a tactic scored 0 or less can never win. If nothing beats 0,
                    // GoodTactic stays 0 and the team regroups.
                    if (score > TopTactic)
                    {
                        GoodTactic = e; TopTactic = score;
                    }
                    
                }

                tamable.m_5496_(ModSounds.MUSIC_NOTE.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));

                tamable.f_21344_.m_26573_();
                // For e below 4, half the time the leader first tries an artillery request. If
                // requestArtilleryStrike returns true, the method returns early: only the leader
                // gets a Tactic, and no teammate is ordered.
                if (GoodTactic < 4)
                {
                    if (tamable.m_217043_().m_188503_(2)==0)
                    {
                        if (tamable.requestArtilleryStrike(tamable.m_5448_().m_20182_(),true))
                        {
                            tamable.scan = 100;
                tamable.setSquishing(15);
tamable.setStretching(30);
                    tamable.m_5496_(ModSounds.MI_REQUEST_BOMBARDMENT.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.1F + 0.95F));

                            tamable.Tactic = "RequestArtillery";
                            tamable.TacticPos = tamable.m_20183_();
                            tamable.TacticTimer = 40;
                            return;
                        }
                    } 
                    }
                switch (GoodTactic)
                {
                    case 0:{
                        tamable.scan = 200;
                tamable.setSquishing(15);
tamable.setStretching(30);
                    tamable.m_5496_(ModSounds.TACTIC_REGROUP.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
                    for (EntityMi mi: team)
                    {
                        // Teammates get the same wait as the leader, so a tactician among them
                        // cannot start its own vote sooner.
                        mi.scan = 200;
                        mi.solo_scan+=80;
                        mi.Tactic = "Regroup";
                        mi.TacticPos = tamable.m_20183_();
                        mi.TacticTimer = 80;
                        mi.Stance = 3;
                    }
                    break;
                    }

                    case 1:
                    {
                        tamable.scan = 280;
                tamable.setSquishing(15);
tamable.setStretching(30);
                    tamable.m_5496_(ModSounds.TACTIC_FORMATION.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
                    for (EntityMi mi: team)
                    {
                        mi.scan = 280;
                        mi.solo_scan+=80;
                        mi.Tactic = "Shield";
                        mi.TacticPos = tamable.m_20183_();
                        mi.TacticTimer = 80;
                        mi.Stance = 2;
                        
                    }
                    break;
                    }
                    case 2:
                    {
                        tamable.scan = 280;
                tamable.setSquishing(15);
tamable.setStretching(30);
                    tamable.m_5496_(ModSounds.TACTIC_CHARGE.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
                    for (EntityMi mi: team)
                    {
                        mi.scan = 280;
                        mi.solo_scan+=80;
                        mi.Tactic = "Charge";
                        mi.TacticPos = tamable.m_20183_();
                        mi.TacticTimer = 80;
                        mi.Stance = 2;
                    }
                    break;
                    } 
                    case 3:
                    {
                        tamable.scan = 220;
                    tamable.m_5496_(ModSounds.TACTIC_SURROUND.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
                    for (EntityMi mi: team)
                    {
                        mi.scan = 220;
                        mi.Tactic = "Surround";
                        mi.solo_scan+=80;
                        // Each teammate draws its own x and z offset around the target. The point
                        // is then passed through m_5452_ with MOTION_BLOCKING_NO_LEAVES.
                        mi.TacticPos = tamable.m_5448_().m_20183_().m_7918_(10-random.m_188503_(20), 3, 10-random.m_188503_(20));
                        mi.TacticPos = tamable.f_19853_.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mi.TacticPos);
                        mi.TacticTimer = 80;
                        mi.Stance = 1;
                    }
                    break;
                    } 
                    case 5:
                    {
                        tamable.scan = 120;
                        int max = 2+random.m_188503_(3);
                    tamable.m_5496_(ModSounds.MI_CALL.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
                    for (EntityMi mi: team)
                    {
                        // Only the first max teammates in list order get Beacon. The rest keep
                        // their current orders, and no teammate's scan is changed here.
                        if (max > 0)
                        {
                            mi.Tactic = "Beacon";
                            // Each beacon costs the leader 2 Logistics, but scoring only needs
                            // Logistics of at least 1. With Logistics 1 and three beacons, it ends
                            // at -5.
                            tamable.Logistics -= 2;
                        max--;

                        mi.solo_scan+=80;
                        // Beacon spots are scattered around the leader, not the target.
                        mi.TacticPos = tamable.m_20183_().m_7918_(10-random.m_188503_(20), 3, 10-random.m_188503_(20));
                        mi.TacticPos = tamable.f_19853_.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mi.TacticPos);
                        mi.TacticTimer = 80;
                        }
                        
                    }
                    break;
                    }
                    
                    case 6:
                    {

                        ///Surrender, or retreat to the colony
                    float surrenderChance = 0.3f;
                    double hon = tamable.calculateHonor();
                    if (hon > 50) {
                        surrenderChance += 0.4f;
                        if (hon > 500) {
                        surrenderChance += 0.3f;
                        }
                    }
                    if (tamable.f_19796_.m_188501_() < surrenderChance && tamable.f_19853_.m_45527_(tamable.m_20183_().m_6630_(10)))
                    {
                        tamable.scan = 14400;
                tamable.setStretching(20);
                    tamable.m_5496_(ModSounds.MI_SURRENDER.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
                    for (EntityMi mi: team)
                    {
                        mi.scan = 14400;
                        mi.solo_scan+=200;
                        mi.Tactic = "Surrender";
                        mi.TacticPos = tamable.m_20183_();
                        mi.TacticTimer = 300;

                    }
                    } else
                    {
                    tamable.scan = 14400;
                tamable.setStretching(20);
                    tamable.m_5496_(ModSounds.MI_RETREAT.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
                    TileEntityCore colony = tamable.findColony();
                    BlockPos run;
                    if (colony != null)
                    {
                        run = colony.m_58899_();
                    } else
                    {
                        // A draw of 0 gives -1 and a draw of 1 gives +1, so the fallback point
                        // lies in one of four diagonal quadrants.
                        int DirX = -1+tamable.f_19796_.m_188503_(2)*2;
                        int DirZ = -1+tamable.f_19796_.m_188503_(2)*2;

                        int Xgo = 60+tamable.f_19796_.m_188503_(80);
                        int Zgo = 60+tamable.f_19796_.m_188503_(80);
                        
                        run = tamable.m_20183_().m_7918_(Xgo*DirX, 0, Zgo*DirZ);
                        run = tamable.f_19853_.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, run);
                    }
                    int maxrun = 2+tamable.f_19796_.m_188503_(3);
                    int count = 0;
                    for (EntityMi mi: team)
                    {
                        count++;
                        // Every teammate gets the long scan wait, but only the first maxrun in
                        // list order are sent to run.
                        mi.scan = 14400;
                        if (count <= maxrun){
                        mi.Tactic = "Evacuate";
                        mi.TacticPos = run;
                        mi.TacticTimer = 3600;
                        mi.solo_scan+=200;}

                    }
                    }

                    break;
                    }
                    
                    
                    case 7:{

                        tamable.setSquishing(15);
                tamable.setStretching(30);
                    switch (tamable.SpecialGadget)
                    {
                        case 1:
                        tamable.scan = 160;
                    tamable.m_5496_(ModSounds.MI_GRENADE.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.8F));
                    for (EntityMi mi: team)
                    {
                        mi.scan = 160;
                        mi.solo_scan+=100;
                        mi.Tactic = "Grenade";
                        mi.TacticPos = tamable.m_20183_();
                        mi.TacticTimer = 20+tamable.m_217043_().m_188503_(40);
                    }
                        break;
                        case 2:
                        tamable.scan = 160;
                    tamable.m_5496_(ModSounds.TACTIC_ENDER.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.8F));
                    for (EntityMi mi: team)
                    {
                        mi.scan = 160;
                        mi.solo_scan+=100;
                        mi.Tactic = "Ender";
                        mi.TacticPos = tamable.m_20183_();
                        mi.TacticTimer = 20+tamable.m_217043_().m_188503_(40);
                    }
                        break;
                        case 3:
                        tamable.scan = 160;
                    tamable.m_5496_(ModSounds.TACTIC_POTION.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.8F));
                    for (EntityMi mi: team)
                    {
                        mi.solo_scan+=100;
                        mi.scan = 160;
                        mi.Tactic = "Strength";
                        mi.TacticPos = tamable.m_20183_();
                        mi.TacticTimer = 20+tamable.m_217043_().m_188503_(40);
                    }
                        break;
                        case 4:
                        // Clearing SpecialGadget makes case 7 score 0 afterwards, so turrets can
                        // be deployed only once per gadget.
                        tamable.SpecialGadget = 0;
                        tamable.scan = 160;
                    tamable.m_5496_(ModSounds.TACTIC_TURRET.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.8F));
                    int maxrun = 1;
                    int count = 0;
                    for (EntityPatrollus mi: team)
                    {
                        count++;
                        ((EntityMi) mi).scan = 160;
                        // Only the first teammate in list order deploys turrets.
                        if (count <= maxrun){
                        mi.Tactic = "DeployTurrets";
                        mi.TacticPos = tamable.m_20183_();
                        mi.TacticTimer = 20+tamable.m_217043_().m_188503_(40);
                        }
                    }
                        break;
                    }
                    break;
                    }

            case 8: {
                    switch (tamable.Technique)
                    {
                        case 1:{
                        tamable.scan = 200;
                        tamable.setSquishing(15);
                        tamable.setStretching(30);
                            tamable.m_5496_(ModSounds.TACTIC_BLITZKRIEG.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
                            for (EntityMi mi: team)
                            {
                                mi.scan = 200;
                                mi.Tactic = "Blitzkrieg";
                                mi.solo_scan+=100;
                                // The offsets here are tighter than for Surround, because the team
                                // closes in on the target.
                                mi.TacticPos = tamable.m_5448_().m_20183_().m_7918_(3-random.m_188503_(7), 3, 3-random.m_188503_(7));
                                mi.TacticPos = tamable.f_19853_.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mi.TacticPos);
                                mi.TacticTimer = 410;
                            }
                            break;}
                        
                        case 2:{
                            tamable.scan = 200;
                            tamable.setSquishing(15);
                            tamable.setStretching(30);
                                tamable.m_5496_(ModSounds.TACTIC_VOLLEY.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
                                for (EntityMi mi: team)
                                {
                                    mi.scan = 200;
                                    mi.solo_scan+=100;
                                    mi.Tactic = "Volley";
                                    mi.TacticPos = tamable.m_20183_();
                                    mi.TacticTimer = 90;
                                }
                                break;}
                        case 3:{
                            BlockPos aegisPos = tamable.m_5448_().m_20183_();
                        tamable.scan = 340;
                        tamable.setSquishing(15);
                tamable.setStretching(30);
                    tamable.m_5496_(ModSounds.TACTIC_AEGIS.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
                    boolean aegisAlongX = random.m_188499_();
                    int aegisStep = random.m_188499_() ? -1 : 1;
                    // This centres the line on the target by integer division. Example: 5
                    // teammates with step +1 start at -2 and get offsets -2, -1, 0, 1, 2. With
                    // step -1 they start at +2 and count down.
                    int aegisStart = team.size()/2 * -aegisStep;
                    aegisPos = aegisAlongX ? aegisPos.m_7918_(aegisStart, 0, 0) : aegisPos.m_7918_(0, 0, aegisStart) ;
                    for (EntityMi mi: team)
                    {
                        mi.scan = 340;
                        mi.solo_scan+=100;
                        mi.Tactic = "Aegis";
                        mi.TacticPos = aegisPos;
                        mi.TacticTimer = 240;
                        aegisPos = aegisAlongX ? aegisPos.m_7918_(aegisStep, 0, 0) : aegisPos.m_7918_(0, 0, aegisStep);
                    }
                            break;}

            }
            break; }


            case 9: {
                tamable.scan = 400;
                tamable.setStretching(20);
                    tamable.m_5496_(ModSounds.MI_DEMAND.get(), 3.0F, 1.0F / (tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
                    for (EntityMi mi: team)
                    {
                        mi.scan = 400;
                        mi.Tactic = "Demand";
                        mi.solo_scan+=100;
                        mi.TacticPos = tamable.m_20183_();
                        mi.TacticTimer = 300;
                        // Each teammate's blocking lasts as long as its TacticTimer.
                        mi.setBlocking(300);

                    }
                break; }

                default: 
                break;


                }


            }
                
        }

        @Override
        public void m_8041_() {
        }

        @Override
        public void m_8037_() {
        }

    /**
     * Teammates must be untamed, must not carry the "Train" weapon, and must share the leader's
     * MissionType or be on "Scout". The search box is m_20191_() grown by m_82400_(20.0D).
     */
    private List<EntityMi> findTeam() {
        return tamable.f_19853_.m_6443_(EntityMi.class, tamable.m_20191_().m_82400_(20.0D), (candidate) -> {
            return candidate.canJoinPatrol() && !candidate.isTame() && candidate.Weapon != "Train" && (candidate.MissionType == tamable.MissionType || candidate.MissionType == "Scout");
        });
    }
}

/**
 * Returns the first ticking block entity named "mimedex:core" in list order, looked up by its
 * position, or null when there is none.
 */
private TileEntityCore findColony()
    {
        List<TickingBlockEntity> entities =  f_19853_.f_151512_;
            for(TickingBlockEntity entity: entities){
            if(entity.m_142280_().equals("mimedex:core")){
                return (TileEntityCore) f_19853_.m_7702_(entity.m_142689_());
                
            }
            }
            return null;
    }
/**
 * Sets the order and raises scan, scan2 and solo_scan to at least Timer, so none of them fires
 * before the order ends. It never lowers them. Example: scan 40 with Timer 300 becomes 300, while
 * scan 500 stays 500.
 */
public void giveTactic(String tactic, BlockPos pos, int Timer)
{
    EntityMi mi = this;
    mi.Tactic = tactic;
    mi.TacticPos = pos;
    mi.TacticTimer = Timer;
    if (mi.scan < Timer) {mi.scan = Timer;}
    if (mi.scan2 < Timer) {mi.scan2 = Timer;}
    if (mi.solo_scan<Timer) {mi.solo_scan = Timer;} 
}
}
