// Stand-in for the game's class (not Minecraft's code): a kind of block, with its states.
package net.minecraft.world.level.block;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    /** The block's properties and states. */
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;
    /** Tags this block is in (the world model's vanilla blocks fill them). */
    public final Set<TagKey<Block>> tags = new HashSet<>();
    /** The item that places this block, set when a BlockItem for it is made. */
    public Item item;

    public Block(Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        f_49792_ = builder.create(BlockState::new);
        m_49959_(f_49792_.m_61090_());
    }

    /** Adds this block's properties to the builder. */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {}

    /** Sets the default state. */
    protected final void m_49959_(BlockState state) { this.defaultState = state; }

    public final BlockState m_49966_() { return defaultState; }

    /** The state to place for a player's placement. */
    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) { return m_49966_(); }

    /** A player is about to break the block. */
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {}

    /** The block was placed by an entity (after setBlock). */
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {}

    /** An entity walks on top of the block. */
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {}

    /** An entity lands on the block after a fall: fall damage by default. */
    public void m_142072_(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance) {
        entity.m_142535_(fallDistance, 1.0F, DamageSource.f_19315_);
    }

    /** Client-side display tick (particles); the stand-in never draws. */
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {}

    /** Forge: the state after a tool acts on the block, or null for none. */
    @Nullable
    public BlockState getToolModifiedState(BlockState state, UseOnContext context, ToolAction toolAction, boolean simulate) {
        return null;
    }

    /** A shape from pixel coordinates (0..16). */
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new VoxelShape(new AABB(x1 / 16.0D, y1 / 16.0D, z1 / 16.0D, x2 / 16.0D, y2 / 16.0D, z2 / 16.0D));
    }

    /** Whether the block at pos has a full top face to rest on. */
    public static boolean m_49936_(BlockGetter level, BlockPos pos) {
        return solidFace(level, pos);
    }

    /** Whether the block at pos can hold something at the centre of a face. */
    public static boolean m_49863_(LevelReader level, BlockPos pos, Direction direction) {
        // The direction is ignored in this stub; the game tests the centre of that face.
        return solidFace(level, pos);
    }

    /**
     * Solid material and any collision shape count here; the game instead asks whether the
     * matching face of the block's shape is sturdy.
     */
    private static boolean solidFace(BlockGetter level, BlockPos pos) {
        BlockState s = level.m_8055_(pos);
        return s.m_60767_().m_76333_() && !s.m_60812_(level, pos).m_83281_();
    }

    /** The translation key, e.g. "block.mimedex.mi_core". */
    public String m_7705_() {
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(this);
        return key == null ? "block.unregistered" : "block." + key.m_135827_() + "." + key.m_135815_();
    }

    /** The item form of this block. */
    public Item m_5456_() { return item != null ? item : Items.AIR; }

    /**
     * Built from the translation key here, unlike the game, which shows the registry key such as
     * "Block{minecraft:stone}".
     */
    @Override public String toString() { return "Block{" + m_7705_() + "}"; }
}
