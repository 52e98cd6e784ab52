package entities;
import block.ModBlocks;
import block.TileEntityEmbassy;
import block.TileEntityMortar;
import com.mimedex.ModSounds;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.TickingBlockEntity;
import net.minecraft.world.phys.Vec3;

public class EntityMi extends EntityPatrollus implements RangedAttackMob{

    public MortimiGoal<EntityMi> mortimiGoal = new MortimiGoal<>(this, 0.5D, 64);
    

    static class OrderDiplomacy extends Goal {
    	
    	private List<Player> findPlayers(LivingEntity cast, double wid, double hit, boolean sky){
        	
        	return cast.f_19853_.m_6443_(Player.class, cast.m_20191_().m_82377_(wid, hit, wid), (pp) -> {
        		return !pp.m_5833_()
        				&& !pp.m_20147_()
        				&& (!sky || pp.f_19853_.m_45527_(pp.m_20183_().m_6630_(15)));
        	});
        }
    	
    	public void m_8041_() {}

    }

    
    
    private double calculateHonor() {
		
		List<TickingBlockEntity> ents = f_19853_.f_151512_;
		TileEntityEmbassy hob = null;
		double distmax=1000000;
		for(TickingBlockEntity bop: ents) {
			if(bop.m_142280_().equals("mimedex:embassy")) {
			double disto = m_20275_(bop.m_142689_().m_123341_(),bop.m_142689_().m_123342_(),bop.m_142689_().m_123343_());
			if(disto<distmax) {
				distmax=disto;
				hob = (TileEntityEmbassy)f_19853_.m_7702_(bop.m_142689_());
				}
			}
		}
		// With no embassy found, honour counts as 0.
		if(hob==null)
			return 0;
		return hob.pri;
	}
    private void addHonor(double hon) {
		
		List<TickingBlockEntity> ents = f_19853_.f_151512_;
		
		TileEntityEmbassy kri = null;
		double distmax=1000000;
		for(TickingBlockEntity bop: ents) {
			if(bop.m_142280_().equals("mimedex:embassy")) {
			double disto = m_20275_(bop.m_142689_().m_123341_(),bop.m_142689_().m_123342_(),bop.m_142689_().m_123343_());
			if(disto<distmax) {
				distmax=disto;
				kri = (TileEntityEmbassy)f_19853_.m_7702_(bop.m_142689_());
				}
			}
		}
		if(kri==null)
			return;
		 kri.pri+=hon;
		
	}


	/**
	 * Honour is read from and charged to the nearest embassy, which need not be ObjectiveTarget.
	 * An unknown letter costs 0 and succeeds with no effect if honour is above 0.
	 */
	public boolean acceptLetter(int let, BlockPos tark) {
    	int costo=0;
    	if(ObjectiveTarget==null)
    		return false;
		// This block check keeps the embassy cast below from failing.
		if(!f_19853_.m_8055_(ObjectiveTarget).m_60713_(ModBlocks.MI_EMBASSY.get()))
			return false;
    	switch(let) {
    	case 1:
    		costo = 400;//trade
    		break;
    	case 2:
    		costo = 5;//longer
    		break;
    	case 3:
    		costo = 700;//truce
    		break;
    	case 4:
    		costo = 300;//trade
    		break;
    	case 5:
    		costo = -500;
    		break;
    	}
    	
    	TileEntityEmbassy emba = (TileEntityEmbassy)f_19853_.m_7702_(ObjectiveTarget);
    	// Trade letters are refused while an exchange is running. This happens before the cost
    	// check, so no honour is spent.
    	if((let ==1||let==4)&&emba.exchange>0) {
    		m_5496_(ModSounds.MI_NO.get(), 2.0F, 1.0F / (this.m_217043_().m_188501_() * 0.2F + 0.9F));
    		return false;
    	}
    	if(checkLetterCost(costo)) {
    		RandomSource r = f_19853_.m_213780_();
	    	switch(let) {
	    	case 1:
	    		emba.exchange=1;
	    		emba.exchangeTime=3+r.m_188503_(6);
	    		break;
	    	case 2:
	    		emba.idleTime=emba.idleTarget+5;
	    		break;
	    	case 3:
	    		emba.truceTime=350+r.m_188503_(20);
	    		break;
	    	case 4:
	    		emba.exchange=4;
	    		emba.exchangeTime=4+r.m_188503_(4);
	    		emba.exchangeTarget=tark;
	    		break;
	    	case 5:
	    		break;
	    	}
    		return true;
    	}
    	else
    		return false;
    	

    
    	
    }
    
