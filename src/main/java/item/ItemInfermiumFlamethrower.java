/*
 * Item whose main use (m_7203_) looks through the player's inventory for the first stack of
 * Items.f_42413_ and returns a fail holder if there is none. Otherwise it calls m_41774_(1) on
 * that stack, plays a sound, passes Cool to m_41524_, and applies dmg to one primary entity and
 * then to up to four other entities near the player. nearbyTarget picks the primary: the closest
 * entity that passes isLookingAtMe. nearbyTargets supplies the splash list from the same box.
 * m_6880_ lets the owner give the "Flamethrower" weapon to an EntityMi, and the tooltip override
 * picks one of two keys.
 */
package item;

import com.mimedex.ModSounds;

import entities.EntityMi;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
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

public class ItemInfermiumFlamethrower extends Item
{
	/**
	 * tool and tool2 hold the two strings that m_7373_ chooses between. tool2 is used only while
	 * Screen.m_96638_() is true.
	 */
	String tool, tool2;
	
	public ItemInfermiumFlamethrower(String tip, String ti2, Properties properties) 
	{
        super(properties);       
        tool = tip;
        tool2 = ti2;
    }
	
	@Override
	public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn)
	{   
		if(Screen.m_96638_())   
			tooltip.add(Component.m_237115_(tool2));
		else
			tooltip.add(Component.m_237115_(tool));
		
		super.m_7373_(stack, worldIn, tooltip, flagIn);
	}
	
	/**
	 * Acts only where entity.f_19853_.f_46443_ is false. It returns SUCCESS and calls m_41774_(1)
	 * on stack only when playerIn.m_6144_() is true and the entity is an EntityMi owned by
	 * playerIn, not already set to "Flamethrower" and not isObject(). Every other case returns
	 * PASS.
	 */
	public InteractionResult m_6880_(ItemStack stack, Player playerIn, LivingEntity entity, InteractionHand hand)
	{   
		
		
		if (entity.f_19853_.f_46443_)
            return InteractionResult.PASS;
		else 
		{         
			if(entity instanceof EntityMi && playerIn.m_6144_())         
			{              
				EntityMi target = (EntityMi) entity; 
				if(target.getOwner() == playerIn && target.Weapon != "Flamethrower" && !target.isObject())              
				{                  
					target.Weapon = "Flamethrower";                  
					target.equipSelf();                  
					target.m_5496_(SoundEvents.f_11677_, 1.0f, 1.0f);                  
					stack.m_41774_(1);                  
					return InteractionResult.SUCCESS;              	
				}          	
			}              
			return InteractionResult.PASS;
		} 
	}
	
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level wo, Player pl, InteractionHand hand)
	{           
    	ItemStack held = pl.m_21120_(hand);
    	ItemStack ammo = null;           
    	
    	RandomSource random = wo.m_213780_();  
    	
    	{              
    		// m_41524_ is called with 10 before the ammo check, so this call happens even when the
    		// method returns early for lack of ammo. After a successful shot it is called again
    		// with Cool (60).
    		pl.m_36335_().m_41524_(this, 10);  
    		int Cool = 60;
    	    boolean Splash = true;
    	    double Range = 10.0D;
    	    
    	    
    	    // Setting i to 9999 ends the loop, which works only while m_6643_() is at most 9999.
    	    // ammo stays null when no slot matches.
    	    for (int i = 0; i < pl.m_150109_().m_6643_(); i++)  
    		{                   
    			if (pl.m_150109_().m_8020_(i).m_41720_() == net.minecraft.world.item.Items.f_42413_)                   
    			{          
    				ammo = pl.m_150109_().m_8020_(i);                     
    				// stop at the first ammo stack
    				i = 9999;                  
    			}          
    		}              
    		// The fail sound's pitch is 0.4 / (r * 0.4 + 0.8), with r taken from m_188501_. For
    		// example, r = 0.5 gives 0.4 / 1.0 = 0.4.
    		if (ammo == null)         
    		{			           
    			wo.m_6263_(null, pl.m_20185_(), pl.m_20186_(), pl.m_20189_(), 
    					SoundEvents.f_11797_, SoundSource.NEUTRAL, 0.5F, 0.4F / (random.m_188501_() * 0.4F + 0.8F));            
    			return InteractionResultHolder.m_19100_ (held);	           
    		}
    		ammo.m_41774_(1);       
    		
    		wo.m_6263_(null, pl.m_20185_(), pl.m_20186_(), pl.m_20189_(),            	 
    				ModSounds.SFX_FLAMETHROWER.get(),  SoundSource.NEUTRAL, 1.5F, 0.4F / (random.m_188501_() * 0.4F + 0.8F));
    		          
    		pl.m_36335_().m_41524_(this, Cool);          
    		
    		
    		
    		// Both helpers query the same box around pl.m_20183_() widened by Range. So the
    		// primary target normally also appears in lo, and it is removed from lo below.
    		LivingEntity target = nearbyTarget(wo, pl.m_20183_(), pl, Range);   
			List<LivingEntity> lo = nearbyTargets(wo, pl.m_20183_(), pl, Range);   
    		
			if (target != null && !lo.isEmpty())  
    		{          
    			int spl = 0;
    			// Removing target and pl leaves only bystanders for the splash loop. The primary
    			// is hit once, and the player never hits themselves.
    			lo.remove(target);
				lo.remove(pl);
    			
    			// dmg = 4 + 3 / sqrt(m_20270_). For example, a value of 4 gives 4 + 3/2 = 5.5, and
    			// a value of 9 gives 4 + 1 = 5. A value of 0 makes the float division infinite.
    			float distanceRoot = (float)Math.sqrt(pl.m_20270_(target));	           
    			float dmg = 4.0F + 3.0F / distanceRoot;	  
    			// Halves dmg when m_76178_() is false for m_6425_ at the block above the target,
    			// so 5.5 becomes 2.75.
    			if (!wo.m_6425_(target.m_20183_().m_7494_()).m_76178_()){            	
    				dmg *= 0.5D;            
    			}               
    			target.m_20254_(5);

				target.m_6469_(DamageSource.m_19344_(pl), dmg);
				// The primary is pushed along the normalized m_20252_(1) vector scaled by 0.7 and
				// gets m_20254_(5). Splash entities get the same dmg but a 0.4 scale and
				// m_20254_(3).
				target.m_20256_(pl.m_20252_(1).m_82541_().m_82542_(0.7, 0.7, 0.7));
				
				if(Splash)                
				{                    
					// spl starts at 5 and is decremented before the check, so the fifth entity
					// breaks the loop. At most four splash targets are hit, taken in lo's order,
					// not by distance.
					spl = 5;                  				
						
					for (LivingEntity li : lo)                   
					{    
					    	--spl;        
					    	if(spl < 1)
					    		break;      

					    	li.m_20254_(3);

					    	li.m_6469_(DamageSource.m_19344_(pl), dmg);
					    	li.m_20256_(pl.m_20252_(1).m_82541_().m_82542_(0.4, 0.4, 0.4));                  	
					    }              
				}  
    		}          
    		// Each successful shot calls m_41622_ with 3 on the held stack. The callback passes
    		// EquipmentSlot.MAINHAND to m_21166_.
    		held.m_41622_(3, pl, (user) -> 
    		{             
    			user.m_21166_(EquipmentSlot.MAINHAND);          
    		});  
    		       
    		Vec3 vec =  pl.m_20252_(1.0f).m_82541_();
    		// Only the particles depend on m_5776_(). The ammo, cooldown and damage steps above
    		// run on either side.
    		if(wo.m_5776_())
    		{
    			// i/6 is integer division, so the offset moves in whole steps: i 0–5 gives 0.8, i
    			// 6–11 gives 1.8, and i 96–99 gives 16.8. Each pass spawns two particles at the
    			// same point, 200 in all.
    			for(int i = 0; i < 100; ++i) 
                {                      
    				wo.m_7106_(ParticleTypes.f_123744_, 
                    pl.m_20185_() + vec.f_82479_ * (0.8+(i/6)), 
                    pl.m_20186_() + vec.f_82480_ * (0.8+(i/6)) + 1.0D, 
                    pl.m_20189_() + vec.f_82481_ * (0.8+(i/6)), 
                    pl.m_217043_().m_188583_() * 0.04D - 0.02D, 
                    pl.m_217043_().m_188583_() * 0.04D - 0.02D, 
                    pl.m_217043_().m_188583_() * 0.04D - 0.02D); 
                  
                  
                  
                    wo.m_7106_(ParticleTypes.f_123744_, 
                    pl.m_20185_() + vec.f_82479_ * (0.8+(i/6)), 
                    pl.m_20186_() + vec.f_82480_ * (0.8+(i/6)) + 1.0D, 
                    pl.m_20189_() + vec.f_82481_ * (0.8+(i/6)), 
                    pl.m_217043_().m_188583_() * 0.04D - 0.02D, 
                    pl.m_217043_().m_188583_() * 0.04D - 0.02D, 
                    pl.m_217043_().m_188583_() * 0.04D - 0.02D);              
                }          
    		}          
    		pl.m_36246_(Stats.f_12982_.m_12902_(this));           
    		return InteractionResultHolder.m_19090_ (held);   
    		
    	}     
	}
	
	/**
	 * Candidates come from the unit box at the player's block widened by m_82400_(Range); they
	 * must pass isLookingAtMe and must not be pl. When m_20159_() is true, the m_20202_() entity
	 * and any entity for which it reports m_20363_ are skipped. The entity with the smallest
	 * m_20270_ below 999 wins, and null is returned when nothing qualifies.
	 */
	private LivingEntity nearbyTarget(Level wo, BlockPos po, Player pl, double Range)
	{

		int k = po.m_123341_();
		int l = po.m_123342_();
		int i1 = po.m_123343_();
		AABB box = new AABB(k, l, i1, k + 1, l + 1, i1 + 1).m_82400_(Range);
		List<LivingEntity> list = wo.m_45976_(LivingEntity.class, box);
		List<LivingEntity> list2 = new ArrayList<LivingEntity>();

		for(LivingEntity t : list)
		{
			if (isLookingAtMe(pl, t) && t != pl)
				list2.add(t);
		}
        if(list2.isEmpty())
            return null;
		
		double disto = 999;
		boolean flag = true;
		LivingEntity tar = null;

		for(LivingEntity t : list2)
		{
			flag = true;
			if(pl.m_20159_() && (pl.m_20202_() == t || pl.m_20202_().m_20363_(t)))
				flag = false;
			if(pl.m_20270_(t) < disto && flag)
			{
				disto = pl.m_20270_(t);
				tar = t;	
			}							                    
		}
		
		return tar;
	}

	/**
	 * Makes the same box query as nearbyTarget, with no facing test and no exclusion of pl. It
	 * runs two identical queries so the loop reads list2 while removals happen on list, and the
	 * list being iterated is never modified.
	 */
	private List<LivingEntity> nearbyTargets(Level wo, BlockPos po, Player pl, double Range)
	{
		int k = po.m_123341_();
		int l = po.m_123342_();
		int i1 = po.m_123343_();
		AABB box = new AABB(k, l, i1, k + 1, l + 1, i1 + 1).m_82400_(Range);
		List<LivingEntity> list = wo.m_45976_(LivingEntity.class, box);
		List<LivingEntity> list2 = wo.m_45976_(LivingEntity.class, box);  

		for(LivingEntity t : list2)
		{
			if(pl.m_20159_() && (pl.m_20202_() == t || pl.m_20202_().m_20363_(t)))
				list.remove(t);			
		}
		
		return list;
	}

	/**
	 * Compares the normalized m_20252_ vector with the normalized offset to mi, measured between
	 * m_20188_ heights. The threshold 1 - 0.1/len tightens with distance: len 10 needs dot > 0.99
	 * and len 1 needs dot > 0.9. A passing entity must also satisfy player.m_142582_(mi).
	 */
	private boolean isLookingAtMe(Player player, LivingEntity mi)
	{
		Vec3 dir = player.m_20252_(1.0f).m_82541_();
		Vec3 toMi = new Vec3(mi.m_20185_() - player.m_20185_(), mi.m_20188_() - player.m_20188_(), mi.m_20189_() - player.m_20189_());
		double len = toMi.m_82553_();
		toMi = toMi.m_82541_();

		double dot = dir.m_82526_(toMi);

		return dot > 1.0 - 0.1 / len ? player.m_142582_(mi) : false;
  	}
}
