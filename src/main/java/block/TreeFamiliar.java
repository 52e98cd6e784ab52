/*
 * Tree grower that ignores both its random source and its flag and always returns the feature held
 * by ModFeatures.FAMILIAR, so every growth uses the same tree.
 */
package block;

import gen.ModFeatures;

import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class TreeFamiliar extends AbstractTreeGrower {

	@Override
	protected Holder<? extends ConfiguredFeature<?, ?>> m_213888_(RandomSource p_222910_, boolean p_222911_) {
		return ModFeatures.FAMILIAR.getHolder().get();
	}

}
