/*
 * Defines a rideable melee creature. Its saddle flag and boost time are two synced entries defined
 * in m_8097_ and shared with an ItemBasedSteering; m_7023_ hands input to travel with that
 * steering, and travelWithInput returns movement to super.m_7023_. Interaction mounts an
 * empty-handed, non-hostile player when no one rides, and m_7327_ adds shield disabling,
 * knockback, a leap and three effects to each landed hit.
 */
package entities;

import block.ModBlocks;

import com.mimedex.MiCon;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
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
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class EntityUltragoob extends EntityMi implements IMiRide {
	
	boolean Damage = false;
    private static final EntityDataAccessor<Boolean> DATA_SADDLE_ID = SynchedEntityData.m_135353_(EntityUltragoob.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> DATA_BOOST_TIME = SynchedEntityData.m_135353_(EntityUltragoob.class, EntityDataSerializers.f_135028_);
    /**
     * The steering reads and writes the two synced entries above, so both must be defined in
     * m_8097_.
     */
    private final ItemBasedSteering steering = new ItemBasedSteering(this.f_19804_, DATA_BOOST_TIME, DATA_SADDLE_ID);
	public EntityUltragoob(EntityType<? extends EntityMi> type, Level level) {
		super(type, level);
		this.f_21364_ = 100;
		this.f_19793_ = 1.1f;
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// A new entity starts with no saddle and zero boost time.
		this.f_19804_.m_135372_(DATA_SADDLE_ID, false);
		this.f_19804_.m_135372_(DATA_BOOST_TIME, 0);
	}

	@Override
    protected double getBonus() {
        return MiCon.ULTRAGOOB_HP_BONUS.get();
    }
	public static AttributeSupplier.Builder createAttributes() {
		return Monster.m_21552_().m_22268_(Attributes.f_22276_, 125.0D)
				.m_22268_(Attributes.f_22281_, 10.0D).m_22268_(Attributes.f_22282_, 6.0D)
				.m_22268_(Attributes.f_22283_, 0.5D).m_22268_(Attributes.f_22288_, 3.0D)
				.m_22268_(Attributes.f_22277_, 45.0D)
				.m_22268_(Attributes.f_22279_, 0.20000000298023224D)
				.m_22268_(Attributes.f_22278_, 1.0D).m_22268_(Attributes.f_22284_, 10.0D);
	}

	@Override
	public double m_6049_() {
		return 0.6D;
	}
	

	@Override
	public double m_6048_() {
		return 2.5;
	}

	@Override
	public boolean isBuilder() {
		return false;
	}

	@Override
	public void m_7601_(BlockState state, Vec3 vec) {
		// Every block state except Blocks.f_50033_ reaches the superclass; for that block the call
		// does nothing.
		if (!state.m_60713_(Blocks.f_50033_)) {
			super.m_7601_(state, vec);
		}
	}

	public boolean m_6146_() {
		return true;
	}

	@Override
	public void m_8119_() {
		// While m_20069_() is true, 0.05 is added to the middle component of m_20184_ each tick
		// before the superclass tick runs.
		if(this.m_20069_()) {
			this.m_20256_(this.m_20184_().m_82520_(0.D, 0.05D, 0.D));	
		}
		super.m_8119_();

	}
	

	@Override
	public void m_6667_(DamageSource source) {
		
		super.m_6667_(source);
	}

	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty,
			MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
		// Each spawn through m_6518_ puts MITREAN_PLANKS in the HEAD slot before the superclass
		// setup.
		this.m_8061_(EquipmentSlot.HEAD, new ItemStack((ItemLike) ModBlocks.MITREAN_PLANKS.get()));
		return super.m_6518_(world, difficulty, spawnType, spawnData, dataTag);
	}

	@Override
	public boolean m_7327_(Entity target) {
		float f = (float) this.m_21133_(Attributes.f_22281_);
		float f1 = (float) this.m_21133_(Attributes.f_22282_);
		if (target instanceof Player) {
			Player playerentity = (Player) target;
			// A player whose m_21211_ item is a ShieldItem gets m_36384_(false) before damage is
			// applied.
			if (playerentity.m_21211_().m_41720_() instanceof ShieldItem) {
				playerentity.m_36384_(false);
			}
		}
		boolean flag = target.m_6469_(DamageSource.m_19370_(this), f);
		if (flag) {
			this.m_19970_(this, target);
			this.m_21335_(target);
			// With base f_22281_ 10 and f_22282_ 6, the target takes 10 and knockback 6 * 0.5 = 3,
			// aimed by m_146908_ converted from degrees to radians by 0.017453292; then three
			// effects follow for 60, 40 and 20 ticks, all at amplifier 2.
			if (f1 > 0.0F && target instanceof LivingEntity) {
				((LivingEntity) target).m_147240_(f1 * 0.5F, Math.sin(this.m_146908_() * 0.017453292F),
						-Math.cos(this.m_146908_() * 0.017453292F));
				// The attacker's own motion is scaled as well: by 2.0 on the middle component and
				// 1.2 on the others.
				this.m_20256_(this.m_20184_().m_82542_(1.2D, 2.0D, 1.2D));
				((LivingEntity) target).m_7292_(new MobEffectInstance(MobEffects.f_19604_, 60, 2));
				((LivingEntity) target).m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 2));
				((LivingEntity) target).m_7292_(new MobEffectInstance(MobEffects.f_19610_, 20, 2));
			}
		}
		return flag;
	}

	@Override
	public InteractionResult m_6071_(Player pl, InteractionHand hd) {
		// A held main-hand item sends the call to the superclass, whose result is not returned, so
		// PASS follows; only an empty hand can mount.
		if(!pl.m_21205_().m_41619_()) {
			super.m_6071_(pl, hd);
		}else {
			// Mounting needs zero passengers and CheckPlayerHostility false for this player.
			if (this.m_20197_().size() < 1 && !this.CheckPlayerHostility(pl)) {
				 pl.m_20329_(this);
				 return InteractionResult.SUCCESS;
			}
		}
		return InteractionResult.PASS;
	}

	@Override
	public boolean m_7310_(Entity rider) {
		// Allows at most one passenger, the same limit m_6071_ checks.
		return this.m_20197_().size() < 1;
	}

	@Override
	@Nullable
	public Entity m_6688_() {
		// Returns the first passenger or null; with the one-rider limit it is the only one.
		if (this.m_20197_().isEmpty()) {
			return null;
		} else {
			return this.m_20197_().get(0);
		}
	}

	@Override
	public boolean boost() {
		return false;
	}

	@Override
	public void travelWithInput(Vec3 input) {
		// Calls super.m_7023_ directly because this class's m_7023_ sends input back into travel.
		super.m_7023_(input);
	}

	@Override
	public void m_7023_(Vec3 input) {
		this.travel(this, this.steering, input);
	}

	@Override
	public float getSteeringSpeed() {
		// Base f_22279_ of 0.2 gives 0.2 * 0.65 = 0.13.
		return (float)this.m_21133_(Attributes.f_22279_) * 0.65F;
	}
}
