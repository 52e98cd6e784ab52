// Stand-in for Forge's class (not Forge's code): hooks where Forge lets events change the game's
// answer. No listener of those events exists in this stand-in, so each answers the game's default.
package net.minecraftforge.common;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public class ForgeHooks {
    // whether a crop grows this time: the roll the caller made
    public static boolean onCropsGrowPre(Level level, BlockPos pos, BlockState state, boolean def) {
        return def;
    }

    public static void onCropsGrowPost(Level level, BlockPos pos, BlockState state) {
    }

    // -1 refuses the spawn, 1 allows it, 0 leaves it to the caller's own checks
    public static int canEntitySpawn(Mob entity, LevelAccessor level, double x, double y, double z, Object spawner, MobSpawnType spawnReason) {
        return 0;
    }
}
