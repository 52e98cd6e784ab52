/*
 * Runs a rideable, water-bound vessel mob that carries small allied units, deploys them against
 * targets on land and fires torpedo projectiles at targets in water. Each tick the untamed ship
 * may launch carried planes toward a nearby player, then turns its hull to face the way it is
 * moving. Three goals share control: Drive when a tamed rider steers, SubEngage while a target
 * exists, and SubPatrol otherwise. Both AI goals move through SubNavigate, which keeps the shared
 * flyTarget waypoint and replaces it using SubTarget or SubTargetHead. Those two compare the
 * ocean-floor and motion-blocking heightmaps so that waypoints fall in water of some depth.
 */
package entities;

import block.ModBlocks;

import com.mimedex.MiCon;
import com.mimedex.ModSounds;

import item.ItemMiridiumController;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ItemBasedSteering;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public class EntityCorvette extends EntityMi implements IMiRide
{
    public EntityCorvette(EntityType<? extends EntityCorvette> p_58274_, Level p_58275_) 
    {
        super(p_58274_, p_58275_);
        // Experience reward given when this mob is killed.
        f_21364_ = 50;
    }

    /**
     * Number of units the ship can still deploy: set to 1 or 5 at spawn, lowered by one per unit
     * SubEngage spawns, reset to 1 at the colony base, and saved under "Mis".
     */
    int CargoMis = 0;
    int GoDeploy = 0;
    public int loadedShellID = 0;

    boolean SpecialUpgrade = false;

    /**
     * One-shot upgrade that returns false if already applied, so a caller can tell whether it was
     * used; setMiHealth is called right away so the extra 15 from mi_health_extra_buffs applies
     * without waiting for a reload.
     */
    public boolean giveSpecialUpgrade()
    {
        if(SpecialUpgrade)
            return false;
        SpecialUpgrade = true;
        setMiHealth();
        return true;
    }

    public boolean hasSpecialUpgrade()
    {
        return SpecialUpgrade;
    }

    public float mi_health_extra_buffs()
    {
        if(SpecialUpgrade)
            return 15;
        return 0;
    }

    /**
     * Lower numbers win, so a steering rider (Drive, 2) overrides the AI. SubEngage and SubPatrol
     * have opposite conditions (a target present or absent), so only one of them runs at a time.
     */
    public void m_8099_() 
    {
        this.f_21345_.m_25352_(2, new EntityCorvette.Drive(this));
        this.f_21345_.m_25352_(4, new EntityCorvette.SubEngage(this));
        this.f_21345_.m_25352_(6, new EntityCorvette.SubPatrol(this));
        this.f_21346_.m_25352_(2, new MiSearchGoal(this, LivingEntity.class, 10, true, false, new EntityMi.TargetPredicate(this)));
    }

    
    /**
     * These synced keys back the ItemBasedSteering helper below, one holding boost time and one a
     * saddle flag.
     */
    private static final EntityDataAccessor<Boolean> DATA_SADDLE_ID = SynchedEntityData.m_135353_(EntityLoon.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> DATA_BOOST_TIME = SynchedEntityData.m_135353_(EntityLoon.class, EntityDataSerializers.f_135028_);
    private final ItemBasedSteering steering = new ItemBasedSteering(this.f_19804_, DATA_BOOST_TIME, DATA_SADDLE_ID);

    public boolean boost()
    {
        return false;
    }

    /**
     * Gives direct access to the inherited movement, without going through the override below that
     * routes motion through the steering helper.
     */
    public void travelWithInput(Vec3 motion) 
    {
        super.m_7023_(motion);
    }

    @Override
    public void m_7023_(Vec3 motion) 
    {
        this.travel(this, this.steering, motion);
    }

    @Override
    public float getSteeringSpeed() 
    {
        return (float)this.m_21133_(Attributes.f_22279_) * 0.7F;
    }

    public double m_6049_() 
    {
        return -0.2D;
    }
    
    protected boolean isBuilder()
    {
        return false;
    }

    /**
     * Gravity is off, so any vertical motion comes from the small y velocities that the driving
     * and navigation code set.
     */
    public boolean m_20068_()
    {
        return true;
    }

    public boolean m_142535_(float p_147187_, float p_147188_, DamageSource p_147189_)
    {
        return false;
    }

    public boolean isObject()
    {
        return true;
    }

    public boolean isFlyer()
    {
        return true;
    }
    
    public boolean m_6146_() 
    {
        return true;
    }


    /**
     * Counts ticks the untamed ship has carried passengers, up to the plane launch in the tick
     * method.
     */
    private int prepLaunch = 0; 

    public void m_8119_() 
    {
        // Set at the start of every tick; the goals clear it again after they move the ship.
        moveFirst = true;

        if(this.m_20197_().size() > 0 && !isTame())
        {
            // The launch fires once the count passes 800. If no player is within 1500 blocks, the
            // count drops back to 700, so the search repeats about 100 ticks later instead of
            // every tick.
            if(prepLaunch++ > 800)
            {
                Player trt = this.f_19853_.m_45930_(this, 1500);

                if(trt == null)
                    prepLaunch = 700;
                else
                {
                    prepLaunch = 0;
                    // Every carried plane is armed with 6 guns and 2 bombs, remembers the ship's
                    // current block as its base, dismounts, and is sent to patrol the ground
                    // surface above the player.
                    for(Entity pess : m_20197_())
                    {
                        if(pess instanceof EntityPlane)
                        {
                            EntityPlane plan = (EntityPlane)pess;

                            plan.CargoGuns = 6;
                            plan.CargoBombs = 2;
                            plan.Flying = true;
                            plan.rememberBase = m_20183_();
                            plan.m_8127_();
                            plan.MissionType = "FighterSquadron";
            
                            plan.flyTarget = null;
                            if(trt != null)
                                plan.setPatrolTarget(f_19853_.m_5452_(Heightmap.Types.MOTION_BLOCKING, trt.m_20183_()));
                        }
                    }
                }
            }
        }
        super.m_8119_();

        // The yaw comes from the horizontal velocity as -atan2(x, z) in degrees. Moving purely
        // along +x gives atan2(1, 0) = 90°, so the yaw is -90.
        if (!this.f_19853_.m_5776_()) 
        {
            Vec3 vec3 = this.m_20184_();
            m_146922_(-((float)Math.atan2(vec3.f_82479_, vec3.f_82481_)) * (180F / (float)Math.PI));
        }
    }

    protected double getBonus()
    {
        return MiCon.TONK_HP_BONUS.get();
    }

    /**
     * Base attributes; the movement speed of 0.2 set here is the value getSteeringSpeed scales.
     */
    public static AttributeSupplier.Builder createAttributes() 
    {
        return Monster.m_21552_()
                .m_22268_(Attributes.f_22276_, 60.0)
                .m_22268_(Attributes.f_22284_, 10.0)
                .m_22268_(Attributes.f_22281_, 2.0)
                .m_22268_(Attributes.f_22283_, 1.0)
                .m_22268_(Attributes.f_22277_, 96.0)
                .m_22268_(Attributes.f_22279_, 0.2f)
                .m_22268_(Attributes.f_22278_, 1.0);
    }


    /**
     * Health values for each tier; mi_health_extra_buffs adds 15 on top when the special upgrade
     * is present.
     */
    public float mi_health_standard()
    {
        return 60;
    }

    public float mi_health_armor1_bonus()
    {
        return 15;
    }

    public float mi_health_armor2_bonus()
    {
        return 40;
    }

    public void m_7380_(CompoundTag nbt) 
    {
        super.m_7380_(nbt);
        nbt.m_128405_("Mis",  CargoMis);
        nbt.m_128379_("SpecialUpgrade", SpecialUpgrade);
    }


    /**
     * The upgrade flag is read before the superclass data, so any inherited loading that consults
     * mi_health_extra_buffs already sees the saved value.
     */
    public void m_7378_(CompoundTag nbt) 
    {
        SpecialUpgrade = nbt.m_128471_("SpecialUpgrade");
        super.m_7378_(nbt);
        CargoMis = nbt.m_128451_("Mis");
    }


    protected SoundEvent m_7975_(DamageSource p_34127_) 
    {
        return SoundEvents.f_12008_;
    }

    protected SoundEvent m_5592_() 
    {
        return SoundEvents.f_12059_;
    }

    protected boolean m_6129_() 
    {
        return false;  
    }

    /**
     * For untamed ships not made by conversion, three in four spawns (nextInt(4) > 0), or any
     * whose Weapon is "Turret", get a turret and carry only one unit. The rest carry five.
     */
    public SpawnGroupData m_6518_(ServerLevelAccessor scd, DifficultyInstance di, MobSpawnType mst, @Nullable SpawnGroupData sgd, @Nullable CompoundTag ct) 
    {
        if(mst != MobSpawnType.CONVERSION && !isTame())
        {       
            if(f_19796_.m_188503_(4) > 0 || Weapon == "Turret")
            {
                // Starting at 3 forces at least one roll; the loop re-rolls until it draws
                // something from 0–4 other than 3.
                int rr = 3;
                Weapon = "";
                while(rr == 3)
                    rr = f_19796_.m_188503_(5);
                spawnTurretWithConfiguration(rr, f_19853_);
                CargoMis = 1;
            }
            else 
                CargoMis = 5;

            // Ships above power level 3 also get a plane via spawnTurret.
            if(PowerLevel > 3)
                spawnTurret(ModEntities.PLANE.get(), f_19853_, true);

        }
        // In an ultra-warm dimension the head slot gets infermium plating, elsewhere a vanilla
        // block; the drop chance of 0 below keeps either from dropping.
        if(f_19853_.m_6042_().f_63856_())
            m_8061_(EquipmentSlot.HEAD, new ItemStack(ModBlocks.INFERMIUM_PLATING.get()));
        else
            m_8061_(EquipmentSlot.HEAD, new ItemStack(Blocks.f_50378_));

        m_21409_(EquipmentSlot.HEAD, 0);
        
        return super.m_6518_(scd, di, mst, sgd, ct);
    }

    public void m_5618_(float p_34331_) 
    {
        if(m_20184_() != new Vec3(0,0,0))
        {   
            m_146922_(p_34331_);
            super.m_5618_(p_34331_);
        }
    }

    @Override
    protected SoundEvent m_7515_()
    {
        return ModSounds.TONK_DRIVE.get();
    }
    
    /**
     * Ticks between ambient sounds.
     */
    public int m_8100_() 
    {
        return 40;
    }

    public boolean isSpecialMover()
    {
        return true;
    }
    
    /**
     * An empty hand boards the ship if there is a free seat and the player is not flagged hostile.
     * Holding an item hands the interaction to the superclass, but this method then still returns
     * PASS.
     */
    public InteractionResult m_6071_(Player player, InteractionHand hand) 
    {
        if (!player.m_21205_().m_41619_())
        {
            super.m_6071_(player,hand);
    
        } else 
        {
            if(this.m_20197_().size() < 2 && !CheckPlayerHostility(player))
            {
                player.m_20329_(this);
                return InteractionResult.SUCCESS;
            }
        }

        return InteractionResult.PASS;
    }

    @Nullable
    public Entity m_6688_() 
    {
        if(this.m_20197_().isEmpty())
            return null;
        if(!CheckPotentialPlayerHostility(this.m_20197_().get(0)))
            return this.m_20197_().get(0);
        return null;
    }

    /**
     * Limits the ship to two riders, the same cap that the interaction check uses.
     */
    public boolean m_7310_(Entity p_19958_) 
    {
        return this.m_20197_().size() < 2;
    }


    /**
     * The first rider sits 0.1 ahead of centre and the second 0.5 behind, both 0.15 below the
     * computed height. The offset is rotated by the yaw minus 90°: at yaw 0 the vector (0.1, 0, 0)
     * becomes (0, 0, 0.1), ahead along +z.
     */
    public void m_7332_(Entity passenger) 
    {
        if (this.m_20363_(passenger)) 
        {
            float forward = 0;
            float side = 0;

            float heightOffset = (float)((this.m_213877_() ? (double)0.01F : this.m_6048_()) + passenger.m_6049_());
            heightOffset -= 0.15f;

            if (this.m_20197_().size() > 0) 
            {
                int index = this.m_20197_().indexOf(passenger);
                if (index == 0) 
                {
                    forward = 0.1f;
                    side = 0.0f;
                } 
                else
                {
                    forward = -0.5f;
                    side = 0.0f;
                }
            }

            Vec3 offset = new Vec3((double)forward, (double)0.0F, (double)side).m_82524_(-this.m_146908_() * ((float)Math.PI / 180F) - ((float)Math.PI / 2F));
            passenger.m_6034_(this.m_20185_() + offset.f_82479_, this.m_20186_() + (double)heightOffset, this.m_20189_() + offset.f_82481_);
        }
    }

    /**
     * Countdown for the torpedo bursts fired from DriveMi.
     */
    int Reload = 0;

    /**
     * Requires a living controlling passenger, since it is cast without a check. The base speed is
     * 0.3, or 0.5 when the rider holds a Miridium controller, plus 0.15 with the upgrade.
     */
    public void DriveMi()
    {
        double spd = 0.3d;
        if(((LivingEntity)m_6688_()).m_21205_().m_41720_() instanceof ItemMiridiumController)
            spd = 0.5;
        if(SpecialUpgrade)
            spd += 0.15;

        // The ship moves along the rider's view when the rider presses forward, and also whenever
        // its own block holds no fluid. The y component is scaled down to 5% of the speed.
        if(((LivingEntity)m_6688_()).f_20902_ > 0 || f_19853_.m_6425_(m_20183_()).m_76178_())
        {
            Vec3 go = m_6688_().m_20252_(1f).m_82541_().m_82542_(spd, spd*0.05f, spd);
            // Out of water it sinks at 0.05; when the block above holds fluid it rises at 0.05,
            // which keeps it near the surface.
            if(f_19853_.m_6425_(m_20183_()).m_76178_())
                go = new Vec3(go.f_82479_, -0.05, go.f_82481_);
            
            else if(!f_19853_.m_6425_(m_20183_().m_7494_()).m_76178_())
                go = new Vec3(go.f_82479_, 0.05, go.f_82481_);
    
            this.m_20256_(go);
    
            Vec3 vec3 = this.m_20184_();
        }

        LivingEntity trg = m_5448_();    

        // Fires only at targets standing in fluid. With Ammo at 0 the first expiry just reloads to
        // 2. After that, two torpedoes go 11 ticks apart, then a pause of 240–299 ticks, halved
        // with the upgrade.
        if(trg != null && !f_19853_.m_6425_(trg.m_20183_()).m_76178_())
            if(Reload-- < 1)
            {
                Reload = 10;
                if(Ammo > 0)
                {
                    Ammo--;
                    Reload = 10;
                    spawnMiProjectile(ModEntities.TORPIMI.get(), f_19853_, m_20182_(), this);

                    if(Ammo == 0)
                    {
                        Reload = 240 + this.m_217043_().m_188503_(60);
                        if(SpecialUpgrade)
                            Reload = Reload / 2;
                    }
                }
                else 
                    Ammo = 2;
            }
        
        moveFirst = false;
    }

    /**
     * Steering goal for a tamed ship with a rider. It keeps its own Reload and Ammo, separate from
     * the entity's fields used by DriveMi.
     */
    static class Drive extends Goal
    {
        private final EntityCorvette mob;
        private int Reload;
        private int Ammo;
        private LivingEntity trg;

        public Drive(EntityCorvette mob)
        {
            this.mob = mob;
        }

        public boolean m_8036_()
        {
            // Needs a tamed ship that is carrying passengers and a controlling passenger that
            // passes the hostility check.
            return this.mob.isTame() && this.mob.m_20160_() && this.mob.m_6688_() != null;
        }

        public boolean m_8045_()
        {
            return this.m_8036_();
        }

        /**
         * Clearing the shared waypoint on start and stop makes the AI goals choose a fresh one
         * once the rider stops steering.
         */
        public void m_8056_()
        {
            this.mob.flyTarget = null;
        }

        public void m_8037_()
        {
            // Faster than DriveMi: 0.4 base, 0.65 with a controller, plus 0.15 with the upgrade.
            double spd = 0.4d;
            if(((LivingEntity)mob.m_6688_()).m_21205_().m_41720_() instanceof ItemMiridiumController)
                spd = 0.65;
            if(mob.SpecialUpgrade)
                spd += 0.15;

            if(((LivingEntity)mob.m_6688_()).f_20902_ > 0 || mob.f_19853_.m_6425_(mob.m_20183_()).m_76178_())
            {
                Vec3 go = mob.m_6688_().m_20252_(1f).m_82541_().m_82542_(spd, spd*0.05f, spd);
                if(mob.f_19853_.m_6425_(mob.m_20183_()).m_76178_())
                    go = new Vec3(go.f_82479_, -0.05, go.f_82481_);
                
                else if(!mob.f_19853_.m_6425_(mob.m_20183_().m_7494_()).m_76178_())
                    go = new Vec3(go.f_82479_, 0.05, go.f_82481_);
        
                mob.m_20256_(go);
        
                Vec3 vec3 = mob.m_20184_();
                // The yaw follows the new velocity and is copied into the related rotation fields,
                // so the body and head match the heading.
                mob.m_146922_(-((float)Math.atan2(vec3.f_82479_, vec3.f_82481_)) * (180F / (float)Math.PI));
                mob.f_20883_ = mob.m_146908_();
                mob.f_19859_ = mob.m_146908_();
                mob.f_20884_ = mob.m_146908_();
            }

            trg = mob.m_5448_();    

            // Same burst logic as DriveMi: two torpedoes 11 ticks apart at targets in fluid, then
            // a 240–299 tick reload, halved with the upgrade.
            if(trg != null && !mob.f_19853_.m_6425_(trg.m_20183_()).m_76178_())
                if(Reload-- < 1)
                {
                    Reload = 10;
                    if(Ammo > 0)
                    {
                        Ammo--;
                        Reload = 10;
                        mob.spawnMiProjectile(ModEntities.TORPIMI.get(), mob.f_19853_, mob.m_20182_(), mob);

                        if(Ammo == 0)
                        {
                            Reload = 240 + mob.m_217043_().m_188503_(60);
                            if(mob.SpecialUpgrade)
                                Reload = Reload / 2;
                        }
                    }
                    else 
                        Ammo = 2;
                }
            
            mob.moveFirst = false;
        }

        public void m_8041_()
        {
            mob.flyTarget = null;
        }
    }

    /**
     * The search radius depends on Reason: 20 by default, 3 for Guard and Patrol, 7 for Follow.
     * Point, Guard, Patrol and Follow search around the target; any other reason searches around
     * the ship's own block.
     */
    protected void SubNavigate(BlockPos target, double spd, String Reason)
    {
        EntityCorvette mi = this;
        RandomSource rr = mi.f_19796_;
        BlockPos pos = mi.m_20183_();
        BlockPos trt = pos;
        BlockPos dest = null;

        int Surtsj = 20; //Size of area searched around the target
        if(Reason == "Point")
            trt = target;

        else if(Reason == "Guard" || Reason == "Patrol")
        {
            Surtsj = 3;
            trt = target;
        }
        else if(Reason == "Follow")
        {
            Surtsj = 7;
            trt = target;
        }
        if(mi.flyTarget == null)
        {
            mi.flyTarget = SubTarget(trt, rr, f_19853_, Surtsj);
        }
        else 
        {
            dest = mi.flyTarget;

            // The waypoint is replaced once the ship is within 4 blocks of it horizontally
            // (squared distance under 16, measured at the ship's own height). Otherwise a waypoint
            // set beforehand, such as the Deploy one, is kept.
            if(mi.m_20275_(dest.m_123341_(), this.m_20183_().m_123342_(), dest.m_123343_()) < 16)
                mi.flyTarget = SubTarget(trt, rr, f_19853_, Surtsj);
        }
        dest = mi.flyTarget;

        if(dest == null)
            return;
        // With spd 0.8 this is 0.184, or 0.2392 with the upgrade's 1.3 multiplier.
        double Speed = 0.23d*spd;
        if(SpecialUpgrade)
            Speed *= 1.3;

        Vec3 move = new Vec3(dest.m_123341_() - pos.m_123341_(), dest.m_123342_() - pos.m_123342_(), dest.m_123343_() - pos.m_123343_()).m_82541_();
        // Vertical speed is a tenth of horizontal, and each horizontal axis is scaled by a random
        // 0.9–1.2.
        move = move.m_82542_(Speed, Speed*0.1f, Speed).m_82542_(0.9+f_19796_.m_188501_()*0.3,1,0.9+f_19796_.m_188501_()*0.3); //inaccurate steering

        move = move.m_82520_(0, 0.005, 0);

        // Out of water, the ship drops fast (-0.5) when there is no fluid two blocks down either,
        // and slowly (-0.05) when water lies just below. With fluid above its block it rises at
        // 0.15.
        if(mi.f_19853_.m_6425_(mi.m_20183_()).m_76178_())
        {
            if(mi.f_19853_.m_6425_(mi.m_20183_().m_6625_(2)).m_76178_())
                move = new Vec3(move.f_82479_, -0.5, move.f_82481_);
            else
                move = new Vec3(move.f_82479_, -0.05, move.f_82481_);
        }
        else if(!mi.f_19853_.m_6425_(mi.m_20183_().m_7494_()).m_76178_())  
            move = new Vec3(move.f_82479_, 0.15, move.f_82481_);

        mi.m_20256_(move);
    }

    /**
     * Tries rings from radius ss down to 2. Each try fixes one axis at ±radius and draws the other
     * from -radius to radius, then takes the ocean-floor position there. The first spot where the
     * motion-blocking surface is more than 2 above the floor is raised to that surface and
     * returned.
     */
    protected BlockPos SubTarget(BlockPos old, RandomSource rr, Level wo, int ss)
    {
        BlockPos dest = old;
        BlockPos testpo = null;
        int diff = 0;
        boolean complete = false;
        for(int search = ss; !complete && search > 1; search--)
        {
            boolean ixdir = rr.m_188499_();
            boolean positive = rr.m_188499_();
            dest = wo.m_5452_(Heightmap.Types.OCEAN_FLOOR, old.m_7918_(ixdir ? (positive ? search : -search) : f_19796_.m_188503_(1+(search*2)) - search,
            0,
            ixdir ? f_19796_.m_188503_(1+(search*2)) - search : (positive ? search : -search)));
            testpo = wo.m_5452_(Heightmap.Types.MOTION_BLOCKING, dest);
            diff = testpo.m_123342_() - dest.m_123342_();
            if(diff > 2)
            {
                dest = dest.m_6630_(diff);
                complete = true;
            }
        }
        // If no ring passed, the last ocean-floor sample is returned; an ss below 2 returns old
        // unchanged.
        return dest;
    }

    /**
     * Samples points along the unit direction from old toward trt, at distances ss, ss-2 and so on
     * down to 0 or 1. With ss 40 that is up to 21 samples.
     */
    protected BlockPos SubTargetHead(BlockPos old, RandomSource rr, Level wo, int ss, BlockPos trt, String reason)
    {
        BlockPos dest = old;
        BlockPos testpo = null;

        Vec3 there = new Vec3(trt.m_123341_() - old.m_123341_(), trt.m_123342_() - old.m_123342_(), trt.m_123343_() - old.m_123343_()).m_82541_();
        Vec3 use = null;

        int diff = 0;
        boolean complete = false;
        for(int search = ss; !complete && search > -1; search-=2)
        {
            use = there.m_82542_(search, search, search);

            dest = wo.m_5452_(Heightmap.Types.OCEAN_FLOOR, old.m_7637_(use.f_82479_, use.f_82480_, use.f_82481_));
            testpo = wo.m_5452_(Heightmap.Types.MOTION_BLOCKING, dest);
            diff = testpo.m_123342_() - dest.m_123342_();
            // The water here needs to be more than 3 deep. "Deploy" places the waypoint at the
            // surface; other reasons pick a random height from 0 to diff-1 above the floor.
            if(diff > 3)
            {
                if(reason == "Deploy")
                    dest = dest.m_6630_(diff);
                else 
                    dest = dest.m_6630_(rr.m_188503_(diff));
                complete = true;
            }
        }
        return dest;
    }

    /**
     * Idle goal that runs while the ship has no target. Reco counts down from 3, so the body runs
     * once every 4 ticks.
     */
    static class SubPatrol extends Goal
    {
        private final EntityCorvette mob;
        private int Reco;
        private LivingEntity trg;
        private String PreviousObjective;
        private int awayTime = 0;

        public SubPatrol(EntityCorvette mob)
        {
            this.mob = mob;
        }

        public boolean m_8036_()
        {
            if(this.mob.m_5448_() == null)
                return true;
            return false;
        }

        public boolean m_8045_()
        {
            if(this.mob.m_5448_() == null)
                return true;
            return false;
        }

        public void m_8056_()
        {
            this.Reco = 0;
        }


        public void m_8037_()
        {
            if(Reco-- < 1)
            {
                Reco = 3;
                if(!mob.isTame())
                {
                    if(mob.Objective != "Colony")
                    {
                        // A distance of -1 searches for the nearest player at any range. The ship
                        // heads 40 blocks toward that player only when it is more than 100 blocks
                        // away.
                        trg = mob.f_19853_.m_45930_(mob, -1);
                        
                        if(trg != null && trg != null && mob.m_20270_(trg) > 100.0f)
                            mob.flyTarget = mob.SubTargetHead(mob.m_20183_(), mob.f_19796_, mob.f_19853_, 40, trg.m_20183_(), "");
                    }
                    else
                    {
                        if(mob.ObjectiveTarget == null)
                        {
                            mob.Objective = null;
                            return;
                        }
                        
                        // awayTime grows by 3 per run, so it passes 4000 after about 1334 runs,
                        // roughly 5300 ticks.
                        awayTime = awayTime + 3;

                        if(awayTime <= 4000 && !(mob.m_21223_() < mob.m_21233_()) && mob.CargoMis >= 1)
                        {
                            // While on a sortie with full health and cargo, the ship turns back
                            // only when beyond about 63 blocks from base (squared distance 4000).
                            if(mob.m_20275_(mob.ObjectiveTarget.m_123341_(), mob.ObjectiveTarget.m_123342_(), mob.ObjectiveTarget.m_123343_()) > 4000)
                                mob.flyTarget = mob.SubTargetHead(mob.m_20183_(), mob.f_19796_, mob.f_19853_, 40, mob.ObjectiveTarget, "");
                        }
                        else
                        {
                            mob.flyTarget = mob.SubTargetHead(mob.m_20183_(), mob.f_19796_, mob.f_19853_, 40, mob.ObjectiveTarget, "");
                            // Within 10 blocks of base (squared distance 100) with no target, the
                            // ship heals fully, restocks one unit and restarts its away timer.
                            if(mob.m_5448_() == null && mob.m_20275_(mob.ObjectiveTarget.m_123341_(), mob.ObjectiveTarget.m_123342_(), mob.ObjectiveTarget.m_123343_()) < 100.0d)
                            {
                                awayTime = 0;
                                mob.m_21153_(mob.m_21233_());
                                mob.CargoMis = 1;
                            }
                        }
                    }
                    
                    mob.SubNavigate(mob.m_20183_(), 0.8, "Nav");
                    mob.moveFirst = false;
                }
                else 
                {
                    // Tamed ships follow orders only in water, or with water two blocks below; a
                    // changed objective drops the old waypoint.
                    if(mob.Objective != null && (!mob.f_19853_.m_6425_(mob.m_20183_()).m_76178_() || !mob.f_19853_.m_6425_(mob.m_20183_().m_6625_(2)).m_76178_()))
                    {
                        if(PreviousObjective != mob.Objective)
                        {
                            PreviousObjective = mob.Objective;
                            mob.flyTarget = null;
                        }

                        if(mob.ObjectiveTarget != null && mob.Objective != "Follow")
                        {
                            // If the objective block has no fluid both above and below, it counts
                            // as dry land and the order is skipped this run.
                            if(mob.f_19853_.m_6425_(mob.ObjectiveTarget.m_7494_()).m_76178_())
                                if(mob.f_19853_.m_6425_(mob.ObjectiveTarget.m_7495_()).m_76178_())
                                    return;
                        }

                        if(mob.ObjectiveTarget2 != null && mob.Objective == "Patrol")
                        {
                            if(mob.f_19853_.m_6425_(mob.ObjectiveTarget2.m_7494_()).m_76178_())
                                if(mob.f_19853_.m_6425_(mob.ObjectiveTarget2.m_7495_()).m_76178_())
                                    return;
                        }
                        
                        switch(mob.Objective)
                        {
                            case "Follow":
                                // Beyond 5 blocks the ship follows its owner. Beyond 10 it also
                                // drops its waypoint and waits 11 ticks before the next run.
                                if(mob.getOwner() != null && mob.m_20270_(mob.getOwner()) > 5)
                                {
                                    if(mob.m_20270_(mob.getOwner()) > 10)
                                    {
                                        mob.flyTarget = null;
                                        Reco = 10;
                                    }
                                    mob.SubNavigate(mob.getOwner().m_20183_(), 1f, "Follow");
                                }
                            break;
                            case "Point":
                                mob.SubNavigate(mob.ObjectiveTarget, 0.8, "Point");
                            break;
                            case "Patrol":
                                // ObjectiveProgress switches between the two patrol points
                                // whenever the ship comes within 7 blocks (squared distance 49) of
                                // the current one.
                                if(mob.ObjectiveProgress == 0)
                                {
                                    mob.SubNavigate(mob.ObjectiveTarget, 0.8, "Patrol");
                                    
                                    if(mob.m_20275_(mob.ObjectiveTarget.m_123341_(), mob.ObjectiveTarget.m_123342_(), mob.ObjectiveTarget.m_123343_()) < 49.0d)
                                        mob.ObjectiveProgress = 1;
                                }
                                else
                                {
                                    mob.SubNavigate(mob.ObjectiveTarget2, 0.8, "Patrol");
                                
                                    if(mob.m_20275_(mob.ObjectiveTarget2.m_123341_(), mob.ObjectiveTarget2.m_123342_(), mob.ObjectiveTarget2.m_123343_()) < 49.0d)
                                        mob.ObjectiveProgress = 0;
                                }
                            break;
                            case "Guard":
                                // A guarding ship returns only after drifting more than 7 blocks
                                // from its post.
                                if(mob.m_20275_(mob.ObjectiveTarget.m_123341_(), mob.ObjectiveTarget.m_123342_(), mob.ObjectiveTarget.m_123343_()) > 49.0d)
                                    mob.SubNavigate(mob.ObjectiveTarget, 0.8, "Guard");
                            break;
                        }
                    }
                    
                    mob.moveFirst = false;
                }
            }
        }

        public void m_8041_()
        {
        }
    }

    /**
     * Combat goal that runs while a target exists. It moves the ship every 4 ticks but checks its
     * torpedo reload every tick.
     */
    static class SubEngage extends Goal
    {
        private final EntityCorvette mob;
        private int Reco;
        private int Reload;
        private int Ammo;
        private LivingEntity trg;

        public SubEngage(EntityCorvette mob)
        {
            this.mob = mob;
        }

        public boolean m_8036_()
        {
            if(this.mob.m_5448_() != null)
                    return true;
            return false;
        }

        public boolean m_8045_()
        {
            if(this.mob.m_5448_() != null)
                    return true;
                return false;
        }

        public void m_8056_()
        {
            this.Reco = 0;
            // The first torpedo cycle waits 20 ticks after engagement begins.
            this.Reload = 20;
        }

        public void m_8037_()
        {
            trg = mob.m_5448_();

            if(Reco-- < 1)
            {
                Reco = 3;

                // Units are deployed only against a threat within 40 blocks whose block holds no
                // fluid, while cargo remains. The waypoint is placed on the line from the target
                // toward the ship, at the surface.
                if(mob.isTargetThreat() && mob.m_20270_(trg) < 40.0f && mob.f_19853_.m_6425_(trg.m_20183_()).m_76178_() && mob.CargoMis > 0)
                {
                    mob.flyTarget = mob.SubTargetHead(trg.m_20183_(), mob.f_19796_, mob.f_19853_, 40, mob.m_20183_(), "Deploy");
                    mob.SubNavigate(mob.m_20183_(), 1, "Deploy");

                    // A unit is released only within 30 blocks and with no fluid two blocks above
                    // the ship, that is, near the surface.
                    if(mob.m_20270_(trg) < 30.0f && mob.f_19853_.m_6425_(mob.m_20183_().m_6630_(2)).m_76178_())
                    {
                        String sto = "Sword";
                        if(mob.PowerLevel > 3)
                            sto = "Pistol";
                        EntityMi mi = mob.spawnMiTarget(ModEntities.MI.get(), null, sto, mob.f_19853_, mob.m_20183_().m_7494_(), false);

                        // Launch velocity is the unit direction to the target with x and z scaled
                        // by 1.5, plus 0.7 upward. For a target level and due east this gives
                        // (1.5, 0.7, 0).
                        Vec3 toTarget = new Vec3(trg.m_20183_().m_123341_() - mob.m_20183_().m_123341_(),
                        trg.m_20183_().m_123342_() - mob.m_20183_().m_123342_(), trg.m_20183_().m_123343_() - mob.m_20183_().m_123343_()).m_82541_().m_82542_(1.5,1,1.5).m_82520_(0, 0.7, 0);
                    
                        if(mi != null)
                        {
                            mi.m_20334_(toTarget.f_82479_, toTarget.f_82480_, toTarget.f_82481_);
                            mi.m_5496_(ModSounds.MI_REINFORCE.get(), 1.0F, 1.0F / (mob.m_217043_().m_188501_() * 0.2F + 0.9F));
                            mi.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 200, 0, true, true));
                            // Cargo is spent only when the spawn returned a unit.
                            mob.CargoMis-- ;
        
                            if(mob.InfermiumArmor)
                                mi.equipInfermium();
                            else if(mob.PowerLevel > 3)
                                mi.equipMiridium();
                        }
                    }
                }
                else 
                {
                    double sped = 0.4;

                    // Beyond 35 blocks the ship charges at double speed, heading 10 blocks toward
                    // the target. Under 20 it backs off along the line from the target toward
                    // itself. In between it picks a new nearby spot once within about 1.7 blocks
                    // of the waypoint (squared 3).
                    if(mob.m_20270_(trg) > 35)
                    {
                        sped = 0.8;
                        mob.flyTarget = mob.SubTargetHead(mob.m_20183_(), mob.f_19796_, mob.f_19853_, 10, trg.m_20183_(), "");
                    }
                    else if(mob.m_20270_(trg) < 20)
                    {
                        mob.flyTarget = mob.SubTargetHead(trg.m_20183_(), mob.f_19796_, mob.f_19853_, 30, mob.m_20183_(), "");
                    }
                    else if(mob.flyTarget != null && mob.m_20275_(mob.flyTarget.m_123341_(), mob.m_20183_().m_123342_(), mob.flyTarget.m_123343_()) < 3.0)
                    {
                        mob.flyTarget = mob.SubTarget(mob.m_20183_(), mob.f_19796_, mob.f_19853_, 10);
                    }
                    
                    mob.SubNavigate(mob.m_20183_(), sped, "Engage");
                    mob.moveFirst = false;
                }
            }     
            // Torpedoes fire only at targets standing in fluid: two 11 ticks apart, then a 240–289
            // tick reload, halved with the upgrade.
            if(!mob.f_19853_.m_6425_(trg.m_20183_()).m_76178_())
                if(Reload-- < 1)
                {
                    Reload = 10;
                    if(Ammo > 0)
                    {
                        Ammo--;
                        Reload = 10;

                        mob.spawnMiProjectile(ModEntities.TORPIMI.get(), mob.f_19853_, mob.m_20182_(), mob);
                        if(Ammo == 0)
                        {
                            Reload = 240 + mob.f_19796_.m_188503_(50);
                            if(mob.SpecialUpgrade)
                                Reload = Reload / 2;
                        }
                    }
                    else 
                        Ammo = 2;
                }
        }

        public void m_8041_()
        {
        }
    }
}
