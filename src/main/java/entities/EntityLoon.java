/*
 * A rideable ground mount built on EntityMi and IMiRide. It carries at most one passenger, steers
 * through an ItemBasedSteering that reads the synched saddle and boost-time keys, and passes each
 * movement step to the shared travel helper together with that steering. Its own AI has two goals:
 * a float goal, and MoveOrder, which paths toward the owner-set TacticPos while Tactic is
 * "LoonieMove" and clears the tactic once the loon arrives or is ridden.
 */
package entities;

import com.mimedex.ModSounds;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ItemBasedSteering;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class EntityLoon extends EntityMi implements IMiRide{

    protected boolean isJumping;

    private static final EntityDataAccessor<Boolean> DATA_SADDLE_ID = SynchedEntityData.m_135353_(
            EntityLoon.class, EntityDataSerializers.f_135035_
    );
    private static final EntityDataAccessor<Integer> DATA_BOOST_TIME = SynchedEntityData.m_135353_(
            EntityLoon.class, EntityDataSerializers.f_135028_
    );

    /**
     * Built in a field initializer, so it uses the data holder the parent constructor creates; the
     * two keys it reads get their starting values, false and 0, in m_8097_ below.
     */
    private final ItemBasedSteering steering = new ItemBasedSteering(this.f_19804_, DATA_BOOST_TIME, DATA_SADDLE_ID);

    public EntityLoon(EntityType<? extends EntityLoon> entityType, Level level)
    {
        super(entityType, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_SADDLE_ID, false);
        this.f_19804_.m_135372_(DATA_BOOST_TIME, 0);
    }

    public boolean isJumping()
    {
        return this.isJumping;
    }

    public void setIsJumping(boolean jumping)
    {
        this.isJumping = jumping;
    }


    protected void m_8099_() {
        // FloatGoal at priority 2 is checked ahead of MoveOrder at 3, and MoveOrder claims only
        // the MOVE flag.
        this.f_21345_.m_25352_(3,new MoveOrder(this));
        this.f_21345_.m_25352_(2, new FloatGoal(this));
    }

    public double m_6049_() {
        return 0.3;
    }

    public boolean m_6146_() {
        return true;
    }

    public boolean isObject(){
        return true;
    }

    public boolean m_7310_(Entity passenger) {
        // Accepts a new passenger only while the list is empty, which caps the loon at one rider.
        return this.m_20197_().size() < 1;
    }

    public boolean isFlyer() {
        return false;
    }

    public boolean m_142535_(float fallDistance, float damageMultiplier, DamageSource source) {
        return false;
    }

    protected float m_6431_(Pose pose, EntityDimensions dimension) {
        return 0.35F;
    }

    protected PathNavigation m_6037_(Level level) {
        return new GroundPathNavigation(this, level);
    }

    public static AttributeSupplier.Builder createAttributes()
    {
        // Starts from the Monster base set and overrides six attributes; 0.4000000059604645 and
        // 0.20000000298023224 are the float values 0.4 and 0.2 widened to double.
        return Monster.m_21552_().m_22268_(Attributes.f_22276_, 20.0D).m_22268_(Attributes.f_22281_, 0.0D)
                .m_22268_(Attributes.f_22283_, 1.0D).m_22268_(Attributes.f_22277_, 45.0D)
                .m_22268_(Attributes.f_22279_, 0.4000000059604645D).m_22268_(Attributes.f_22278_, 0.20000000298023224D);
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
        this.m_5496_(ModSounds.LOON_DRIVE.get(), 0.15F, 1.0F);
    }

    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        if(player.m_21205_().m_41619_()==false){
            super.m_6071_(player, hand);
        }
        else if (this.m_20197_().size() < 1 && CheckPlayerHostility(player) ==false) {
            player.m_20329_(this);
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
    }


    //Walks to the tactic position while the tactic is "LoonieMove"
    public static class MoveOrder extends Goal {
        private final EntityMi tamable;
        private final PathNavigation navigation;
        private int timeToRecalcPath;
        private Path path;

        public MoveOrder(EntityMi tamable) {
            this.tamable = tamable;
            this.navigation = tamable.m_21573_();
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        public boolean m_8036_() {
            // m_8045_ uses the same test, so clearing Tactic inside m_8037_ ends the goal on the
            // next check.
            return (tamable.Tactic == "LoonieMove");
        }



        public boolean m_8045_() {
            return tamable.Tactic == "LoonieMove";

        }

        public void m_8056_() {
            // Starting at 0 means the first pre-decrement in m_8037_ gives -1, so a path is
            // requested on the very first tick, and after that every 10 ticks.
            this.timeToRecalcPath = 0;
        }



        public void m_8041_() {

        }


        public void m_8037_() {


            if (--this.timeToRecalcPath <= 0) {
                this.timeToRecalcPath = 10;

                // The tactic is dropped when m_21523_ is true, when the m_20275_ value to the spot
                // one block above TacticPos is under 1, or when the loon has any passenger; a path
                // is still sent this tick, but the goal stops at its next continue check.
                if( tamable.m_21523_()==true || tamable.m_20275_(tamable.TacticPos.m_123341_(),tamable.TacticPos.m_123342_()+1,tamable.TacticPos.m_123343_())<1 || tamable.m_20197_().isEmpty()==false){
                    tamable.Tactic = "";
                }

                this.path = tamable.m_21573_().m_26524_(tamable.TacticPos.m_123341_(),tamable.TacticPos.m_123342_()+1, tamable.TacticPos.m_123343_(), 0);

                this.navigation.m_26536_(this.path, 1.2f);

            }





        }
    }

    //MOUNTABLE

    @Override
    public void m_5618_(float yaw){
        if(m_20184_()!=new Vec3(0,0,0)) {
            this.f_19859_ = yaw;
            super.m_5618_(yaw);
        }
    }

    @Nullable
    @Override
    public Entity m_6688_(){
        // The first passenger is the controller, and the result is null when nobody rides.
        return this.m_20197_().isEmpty() ? null : this.m_20197_().get(0);
    }

    @Override
    public void m_7023_(Vec3 pos)
    {
        // Hands this entity, its steering and the input vector to the shared travel helper in the
        // parent types.
        this.travel(this,steering,pos);
    }

    public float getSteeringSpeed(){
        // Example: the attribute is set to 0.4 in createAttributes, so steering speed is 0.4 ×
        // 0.85 = 0.34.
        return (float)this.m_21133_(Attributes.f_22279_)*0.85f;
    }

    @Override
    public void m_8119_()
    {
        if (this.m_20069_())
        {
            // While m_20069_ is true, 0.05 is added to the vertical velocity before the parent
            // tick runs.
            this.m_20256_(this.m_20184_().m_82520_(0.0D, 0.05D, 0.0D));
        }
        super.m_8119_();
    }

    @Override
    public void travelWithInput(Vec3 pos)
    {super.m_7023_(pos);}

    @Override
    public boolean boost(){
       // Boosting is left to the steering object, which gets the entity's random source.
       return this.steering.m_217032_(this.m_217043_());
    }

    protected SoundEvent m_7515_() {
        return null;
    }
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12313_;
    }

}
