// Stand-in for the game's class (not Minecraft's code): the level on the server, with the tick
// that drives the world model.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class ServerLevel extends Level implements ServerLevelAccessor {
    /** Chance per tick, out of 4096, that a randomly-ticking block gets its random tick. */
    public int randomTickSpeed = 3;
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false, new ResourceLocation("minecraft", "overworld"));
        this.server = server;
        // the one biome is an overworld biome
        biomeTags.add(TagKey.m_203882_(ResourceKey.m_135788_(new ResourceLocation("minecraft", "worldgen/biome")), new ResourceLocation("minecraft", "is_overworld")));
    }

    @Override
    public MinecraftServer getServer() { return server; }

    @Override
    public ServerLevel m_6018_() { return this; }

    @Override
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof ServerPlayer p && !p.m_213877_()) out.add(p);
        return out;
    }

    /** Adds an entity and its passengers. */
    public void m_47205_(Entity entity) {
        m_7967_(entity);
        for (Entity p : entity.m_20197_()) m_47205_(p);
    }

    /**
     * One game tick: time +1, block-entity tickers, random ticks, then every living entity that is
     * not riding ticks (its passengers after it), touches the blocks it is in or stands on, and
     * removed entities leave the level.
     */
    public void tickWorld() {
        gameTime++;
        if (!m_6042_().m_63967_()) dayTime++;
        // Block entities tick first here; the game ticks them after random ticks and entities.
        tickBlockEntities();
        for (BlockPos pos : new ArrayList<>(randomTicking)) {
            if (f_46441_.m_188503_(4096) < randomTickSpeed) randomTick(pos);
        }
        for (Entity e : new ArrayList<>(entities)) {
            if (e.m_213877_() || e.m_20159_()) continue;
            e.m_8119_();
            e.tickPassengers();
        }
        // Blocks are touched after every entity has ticked, not during each entity's move as in
        // the game.
        for (Entity e : new ArrayList<>(entities)) if (!e.m_213877_()) touchBlocks(e);
        entities.removeIf(Entity::m_213877_);
    }

    /** Gives the block at pos a random tick now, if it takes them. */
    public void randomTick(BlockPos pos) {
        BlockState s = m_8055_(pos);
        if (s.m_60734_().m_6724_(s)) s.m_60734_().m_213898_(s, this, pos, f_46441_);
    }

    /** Calls the blocks' entity-inside hooks for the blocks an entity's box is in, and step-on for the block under it. */
    private void touchBlocks(Entity e) {
        AABB b = e.m_20191_();
        BlockPos lo = new BlockPos(b.f_82288_ + 1.0E-3D, b.f_82289_ + 1.0E-3D, b.f_82290_ + 1.0E-3D);
        BlockPos hi = new BlockPos(b.f_82291_ - 1.0E-3D, b.f_82292_ - 1.0E-3D, b.f_82293_ - 1.0E-3D);
        for (int x = lo.m_123341_(); x <= hi.m_123341_(); x++)
            for (int y = lo.m_123342_(); y <= hi.m_123342_(); y++)
                for (int z = lo.m_123343_(); z <= hi.m_123343_(); z++) {
                    BlockPos p = new BlockPos(x, y, z);
                    BlockState s = m_8055_(p);
                    if (!s.m_60795_()) s.m_60734_().m_7892_(s, this, p, e);
                    if (e.m_213877_()) return;
                }
        if (e.m_20096_()) {
            BlockPos under = new BlockPos(e.m_20185_(), e.m_20186_() - 0.2D, e.m_20189_());
            BlockState s = m_8055_(under);
            s.m_60734_().m_141947_(this, under, s, e);
        }
    }
}
