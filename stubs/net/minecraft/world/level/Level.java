// Stand-in for the game's class (not Minecraft's code): the world model. Blocks by position over
// flat ground (stone, dirt, grass at GROUND_Y, air above) unless set; block entities and their
// tickers; entities in a list; day time, difficulty, game rules and one biome.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.TickingBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

public abstract class Level implements LevelAccessor {
    /** Top of the flat ground (the grass layer). */
    public static final int GROUND_Y = 63;
    public static final int MIN_Y = -64, MAX_Y = 320;

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.create();
    /** Tickers of the block entities (the mod scans it by type id). */
    public final List<TickingBlockEntity> f_151512_ = new ArrayList<>();
    private final List<TickingBlockEntity> pendingTickers = new ArrayList<>();
    private boolean tickingBlockEntities;

    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<Long, Integer> columnTop = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Set<BlockPos> lightSources = new HashSet<>();
    protected final Set<BlockPos> randomTicking = new LinkedHashSet<>();
    private int updateDepth;

    protected final List<Entity> entities = new ArrayList<>();
    protected long dayTime;
    protected long gameTime;
    protected Difficulty difficulty = Difficulty.NORMAL;
    protected final GameRules gameRules = new GameRules();
    protected DimensionType dimensionType = DimensionType.OVERWORLD;
    protected final ResourceKey<Level> dimension;
    /** The one biome's tags; the launcher adds to this set. */
    public final Set<TagKey<Biome>> biomeTags = new HashSet<>();
    private final Holder<Biome> biome = Holder.direct(new Biome("plains"), biomeTags);

    protected Level(boolean clientSide, ResourceLocation dimensionName) {
        this.f_46443_ = clientSide;
        this.dimension = ResourceKey.create(ResourceKey.m_135788_(new ResourceLocation("minecraft", "dimension")), dimensionName);
    }

    @Nullable
    public MinecraftServer getServer() { return null; }

    public boolean m_5776_() { return f_46443_; }

    public RandomSource m_213780_() { return f_46441_; }

    public ResourceKey<Level> m_220362_() { return dimension; }

    // ---------------------------------------------------------------- blocks

    /** The unset block at a place: the flat ground. */
    protected BlockState groundState(BlockPos pos) {
        int y = pos.m_123342_();
        if (y < MIN_Y || y > GROUND_Y) return Blocks.f_50016_.m_49966_();
        if (y == GROUND_Y) return Blocks.f_50440_.m_49966_();
        if (y >= GROUND_Y - 3) return Blocks.f_50493_.m_49966_();
        return Blocks.f_50069_.m_49966_();
    }

    /** The lowest y that holds blocks. */
    public int m_141937_() { return MIN_Y; }

