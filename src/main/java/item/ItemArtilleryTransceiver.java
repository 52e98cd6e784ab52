/*
 * Item that calls artillery onto a point in the player's line of sight. On the side where f_46443_
 * is false, m_7203_ probes along the look vector and takes the first block whose material passes
 * m_76333_(), or else the player's own block. requestArtilleryStrike asks mortar block entities
 * first and then owned EntityMi to fire there, up to a random cap. If any fired, a transceiver
 * sound plays and a 20-tick cooldown is set. With Scanning true, the same search only answers
 * whether any source could fire.
 */
package item;

import block.TileEntityMortar;

import com.mimedex.ModSounds;

import entities.EntityMi;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.TickingBlockEntity;
import net.minecraft.world.phys.Vec3;

public class ItemArtilleryTransceiver extends Item {

	/**
	 * Tooltip translation key, set once by the constructor.
	 */
	String tool;
	
	public ItemArtilleryTransceiver(String tip, Item.Properties properties) {
		super(properties);
		tool = tip;
	}

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn)
    {
    	tooltip.add(Component.m_237115_(tool));
    	super.m_7373_(stack, worldIn, tooltip, flagIn);
    }

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand)
	{
		Level world = level;
		ItemStack stack = player.m_21120_(hand);
		if (!world.f_46443_)
		{
			BlockPos location = player.m_20183_();
			// Probe i is the player position plus the normalized look vector times i, rounded on
			// each axis. Looking along +x from x = 0.4, the first probe is at x = 10.4, which
			// rounds to 10. Probes stop at i = 299.
			for(int i = 10; i < 300; ++i)
			{
				final Vec3 vectormove = player.m_20182_().m_82549_(player.m_20252_(1F).m_82541_().m_82542_(i, i, i));
				BlockPos test = new BlockPos(Math.round(vectormove.f_82479_), Math.round(vectormove.f_82480_), Math.round(vectormove.f_82481_));
				if(level.m_8055_(test).m_60767_().m_76333_())
				{
					location = test;
					break;
				}
			}
			// The player's m_6144_() value is passed as Devastate. Scanning is false, so a strike
			// is really ordered.
			if(this.requestArtilleryStrike(level, player, new Vec3(location.m_123341_(), location.m_123342_(), location.m_123343_()), false, player.m_6144_()))
			{
				player.f_19853_.m_6269_(null, player, ModSounds.SFX_TRANSCEIVER.get(), SoundSource.NEUTRAL, 1.0F, 1);
				// The cooldown goes on the item of the held stack, and only when at least one
				// source fired.
				player.m_36335_().m_41524_(stack.m_41720_(), 20);
				return InteractionResultHolder.m_19090_(stack);
			}
		}
		return InteractionResultHolder.m_19090_(stack);
	}
	
    public boolean requestArtilleryStrike(Level lev, Player pl, final Vec3 vec, final boolean Scanning, boolean Devastate)
    {
    	int ArtillerySupport = 0;
    	// MaxArtillery is 4 to 8. Because a return happens only once ++ArtillerySupport >
    	// MaxArtillery, up to MaxArtillery + 1 sources fire; with a cap of 4, that is 5.
    	int MaxArtillery = 4 + lev.m_213780_().m_188503_(5);
        List<TickingBlockEntity> ents = lev.f_151512_;
        double distmax = 250000D;
        for (TickingBlockEntity bop : ents)
        {
        	// Only entries whose m_142280_() equals "mimedex:mortar" are taken, and the
        	// TileEntityMortar cast relies on that match.
        	if(bop.m_142280_().equals("mimedex:mortar"))
        	{
        		double disto = pl.m_20275_(bop.m_142689_().m_123341_(), bop.m_142689_().m_123342_(), bop.m_142689_().m_123343_());
        		// Only mortars whose m_20275_ from the player is below 250000 are considered.
        		if (disto < distmax)
        		{
        			final TileEntityMortar mort = (TileEntityMortar)lev.m_7702_(bop.m_142689_());
        			if(mort.CanFireArtillery(pl, vec))
        			{
        				if(Scanning)
        				{
        					return true;
        				}
        				// The counter goes up only when FireMortar returns true, because && skips
        				// the increment otherwise. A mortar that does not fire does not count
        				// toward the cap.
        				if(mort.FireMortar(vec, Devastate) && ++ArtillerySupport > MaxArtillery)
        				{
        					return true;
        				}
        			}
        		}
        	}
        }
        // Owned EntityMi are asked only after every mortar entry. Each one counts toward the cap
        // as soon as performArtilleryStrike is called.
        for (final EntityMi entitymi : this.getFriendlyArtillery(lev, pl, vec))
        {
        	if(Scanning)
        	{
        		return true;
        	}
        	entitymi.mortimiGoal.performArtilleryStrike(vec, Devastate);
        	if(++ArtillerySupport > MaxArtillery)
        	{
        		return true;
        	}
        }
        // True if at least one source fired. With Scanning, reaching this line means nothing could
        // fire, so the result is false.
        return ArtillerySupport > 0;
    }
    
    private List<EntityMi> getFriendlyArtillery(Level lev, Player pl, final Vec3 vec)
    {
        // The box is the player's m_20191_() grown by 320. Only EntityMi owned by this exact
        // player whose mortimiGoal accepts vec are returned.
        return lev.m_6443_(EntityMi.class, pl.m_20191_().m_82400_(320D), entity -> entity.getOwner() == pl && entity.mortimiGoal.canConductArtilleryStrike(vec));
    }
}
