/*
 * Spawns a configured mi on the server when the item is used on a block, and shows a fixed
 * tooltip. The name given to the constructor picks the entity type. The weapon string picks one of
 * two leader setups, a tame to the player, or a stored weapon, and the armour number picks
 * equipment for non-leaders. After setup, the spawn is finalized at the chosen position and one
 * item is taken from the stack.
 */
package item;

import com.mimedex.MiCon;

import entities.EntityMi;
import entities.ModEntities;

import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ItemSpawnEgg extends Item {
	String tool;
	EntityType<?> defaultType;
	String weapon;
	String mi;
	/**
	 * Armour choice for non-leader spawns: 1, 2 and 3 select the three equip calls below. A value
	 * of 0, the default from the four-argument constructor, or any other value equips nothing.
	 */
	int Miridium = 0;

	//Requires the entity's name to be a string.
	public ItemSpawnEgg(String tip, String Which, String wp, Properties properties) {
		super(properties);
		this.mi = Which;
		this.tool = tip;
		this.weapon = wp;
	}

	public ItemSpawnEgg(String tip, String Which, int mirid, String wp, Properties properties) {
		super(properties);
		this.mi = Which;
		this.tool = tip;
		this.weapon = wp;
		this.Miridium = mirid;
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
		// The tooltip line is built from the tool string given at construction and goes ahead of
		// any lines the superclass adds.
		tooltip.add(Component.m_237115_(this.tool));
		super.m_7373_(stack, worldIn, tooltip, flagIn);
	}

	/**
	 * Called when this item is used when targeting a Block
	 */
	public InteractionResult m_6225_(UseOnContext context) {
		Level world = context.m_43725_();
		// On the client nothing is spawned, and the use still reports success.
		if (!(world instanceof ServerLevel)) {
			return InteractionResult.SUCCESS;
		} else {
			ItemStack itemstack = context.m_43722_();
			BlockPos blockpos = context.m_8083_();
			Direction direction = context.m_43719_();
			BlockState blockstate = world.m_8055_(blockpos);

			// Spawn inside the clicked block if it has no collision, otherwise next to the clicked face
			BlockPos blockpos1;
			if (blockstate.m_60812_(world, blockpos).m_83281_()) {
				blockpos1 = blockpos;
			} else {
				blockpos1 = blockpos.m_121945_(direction);
			}

			// Fallback type for any name the switch does not match, so an unlisted name still
			// spawns the base mi.
			EntityType<?> entitytype = ModEntities.MI.get();

			switch (mi) {
			case "Commando":
				entitytype = ModEntities.COMMANDO.get();
				break;
			case "Goob":
				entitytype = ModEntities.GOOB.get();
				break;
			case "Warptrooper":
				entitytype = ModEntities.WARPTROOPER.get();
				break;
			case "Tracker":
				entitytype = ModEntities.TRACKER.get();
				break;
			case "Tonk":
				entitytype = ModEntities.TONK.get();
				break;
			case "Incinerator":
				entitytype = ModEntities.INCINERATOR.get();
				break;
			case "Billoo":
				entitytype = ModEntities.BILLOO.get();
				break;
			case "Submirine":
				entitytype = ModEntities.SUBMIRINE.get();
				break;
			case "Corvette":
				entitytype = ModEntities.CORVETTE.get();
				break;
			case "Destroyer":
				entitytype = ModEntities.DESTROYER.get();
				break;
			case "Carrymi":
				entitytype = ModEntities.CARRYMI.get();
				break;
			case "Plane":
				entitytype = ModEntities.PLANE.get();
				break;
			case "Ultragoob":
				entitytype = ModEntities.ULTRAGOOB.get();
				break;
			}
			// The last argument is true only when the spawn spot was moved to the neighbouring
			// block, which happens when the clicked block has collision.
			EntityMi mia = (EntityMi)entitytype.m_20592_((ServerLevel)world,
					itemstack, context.m_43723_(), blockpos1, MobSpawnType.SPAWN_EGG, true,
					!Objects.equals(blockpos, blockpos1));
			
			// The chance scales with the config value: a value of 4 gives 0.025 * 4 = 0.1.
			mia.chosenCandidate(0.025 * MiCon.MI_CHOSEN.get());
			
			// Both leader setups make the mi a patrol leader, put an item in its head slot and
			// start a patrol search last. Neither applies armour or sets Weapon.
			if (weapon == "Leader") {
				mia.setPatrolLeader(true);
				mia.Ammo = 10;
				mia.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42660_));
				mia.findPatrolTarget();
			}
			else if (weapon == "LeaderHunt") 
			{
			mia.setPatrolLeader(true);
			mia.MissionType = "Hunt";
			mia.Ammo = 0;
			mia.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42727_));
			// The attribute base value and the m_21153_ value are both set to 40, after the head
			// item and before the patrol search.
			mia.m_21051_(Attributes.f_22276_).m_22100_(40);
			mia.m_21153_(40);
			mia.findPatrolTarget();				
			}
			else 
			{
			if (Miridium == 1)
			mia.equipMiridium();
			if (Miridium == 2)
			mia.equipInfermium();
			if (Miridium == 3)
			mia.equipEndimium();

			// Friendly spawns are tamed to the using player and keep their default Weapon. Any
			// other string is stored as the Weapon.
			if (weapon == "Friendly")
				{
				mia.tame(context.m_43723_());
				}
			else 
			{	mia.Weapon = weapon;
			}
			}
			// Finalizing runs after all the setup above, using the difficulty at the spawn
			// position and no extra spawn data or tag.
			mia.m_6518_((ServerLevel) world, world.m_6436_(blockpos1), MobSpawnType.SPAWN_EGG, null,
					null);
			// One item is used per spawn, and CONSUME is returned.
			itemstack.m_41774_(1);

			return InteractionResult.CONSUME;
		}
	}
}
