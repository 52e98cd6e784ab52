/*
 * An armoured, rideable vehicle built on EntityMi that fights for itself. Each tick it sets or
 * clears a synched damaged flag from its health, with a gap between the two thresholds. On a
 * 40-tick timer, while it has a target and is not at peace, an untamed tonk drops Mi
 * reinforcements and schedules arrow volleys, which fire over the following ticks. It holds up to
 * two passengers, and an EntityTonkTurret in the first slot is skipped when the controller is
 * chosen. CargoMis and SpecialUpgrade are saved with the entity, and spawn setup either mounts a
 * turret configuration or fills the cargo.
 */
package entities;

import com.mimedex.MiCon;
import com.mimedex.ModSounds;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ItemBasedSteering;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class EntityTonk extends EntityMi implements IMiRide {

    private static final EntityDataAccessor<Boolean> DATA_ID_DAMAGE = SynchedEntityData.m_135353_(EntityMi.class, EntityDataSerializers.f_135035_);
    /**
     * CargoMis counts queued reinforcements; each spawned Mi takes one off, and it can go below
     * zero because a random roll also allows a drop.
     */
    int CargoMis = 0;
    /**
     * Countdown in ticks to the next deploy and volley check in m_8119_.
     */
    int GoDeploy = 0;
    /**
     * Counts deploy checks left until the next volley starts.
     */
    int arrowStorm = 0;
    /**
     * Ticks left in the current volley; each one fires an arrow with a 50% chance.
     */
    int arrowFire = 0;
    public int loadedShellID = 0;
    /**
     * Server-side copy of the damaged state, so the explosion in m_8119_ fires once each time
     * health drops.
     */
    boolean Damage = false;

    private static final EntityDataAccessor<Boolean> DATA_SADDLE_ID = SynchedEntityData.m_135353_(
            EntityLoon.class, EntityDataSerializers.f_135035_
    );
    private static final EntityDataAccessor<Integer> DATA_BOOST_TIME = SynchedEntityData.m_135353_(
            EntityLoon.class, EntityDataSerializers.f_135028_
    );

    /**
     * Shares the synched data holder with the boost-time and saddle keys declared just above.
     */
    private final ItemBasedSteering steering = new ItemBasedSteering(this.f_19804_, DATA_BOOST_TIME, DATA_SADDLE_ID);

    public EntityTonk(EntityType<? extends EntityMi> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 50;
        this.f_19793_ = 1.1F;
    }



    boolean SpecialUpgrade = false;
    /**
     * Returns true only for the first upgrade; after that it returns false and leaves health
     * alone.
     */
    public boolean giveSpecialUpgrade(){
        if(this.SpecialUpgrade==true){
            return false;
        }
        else{
            this.SpecialUpgrade = true;
            //Recalculate health so the upgrade bonus is applied
            this.setMiHealth();
            return true;
        }
    }

    public boolean hasSpecialUpgrade(){
        return this.SpecialUpgrade;
    }
    public float mi_health_extra_buffs(){
        // The upgrade adds 15 on top of the standard 60 health.
        if(this.SpecialUpgrade){
            return 15;
        }
        else{
            return 0;
        }
    }



    protected double getBonus(){
        return MiCon.TONK_HP_BONUS.get();
    }

    public static AttributeSupplier.Builder createAttributes()
    {
        // Health 60 here matches the 60 returned by mi_health_standard.
        return Monster.m_21552_().m_22268_(Attributes.f_22276_, 60.0D).m_22268_(Attributes.f_22281_, 2D)
                .m_22268_(Attributes.f_22282_, 3D)
                .m_22268_(Attributes.f_22283_, 0.5D)
                .m_22268_(Attributes.f_22288_, 3D)
                .m_22268_(Attributes.f_22277_, 45.0D)
                .m_22268_(Attributes.f_22279_, 0.25D).m_22268_(Attributes.f_22278_, 0.800000011920929)
                .m_22268_(Attributes.f_22284_, 10.0D);
    }


    public float mi_health_standard(){
        return 60;
    }

    public float mi_health_armor1_bonus(){
        return 15;
    }

    public float mi_health_armor2_bonus(){
        return 40;
    }

    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_ID_DAMAGE, Boolean.valueOf(false));
    }

    public void setDamage(boolean damaged) {
        // Written on the synched data so m_8107_ can show particles from the flag wherever it
        // runs.
        this.f_19804_.m_135381_(DATA_ID_DAMAGE, Boolean.valueOf(damaged));
    }

    public boolean isDamaged() {
        return this.f_19804_.m_135370_(DATA_ID_DAMAGE).booleanValue();
    }

    @Override
    public boolean isObject() {return true;}


    public double m_6049_() {
        return (double)0.5F;
    }

    protected SoundEvent m_7515_() {
        return null;
    }
    protected void m_7355_(BlockPos pos, BlockState state) {

        this.m_5496_(ModSounds.TONK_DRIVE.get(), 0.3F, 1);
    }

    public void m_7601_(BlockState state, Vec3 motion) {
        // Movement handling from the parent is skipped only for the Blocks.f_50033_ state.
        if (!state.m_60713_(Blocks.f_50033_)) {
            super.m_7601_(state, motion);
        }
    }

    public boolean m_6146_() {
        return true;
    }

    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12008_;
    }

    protected SoundEvent m_5592_() {
        return SoundEvents.f_12059_;
    }

    public void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        // Save the data specific to EntityTonk
        nbt.m_128405_("Mis", this.CargoMis);
        nbt.m_128379_("SpecialUpgrade", this.SpecialUpgrade);
    }


    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.CargoMis = tag.m_128451_("Mis");
        this.SpecialUpgrade = tag.m_128471_("SpecialUpgrade");
    }


    public void m_8107_() {
        if (this.isDamaged()){
            // Each time m_8107_ runs while damaged, one particle is spawned at a random point
            // within half the body width, moving up at 0.1.
            this.f_19853_.m_7106_(ParticleTypes.f_123755_, this.m_20208_((double)0.5F), this.m_20187_(), this.m_20262_((double)0.5F), 0.0D, 0.1D, 0.0D);
        }

        super.m_8107_();}


    public void m_8119_()
    {
        if (this.m_20069_())
        {
            this.m_20256_(this.m_20184_().m_82520_(0.0D, 0.05D, 0.0D));
        }
        // Health under 20 sets the state once, calls m_20254_(10) and makes a power-1 explosion
        // with BlockInteraction.NONE half a block up. Health is only cleared above 25, so between
        // 20 and 25 nothing changes: for example, 19 triggers, a heal to 23 keeps it damaged, and
        // 26 clears it.
        if (this.m_21223_() < 20.0F && !this.Damage) {
            this.Damage=true;
            this.m_20254_(10);
            Explosion.BlockInteraction explosionMode = Explosion.BlockInteraction.NONE;
            this.f_19853_.m_46511_(this, this.m_20185_(), this.m_20186_()+0.5, this.m_20189_(), 1.0F, explosionMode);
            this.setDamage(true);
        }
        else  if (this.m_21223_() > 25.0F && this.Damage) {
            this.Damage=false;
            this.setDamage(false);
        }



        // The counter is decremented after the test, so a reset to 40 runs 40, 39 … 0 before the
        // next check, which is 41 ticks. While Peace is true it keeps going down, so the check
        // fires at once when Peace ends.
        if (this.GoDeploy-- < 1 && this.Peace==false) {
            this.GoDeploy = 40;

            if(this.m_5448_()!=null) {
                //Untamed tonks drop off Mi reinforcements near the target
                if ((this.isTame()==false) && (this.f_19796_.m_188503_(40)==0 || this.CargoMis>0) && (this.m_21223_() < 40.0F ||  this.isTargetThreat(  )) && this.m_20270_(this.m_5448_())<8) {

                    String sto = "Spear";
                    // A 50/50 pick between a spear and a bow for the new Mi.
                    if (this.f_19796_.m_188499_()) {
                        sto = "Bow";
                    }

                    EntityMi mi = spawnMiTarget(ModEntities.MI.get(), null, sto, this.f_19853_, this.m_20183_().m_7494_(), false);
                    Vec3 knockback = new Vec3(0, 0.5D, 0);
                    if (mi != null) {
                        // The (0, 0.5, 0) vector pops the new Mi upward; with a random value of
                        // 0.5 the sound pitch is 1 / (0.1 + 0.9) = 1.0.
                        mi.m_20334_(knockback.f_82479_, knockback.f_82480_, knockback.f_82481_);
                        mi.m_5496_(ModSounds.MI_REINFORCE.get(), 1F, 1F / (this.m_217043_().m_188501_() * 0.2F + 0.9F));

                        // Infermium takes precedence; Miridium is given only when PowerLevel is
                        // above 3.
                        if(this.InfermiumArmor){
                            mi.equipInfermium();
                        }
                        else if(this.PowerLevel>3){
                            mi.equipMiridium();
                        }
                        this.CargoMis--;
                    }
                }


                //Arrow storm
                if (arrowStorm-- < 1) {
                    arrowStorm = 3 + this.f_19796_.m_188503_(3);
                    if(this.SpecialUpgrade) {
                        arrowStorm = 2;
                    }
                    this.arrowFire = 15;
                    this.m_5496_(SoundEvents.f_11797_, 1.5F, 1.4F);
                }
            }
        }

        //Fire the arrow storm, preferring the last attacker
        if (this.arrowFire>0 &&this.m_5448_()!=null) {
            LivingEntity tarto = this.m_5448_();
            // The last attacker from m_21188_ is preferred over the current target when present.
            if(this.m_21188_()!=null){
                tarto = this.m_21188_();
            }

            if(tarto!=null){
                this.arrowFire--;
                // With a 50% roll on each of the 15 ticks, a volley averages about 7.5 arrows.
                if(this.f_19796_.m_188499_()) {
                    arrowStorm(tarto, 1.0F);
                }
            }
        }


        super.m_8119_();
    }


    public void m_6667_(DamageSource source) {

        //When destroyed while untamed, a Mi pops out
        if (!this.f_19853_.f_46443_ && !this.isTame()) {
            // Spawned with an empty weapon string, and given a stronger upward pop of 0.6 than the
            // 0.5 used for reinforcements.
            EntityMi mi = spawnMiTarget(ModEntities.MI.get(), null, "", this.f_19853_, this.m_20183_().m_7494_(), false);
            if (mi != null) {
                Vec3 knockback = new Vec3(0, 0.6D, 0);
                mi.m_20334_(knockback.f_82479_, knockback.f_82480_, knockback.f_82481_);
                mi.m_5496_(ModSounds.MI_ALERT.get(), 1F, 1F / (this.m_217043_().m_188501_() * 0.2F + 0.9F));
            }
        }


        super.m_6667_(source);
    }

    public void arrowStorm(LivingEntity target, float power) {
        // Returns without firing for a null target or one where m_6084_ is false.
        if(target==null){
            return;
        }
        if(target.m_6084_()==false){
            return;
        }
        // Uses the stack in whichever hand ProjectileUtil finds holding a BowItem; if the main
        // hand holds a bow, customArrow lets that bow change the arrow.
        ItemStack itemstack = this.m_6298_(this.m_21120_(ProjectileUtil.getWeaponHoldingHand(this, (item) -> {
            return item instanceof BowItem;
        })));

        AbstractArrow abstractarrowentity = this.getArrow(itemstack, power);
        if (this.m_21205_().m_41720_() instanceof BowItem)
            abstractarrowentity = ((BowItem)this.m_21205_().m_41720_()).customArrow(abstractarrowentity);
        double dx = target.m_20185_() - this.m_20185_();
        double dy = target.m_20227_(0.3333333333333333) - abstractarrowentity.m_20186_();
        double dz = target.m_20189_() - this.m_20189_();
        // The arc lift is horizontal × dist × height. Example: a target 16 blocks away on level
        // ground gives horizontal 16, dist 16/80 = 0.2 and height 1, so 3.2 is added to dy.
        double horizontal = (double)Mth.m_14116_((float)(dx * dx + dz * dz));
        double dist = this.m_20270_(target)/80.0F;
        double height = 1+(target.m_20186_()-this.m_20186_())*0.05;

        float spd = 1.4F;
        // Launched at speed 1.4 with an inaccuracy of 16.
        abstractarrowentity.m_6686_(dx, dy + horizontal * dist*height, dz, spd, 16.0F);

        abstractarrowentity.m_36781_( (double)2.5f  );
        // The value passed to m_36781_ is 2.5, replaced by 3.5 with the upgrade.
        if(this.SpecialUpgrade){
            abstractarrowentity.m_36781_( (double)3.5f  );
        }

        this.m_5496_(SoundEvents.f_11798_, 1.0F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));



        this.f_19853_.m_7967_(abstractarrowentity);
    }


    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {

        // Conversion spawns skip all weapon and cargo setup, but the head item below is still
        // given.
        if (spawnType != MobSpawnType.CONVERSION) {
            if(this.isTame()==false) {
                //spawn Mi Pods

                if (this.f_19796_.m_188503_(4) > 0 || this.Weapon=="Turret" || this.Weapon=="Mortar") {


                    //Spawn Weapons
                    int rr = this.f_19796_.m_188503_(5);
                    if(this.Weapon=="Mortar"){
                        // "Mortar" always maps to configuration 2, and Weapon is cleared before
                        // spawnTurretWithConfiguration runs.
                        rr = 2;
                    }

                    this.Weapon = "";
                    this.spawnTurretWithConfiguration(rr,this.f_19853_);
                    this.CargoMis = 1;
                }
                else {
                    this.CargoMis = 4;
                }
            }



        }
        this.m_8061_(EquipmentSlot.HEAD, new ItemStack(Blocks.f_50075_));



        return super.m_6518_(level, difficulty, spawnType, spawnData, dataTag);
    }

    public boolean m_7327_(Entity target) {
        // Damage comes from the attribute set to 2 in createAttributes.
        float attackDamage = (float)this.m_21133_(Attributes.f_22281_);

        //Disables a raised shield before hitting.
        if (target instanceof Player) {
            Player playerentity = (Player)target;
            if (playerentity.m_21211_().m_41720_() instanceof ShieldItem) {

                // Called before the hit, so the player's shield is already disabled when the
                // damage lands.
                playerentity.m_36384_(false);
            }

        }

        boolean hit = target.m_6469_(DamageSource.m_19370_(this), attackDamage);

        // The follow-up effects run only when the target accepted the damage.
        if (hit) {
            this.m_19970_(this, target);
            this.m_21335_(target);
        }

        return hit;
    }


    //MOUNTABLE
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        if(player.m_21205_().m_41619_()==false){
            // With a non-empty main hand, the parent's result is returned.
            return super.m_6071_(player, hand);

        }
        else if ((this.m_20197_().size() < 1||(this.m_20197_().get(0) instanceof EntityTonkTurret && this.m_20197_().size() < 2)) && CheckPlayerHostility(player) ==false) {

            player.m_20329_(this);
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;


    }
    public boolean m_7310_(Entity passenger) {
        // The limit of two covers the turret plus a driver.
        return (this.m_20197_().size() < 2);
    }

    @Nullable
    @Override
    public Entity m_6688_(){
        if(this.m_20197_().isEmpty()){
            return null;
        }
        else{
            // Examples: with [turret, player] the player steers, with [turret] no one steers, and
            // with [player] that player steers.
            return this.m_20197_().get(0) instanceof EntityTonkTurret ? this.m_20197_().size() > 1 ? this.m_20197_().get(1) : null : this.m_20197_().get(0);
        }
    }

    @Override
    public boolean boost(){
        // Always false, so this tonk never boosts through the steering object.
        return false;
    }

    @Override
    public void travelWithInput(Vec3 pos)
    {super.m_7023_(pos);}
    @Override
    public void m_7023_(Vec3 pos)
    {
        this.travel(this,steering,pos);
    }

    public float getSteeringSpeed(){
        // Example: 0.25 from createAttributes × 0.7 gives a steering speed of 0.175.
        return (float)this.m_21133_(Attributes.f_22279_)*0.7f;
    }
}
