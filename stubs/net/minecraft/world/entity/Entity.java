// Stand-in for the game's class (not Minecraft's code): a thing in a level with a position, motion,
// riding, damage, fire, synched data and saved data.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;

public abstract class Entity {
    private static int nextId = 1;

    // numbers start again from 1 (the launcher, at each run's start)
    public static void resetIds() {
        nextId = 1;
    }

    public Level f_19853_;
    protected final RandomSource f_19796_;
    protected final SynchedEntityData f_19804_;
    private final EntityType<?> type;
    private final int id = nextId++;
    protected UUID uuid;
    private EntityDimensions dimensions;
    private double x, y, z;
    public double f_19854_, f_19855_, f_19856_;   // position at the start of this tick
    public double f_19790_, f_19792_;             // the same, kept for block contact checks
    private float yRot, xRot;
    public float f_19859_, f_19860_;              // rotation at the start of this tick
    private Vec3 deltaMovement = Vec3.f_82478_;
    private AABB bb = new AABB(0, 0, 0, 0, 0, 0);
    public boolean f_19861_;                      // on ground
    public boolean f_19812_;                      // motion was set from outside
    public float f_19789_;                        // distance fallen
    public float f_19793_ = 0.6F;                 // step height
    public int tickCount;                          // ticks lived
    private RemovalReason removalReason;
    private final List<Entity> passengers = new ArrayList<>();
    private Entity vehicle;
    private int remainingFireTicks;
    private boolean invulnerable, noGravity, silent, shiftKeyDown;
    private Component customName;
    private float eyeHeight;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
        // drawn from the level's random, so a seeded level replays the same
        this.f_19796_ = level != null ? RandomSource.create(level.f_46441_.random().nextLong()) : RandomSource.create();
        this.uuid = new UUID(f_19796_.random().nextLong() & 0xffffffffffff0fffL | 0x4000L, f_19796_.random().nextLong() & 0x3fffffffffffffffL | 0x8000000000000000L);
        this.dimensions = type == null ? EntityDimensions.scalable(0.6F, 1.8F) : type.getDimensions();
        this.f_19804_ = new SynchedEntityData(this);
        this.m_6034_(0, 0, 0);
        this.m_8097_();
        this.eyeHeight = this.m_6431_(Pose.STANDING, dimensions);
    }

    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);

    // ---- identity
    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return f_19853_; }
    public int m_19879_() { return id; }
    public UUID m_20148_() { return uuid; }
    @Nullable public MinecraftServer m_20194_() { return f_19853_ == null ? null : f_19853_.getServer(); }
    /** The custom name, else the type's translation key ("entity.mimedex.mi"), else the class name. */
    public Component m_7755_() {
        if (customName != null) return customName;
        ResourceLocation n = type == null ? null : type.getRegistryName();
        return n != null ? Component.m_237115_("entity." + n.toString().replace(':', '.')) : Component.m_237113_(getClass().getSimpleName());
    }
    @Nullable public Component m_7770_() { return customName; }
    public void m_6593_(@Nullable Component name) { this.customName = name; }
    public boolean m_7306_(Entity other) { return this == other; }
    public boolean m_5833_() { return false; }
    @Nullable public Team m_5647_() { return null; }
    public boolean m_7307_(Entity other) {
        Team t = m_5647_();
        return t != null && t == other.m_5647_();
    }
    public void m_213846_(Component message) { }
    // our own: a player's right-click on this entity (mobs answer through their interact method)
    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    // ---- position and box
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return new BlockPos(x, y, z); }
    public double m_20188_() { return y + eyeHeight; }
    public Vec3 getEyePosition() { return new Vec3(x, m_20188_(), z); }
    public double m_20227_(double scale) { return y + dimensions.height * scale; }
    public double m_20208_(double scale) { return x + dimensions.width * (2.0D * f_19796_.m_188500_() - 1.0D) * scale; }
    public double m_20187_() { return m_20227_(f_19796_.m_188500_()); }
    public double m_20262_(double scale) { return z + dimensions.width * (2.0D * f_19796_.m_188500_() - 1.0D) * scale; }
    public float m_20205_() { return dimensions.width; }
    public AABB m_20191_() { return bb; }

    public void m_6034_(double x, double y, double z) { m_6027_(x, y, z); }
    public void m_20219_(Vec3 v) { m_6034_(v.f_82479_, v.f_82480_, v.f_82481_); }
    /**
     * The box is rebuilt here too, whereas the game's setPosRaw only moves the position and leaves
     * the box to setPos.
     */
    public void m_6027_(double x, double y, double z) {
        this.x = x; this.y = y; this.z = z;
        float w = dimensions.width / 2.0F;
        this.bb = new AABB(x - w, y, z - w, x + w, y + dimensions.height, z + w);
    }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        f_19854_ = f_19790_ = x; f_19855_ = y; f_19856_ = f_19792_ = z;
        m_146922_(yRot); m_146926_(xRot);
        f_19859_ = yRot; f_19860_ = xRot;
    }
    public void m_20035_(BlockPos pos, float yRot, float xRot) { m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, yRot, xRot); }
    public void m_6021_(double x, double y, double z) {
        m_7678_(x, y, z, yRot, xRot);
        for (Entity p : passengers) m_7332_(p);
    }

    public double m_20275_(double px, double py, double pz) { double a = x - px, b = y - py, c = z - pz; return a * a + b * b + c * c; }
    public double m_20280_(Entity e) { return m_20275_(e.x, e.y, e.z); }
    public double m_20238_(Vec3 v) { return m_20275_(v.f_82479_, v.f_82480_, v.f_82481_); }
    public float m_20270_(Entity e) { return (float) Math.sqrt(m_20280_(e)); }

    // ---- motion and rotation
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 v) { this.deltaMovement = v; }
    public void m_20334_(double dx, double dy, double dz) { m_20256_(new Vec3(dx, dy, dz)); }
    public float m_146908_() { return yRot; }
    public void m_146922_(float r) { if (Float.isFinite(r)) this.yRot = r; }
    public float m_146909_() { return xRot; }
    public void m_146926_(float r) { if (Float.isFinite(r)) this.xRot = Math.max(-90.0F, Math.min(90.0F, r)); }
    public void setYHeadRot(float r) { }
    public void m_5618_(float r) { }
    /** Unit vector looking along the given pitch and yaw, in degrees. */
    protected static Vec3 lookVector(float xRot, float yRot) {
        double p = Math.toRadians(xRot), w = Math.toRadians(-yRot);
        return new Vec3(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }
    /**
     * partialTicks is ignored and the current rotation used, while the game blends the
     * start-of-tick rotation toward the current one by that fraction.
     */
    public Vec3 m_20252_(float partialTicks) { return lookVector(xRot, yRot); }
    public void m_7618_(EntityAnchorArgument.Anchor anchor, Vec3 target) {
        Vec3 from = anchor == EntityAnchorArgument.Anchor.EYES ? getEyePosition() : m_20182_();
        double dx = target.f_82479_ - from.f_82479_, dy = target.f_82480_ - from.f_82480_, dz = target.f_82481_ - from.f_82481_;
        m_146926_((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
        m_146922_((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
        setYHeadRot(yRot);
    }
    public boolean m_20068_() { return noGravity; }
    public void setNoGravity(boolean b) { this.noGravity = b; }
    public boolean m_20096_() { return f_19861_; }

    // ---- the stand-in's movement: move by a vector, stand on non-air blocks, step up one block
    public void move(Vec3 d) {
        double nx = x + d.f_82479_, ny = y + d.f_82480_, nz = z + d.f_82481_;
        boolean ground = false;
        BlockPos landed = null;
        if (f_19853_ != null) {
            BlockPos feet = new BlockPos(nx, ny + 1.0E-3D, nz);
            if (solidAt(feet)) {
                // The step height in f_19793_ is not consulted, so any block with two free above
                // is climbed; the game limits a step to that height.
                if (!solidAt(feet.m_7494_()) && !solidAt(feet.m_6630_(2))) ny = topAt(feet);
                else { nx = x; nz = z; }
            }
            if (!m_20068_() && d.f_82480_ <= 0.0D) {
                // the first block met on the way down, so that a fast fall does not pass through one
                for (int by = (int) Math.floor(Math.max(y, ny) - 1.0E-3D); by >= (int) Math.floor(ny - 1.0E-3D) && !ground; by--) {
                    BlockPos below = new BlockPos(nx, by, nz);
                    if (solidAt(below) && topAt(below) >= ny) { ny = topAt(below); ground = true; landed = below; }
                }
            }
        }
        if (ground) {
            if (f_19789_ > 0 && landed != null) {
                BlockState s = f_19853_.m_8055_(landed);
                s.m_60734_().m_142072_(f_19853_, s, landed, this, f_19789_);
            }
            f_19789_ = 0;
            if (deltaMovement.f_82480_ < 0) deltaMovement = new Vec3(deltaMovement.f_82479_, 0, deltaMovement.f_82481_);
        } else if (ny < y) f_19789_ += (float) (y - ny);
        this.f_19861_ = ground;
        m_6034_(nx, ny, nz);
    }
    /** The height of the top of the block's collision shape (a low block such as a mine is stood on lower). */
    protected double topAt(BlockPos p) {
        return p.m_123342_() + f_19853_.m_8055_(p).m_60812_(f_19853_, p).maxY();
    }
    /** A block that has a collision shape (air, plants and fluids do not). */
    protected boolean solidAt(BlockPos p) {
        BlockState s = f_19853_.m_8055_(p);
        return !s.m_60795_() && !s.m_60812_(f_19853_, p).m_83281_();
    }
    /**
     * Any fluid at one point just above the feet counts, lava included, whereas the game checks
     * water over the whole box each tick.
     */
    public boolean m_20069_() { return f_19853_ != null && !f_19853_.m_6425_(new BlockPos(x, y + 0.1D, z)).m_76178_(); }
    public boolean m_20077_() { return false; }
    public boolean m_142535_(float distance, float multiplier, DamageSource source) { return false; }
    /**
     * The motion is scaled at once, while the game stores the factor and applies it on the next
     * move.
     */
    public void m_7601_(BlockState state, Vec3 factor) { f_19789_ = 0; m_20256_(deltaMovement.m_82542_(factor.f_82479_, factor.f_82480_, factor.f_82481_)); }

    // ---- ticking
    public void m_8119_() { baseTick(); }
    /** The base tick: remember the old position, burn, count ticks. */
    public void baseTick() {
        f_19854_ = f_19790_ = x; f_19855_ = y; f_19856_ = f_19792_ = z;
        f_19859_ = yRot; f_19860_ = xRot;
        tickCount++;
        if (remainingFireTicks > 0) {
            if (!m_5825_() && remainingFireTicks % 20 == 0) m_6469_(DamageSource.ON_FIRE, 1.0F);
            remainingFireTicks--;
            if (m_20069_()) remainingFireTicks = 0;
        }
        // A fixed floor of -128 is used; the game uses 64 below the level's minimum build height.
        if (y < -128) outOfWorld();
    }
    /** Fell out of the world. */
    protected void outOfWorld() { discard(); }
    // our own: the level's tick of a vehicle also ticks and places its passengers, after the vehicle
    public void tickPassengers() {
        for (Entity p : new ArrayList<>(passengers)) {
            if (p.m_213877_() || p.vehicle != this) { passengers.remove(p); continue; }
            p.rideTick();
            if (p.vehicle == this) m_7332_(p);
            p.tickPassengers();
        }
    }
    /** A passenger's tick. */
    public void rideTick() {
        m_20256_(Vec3.f_82478_);
        m_8119_();
    }

    // ---- sound (nothing is heard)
    public void m_5496_(SoundEvent sound, float volume, float pitch) { }
    public SoundSource m_5720_() { return SoundSource.NEUTRAL; }
    protected void m_7355_(BlockPos pos, BlockState state) { }
    protected SoundEvent m_5501_() { return null; }
    protected SoundEvent m_5509_() { return null; }
    public boolean m_20067_() { return silent; }

    // ---- removal, damage, fire
    public boolean m_213877_() { return removalReason != null; }
    public boolean m_6084_() { return !m_213877_(); }
    public void m_142687_(RemovalReason reason) { m_142467_(reason); }
    public void m_142467_(RemovalReason reason) {
        if (removalReason == null) removalReason = reason;
        // Passengers are let off only on a destroying reason and the vehicle is left on any
        // reason; the game's setRemoved always drops passengers and leaves the vehicle only on a
        // destroying reason.
        if (reason.shouldDestroy()) ejectPassengers();
        if (vehicle != null) m_8127_();
    }
    public void discard() { m_142687_(RemovalReason.DISCARDED); }
    public void m_6074_() { m_142687_(RemovalReason.KILLED); }
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source)) return false;
        // Any damage that gets through kills the entity and returns true; the game's base Entity
        // only marks itself hurt and returns false, leaving damage to subclasses.
        m_6074_();
        return true;
    }
    public boolean m_6673_(DamageSource source) { return m_213877_() || invulnerable && !source.isBypassInvul(); }
    public boolean m_20147_() { return invulnerable; }
    public void m_20331_(boolean b) { invulnerable = b; }
    public boolean m_5825_() { return type != null && type.m_20672_(); }
    public void m_20254_(int seconds) { remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); }
    public boolean m_6094_() { return false; }
    /** Whether riders stay on when it is in water. */
    public boolean m_6146_() { return false; }
    public boolean m_7337_(Entity other) { return !m_7341_(other); }
    /** The stand-in has no clients: the server moves every entity itself. */
    public boolean m_6109_() { return true; }
    public Direction m_6350_() { return Direction.m_122364_(yRot); }
    public void m_216990_(SoundEvent sound) { }
    public void m_7822_(byte event) { }
    public void m_7350_(EntityDataAccessor<?> key) { }
    protected float m_6431_(Pose pose, EntityDimensions dims) { return dims.height * 0.85F; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean b) { shiftKeyDown = b; }
    protected void m_19970_(LivingEntity attacker, Entity target) { }

    // ---- drops
    @Nullable public ItemEntity m_19998_(ItemLike item) { return spawnAtLocation(new ItemStack(item), 0.0F); }
    @Nullable public ItemEntity m_19983_(ItemStack stack) { return spawnAtLocation(stack, 0.0F); }
    @Nullable public ItemEntity spawnAtLocation(ItemStack stack, float yOffset) {
        if (stack.m_41619_() || f_19853_ == null || f_19853_.f_46443_) return null;
        ItemEntity e = new ItemEntity(f_19853_, x, y + yOffset, z, stack);
        f_19853_.m_7967_(e);
        return e;
    }

    // ---- riding
    public List<Entity> m_20197_() { return List.copyOf(passengers); }
    @Nullable public Entity m_20202_() { return vehicle; }
    public boolean m_20159_() { return vehicle != null; }
    public boolean m_20160_() { return !passengers.isEmpty(); }
    public boolean m_20363_(Entity e) { return passengers.contains(e); }
    @Nullable public Entity m_6688_() { return null; }
    protected boolean m_7310_(Entity passenger) { return passengers.isEmpty(); }
    public boolean m_7341_(Entity other) { Entity root = getRootVehicle(); return root == other.getRootVehicle(); }
    public Entity getRootVehicle() { Entity e = this; while (e.vehicle != null) e = e.vehicle; return e; }
    public boolean m_20329_(Entity target) { return startRiding(target, false); }
    public boolean startRiding(Entity target, boolean force) {
        if (target == this || target == vehicle) return false;
        for (Entity e = target.vehicle; e != null; e = e.vehicle) if (e == this) return false;
        // The game also refuses an unforced boarding while this entity sneaks or its boarding
        // cooldown runs; neither is checked here.
        if (!force && !target.m_7310_(this)) return false;
        if (vehicle != null) m_8127_();
        vehicle = target;
        // a player boarding takes the first seat unless a player holds it
        if (this instanceof Player && !target.passengers.isEmpty() && !(target.passengers.get(0) instanceof Player)) target.passengers.add(0, this);
        else target.passengers.add(this);
        target.m_7332_(this);
        return true;
    }
    public void m_8127_() {
        if (vehicle != null) {
            Entity v = vehicle;
            vehicle = null;
            v.passengers.remove(this);
        }
    }
    public void ejectPassengers() { for (Entity p : new ArrayList<>(passengers)) p.m_8127_(); }
    public void m_7332_(Entity passenger) {
        if (m_20363_(passenger)) passenger.m_6034_(x, y + m_6048_() + passenger.m_6049_(), z);
    }
    public double m_6048_() { return dimensions.height * 0.75D; }
    public double m_6049_() { return 0.0D; }

    // ---- saving: the stand-in's own fields, then the class's additional data
    public CompoundTag saveWithoutId(CompoundTag tag) {
        tag.m_128365_("Pos", doubles(x, y, z));
        tag.m_128365_("Motion", doubles(deltaMovement.f_82479_, deltaMovement.f_82480_, deltaMovement.f_82481_));
        // Rotation is stored under YRot and XRot, whereas the game saves one Rotation list of two
        // floats, so tags from one do not load rotation in the other.
        tag.m_128350_("YRot", yRot);
        tag.m_128350_("XRot", xRot);
        tag.m_128350_("FallDistance", f_19789_);
        tag.m_128405_("Fire", remainingFireTicks);
        tag.m_128379_("OnGround", f_19861_);
        tag.m_128379_("Invulnerable", invulnerable);
        tag.m_128362_("UUID", uuid);
        if (customName != null) tag.m_128359_("CustomName", customName.getString());
        if (silent) tag.m_128379_("Silent", true);
        if (noGravity) tag.m_128379_("NoGravity", true);
        m_7380_(tag);
        return tag;
    }
    public boolean save(CompoundTag tag) {
        // A passenger is saved here like any other entity, whereas the game's save returns false
        // for a passenger, leaving it to its vehicle.
        if (m_213877_() || type == null) return false;
        tag.m_128359_("id", type.getDescriptionId());
        saveWithoutId(tag);
        return true;
    }
    public void load(CompoundTag tag) {
        ListTag pos = (ListTag) tag.m_128423_("Pos");
        ListTag motion = (ListTag) tag.m_128423_("Motion");
        if (pos != null) m_7678_(num(pos, 0), num(pos, 1), num(pos, 2), tag.m_128457_("YRot"), tag.m_128457_("XRot"));
        if (motion != null) m_20334_(num(motion, 0), num(motion, 1), num(motion, 2));
        f_19789_ = tag.m_128457_("FallDistance");
        remainingFireTicks = tag.m_128451_("Fire");
        f_19861_ = tag.m_128471_("OnGround");
        invulnerable = tag.m_128471_("Invulnerable");
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        if (tag.m_128441_("CustomName")) customName = Component.m_237113_(tag.m_128461_("CustomName"));
        silent = tag.m_128471_("Silent");
        noGravity = tag.m_128471_("NoGravity");
        m_7378_(tag);
    }
    private static ListTag doubles(double... ds) {
        ListTag l = new ListTag();
        for (double d : ds) l.add(new NumericTag(Tag.TAG_DOUBLE, d));
        return l;
    }
    private static double num(ListTag l, int i) { return ((NumericTag) l.get(i)).m_8103_().doubleValue(); }

    @Override public String toString() {
        return String.format("%s['%s'/%d, x=%.2f, y=%.2f, z=%.2f]", getClass().getSimpleName(), m_7755_().getString(), id, x, y, z);
    }

    public enum RemovalReason {
        /**
         * Only the destroy flag is kept; the game's reasons also say whether the entity should be
         * saved.
         */
        KILLED(true), DISCARDED(true), UNLOADED_TO_CHUNK(false), UNLOADED_WITH_PLAYER(false), CHANGED_DIMENSION(false);

        private final boolean destroy;

        RemovalReason(boolean destroy) { this.destroy = destroy; }

        public boolean shouldDestroy() { return destroy; }
    }
}