	/**
	 * Honour must strictly exceed the cost. Above cost+200 with a cost over 200, 50 is taken off
	 * (700 honour, cost 400: 350 spent). Within 50 of the cost, the charge becomes honour minus 50
	 * (420 honour, cost 400: 370 spent). A negative cost adds honour.
	 */
	private boolean checkLetterCost(int cost) {
		double hon = calculateHonor();
		if(hon>cost){
			if(hon>cost+200&&cost>200) {
				cost-=50;
			}
			if(hon<cost+50) {
				cost=(int)(Math.round(hon)-50);
			}
			m_5496_(ModSounds.MI_YES.get(), 2.0F, 1.0F / (this.m_217043_().m_188501_() * 0.2F + 0.9F));
			addHonor(-cost);
			return true;
		}
		else {
			m_5496_(ModSounds.MI_NO.get(), 2.0F, 1.0F / (this.m_217043_().m_188501_() * 0.2F + 0.9F));
			return false;
		}
		
	}


	public boolean m_6063_()
	   {
	      return false;
	   }
	
	public void m_7023_(Vec3 travelVector)
	   {

	      	super.m_7023_(travelVector);;
	   }

	
	 /**
	  * With Scanning set, returns true at the first able mortar or ally without firing. Otherwise
	  * it stops once the count exceeds MaxArtillery, so up to MaxArtillery+1 strikes. Mortars are
	  * used before allies.
	  */
	 public boolean requestArtilleryStrike(Vec3 vec, boolean Scanning)
	    {
	        int ArtillerySupport = 0;
	        int MaxArtillery = 4 + f_19853_.m_213780_().m_188503_(5);
	        List<TickingBlockEntity> ents = f_19853_.f_151512_;
			TileEntityEmbassy kri = null;
			double distmax=250000;
			for(TickingBlockEntity bop: ents) {
				if(bop.m_142280_().equals("mimedex:mortar")) {
					double disto = m_20275_(bop.m_142689_().m_123341_(),bop.m_142689_().m_123342_(),bop.m_142689_().m_123343_());
					if(disto<distmax) {
						TileEntityMortar mort = (TileEntityMortar)f_19853_.m_7702_(bop.m_142689_());
						if(mort.CanFireArtillery(this,getOwner(), vec)) {
							if(Scanning)
								return true;
							else if(mort.FireMortar(vec, false)) {
								if(++ArtillerySupport>MaxArtillery)
									return true;
							}
						}
					}
				}
			}
	        for (EntityMi mi : this.getFriendlyArtillery(vec)) {
	        	 if(Scanning)
						return true;
	        		// Ally strikes are counted whether or not they fire.
	        		mi.mortimiGoal.performArtilleryStrike(vec, false);
	        		 if(++ArtillerySupport>MaxArtillery)
								return true;
	        	
	        }
	        return ArtillerySupport>0;
	    }
	    
	    private List<EntityMi> getFriendlyArtillery(Vec3 vec)
	    {
	        // The owner is compared by reference. This entity itself can be in the list.
	        return this.f_19853_.m_6443_(EntityMi.class, this.m_20191_().m_82400_(320.0D), other ->
	            other.getOwner() == this.getOwner() && other.mortimiGoal.canConductArtilleryStrike(vec));
	    }
	    
	
	
}
