/*
 * A flying escort goal for a tamed mob runs while the mob has an owner that passes the owner
 * check, an objective target, a Guard, Point or Patrol objective, and no attack target. Starting
 * the goal snapshots both targets and resets progress, and the goal ends as soon as either target
 * is reassigned. Each tick flies toward the target, and Patrol alternates between its two points.
 */
package entities;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

public class MiFlyerGuardOrder extends Goal {

    /**
     * The entity that owns this AI
     */
    private final EntityMi tamable;

    public MiFlyerGuardOrder(EntityMi entity) {
        tamable = entity;
        // The MOVE flag keeps other movement goals from running alongside this one.
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity LivingentityLivingEntity = tamable.getOwner();
        if (LivingentityLivingEntity == null) {
            return false;
        } else if (LivingentityLivingEntity.m_5833_()) {
            return false;
        } else if (tamable.Objective == "Patrol" && tamable.ObjectiveTarget2 == null) {
        	return false;
        } else if (tamable.ObjectiveTarget != null && (tamable.Objective == "Guard" || tamable.Objective == "Point" || tamable.Objective == "Patrol") && tamable.m_5448_() == null) {	//If the mob doesn't have an attack target
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean m_8045_() {
        return m_8036_() && tamable.CheckObjective == tamable.ObjectiveTarget && tamable.CheckObjective2 == tamable.ObjectiveTarget2;
    }


    @Override
    public void m_8056_() {
        tamable.CheckObjective = tamable.ObjectiveTarget;
        tamable.CheckObjective2 = tamable.ObjectiveTarget2;
        tamable.ObjectiveProgress = 0;
    }


    @Override
    public void m_8041_() {}

    @Override
    public void m_8037_() {
    	switch(tamable.Objective) {
    		case "Point":
    			tamable.FlightNavigate(tamable.ObjectiveTarget, 1D, "Point");
    			break;
    		case "Guard":
    			tamable.FlightNavigate(tamable.ObjectiveTarget, 1D, "Close");
    			break;
    		case "Patrol":
    			BlockPos trt = tamable.ObjectiveTarget;
    	    	// Progress 1 means heading for the second point, and 0 means heading for the
    	    	// first.
    	    	if (tamable.ObjectiveProgress == 1) {
					trt = tamable.ObjectiveTarget2;
    			}

    	    	tamable.FlightNavigate(trt,1D, "Close");

    	    	// Arrived at the point?
				double dx = trt.m_123341_() - tamable.m_20185_();
				double dz = trt.m_123343_() - tamable.m_20189_();
				
				// 25 is five squared, so arrival means within five blocks horizontally, with
				// height ignored; dx 3 and dz 4 give 25, which does not yet count.
				if (dx*dx+dz*dz < 25D) {
					if (tamable.ObjectiveProgress == 1) {
						tamable.ObjectiveProgress = 0;
					} else {
						tamable.ObjectiveProgress = 1;
					}
				}
    			break;
    	}
    }
}
