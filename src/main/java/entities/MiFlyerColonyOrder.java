/*
 * While the mob's Objective is "Colony", flies it to a core block entity marked Center and keeps
 * it there to refuel. Work happens once every 12 ticks, and FlyTime counts these steps. After 150
 * of them, or once health drops more than 5 below max, the mob descends onto the base. Within 4
 * blocks horizontally it waits 12 more steps, then restores full health, resets FlyTime and, for
 * an EntityBilloo, sets 9 cargo bombs.
 */
package entities;

import block.TileEntityCore;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.entity.TickingBlockEntity;

public class MiFlyerColonyOrder extends Goal {
	private final EntityMi tamable;
	private int FlyTime = 0;
	private int fuelTime = 0;
	private int Count = 0;
	public MiFlyerColonyOrder(EntityMi tamable) {
		this.tamable = tamable;
		this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
	}

	public boolean m_8036_() {
		return this.tamable.Objective == "Colony";
	}

	public boolean m_8045_() {
		return this.m_8036_();
	}

	public void m_8056_() {
		this.tamable.ObjectiveProgress = 0;
		this.fuelTime = 0;
		this.FlyTime = 0;
	}

	public void m_8041_() {
	}

	private TileEntityCore nearbyColonyBase() {
		List<TickingBlockEntity> list = this.tamable.f_19853_.f_151512_;
		List<TileEntityCore> list2 = new ArrayList<TileEntityCore>();
		for (TickingBlockEntity blockEntity : list) {
			// The mob's own Y is used, so this is a horizontal squared distance, and 90000 limits
			// the search to 300 blocks.
			double distSqr = this.tamable.m_20275_(blockEntity.m_142689_().m_123341_(), (double)this.tamable.m_20183_().m_123342_(), (double)blockEntity.m_142689_().m_123343_());
			if (blockEntity.m_142280_().equals("mimedex:core"))	{
				if (distSqr < 90000 &&((TileEntityCore)this.tamable.f_19853_.m_7702_(blockEntity.m_142689_())).Center) {
					list2.add((TileEntityCore)this.tamable.f_19853_.m_7702_(blockEntity.m_142689_()));
				}
				
			}
		}
		// The first match in the ticking list is taken, which need not be the nearest.
		if (!list2.isEmpty()) {
			return list2.get(0);
		}
		return null;
	}
	
	public void m_8037_() {
		if (Count++ > 10) {
			Count = 0;
			this.FlyTime++;
		if (this.tamable.ObjectiveTarget == null) {
			TileEntityCore base = this.nearbyColonyBase();
			if (base == null) {
				// No base in range clears the objective, which also ends the goal at its next
				// continue check.
				this.tamable.Objective = null;
				return;
			}
			// Stored so later steps skip the block entity scan.
			this.tamable.ObjectiveTarget = base.m_58899_();
		}
		BlockPos target = this.tamable.ObjectiveTarget;
		if (FlyTime <= 150 && !(this.tamable.m_21223_() < this.tamable.m_21233_() - 5)) {
			this.tamable.FlightNavigate(target, 1, "Point");
		} else {
			this.tamable.FlightNavigate(target, 1, "Descend");
			
			double dx = target.m_123341_() - this.tamable.m_20185_();
		    double dz = target.m_123343_() - this.tamable.m_20189_();
		    
			if (dx*dx + dz*dz < 16D) {
				
				if (fuelTime++ > 10) {
					fuelTime = 0;
					this.tamable.m_21153_(this.tamable.m_21233_());
					this.FlyTime = 0;
					if (this.tamable instanceof EntityBilloo)
						((EntityBilloo)this.tamable).CargoBombs  = 9;
				}
			}
		}
	}
	}
}
