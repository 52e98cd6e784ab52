// Stand-in for the game's class (not Minecraft's code): a living entity with goals, a target, navigation,
// look and jump controls, sight, spawn preparation, persistence and equipment drop chances.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    protected LookControl f_21365_;
    protected JumpControl f_21343_;
    protected PathNavigation f_21344_;
    private final Sensing sensing;
    protected int f_21364_;
    private LivingEntity target;
    private boolean persistenceRequired, aggressive;
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21365_ = new LookControl(this);
        this.f_21343_ = new JumpControl(this);
        this.f_21344_ = this.m_6037_(level);
        this.sensing = new Sensing(this);
        if (level != null && !level.f_46443_) this.m_8099_();
    }

    /** Attributes every mob starts with (all of the stand-in's, at their defaults). */
    public static AttributeSupplier.Builder m_21552_() {
        return allAttributes();
    }

    protected void m_8099_() { }
    protected PathNavigation m_6037_(Level level) { return new GroundPathNavigation(this, level); }

    public PathNavigation m_21573_() { return f_21344_; }
    public LookControl m_21563_() { return f_21365_; }
    public JumpControl m_21569_() { return f_21343_; }
    public Sensing m_21574_() { return sensing; }

    @Nullable public LivingEntity m_5448_() { return target; }
    public void m_6710_(@Nullable LivingEntity t) { target = t; }
    public boolean m_5912_() { return aggressive; }
    public void m_21561_(boolean b) { aggressive = b; }
    public boolean m_21523_() { return false; }
    public boolean m_6573_(Player player) { return false; }
    public boolean m_21444_(BlockPos pos) { return true; }

    /** Turns the body and head toward an entity. */
    public void m_21391_(Entity e, float yMax, float xMax) {
        double dx = e.m_20185_() - m_20185_(), dz = e.m_20189_() - m_20189_();
        double dy = e.m_20188_() - m_20188_();
        // Both limits are ignored and the body and head snap at once; the game's Mob turns at most
        // yMax and xMax degrees per call.
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        m_146922_(yaw);
        f_20883_ = yaw;
        f_20885_ = yaw;
        m_146926_((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
    }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
                                  @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        return data;
    }
    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) { }
    protected void m_213946_(RandomSource random, DifficultyInstance difficulty) { }
    public int m_213860_() { return f_21364_; }

    public void m_21373_() { persistenceRequired = true; }
    public boolean m_21532_() { return persistenceRequired; }
    public boolean m_8023_() { return m_20159_(); }
    public boolean m_6785_(double distanceSqr) { return true; }
    /** Far from every player (over 128 blocks), a mob that may go is removed. */
    public void m_6043_() {
        // Only the 128-block removal is done here; the game's Mob may also despawn an idle mob at
        // random at shorter range.
        if (persistenceRequired || m_8023_() || f_19853_ == null) return;
        Player p = f_19853_.m_45930_(this, -1.0D);
        if (p != null) {
            double d = p.m_20280_(this);
            if (d > 128.0D * 128.0D && m_6785_(d)) discard();
        }
    }

    public void m_21409_(EquipmentSlot slot, float chance) { dropChances.put(slot, chance); }
    public boolean m_7252_(ItemStack stack) { return false; }
    public boolean m_5886_(ProjectileWeaponItem weapon) { return false; }

    protected SoundEvent m_7515_() { return null; }
    public void m_8032_() { }
    public int m_8100_() { return 80; }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    @Override public InteractionResult interact(Player player, InteractionHand hand) {
        if (!m_6084_()) return InteractionResult.PASS;
        return m_6071_(player, hand);
    }

    /** Attacks with the attack-damage attribute; knocks back by the attack-knockback attribute. */
    @Override
    public boolean m_7327_(Entity target) {
        // Only attributes count here; the game's Mob also adds the weapon's enchantment damage and
        // knockback and Fire Aspect burning.
        float dmg = (float) m_21133_(Attributes.f_22281_);
        float kb = (float) m_21133_(Attributes.f_22282_);
        boolean hit = target.m_6469_(DamageSource.m_19370_(this), dmg);
        if (hit) {
            if (kb > 0.0F && target instanceof LivingEntity l) {
                double a = Math.toRadians(m_146908_());
                l.m_147240_(kb * 0.5F, Math.sin(a), -Math.cos(a));
                m_20256_(m_20184_().m_82542_(0.6D, 1.0D, 0.6D));
            }
            if (target instanceof Player p) m_21424_(p, m_21205_(), p.m_6117_() ? p.m_21211_() : ItemStack.f_41583_);
            m_19970_(this, target);
            m_21335_(target);
        }
        return hit;
    }
    /** An axe blow on a raised shield puts the shield on cooldown. */
    protected void m_21424_(Player player, ItemStack mobItem, ItemStack playerItem) {
        if (!mobItem.m_41619_() && !playerItem.m_41619_() && mobItem.m_41720_() instanceof AxeItem && playerItem.m_41720_() instanceof ShieldItem) {
            player.m_36335_().m_41524_(playerItem.m_41720_(), 100);
            player.m_5810_();
        }
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack s = m_6844_(slot);
            // Looting and Curse of Vanishing are ignored here; in the game's Mob each looting
            // level lowers the roll by 0.01 and cursed items never drop.
            float chance = dropChances.getOrDefault(slot, 0.085F);
            if (!s.m_41619_() && (chance > 1.0F || recentlyHit && f_19796_.m_188501_() < chance)) {
                m_19983_(s);
                m_8061_(slot, ItemStack.f_41583_);
            }
        }
    }

    /** The mob's thinking: despawn check, sight, target goals, goals, navigation, look and jump. */
    @Override
    protected void serverAiStep() {
        f_20891_++;
        m_6043_();
        if (m_213877_()) return;
        sensing.tick();
        f_21346_.tick();
        f_21345_.tick();
        // No move control is ticked here, unlike the game's Mob.
        f_21344_.tick();
        f_21365_.tick();
        f_21343_.tick();
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Only this flag is saved; the game's Mob also saves equipment, drop chances and leash.
        tag.m_128379_("PersistenceRequired", persistenceRequired);
    }
    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        persistenceRequired = tag.m_128471_("PersistenceRequired");
    }
}