    public static boolean isOutsideBuildHeight(BlockPos pos) { return pos.m_123342_() < MIN_Y || pos.m_123342_() >= MAX_Y; }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState s = blocks.get(pos);
        return s != null ? s : groundState(pos);
    }

    @Override
    public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }

    @Override
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    /** Positions whose block differs from the flat ground. */
    public Set<BlockPos> changedPositions() { return blocks.keySet(); }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (isOutsideBuildHeight(pos)) return false;
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        Block oldBlock = old.m_60734_(), block = state.m_60734_();
        if (state == groundState(pos)) blocks.remove(pos); else blocks.put(pos, state);
        long col = column(pos);
        if (!state.m_60795_() && pos.m_123342_() > columnTop.getOrDefault(col, GROUND_Y)) columnTop.put(col, pos.m_123342_());
        if (state.lightEmission() > 0) lightSources.add(pos); else lightSources.remove(pos);
        if (block.m_6724_(state)) randomTicking.add(pos); else randomTicking.remove(pos);

        BlockEntity oldBe = blockEntities.get(pos);
        if (oldBe != null && oldBlock != block) {
            oldBe.setRemoved();
            blockEntities.remove(pos);
        }
        block.m_6807_(state, this, pos, old, false);
        if (block instanceof EntityBlock eb) {
            BlockEntity be = blockEntities.get(pos);
            if (be == null) {
                be = eb.m_142194_(pos, state);
                if (be != null) addBlockEntity(be, eb, state);
            } else {
                be.setBlockState(state);
            }
        }
        if ((flags & 1) != 0) updateNeighborsAt(pos, oldBlock);
        if ((flags & 16) == 0 && updateDepth < 512) {
            updateDepth++;
            try {
                for (Direction d : Direction.values()) updateShapeOf(pos.m_121945_(d), d.m_122424_(), state, pos);
            } finally {
                updateDepth--;
            }
        }
        return true;
    }

    private void addBlockEntity(BlockEntity be, EntityBlock eb, BlockState state) {
        be.setLevel(this);
        blockEntities.put(be.m_58899_(), be);
        @SuppressWarnings("unchecked")
        BlockEntityTicker<BlockEntity> ticker = eb.m_142354_(this, state, (net.minecraft.world.level.block.entity.BlockEntityType<BlockEntity>) be.getType());
        if (ticker != null) {
            TickingBlockEntity t = new BoundTicker(be, ticker);
            if (tickingBlockEntities) pendingTickers.add(t); else f_151512_.add(t);
        }
    }

    private void updateShapeOf(BlockPos pos, Direction fromSide, BlockState neighborState, BlockPos neighborPos) {
        BlockState s = m_8055_(pos);
        BlockState n = s.m_60734_().m_7417_(s, fromSide, neighborState, this, pos, neighborPos);
        if (n == s) return;
        if (n.m_60795_() && !s.m_60795_()) m_46953_(pos, true, null);
        else m_7731_(pos, n, 2);
    }

    /** Tells the six neighbours that the block at pos changed; they are handed the block it was. */
    public void updateNeighborsAt(BlockPos pos, Block changed) {
        for (Direction d : Direction.values()) {
            BlockPos n = pos.m_121945_(d);
            BlockState ns = m_8055_(n);
            ns.m_60734_().m_6861_(ns, this, n, changed, pos, false);
        }
    }

    private static long column(BlockPos p) { return ((long) p.m_123341_() << 32) ^ (p.m_123343_() & 0xffffffffL); }

    @Override
    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        FluidState f = m_6425_(pos);
        return m_7731_(pos, blockOfFluid(f), 3);
    }

    private static BlockState blockOfFluid(FluidState f) {
        if (f.m_76178_()) return Blocks.f_50016_.m_49966_();
        return (f.getType() == net.minecraft.world.level.material.Fluids.LAVA ? Blocks.f_49991_ : Blocks.WATER).m_49966_();
    }

    @Override
    public boolean m_46953_(BlockPos pos, boolean drop, @Nullable Entity breaker) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        // The breaker is ignored and drops use an empty tool, whereas Minecraft hands the breaking
        // entity on to the drops.
        if (drop) dropResources(state, pos, ItemStack.f_41583_);
        return m_7731_(pos, blockOfFluid(m_6425_(pos)), 3);
    }

    /** Drops the block's item and lets the block spawn what it spawns after a break. */
    protected void dropResources(BlockState state, BlockPos pos, ItemStack tool) {
        // The drop is always exactly one of the block's own item, with no loot table, whereas
        // Minecraft's drops come from the block's loot table and the tool.
        Item item = state.m_60734_().m_5456_();
        if (item != Items.AIR && !f_46443_) {
            ItemEntity drop = new ItemEntity(this, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, new ItemStack(item));
            m_7967_(drop);
        }
        if (this instanceof ServerLevel sl) state.m_60734_().m_213646_(state, sl, pos, tool, true);
    }

    /** A player breaks the block as in survival play: the block is warned, removed and dropped. */
    public boolean playerBreakBlock(BlockPos pos, Player player) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        state.m_60734_().m_5707_(this, pos, state, player);
        boolean removed = m_7471_(pos, false);
        // Unlike Minecraft, a non-creative player gets the drop whatever tool is held, even when
        // the block needs the right tool to drop anything.
        if (removed && !player.m_7500_()) dropResources(state, pos, player.m_21205_());
        return removed;
    }

    /** An entity places a block: setBlock, then the block's placed-by hook. */
    public boolean placeBlock(BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        if (!m_7731_(pos, state, 3)) return false;
        state.m_60734_().m_6402_(this, pos, state, placer, stack);
        return true;
    }

    /** A player uses (right-clicks) the block that the hit names with a hand. */
    public InteractionResult useBlock(BlockHitResult hit, Player player, InteractionHand hand) {
        BlockPos pos = hit.m_82425_();
        BlockState state = m_8055_(pos);
        return state.m_60734_().m_6227_(state, this, pos, player, hand, hit);
    }

    /** Whether a place is in the area kept loaded (all of it, here). */
    public boolean m_46749_(BlockPos pos) { return !isOutsideBuildHeight(pos); }

    // ---------------------------------------------------------------- heightmap, sky, light

    @Override
    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        int top = Math.max(GROUND_Y, columnTop.getOrDefault(column(pos), GROUND_Y));
        for (int y = top; y >= MIN_Y; y--) {
            BlockPos p = new BlockPos(pos.m_123341_(), y, pos.m_123343_());
            if (counts(type, m_8055_(p))) return p.m_7494_();
        }
        return new BlockPos(pos.m_123341_(), MIN_Y, pos.m_123343_());
    }

    private static boolean counts(Heightmap.Types type, BlockState s) {
        boolean fluid = !s.m_60819_().m_76178_();
        return switch (type) {
            case WORLD_SURFACE -> !s.m_60795_();
            case MOTION_BLOCKING -> s.m_60767_().m_76334_() || fluid;
            case MOTION_BLOCKING_NO_LEAVES -> (s.m_60767_().m_76334_() || fluid) && !s.m_204336_(BlockTags.f_13035_);
            case OCEAN_FLOOR -> s.m_60767_().m_76334_();
        };
    }

    @Override
    public boolean m_45527_(BlockPos pos) {
        // A motion-blocking block or fluid above hides the sky here, see-through or not; Minecraft
        // decides this by full sky light.
        return pos.m_123342_() >= m_5452_(Heightmap.Types.MOTION_BLOCKING, pos).m_123342_();
    }

    @Override
    public int m_45517_(LightLayer layer, BlockPos pos) {
        // Sky light is only 15 or 0 here, whereas Minecraft spreads it and dims it through water
        // and leaves.
        if (layer == LightLayer.SKY) return m_45527_(pos) ? 15 : 0;
        int best = 0;
        // Block light falls by one per block of Manhattan distance from each source and passes
        // through opaque blocks, unlike Minecraft's light engine, which spreads around them.
        for (BlockPos p : lightSources) {
            int d = Math.abs(p.m_123341_() - pos.m_123341_()) + Math.abs(p.m_123342_() - pos.m_123342_()) + Math.abs(p.m_123343_() - pos.m_123343_());
            best = Math.max(best, m_8055_(p).lightEmission() - d);
        }
        return best;
    }

    /**
     * The sky darkening here jumps straight between 0 and 11, whereas Minecraft's follows the
     * sun's angle and the weather.
     */
    @Override
    public int m_46803_(BlockPos pos) { return m_45524_(pos, skyDarken()); }

    /** How much the sky light is reduced now (0 by day, 11 at night). */
    public int skyDarken() { return m_46461_() ? 0 : 11; }

    // ---------------------------------------------------------------- redstone

    /** Power a block gets from its neighbour on the given side. */
    public int getSignal(BlockPos pos, Direction direction) {
        // Only signal-source blocks give power here; unlike Minecraft, a solid block that is
        // strongly powered passes no signal on.
        BlockState s = m_8055_(pos);
        return s.m_60734_().m_7899_(s) ? s.m_60734_().m_6378_(s, this, pos, direction) : 0;
    }

    /** Whether a neighbour powers this block. */
    public boolean m_46753_(BlockPos pos) {
        for (Direction d : Direction.values()) if (getSignal(pos.m_121945_(d), d) > 0) return true;
        return false;
    }

    // ---------------------------------------------------------------- time, difficulty, rules, biome

    public long m_46467_() { return gameTime; }

    public void setDayTime(long time) { this.dayTime = time; }

    /** Day: the first 12000 ticks of each 24000. */
    public boolean m_46461_() { return !dimensionType.m_63967_() && dayTime % 24000L < 12000L; }

    @Override
    public Difficulty m_46791_() { return difficulty; }

    public void setDifficulty(Difficulty d) { this.difficulty = d; }

    /**
     * Inhabited time is fixed at 0 and moon brightness at 1, whereas Minecraft takes them from the
     * chunk and the moon phase.
     */
    @Override
    public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(difficulty, dayTime, 0L, 1.0F); }

    public GameRules m_46469_() { return gameRules; }

    @Override
    public Holder<Biome> m_204166_(BlockPos pos) { return biome; }

    @Override
    public DimensionType m_6042_() { return dimensionType; }

    // ---------------------------------------------------------------- entities

    @Override
    public boolean m_7967_(Entity entity) {
        if (entity.m_213877_()) return false;
        entity.f_19853_ = this;
        if (!entities.contains(entity)) entities.add(entity);
        return true;
    }

    /** All entities in the level, in the order they came. */
    public List<Entity> entities() { return entities; }

    /** The entity with a network id, or null. */
    @Nullable
    public Entity m_6815_(int id) {
        for (Entity e : entities) if (e.m_19879_() == id) return e;
        return null;
    }

    @Override
    public <T extends Entity> List<T> m_6443_(Class<T> clazz, AABB box, Predicate<? super T> test) {
        List<T> out = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.m_213877_() && clazz.isInstance(e) && e.m_20191_().intersects(box) && test.test(clazz.cast(e))) out.add(clazz.cast(e));
        }
        return out;
    }

    @Override
    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> test) {
        return m_6443_(Entity.class, box, e -> e != except && test.test(e));
    }

    @Override
    public List<? extends Player> m_6907_() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p && !p.m_213877_()) out.add(p);
        return out;
    }

    /** Tells clients about an entity event (nothing to tell here). */
    public void m_7605_(Entity entity, byte event) {}

    // ---------------------------------------------------------------- explosions

    public Explosion m_46511_(@Nullable Entity source, double x, double y, double z, float radius, Explosion.BlockInteraction interaction) {
        return m_46518_(source, x, y, z, radius, false, interaction);
    }

    /** Hurts entities within twice the radius, and clears blocks within the radius when asked to. */
    public Explosion m_46518_(@Nullable Entity source, double x, double y, double z, float radius, boolean fire, Explosion.BlockInteraction interaction) {
        Explosion ex = new Explosion(this, source, x, y, z, radius, fire, interaction);
        ex.explode();
        return ex;
    }

    // ---------------------------------------------------------------- sound and particles (nothing)

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {}

    public void m_6269_(@Nullable Player player, Entity at, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    // ---------------------------------------------------------------- block entity tickers

    /** Runs every ticker once; removed ones leave the list, ones added meanwhile join after. */
    protected void tickBlockEntities() {
        tickingBlockEntities = true;
        try {
            for (int i = 0; i < f_151512_.size(); i++) {
                TickingBlockEntity t = f_151512_.get(i);
                if (t.isRemoved()) { f_151512_.remove(i--); continue; }
                t.tick();
            }
        } finally {
            tickingBlockEntities = false;
        }
        f_151512_.addAll(pendingTickers);
        pendingTickers.clear();
    }

    /** A block entity bound to its ticker. */
    private final class BoundTicker implements TickingBlockEntity {
        private final BlockEntity be;
        private final BlockEntityTicker<BlockEntity> ticker;

        BoundTicker(BlockEntity be, BlockEntityTicker<BlockEntity> ticker) {
            this.be = be;
            this.ticker = ticker;
        }

        @Override public void tick() {
            // Unlike Minecraft, the ticker gets the block entity's cached state rather than the
            // level's state at its position, and there is no check that the state still fits the
            // block entity's type.
            if (!be.isRemoved() && be.hasLevel()) ticker.tick(Level.this, be.m_58899_(), be.getBlockState(), be);
        }
        @Override public boolean isRemoved() { return be.isRemoved(); }
        @Override public BlockPos m_142689_() { return be.m_58899_(); }
        @Override public String m_142280_() { return be.typeId(); }
        @Override public String toString() { return m_142280_() + "@" + m_142689_(); }
    }
}
