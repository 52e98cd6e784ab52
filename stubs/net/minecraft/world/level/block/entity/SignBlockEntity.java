// Stand-in for the game's class (not Minecraft's code): a sign's four lines of text.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.state.BlockState;

public class SignBlockEntity extends BlockEntity {
    private final Component[] messages = { Component.m_237113_(""), Component.m_237113_(""), Component.m_237113_(""), Component.m_237113_("") };

    public SignBlockEntity(BlockPos pos, BlockState state) { super(BlockEntityType.SIGN, pos, state); }

    /** A line (the flag picks the filtered text; the stand-in keeps one). */
    public Component m_155706_(int line, boolean filtered) { return messages[line]; }

    public void m_59732_(int line, Component text) { messages[line] = text; }

    @Override
    protected void m_183515_(CompoundTag tag) {
        // Lines are saved as plain strings, where the game stores each as JSON text.
        for (int i = 0; i < 4; i++) tag.m_128359_("Text" + (i + 1), messages[i].getString());
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        for (int i = 0; i < 4; i++) if (tag.m_128441_("Text" + (i + 1))) messages[i] = Component.m_237113_(tag.m_128461_("Text" + (i + 1)));
    }
}
