/*
 * Item that, when used while player.m_6144_() is false, plays a sound, puts itself on a 60-tick
 * cooldown, spawns a tamed grenade EntityBombimi and uses up one item. The entity is spawned only
 * when level.f_46443_ is false, while the sound, cooldown, stat award and shrink run either way.
 * When m_6144_() is true nothing happens and the stack is returned unchanged. The tooltip line
 * comes from the translation key given to the constructor.
 */
package item;

import entities.EntityBombimi;
import entities.ModEntities;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemBombimi extends Item{

    /**
     * Translation key for the tooltip line, set once by the constructor.
     */
    String tool;
    String toolshift;
    
    public ItemBombimi(String tip,Properties props) {
		super(props);
		tool = tip;
		}
    
 
    
   
    
    /**
     * Adds the constructor's key as a translatable line ahead of whatever the superclass adds.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
    	
    		tooltip.add(Component.m_237115_(tool));
        
        super.m_7373_(stack, worldIn, tooltip, flagIn);
    }

   
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand)
    {
        ItemStack itemstack = player.m_21120_(hand);
        if(!player.m_6144_()) {

        
        
        
        RandomSource random = level.m_213780_();
        // Pitch is 0.4 / (r * 0.4 + 0.8) for a random float r; for example r = 0.5 gives 0.4 / 1.0
        // = 0.4.
        level.m_6263_((Player)null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12512_, SoundSource.NEUTRAL, 0.5F, 0.4F / (random.m_188501_() * 0.4F + 0.8F));
        // The cooldown is set before the level check, so it applies whether or not an entity is
        // spawned.
        player.m_36335_().m_41524_(this, 60);
        // The m_6144_() test repeats the outer one, so in practice only level.f_46443_ decides the
        // spawn here.
        if (!level.f_46443_ && !player.m_6144_())
        {
            
        	EntityBombimi en = ModEntities.BOMBIMI.get().m_20615_(level);
        	// Spawns one block above the player's position so the entity does not start inside the
        	// player.
        	en.m_20219_(player.m_20182_().m_82520_(0.0, 1.0, 0.0));
            en.tame(player);
            en.setGrenade();
            // Normalized, so the starting speed has length 1 whatever vector m_20252_ returns.
            Vec3 move = player.m_20252_(1.0F).m_82541_();	
            en.m_20256_(move);
                   	            
            level.m_7967_(en);
            
        }

        player.m_36246_(Stats.f_12982_.m_12902_(this));
        // The stack shrinks by one only when f_35937_ on m_150110_() is false.
        if (!player.m_150110_().f_35937_)
        {
            itemstack.m_41774_(1);
        }
        }
        return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
    }
}
