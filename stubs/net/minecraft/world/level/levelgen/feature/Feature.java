// Stand-in for the game's class (not Minecraft's code): a kind of thing placed into the world, and
// the kinds the mod names, each placing its configuration in a plain way.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.RandomFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Feature<FC extends FeatureConfiguration> {
    /** A trunk and a blob of leaves. */
    public static final Feature<TreeConfiguration> f_65760_ = new Feature<>() {
        // Minecraft lets the trunk and foliage placers shape the tree; this stub always grows a
        // straight trunk under a leaf blob.
        @Override public boolean place(TreeConfiguration c, Level level, RandomSource r, BlockPos origin) {
            int height = c.trunkPlacer.getTreeHeight(r);
            for (int y = 0; y <= height; y++) if (!replaceable(level.m_8055_(origin.m_6630_(y)))) return false;
            for (int y = 0; y < height; y++) level.m_7731_(origin.m_6630_(y), c.trunkProvider.m_213972_(r, origin.m_6630_(y)), 3);
            int radius = Math.max(2, c.foliagePlacer.radius.sample(r));
            for (int dy = height - 2; dy <= height; dy++) {
                int rr = dy == height ? radius - 1 : radius;
                for (int dx = -rr; dx <= rr; dx++)
                    for (int dz = -rr; dz <= rr; dz++) {
                        if (Math.abs(dx) == rr && Math.abs(dz) == rr && rr > 1) continue;
                        BlockPos p = origin.m_7918_(dx, dy, dz);
                        if (level.m_8055_(p).m_60795_()) level.m_7731_(p, c.foliageProvider.m_213972_(r, p), 3);
                    }
            }
            return true;
        }
    };

    /** Picks one of the weighted placed features by chance, else the default one. */
    public static final Feature<RandomFeatureConfiguration> f_65754_ = new Feature<>() {
        @Override public boolean place(RandomFeatureConfiguration c, Level level, RandomSource r, BlockPos origin) {
            for (WeightedPlacedFeature w : c.features) if (r.m_188501_() < w.chance) return w.feature.value().place(level, r, origin);
            return c.defaultFeature.value().place(level, r, origin);
        }
    };

    /** Tries the placed feature at random places around the origin. */
    public static final Feature<RandomPatchConfiguration> f_65763_ = patch();
    public static final Feature<RandomPatchConfiguration> f_65761_ = patch();

    /** One block from the provider, where there is air. */
    public static final Feature<SimpleBlockConfiguration> f_65741_ = new Feature<>() {
        @Override public boolean place(SimpleBlockConfiguration c, Level level, RandomSource r, BlockPos origin) {
            BlockState s = c.toPlace.m_213972_(r, origin);
            if (!level.m_8055_(origin).m_60795_() || !s.m_60710_(level, origin)) return false;
            return level.m_7731_(origin, s, 2);
        }
    };

    /** A vein of ore: up to size blocks near the origin that pass a target's test. */
    public static final Feature<OreConfiguration> f_65731_ = new Feature<>() {
        // Unlike Minecraft's ore feature, whose vein shape scales with size, every block here
        // lands within one block of the origin.
        @Override public boolean place(OreConfiguration c, Level level, RandomSource r, BlockPos origin) {
            boolean any = false;
            for (int i = 0; i < c.size; i++) {
                BlockPos p = origin.m_7918_(r.m_188503_(3) - 1, r.m_188503_(3) - 1, r.m_188503_(3) - 1);
                BlockState here = level.m_8055_(p);
                for (OreConfiguration.TargetBlockState t : c.targetStates) {
                    if (t.target.test(here, r)) { any |= level.m_7731_(p, t.state, 2); break; }
                }
            }
            return any;
        }
    };

    private static Feature<RandomPatchConfiguration> patch() {
        return new Feature<>() {
            @Override public boolean place(RandomPatchConfiguration c, Level level, RandomSource r, BlockPos origin) {
                int placed = 0;
                int xz = c.xzSpread + 1, y = c.ySpread + 1;
                for (int i = 0; i < c.tries; i++) {
                    BlockPos p = origin.m_7918_(r.m_188503_(xz) - r.m_188503_(xz), r.m_188503_(y) - r.m_188503_(y), r.m_188503_(xz) - r.m_188503_(xz));
                    if (c.feature.value().place(level, r, p)) placed++;
                }
                return placed > 0;
            }
        };
    }

    static boolean replaceable(BlockState s) {
        return s.m_60795_() || s.m_60767_().isReplaceable() || s.m_204336_(BlockTags.f_13035_);
    }

    /** Places the configuration at the origin; false when it does not fit. */
    public abstract boolean place(FC config, Level level, RandomSource random, BlockPos origin);
}
