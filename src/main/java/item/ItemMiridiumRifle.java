/*
 * Implements a long-range, single-target gun along the same lines as ItemMiridiumPistol. m_7203_
 * spends one MIRIDIUM_BULLET or Items.f_42749_ from the first matching slot. It hits only the
 * nearest entity that nearbyTarget finds in the isLookingAtMe cone, with no splash and no push on
 * the target. The multiplier dmgMod comes from the ammo type and from m_20096_ on both the player
 * and the target. It also sets how much m_41622_ charges the held stack.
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

public class ItemMiridiumRifle extends Item{
	String tool;
	String toolshift;	
	public ItemMiridiumRifle(String tip,  Properties properties) {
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
        pl.m_36335_().m_41524_(this, 10);
        int Cool=80;
        double Range=75d;
        float dmgMod=1;
		// As in the pistol, the earliest matching slot decides the ammo, whatever its type.
		for(int i=0;i<pl.m_150109_().m_6643_();i++){//find ammo
			if(pl.m_150109_().m_8020_(i).m_41720_()==ModItems.MIRIDIUM_BULLET.get()){
				itemstack1=pl.m_150109_().m_8020_(i);
				i=9999;
				// Bullet shots lose a fifth of their damage when m_20096_ is false for the player.
				if(!pl.m_20096_()) {
					dmgMod*=0.8f;}
			}else if(pl.m_150109_().m_8020_(i).m_41720_()==Items.f_42749_){
				itemstack1=pl.m_150109_().m_8020_(i);
				Range=36d;
				Cool=18;
				i=9999;
				// Sets dmgMod to 0.3 outright, so the player check does not apply to this ammo. It
				// trades reach (36 instead of 75) for a far shorter Cool (18 instead of 80).
				dmgMod=0.3f;
			  }
			}
		if(itemstack1==null) {//no bullet
		wo.m_6263_((Player)null, pl.m_20185_(), pl.m_20186_(), pl.m_20189_(), SoundEvents.f_11797_, SoundSource.NEUTRAL, 0.5F, 0.4F / (random.m_188501_() * 0.4F + 0.8F));
		return InteractionResultHolder.m_19100_(itemstack);
		}else {
		itemstack1.m_41774_(1);
	    wo.m_6263_((Player)null, pl.m_20185_(), pl.m_20186_(), pl.m_20189_(), SoundEvents.f_11928_, SoundSource.NEUTRAL, 1.5F, 0.7F + 0.3F * random.m_188501_());
		pl.m_36335_().m_41524_(this, Cool);
		
		LivingEntity target= nearbyTarget(wo,pl.m_20183_(),pl,Range);
		if(target!=null) {
		// str is d^0.6 for distance d from m_20270_, so damage grows with range: at d = 32, str =
		// 8 and dmg = (12 + 8) * dmgMod = 20 when dmgMod is 1.
		float str=(float)Math.sqrt(Math.pow(pl.m_20270_(target),1.2));
			// A second 0.8 factor stacks when m_20096_ is false for the target: with both checks
			// false, dmgMod = 0.64 and the d = 32 shot deals 12.8.
			if(!target.m_20096_()) {
				dmgMod=dmgMod*0.8f;
			}
		float dmg=(12f+str)*dmgMod;
		// Halved under the same m_6425_ and m_76178_ condition the pistol uses.
		if(!wo.m_6425_(target.m_20183_().m_7494_()).m_76178_()) {
			dmg=(float) (dmg*0.5);
			}
		target.m_6469_(DamageSource.m_19344_(pl),dmg);
		}
		// Bullet shots end with dmgMod at 1, 0.8 or 0.64 and are charged 4. Alternate ammo ends at
		// 0.3 or 0.24 and is charged 1. The target factor is applied first but never moves a shot
		// across 0.5.
		if(dmgMod>0.5) {
		itemstack.m_41622_( 4, pl, (user) ->{
	       user.m_21166_(EquipmentSlot.MAINHAND);
		        });
		}else {
		itemstack.m_41622_( 1, pl, (user) ->{
		       user.m_21166_(EquipmentSlot.MAINHAND);
			        });	
		}
		// The player gets the reverse of the normalized m_20252_ vector at 0.3, weaker than the
		// pistol's 0.7.
		pl.m_20256_(pl.m_20252_(1.0F).m_82541_().m_82542_(-0.3d, -0.3d, -0.3d));
		 Vec3 vec=pl.m_20252_(1.0F).m_82541_().m_82542_(0.4d, 0.4d, 0.4d);
		if(wo.m_5776_()) {
		for(int i=0;i<20;i++){
		wo.m_7106_(ParticleTypes.f_123744_, pl.m_20185_()+vec.f_82479_, pl.m_20186_()+vec.f_82480_+1D, pl.m_20189_()+vec.f_82481_,
				vec.f_82479_+pl.m_217043_().m_188583_()*0.04D - 0.02D,vec.f_82480_+pl.m_217043_().m_188583_()*0.04D - 0.02D,vec.f_82481_+pl.m_217043_().m_188583_()*0.04D - 0.02D);
		wo.m_7106_(ParticleTypes.f_123755_, pl.m_20185_()+vec.f_82479_, pl.m_20186_()+vec.f_82480_+1D, pl.m_20189_()+vec.f_82481_,
				vec.f_82479_+pl.m_217043_().m_188583_()*0.1D - 0.05D,vec.f_82480_+pl.m_217043_().m_188583_()*0.1D - 0.05D,vec.f_82481_+pl.m_217043_().m_188583_()*0.1D - 0.05D);	
		}	
		// Same trail as the pistol: integer i/6 gives 17 distinct points from 0.32 to 6.72 blocks
		// out.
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
	    * Same selection as the pistol. With Range up to 75 the box corner is about 131 away, still
	    * under the 999 start.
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
   				   list2.add(t);}}
           if(list2.isEmpty()) {
    			   return null;}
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
	   /**
	    * At rifle distances the cone is very tight: at 75 blocks the dot product must exceed about
	    * 0.9987, roughly 3 degrees off axis.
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
