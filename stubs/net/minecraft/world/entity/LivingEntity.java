// Stand-in for the game's class (not Minecraft's code): an entity with health, attributes, effects,
// equipment and hands, that thinks (aiStep) and walks (travel) each tick.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.CombatTracker;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

/**
 * Holds a living entity's health, attributes, effects, equipment and item use, and each tick
 * (m_8119_) counts its timers down, ticks effects, then either thinks and moves (m_8107_ runs
 * serverAiStep, then m_7023_) or counts toward removal. Damage through m_6469_ opens a 20-tick
 * window in which a later hit lands only by its excess over the last one, then knocks back,
 * records the source and may call m_6667_.
 */
public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final CombatTracker combatTracker = new CombatTracker(this);
    private float health;
    private boolean dead;
    public int deathTime;
    public float xxa, yya, f_20902_;     // strafe, up and forward input
    public float f_20883_, f_20884_;               // body rotation now and at the start of the tick
    public float f_20885_;                         // head rotation
    public float f_20887_ = 0.02F;                 // speed through the air
    public int f_20916_;                           // ticks of the hurt flash left
    public int f_20891_;                           // ticks without action
    public int invulnerableTime;
    private float lastHurt;
    private float speed;
    private LivingEntity lastHurtByMob, lastHurtMob;
    private int lastHurtByMobTimestamp, lastHurtMobTimestamp;
    private DamageSource lastDamageSource;
    private int lastDamageStamp;
    private ItemStack useItem = ItemStack.f_41583_;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private int useItemTicks;
    protected boolean jumping;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.getSupplier(type);
        this.attributes = (supplier != null ? supplier : defaultAttributes()).createInstances();
        this.health = m_21233_();
        this.f_20883_ = this.f_20885_ = m_146908_();
    }

    // our own: the attributes a type with no registered supplier starts with
    protected AttributeSupplier defaultAttributes() {
        return allAttributes().m_22265_();
    }

    // our own: a builder holding every attribute of the stand-in at its default
    protected static AttributeSupplier.Builder allAttributes() {
        AttributeSupplier.Builder b = AttributeSupplier.builder();
        for (Attribute a : Attributes.ALL) b.add(a);
        return b;
    }

    @Override protected void m_8097_() { }

    public RandomSource m_217043_() { return f_19796_; }

    // ---- attributes and health
    @Nullable public AttributeInstance m_21051_(Attribute a) { return attributes.get(a); }
    public double m_21133_(Attribute a) {
        AttributeInstance i = attributes.get(a);
        return i != null ? i.m_22115_() : a.getDefaultValue();
    }
    public float m_21223_() { return health; }
    public void m_21153_(float h) { health = Math.max(0.0F, Math.min(h, m_21233_())); }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public void m_5634_(float amount) { if (m_21223_() > 0.0F) m_21153_(m_21223_() + amount); }
    public boolean m_21224_() { return health <= 0.0F; }
    @Override public boolean m_6084_() { return !m_213877_() && health > 0.0F; }
    public float m_6113_() { return speed; }
    public void m_7910_(float s) { speed = s; }
    public float m_6100_() { return 1.0F; }
    public MobType m_6336_() { return MobType.UNDEFINED; }
    public CombatTracker m_21231_() { return combatTracker; }

    // ---- effects: each wears off when its time runs out
    public boolean m_7292_(MobEffectInstance e) { return addEffect(e, null); }
    public boolean addEffect(MobEffectInstance e, @Nullable Entity source) {
        MobEffectInstance old = effects.get(e.getEffect());
        if (old == null) { effects.put(e.getEffect(), new MobEffectInstance(e)); return true; }
        return old.update(e);
    }
    public boolean m_21023_(MobEffect e) { return effects.containsKey(e); }
    @Nullable public MobEffectInstance m_21124_(MobEffect e) { return effects.get(e); }
    protected void tickEffects() { effects.values().removeIf(e -> !e.tick()); }

    // ---- equipment and hands
    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack == null ? ItemStack.f_41583_ : stack); }
    public boolean m_21033_(EquipmentSlot slot) { return !m_6844_(slot).m_41619_(); }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return m_6844_(EquipmentSlot.OFFHAND); }
    public boolean m_21093_(Predicate<ItemStack> test) { return test.test(m_21205_()) || test.test(getOffhandItem()); }
    public void m_21166_(EquipmentSlot slot) { }
    public void m_6674_(InteractionHand hand) { }
    /** Ammunition for a weapon: none for a plain living entity. */
    public ItemStack m_6298_(ItemStack weapon) { return ItemStack.f_41583_; }
    public void m_6672_(InteractionHand hand) {
        ItemStack s = m_21120_(hand);
        if (!s.m_41619_() && !m_6117_()) { useItem = s; usedHand = hand; useItemTicks = 0; }
    }
    public boolean m_6117_() { return !useItem.m_41619_(); }
    public ItemStack m_21211_() { return useItem; }
    public InteractionHand m_7655_() { return usedHand; }
    public int m_21252_() { return m_6117_() ? useItemTicks : 0; }
    public void m_5810_() { useItem = ItemStack.f_41583_; useItemTicks = 0; }
    /**
     * Always false in this stub, unlike the game, where an entity raising a shield for more than a
     * few ticks is blocking, so the shield check in m_6469_ never stops damage here.
     */
    public boolean m_21254_() { return false; }

    // ---- combat
    /** Eye to eye with no solid block in between (checked every half block), within 128 blocks. */
    public boolean m_142582_(Entity other) {
        if (other.f_19853_ != f_19853_ || f_19853_ == null) return false;
        Vec3 a = new Vec3(m_20185_(), m_20188_(), m_20189_()), b = new Vec3(other.m_20185_(), other.m_20188_(), other.m_20189_());
        double len = b.m_82546_(a).m_82553_();
        if (len > 128.0D) return false;
        int steps = (int) Math.ceil(len * 2.0D);
        for (int i = 1; i < steps; i++) {
            Vec3 p = a.m_82549_(b.m_82546_(a).m_82490_(i / (double) steps));
            if (solidAt(new BlockPos(p.f_82479_, p.f_82480_, p.f_82481_))) return false;
        }
        return true;
    }
    public boolean m_6779_(LivingEntity target) { return target.m_142066_(); }
    public boolean m_142066_() { return !m_5833_() && m_6084_() && !m_20147_(); }
    @Nullable public LivingEntity m_21188_() { return lastHurtByMob; }
    public int m_21213_() { return lastHurtByMobTimestamp; }
    public void m_6703_(@Nullable LivingEntity mob) { lastHurtByMob = mob; lastHurtByMobTimestamp = tickCount; }
    @Nullable public LivingEntity m_21214_() { return lastHurtMob; }
    public int m_21215_() { return lastHurtMobTimestamp; }
    public void m_21335_(Entity e) { lastHurtMob = e instanceof LivingEntity l ? l : null; lastHurtMobTimestamp = tickCount; }
    @Nullable public DamageSource m_21225_() { return tickCount - lastDamageStamp > 40 ? null : lastDamageSource; }
    public boolean m_7327_(Entity target) { m_21335_(target); return false; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source) || f_19853_ == null || f_19853_.f_46443_ || m_21224_()) return false;
        if (m_21254_() && source.m_7639_() != null && !source.m_19376_()) return false;   // blocked by a raised shield
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            float extra = amount - lastHurt;
            lastHurt = amount;
            amount = extra;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            f_20916_ = 10;
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity l && l != this) m_6703_(l);
        if (attacker != null && attacker != this && source.getDirectEntity() == attacker) {
            m_147240_(0.4D, attacker.m_20185_() - m_20185_(), attacker.m_20189_() - m_20189_());
        }
        combatTracker.recordDamage(source);
        lastDamageSource = source;
        lastDamageStamp = tickCount;
        // Health drops by the raw amount, unlike the game, which first lowers damage by armour,
        // protection enchantments and the resistance effect.
        m_21153_(m_21223_() - amount);
        if (m_21224_()) m_6667_(source);
        return true;
    }

    /** Pushed away from (x, z) by a strength the knockback resistance weakens. */
    public void m_147240_(double strength, double x, double z) {
        strength *= 1.0D - m_21133_(Attributes.f_22278_);
        if (strength <= 0.0D) return;
        f_19812_ = true;
        Vec3 d = m_20184_();
        Vec3 push = new Vec3(x, 0.0D, z).m_82541_().m_82490_(strength);
        m_20334_(d.f_82479_ / 2.0D - push.f_82479_, m_20096_() ? Math.min(0.4D, d.f_82480_ / 2.0D + strength) : d.f_82480_, d.f_82481_ / 2.0D - push.f_82481_);
    }

    @Override public void m_6074_() { m_6469_(DamageSource.f_19319_, Float.MAX_VALUE); }

    public void m_6667_(DamageSource source) {
        if (m_213877_() || dead) return;
        dead = true;
        Entity killer = source.m_7639_();
        if (f_19853_ != null && !f_19853_.f_46443_) {
            m_7472_(source, 0, killer instanceof Player);
            m_5907_();
        }
    }
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) { }
    protected void m_5907_() { }
    /** Counts the death down and then leaves the level. */
    protected void tickDeath() {
        if (++deathTime >= 20 && !m_213877_()) m_142687_(RemovalReason.KILLED);
    }

    protected SoundEvent m_7975_(DamageSource source) { return null; }
    protected SoundEvent m_5592_() { return null; }
    protected SoundEvent m_5896_(int height) { return null; }
    /**
     * Jump boost is ignored, unlike the game, which also subtracts the effect's level plus one
     * from the distance; here a 10-block fall at multiplier 1 gives ceil(7) = 7.
     */
    protected int m_5639_(float distance, float multiplier) { return (int) Math.ceil((distance - 3.0F) * multiplier); }
    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        int dmg = m_5639_(distance, multiplier);
        if (dmg <= 0) return false;
        m_6469_(source, dmg);
        return true;
    }
    protected float m_6108_() { return 0.8F; }
    public boolean m_203441_(FluidState fluid) { return false; }
    public boolean m_6040_() { return false; }

    // ---- the tick: base tick, effects, thinking and moving, death
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_20202_() != null && f_19853_ != null && !m_20202_().m_6146_() && !f_19853_.m_6425_(new BlockPos(m_20185_(), m_20188_(), m_20189_())).m_76178_()) m_8127_();
        f_20884_ = f_20883_;
        if (invulnerableTime > 0) invulnerableTime--;
        if (f_20916_ > 0) f_20916_--;
        if (m_6117_()) useItemTicks++;
        tickEffects();
        if (!m_21224_()) m_8107_();
        else tickDeath();
    }

    public void m_21203_() { }
    public void m_21043_(LivingEntity e, boolean flying) { }

    /** Thinking (the server-side AI, for mobs) and then moving by the current input. */
    public void m_8107_() {
        Vec3 d = m_20184_();
        double dx = Math.abs(d.f_82479_) < 0.003D ? 0 : d.f_82479_, dy = Math.abs(d.f_82480_) < 0.003D ? 0 : d.f_82480_, dz = Math.abs(d.f_82481_) < 0.003D ? 0 : d.f_82481_;
        m_20334_(dx, dy, dz);
        serverAiStep();
        // The jump is a fixed 0.42 upward speed, unlike the game, which scales it by the block's
        // jump factor and adds jump boost.
        if (jumping) {
            if (m_20069_()) m_20256_(m_20184_().m_82520_(0.0D, 0.04D, 0.0D));
            else if (m_20096_()) m_20334_(m_20184_().f_82479_, 0.42D, m_20184_().f_82481_);
        }
        xxa *= 0.98F;
        f_20902_ *= 0.98F;
        if (!m_20159_()) m_7023_(new Vec3(xxa, yya, f_20902_));
    }
    // our own: where a mob runs its goals
    protected void serverAiStep() { }
    public void setJumping(boolean j) { jumping = j; }

    /** Moves by the input (turned by the body's yaw and scaled by speed) plus the current motion; then friction and gravity. */
    public void m_7023_(Vec3 input) {
        double gravity = 0.08D;
        // falling with slow falling: little gravity, and the fall so far is forgotten
        if (m_20184_().f_82480_ <= 0 && m_21023_(MobEffects.f_19591_)) { gravity = 0.01D; f_19789_ = 0; }
        float s = m_20096_() ? m_6113_() : f_20887_;
        Vec3 d = m_20184_().m_82549_(relative(input, s, m_146908_()));
        move(d);
        // Ground friction is fixed at 0.546 (a slipperiness of 0.6 times 0.91) and ground speed is
        // used as is, unlike the game, which reads the slipperiness of the block below, so ice
        // slides no differently here.
        double friction = m_20096_() ? 0.546D : 0.91D;
        if (m_20069_()) friction = m_6108_();
        double dy = m_20068_() ? d.f_82480_ * 0.98D : (d.f_82480_ - gravity) * 0.98D;
        if (m_20096_() && dy < 0) dy = 0;
        m_20334_(d.f_82479_ * friction, dy, d.f_82481_ * friction);
    }
    protected static Vec3 relative(Vec3 input, float speed, float yRot) {
        double len = input.m_82556_();
        if (len < 1.0E-7D) return Vec3.f_82478_;
        Vec3 v = (len > 1.0D ? input.m_82541_() : input).m_82490_(speed);
        double s = Math.sin(Math.toRadians(yRot)), c = Math.cos(Math.toRadians(yRot));
        return new Vec3(v.f_82479_ * c - v.f_82481_ * s, v.f_82480_, v.f_82481_ * c + v.f_82479_ * s);
    }

    /** Tries a spot; it must stand on something and be free. */
    public boolean m_20984_(double x, double y, double z, boolean particles) {
        if (f_19853_ == null) return false;
        BlockPos p = new BlockPos(x, y, z);
        while (p.m_123342_() > Level.MIN_Y && !solidAt(p.m_7495_())) p = p.m_7495_();
        if (solidAt(p) || solidAt(p.m_7494_()) || !solidAt(p.m_7495_())) return false;
        m_6021_(x, p.m_123342_(), z);
        return true;
    }

    @Override public void m_5618_(float r) { f_20883_ = r; }
    @Override public void setYHeadRot(float r) { f_20885_ = r; }

    // ---- saving
    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", health);
        tag.m_128405_("HurtTime", f_20916_);
        tag.m_128405_("DeathTime", deathTime);
        for (AttributeInstance i : attributes.values()) {
            int n = Attributes.ALL.indexOf(i.getAttribute());
            if (n >= 0) tag.m_128347_("Attribute" + n, i.m_22135_());
        }
        CompoundTag eq = new CompoundTag();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack st = m_6844_(slot);
            if (!st.m_41619_()) eq.m_128365_(slot.name(), st.save(new CompoundTag()));
        }
        tag.m_128365_("Equipment", eq);
        if (!effects.isEmpty()) {
            ListTag list = new ListTag();
            for (MobEffectInstance e : effects.values()) {
                CompoundTag t = new CompoundTag();
                t.m_128405_("Id", e.getEffect().getId());
                t.m_128405_("Amplifier", e.m_19564_());
                t.m_128405_("Duration", e.getDuration());
                list.add(t);
            }
            tag.m_128365_("ActiveEffects", list);
        }
    }
    /**
     * Effects saved under ActiveEffects are not read back here, unlike the game, which restores
     * them on load.
     */
    @Override
    protected void m_7378_(CompoundTag tag) {
        for (AttributeInstance i : attributes.values()) {
            String key = "Attribute" + Attributes.ALL.indexOf(i.getAttribute());
            if (tag.m_128441_(key)) i.m_22100_(tag.m_128459_(key));
        }
        CompoundTag eq = tag.m_128469_("Equipment");
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (eq.m_128441_(slot.name())) m_8061_(slot, ItemStack.of(eq.m_128469_(slot.name())));
        }
        if (tag.m_128441_("Health")) health = tag.m_128457_("Health");
        f_20916_ = tag.m_128451_("HurtTime");
        deathTime = tag.m_128451_("DeathTime");
    }
}
