// Stand-in for the game's class (not Minecraft's code): data and behaviour bound to one block.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    @Nullable
    protected Level f_58857_;
    protected final BlockPos f_58858_;
    protected boolean remove;
    private BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos;
        this.blockState = state;
    }

    public BlockEntityType<?> getType() { return type; }

    /** The type's registry id, e.g. "mimedex:core" ("?" when unregistered). */
    public String typeId() {
        ResourceLocation key = ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(type);
        return key == null ? "?" : key.toString();
    }

    public BlockPos m_58899_() { return f_58858_; }

    @Nullable
    public Level m_58904_() { return f_58857_; }

    public void setLevel(Level level) { this.f_58857_ = level; }

    public boolean hasLevel() { return f_58857_ != null; }

    public BlockState getBlockState() { return blockState; }

    public void setBlockState(BlockState state) { this.blockState = state; }

    /** Reads the saved data. */
    public void m_142466_(CompoundTag tag) {}

    /** Writes the data to save. */
    protected void m_183515_(CompoundTag tag) {}

    /** The saved data, without id or position. */
    public CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    /** Marks the data as changed (nothing to write back in the stand-in). */
    public void m_6596_() {}

    /** Data sent to clients when the chunk loads. */
    public CompoundTag m_5995_() { return new CompoundTag(); }

    /** The packet sent to clients on a block update; none by default. */
    @Nullable
    public Packet<ClientGamePacketListener> m_58483_() { return null; }

    public boolean isRemoved() { return remove; }

    public void setRemoved() { remove = true; }
}
