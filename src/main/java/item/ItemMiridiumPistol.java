/*
 * Implements a hand-held gun. When used, m_7203_ looks for the first inventory stack of
 * MIRIDIUM_BULLET or Items.f_42749_ and spends one. It then strikes the nearest living entity that
 * nearbyTarget finds in the isLookingAtMe cone. With bullet ammo, every other entity that
 * nearbyTargets returns takes split damage. nearbyTargets returns the whole box, so the caller
 * removes the target and the player itself.
 */
package item;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ItemMiridiumPistol extends Item{
	
	String tool;
	
	public ItemMiridiumPistol(String tip,  Properties properties) {
		super(properties);
		tool=tip;
	}
	
	@Override
	   public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn)
	   {	
		    tooltip.add(Component.m_237115_(tool));
	        super.m_7373_(stack, worldIn, tooltip, flagIn);
	   }
	   
	public InteractionResultHolder<ItemStack> m_7203_(Level wo, Player pl, InteractionHand hand) {
		ItemStack itemstack = pl.m_21120_(hand);
		ItemStack itemstack1 = null;
		RandomSource random = wo.m_213780_();
        // Called with 10 before the ammo search, so it also happens on a dry fire; a shot makes
        // the same call again with Cool.
        pl.m_36335_().m_41524_(this, 10);
        int Cool=80;
        boolean Splash=true;
        double Range=16d;
		// The first matching slot wins, so slot order rather than ammo type picks the ammo;
		// setting i to 9999 ends the loop at that match.
		for(int i=0;i<pl.m_150109_().m_6643_();i++){//find ammo
			if(pl.m_150109_().m_8020_(i).m_41720_()==ModItems.MIRIDIUM_BULLET.get()) {
				itemstack1=pl.m_150109_().m_8020_(i);
				i=9999;
			}else if(pl.m_150109_().m_8020_(i).m_41720_()==Items.f_42749_) {
				itemstack1=pl.m_150109_().m_8020_(i);
				Range=24d;
				Splash=false;
				Cool=40;
				i=9999;
			  }
			}
		// Without ammo only a sound plays: nothing is consumed, Cool is never applied and m_19100_
		// is returned.
		if(itemstack1==null) {//no bullet
		wo.m_6263_((Player)null, pl.m_20185_(), pl.m_20186_(), pl.m_20189_(), SoundEvents.f_11797_, SoundSource.NEUTRAL, 0.5F, 0.4F / (random.m_188501_() * 0.4F + 0.8F));
			return InteractionResultHolder.m_19100_(itemstack);
		}else {
		itemstack1.m_41774_(1);
	    wo.m_6263_((Player)null, pl.m_20185_(), pl.m_20186_(), pl.m_20189_(), SoundEvents.f_11892_, SoundSource.NEUTRAL, 1.5F, 0.4F / (random.m_188501_() * 0.4F + 0.8F));
		pl.m_36335_().m_41524_(this, Cool);
		LivingEntity target= nearbyTarget(wo,pl.m_20183_(),pl,Range);
		List<LivingEntity> lo= nearbyTargets(wo,pl.m_20183_(),pl,Range);
		// Both lookups use the same box, so lo normally contains the target. The target and the
		// player are taken out so that neither takes splash.
		if(target!=null&&!lo.isEmpty()) {
			lo.remove(target);
			lo.remove(pl);
			float str=(float)Math.sqrt(pl.m_20270_(target));
			// Damage falls with distance d from m_20270_ as 7 + 10/sqrt(d) + 4/d: at d = 4 it is 7
			// + 5 + 1 = 13, at d = 16 it is 7 + 2.5 + 0.25 = 9.75.
			float dmg=7f+10/str+4/pl.m_20270_(target);
			// Halved when m_76178_ is false for the state m_6425_ gives at the target's position
			// moved by m_7494_; for example, 13 becomes 6.5.
			if(!wo.m_6425_(target.m_20183_().m_7494_()).m_76178_()) {
			dmg=(float) (dmg*0.5);
			}	
		target.m_6469_(DamageSource.m_19344_(pl),dmg);
		target.m_20256_(pl.m_20252_(1.0F).m_82541_().m_82542_(0.7d, 0.7d, 0.7d));
		//===========splash======================
		if(Splash) {	                                                          			
			// Integer division: with 7 entities left, spl = 2 + 7/3 = 4 and each takes 13 / 4 =
			// 3.25. These entities need not be inside the aim cone.
			int spl=2+lo.size()/3;			
				for (LivingEntity li:lo) {			
					li.m_6469_(DamageSource.m_19344_(pl), dmg/spl);
					li.m_20256_(pl.m_20252_(1.0F).m_82541_().m_82542_(0.4d, 0.4d, 0.4d));	}		
				}
			}
		itemstack.m_41622_( 3, pl, (user) ->{
              user.m_21166_(EquipmentSlot.MAINHAND);				
	       });
		// The player gets the reverse of the vector given to the target, at the same 0.7 scale.
		pl.m_20256_(pl.m_20252_(1.0F).m_82541_().m_82542_(-0.7d, -0.7d, -0.7d));
		Vec3 vec=pl.m_20252_(1.0F).m_82541_().m_82542_(0.4d, 0.4d, 0.4d);
		if(wo.m_5776_()) {
		for(int i=0;i<25;i++){
		wo.m_7106_(ParticleTypes.f_123744_, pl.m_20185_()+vec.f_82479_, pl.m_20186_()+vec.f_82480_+1D, pl.m_20189_()+vec.f_82481_,
				vec.f_82479_+pl.m_217043_().m_188583_()*0.04D - 0.02D,vec.f_82480_+pl.m_217043_().m_188583_()*0.04D - 0.02D,vec.f_82481_+pl.m_217043_().m_188583_()*0.04D - 0.02D);
		wo.m_7106_(ParticleTypes.f_123755_, pl.m_20185_()+vec.f_82479_, pl.m_20186_()+vec.f_82480_+1D, pl.m_20189_()+vec.f_82481_,
				vec.f_82479_+pl.m_217043_().m_188583_()*0.1D - 0.05D,vec.f_82480_+pl.m_217043_().m_188583_()*0.1D - 0.05D,vec.f_82481_+pl.m_217043_().m_188583_()*0.1D - 0.05D);	
		}	
		// i/6 is integer division, so the multiplier steps 0.8, 1.8 … 16.8 in groups of up to six.
		// That places 17 distinct points along vec (length 0.4), from 0.32 to 6.72 blocks out.
		for(int i=0;i<100;i++){
		wo.m_7106_(ParticleTypes.f_123755_, pl.m_20185_()+vec.f_82479_*(0.8d+i/6), pl.m_20186_()+vec.f_82480_*(0.8d+i/6)+1D, pl.m_20189_()+vec.f_82481_*(0.8d+i/6),
				pl.m_217043_().m_188583_()*0.04D - 0.02D,pl.m_217043_().m_188583_()*0.04D - 0.02D,pl.m_217043_().m_188583_()*0.04D - 0.02D);	
		}
		}
		pl.m_36246_(Stats.f_12982_.m_12902_(this));
		return InteractionResultHolder.m_19090_(itemstack); 
		}
	}
	   /**
	    * Returns null when nothing passes the cone test, otherwise the closest candidate by
	    * m_20270_. A 999 start exceeds any distance inside a box of this Range.
	    */
	   private LivingEntity nearbyTarget(Level wo, BlockPos po, Player pl,double Range) {
			int k = po.m_123341_();
	        int l = po.m_123342_();
	        int i1 = po.m_123343_();
	        AABB axisalignedbb = (new AABB((double)k, (double)l, (double)i1, (double)(k + 1), (double)(l + 1), (double)(i1 + 1))).m_82400_(Range);
	        List<LivingEntity> list = wo.m_45976_(LivingEntity.class, axisalignedbb);
	       List<LivingEntity> list2=new ArrayList<>();
	        for(LivingEntity t:list) {
	        	if(isLookingAtMe(pl,t)&&t!=pl) {
	        	list2.add(t);	
	        	}
	        }
	        if(list2.isEmpty()) {
	     	   return null;
	        }
	    	   double disto=999;
	    	   boolean flag=true;
	    	   LivingEntity tar = null;
	    	   for(LivingEntity t:list2) {
	    		   flag=true;
	    		   // skip the vehicle the player is riding and its passengers
	    		   if(pl.m_20159_()) {
	    		   if (pl.m_20202_()==t) {
	    			   flag=false;
	    		   }else if(pl.m_20202_().m_20363_(t)) {
	    			   flag=false;
	    		   }
	    		   } 
	    		if(pl.m_20270_(t)<disto&&flag) {
	    		    disto=pl.m_20270_(t);
	    		    tar=t;
	    		    }
	    	    }
	      return tar;
	      }
	   
	   private List<LivingEntity> nearbyTargets(Level wo, BlockPos po, Player pl,double Range) {
			int k = po.m_123341_();
			int l = po.m_123342_();
			int i1 = po.m_123343_();
			AABB axisalignedbb = (new AABB((double)k, (double)l, (double)i1, (double)(k + 1), (double)(l + 1), (double)(i1 + 1))).m_82400_(Range);
			List<LivingEntity> list = wo.m_45976_(LivingEntity.class, axisalignedbb);
		    // The second, identical query is the one iterated while removals go to the first, so
		    // nothing is removed from the list the for-each loop is walking.
		    List<LivingEntity> list2 = wo.m_45976_(LivingEntity.class, axisalignedbb);
			for(LivingEntity t:list2) {
				if(pl.m_20159_()) {
					if (pl.m_20202_()==t) {
						list.remove(t);
					}else if(pl.m_20202_().m_20363_(t)) {
						list.remove(t);		      
					}	   
				} 
			}
		     return list;
	   }
	   /**
	    * Compares the normalized m_20252_ vector with the unit offset to mi, using m_20188_
	    * heights for y. The dot product must exceed 1 - 0.1/d0, so the cone tightens with
	    * distance: above 0.9 at d0 = 1 (about 26 degrees), above 0.99 at d0 = 10 (about 8
	    * degrees). m_142582_ is consulted only inside the cone.
	    */
	   private boolean isLookingAtMe(Player player, LivingEntity mi) {
	        Vec3 vector3d = player.m_20252_(1.0F).m_82541_();
	        Vec3 vector3d1 = new Vec3(mi.m_20185_() - player.m_20185_(), mi.m_20188_() - player.m_20188_(), mi.m_20189_() - player.m_20189_());
	        double d0 = vector3d1.m_82553_();
	        vector3d1 = vector3d1.m_82541_();
	        double d1 = vector3d.m_82526_(vector3d1);
	        return d1 > 1.0D - 0.1D / d0 ? player.m_142582_(mi) : false;
	      }
}
