package block;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * Block with a block entity that stands like a pillar: its AXIS follows the clicked face when
 * placed and turns with the block. Subclasses supply the block entity and its ticker.
 */
public abstract class RotatedPillarEntity extends BaseEntityBlock {

	/**
	 * Reuses the property object from RotatedPillarBlock instead of making a new one, so both
	 * blocks share the same axis states.
	 */
	public static final EnumProperty<Direction.Axis> AXIS = RotatedPillarBlock.f_55923_;

	public RotatedPillarEntity(BlockBehaviour.Properties properties) {
		super(properties);
		// The default state is an upright pillar, along Y.
		this.m_49959_(this.m_49966_().m_61124_(AXIS, Direction.Axis.Y));
	}

	public BlockState m_5573_(BlockPlaceContext context) {
		// A side face lays the pillar along X or Z. A top or bottom face stands it along Y.
		return this.m_49966_().m_61124_(AXIS, context.m_43719_().m_122434_());
	}

	/**
	 * A quarter turn swaps X and Z, taken from turning a direction that lies along the axis. Y
	 * stays.
	 */
	public BlockState m_6843_(BlockState state, Rotation rot) {
		Direction.Axis axis = state.m_61143_(AXIS);
		if (axis == Direction.Axis.Y) return state;
		// X is stood in by EAST. A quarter turn takes EAST to SOUTH or NORTH, whose axis is Z. A
		// half turn gives WEST, so X stays X.
		return state.m_61124_(AXIS, rot.m_55954_(axis == Direction.Axis.X ? Direction.EAST : Direction.SOUTH).m_122434_());
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		// Every AXIS read and write above depends on the property being listed here.
		builder.m_61104_(AXIS);
	}
}
