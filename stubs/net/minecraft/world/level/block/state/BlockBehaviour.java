// Stand-in for the game's class (not Minecraft's code): a block's settings and the hooks the world
// calls on it; the defaults do the plain thing and subclasses override them.
package net.minecraft.world.level.block.state;

import java.util.Map;
import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.MaterialColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;

    public BlockBehaviour(Properties p) {
        this.properties = p;
    }

    /** A neighbouring block changed. */
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {}

    /** A neighbour's state changed on the given side; returns this block's new state. */
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return state;
    }

    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    /** Outline shape. */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Shapes.block(); }

    /** Collision shape: the outline shape, or none for blocks without collision. */
    public VoxelShape collisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return properties.hasCollision ? m_5940_(state, level, pos, context) : Shapes.empty();
    }

    /** Whether the block can stay at a place. */
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) { return true; }

    /** An entity's box is inside this block space. */
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {}

    public boolean m_6724_(BlockState state) { return properties.isRandomlyTicking; }

    /** Random tick. */
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}

    /** A player uses (right-clicks) the block. */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public BlockState m_6843_(BlockState state, Rotation rotation) { return state; }

    public BlockState m_6943_(BlockState state, Mirror mirror) { return state; }

    /** Whether the block gives redstone power. */
    public boolean m_7899_(BlockState state) { return false; }

    /** Redstone power given towards a side. */
    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) { return 0; }

    /** The block was just placed (oldState was there before). */
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {}

    /** Called after the block was broken, to drop extra things. */
    public void m_213646_(BlockState state, ServerLevel level, BlockPos pos, ItemStack tool, boolean dropExperience) {}

    public FluidState fluidState(BlockState state) { return net.minecraft.world.level.material.Fluids.f_76191_.m_76145_(); }

    @FunctionalInterface
    public interface StatePredicate {
        boolean test(BlockState state, BlockGetter level, BlockPos pos);
    }

    @FunctionalInterface
    public interface StateArgumentPredicate<A> {
        boolean test(BlockState state, BlockGetter level, BlockPos pos, A arg);
    }

    // Settings the world model reads: material, collision, light, random ticks, occlusion. Strength,
    // sound, colour, tool, spawn and suffocation settings are taken and change nothing here.

    public static class Properties {
        Material material;
        boolean hasCollision = true;
        ToIntFunction<BlockState> lightEmission = s -> 0;
        boolean isRandomlyTicking;
        boolean canOcclude = true;

        private Properties(Material material) { this.material = material; }

        public static Properties m_60939_(Material material) { return new Properties(material); }

        /** A copy of another block's settings. */
        public static Properties m_60926_(BlockBehaviour other) {
            Properties o = other.properties, p = new Properties(o.material);
            p.hasCollision = o.hasCollision; p.lightEmission = o.lightEmission;
            p.isRandomlyTicking = o.isRandomlyTicking; p.canOcclude = o.canOcclude;
            return p;
        }

        /** Destroy time and explosion resistance. */
        public Properties m_60913_(float destroyTime, float resistance) { return this; }
        public Properties m_60978_(float strength) { return m_60913_(strength, strength); }
        /** Instant break. */
        public Properties m_60966_() { return m_60978_(0.0F); }
        /** Light level by state. */
        public Properties m_60953_(ToIntFunction<BlockState> light) { this.lightEmission = light; return this; }
        public Properties m_60918_(SoundType sound) { return this; }
        public Properties m_60999_() { return this; }
        public Properties m_60922_(StateArgumentPredicate<EntityType<?>> p) { return this; }
        /** No occlusion. */
        public Properties m_60955_() { this.canOcclude = false; return this; }
        public Properties m_60977_() { this.isRandomlyTicking = true; return this; }
        public Properties m_60960_(StatePredicate p) { return this; }
        public Properties m_60971_(StatePredicate p) { return this; }
        public Properties m_60956_(float f) { return this; }
        public Properties m_60967_(float f) { return this; }
        /** No collision; also no occlusion. */
        public Properties m_60910_() { this.hasCollision = false; this.canOcclude = false; return this; }
        public Properties m_155949_(MaterialColor color) { return this; }
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values, StateDefinition<Block, BlockState> definition) {
            super(owner, values, definition);
        }

        protected BlockState asState() { return (BlockState) this; }

        public Block m_60734_() { return owner; }
        public boolean m_60713_(Block block) { return owner == block; }
        /** Whether the block carries the tag. */
        public boolean m_204336_(TagKey<Block> tag) { return owner.tags.contains(tag); }
        public Material m_60767_() { return owner.properties.material; }
        /** Air. */
        public boolean m_60795_() { return owner.properties.material == Material.AIR; }
        /** Whether it can stay at a place. */
        public boolean m_60710_(LevelReader level, BlockPos pos) { return owner.m_7898_(asState(), level, pos); }
        /** A full opaque cube. */
        public boolean m_60804_(BlockGetter level, BlockPos pos) {
            // The game's test uses only occlusion and whether the occlusion shape is a full cube,
            // not material or collision.
            return owner.properties.canOcclude && owner.properties.material.m_76333_() && !m_60812_(level, pos).m_83281_();
        }
        public BlockState m_60717_(Rotation rotation) { return owner.m_6843_(asState(), rotation); }
        public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return owner.collisionShape(asState(), level, pos, CollisionContext.empty()); }
        public FluidState m_60819_() { return owner.fluidState(asState()); }
        public int getLightEmission(BlockGetter level, BlockPos pos) { return lightEmission(); }
        public int lightEmission() { return owner.properties.lightEmission.applyAsInt(asState()); }
    }
}
