/*
 * Spawns tamed mis from the item in two ways. One is on a block while the player passes the
 * m_6144_ check. The other is by clicking an owned mi to build a combined unit. Block use picks
 * the type from the constructor name. Entity use mounts turrets on owned mis, puts owned turrets
 * or mis on a new vehicle or loon, and lands planes on carriers within passenger limits. Every
 * successful path tames the new mi to the player, then restores saved state from the stack's tag
 * through checkNBT, then takes one item.
 */
package item;

import entities.EntityBilloo;
import entities.EntityCarrymi;
import entities.EntityCorvette;
import entities.EntityLoon;
import entities.EntityMi;
import entities.EntityPlane;
import entities.EntitySubmirine;
import entities.EntityTonk;
import entities.EntityTonkTurret;
import entities.ModEntities;

import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ItemSpawnFriendly extends Item {
	String tool;
	EntityType<?> defaultType;
	String weapon;
	/**
	 * Entity name that selects the spawned type; the entity-use branches compare it against fixed
	 * names.
	 */
	String mi;

	//Alt spawner for friendly mis.
	public ItemSpawnFriendly(String tip, String Which, String wp, Properties properties) {
		super(properties);
		this.mi = Which;
		this.tool = tip;
		this.weapon = wp;
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
		// The tooltip line comes from the tool string and goes ahead of the superclass lines.
		tooltip.add(Component.m_237115_(this.tool));
		super.m_7373_(stack, worldIn, tooltip, flagIn);
	}

	/**
	 * Called when this item is used when targeting a Block
	 */
	public InteractionResult m_6225_(UseOnContext context) {
		Level world = context.m_43725_();
		if (!(world instanceof ServerLevel)) {
			// The client side spawns nothing and reports success.
			return InteractionResult.SUCCESS;
		} 
		else if(context.m_43723_().m_6144_()) {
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

			// Commando, Incinerator and any unlisted name keep this base mi type.
			EntityType<?> entitytype = ModEntities.MI.get();

			switch (mi) {
			case "Goob":
				entitytype = ModEntities.GOOB.get();
				break;
			case "Loon":
				entitytype = ModEntities.LOON.get();
				break;
			case "Billoo":
				entitytype = ModEntities.BILLOO.get();
				break;
			case "Tonk":
				entitytype = ModEntities.TONK.get();
				break;
			case "Corvette":
				entitytype = ModEntities.CORVETTE.get();
				break;
			case "TonkTurret":
				entitytype = ModEntities.TONK_TURRET.get();
				break;
			case "TonkTurretAP":
				entitytype = ModEntities.TONK_TURRET_AP.get();
				break;
			case "TonkTurretMortar":
				entitytype = ModEntities.TONK_TURRET_MORTAR.get();
				break;
			case "TonkTurretFlamethrower":
				entitytype = ModEntities.TONK_TURRET_FLAMETHROWER.get();
				break;
			case "TonkTurretAutocannon":
				entitytype = ModEntities.TONK_TURRET_AUTOCANNON.get();
				break;
			case "Carrymi":
				entitytype = ModEntities.CARRYMI.get();
				break;
			case "Submirine":
				entitytype = ModEntities.SUBMIRINE.get();
				break;
			case "Plane":
				entitytype = ModEntities.PLANE.get();
				break;
			case "Commando":
			case "Incinerator":
				break;
			}

			// This uses the conversion spawn type and, unlike the egg item, makes no finalize
			// call. The mi's setup comes only from taming and checkNBT.
			EntityMi mia = (EntityMi)entitytype.m_20592_((ServerLevel)world,
					itemstack, context.m_43723_(), blockpos1, MobSpawnType.CONVERSION, true,
					!Objects.equals(blockpos, blockpos1));
			// Taming happens before checkNBT, which may then promote, upgrade, armour and colour
			// the already owned mi.
			mia.tame(context.m_43723_());
			checkNBT(itemstack, mia);
			itemstack.m_41774_(1);

			return InteractionResult.CONSUME;
		}
		else return InteractionResult.PASS;
	}
	
	/**
	 * Restores saved state from the stack tag, gated on whether the isChosen key is present at
	 * all. With the key present, even if set false, the mi gets leader promotion if isLeader is
	 * true. It gets the special upgrade if isSpecialUpgraded is true and it is one of six
	 * upgradeable classes. It also gets armour from hasArmor and a colour from setColor. Without
	 * the key, only canBeChosen is called.
	 */
	private void checkNBT(ItemStack itemstack, EntityMi mia) {
		//If chosen, copy all the things over, and invoke the "leader promotion" if it was leader.
		if (itemstack.m_41784_().m_128441_("isChosen")) {
			// Leader promotion sets the flag, puts an item in the head slot, calls setMiHealth,
			// then calls sayYes, in that order.
			if (itemstack.m_41784_().m_128471_("isLeader")) {
				mia.setPatrolLeader(true);
				mia.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42663_));
				mia.setMiHealth();
				mia.sayYes();
			}

			// If the key is present but false, the mi is not made chosen, while the rest is still
			// restored.
			if (itemstack.m_41784_().m_128471_("isChosen")) {
				mia.becomeChosen();
			}
			// Only these six classes receive the upgrade; for any other type the flag is ignored.
			// The tests run in order, so a class matching an earlier test takes that branch.
			if (itemstack.m_41784_().m_128471_("isSpecialUpgraded")) {
				if (mia instanceof EntityBilloo)
					((EntityBilloo) mia).giveSpecialUpgrade();
				else if (mia instanceof EntityTonk)
					((EntityTonk) mia).giveSpecialUpgrade();
				else if (mia instanceof EntityTonkTurret)
					((EntityTonkTurret) mia).giveSpecialUpgrade();
				else if (mia instanceof EntityCorvette)
					((EntityCorvette) mia).giveSpecialUpgrade();
				else if (mia instanceof EntityPlane)
					((EntityPlane) mia).giveSpecialUpgrade();
				else if (mia instanceof EntitySubmirine)
					((EntitySubmirine) mia).giveSpecialUpgrade();
			}
			// hasArmor values 1 to 4 select Miridium, Forgotten, Infermium and Endimium. A missing
			// key reads as 0 and, like any other value, equips nothing. This numbering differs
			// from the egg item, where 2 means Infermium.
			switch (itemstack.m_41784_().m_128451_("hasArmor")) {
				case 1:
					mia.equipMiridium();
					break;
				case 2:
					mia.equipForgotten();
					break;
				case 3:
					mia.equipInfermium();
					break;
				case 4:
					mia.equipEndimium();
					break;
			}
			// A missing setColor key reads as 0, and 0 is passed through as the colour.
			mia.setColor(itemstack.m_41784_().m_128451_("setColor"));
		} else {
			// Stacks without the isChosen key restore nothing and call canBeChosen instead.
			mia.canBeChosen();
		}		
	}


	/**
	 * Handles clicking a living entity with the item. Each branch matches the item's name against
	 * the clicked entity's class, then checks ownership and a mount condition. Only then does it
	 * spawn, tame, link, restore tag state and consume one item. Failing a condition falls through
	 * to PASS without spawning.
	 */
	@Override
	public InteractionResult m_6880_(ItemStack stack, Player playerIn, LivingEntity entity,
			InteractionHand hand) {
		// On the client side the click passes; spawning happens only on the server.
		if (entity.f_19853_.f_46443_) {
			return InteractionResult.PASS;
		}
		///Special behavior on turrets.
		if (mi == "TonkTurret" && entity instanceof EntityMi) {
			EntityMi target = (EntityMi) entity;

			// Turret items need a clicked mi that the player owns and that fails the m_20160_
			// check. The new turret is spawned at the mi's position and rides it via m_20329_.
			if (!target.m_20160_() && target.getOwner() == playerIn) {
				EntityMi mia = (EntityMi) ModEntities.TONK_TURRET.get().m_20592_(
						(ServerLevel) entity.f_19853_, stack, playerIn, entity.m_20183_(),
						MobSpawnType.CONVERSION, true, true);
				mia.tame(playerIn);
				mia.m_20329_(entity);
				checkNBT(stack, mia);				
				stack.m_41774_(1);
				return InteractionResult.SUCCESS;
			}
		}
		else if (mi == "TonkTurretAP" && entity instanceof EntityMi) {
			EntityMi target = (EntityMi) entity;

			if (!target.m_20160_() && target.getOwner() == playerIn) {
				// Same steps as the plain turret, with the AP turret type.
				EntityMi mia = (EntityMi) ModEntities.TONK_TURRET_AP.get().m_20592_(
						(ServerLevel) entity.f_19853_, stack, playerIn, entity.m_20183_(),
						MobSpawnType.CONVERSION, true, true);
				mia.tame(playerIn);
				mia.m_20329_(entity);
				checkNBT(stack, mia);				
				stack.m_41774_(1);
				return InteractionResult.SUCCESS;
			}
		}
		else if (mi == "TonkTurretMortar" && entity instanceof EntityMi) {
			EntityMi target = (EntityMi) entity;

			if (!target.m_20160_() && target.getOwner() == playerIn) {
				// Same steps again, with the mortar turret type.
				EntityMi mia = (EntityMi) ModEntities.TONK_TURRET_MORTAR.get().m_20592_(
						(ServerLevel) entity.f_19853_, stack, playerIn, entity.m_20183_(),
						MobSpawnType.CONVERSION, true, true);
				mia.tame(playerIn);
				mia.m_20329_(entity);
				checkNBT(stack, mia);				
				stack.m_41774_(1);
				return InteractionResult.SUCCESS;
			}
		}
		else if (mi == "TonkTurretFlamethrower" && entity instanceof EntityMi) {
			EntityMi target = (EntityMi) entity;

			if (!target.m_20160_() && target.getOwner() == playerIn) {
				// Same steps, with the flamethrower turret type.
				EntityMi mia = (EntityMi) ModEntities.TONK_TURRET_FLAMETHROWER.get().m_20592_(
						(ServerLevel) entity.f_19853_, stack, playerIn, entity.m_20183_(),
						MobSpawnType.CONVERSION, true, true);
				mia.tame(playerIn);
				mia.m_20329_(entity);
				checkNBT(stack, mia);				
				stack.m_41774_(1);
				return InteractionResult.SUCCESS;
			}
		}
		else if (mi == "TonkTurretAutocannon" && entity instanceof EntityMi) {
			EntityMi target = (EntityMi) entity;

			if (!target.m_20160_() && target.getOwner() == playerIn) {
				// Same steps, with the autocannon turret type.
				EntityMi mia = (EntityMi) ModEntities.TONK_TURRET_AUTOCANNON.get().m_20592_(
						(ServerLevel) entity.f_19853_, stack, playerIn, entity.m_20183_(),
						MobSpawnType.CONVERSION, true, true);
				mia.tame(playerIn);
				mia.m_20329_(entity);
				checkNBT(stack, mia);				
				stack.m_41774_(1);
				return InteractionResult.SUCCESS;
			}
		}
		else if (mi == "Tonk" && entity instanceof EntityTonkTurret) {
			EntityMi target = (EntityMi) entity;

			// For Tonk and Corvette items the roles flip. The clicked owned turret must fail the
			// m_20159_ check, and it is the turret that calls m_20329_ onto the new vehicle.
			if (!target.m_20159_() && target.getOwner() == playerIn) {
				EntityMi mia = (EntityMi) ModEntities.TONK.get().m_20592_(
						(ServerLevel) entity.f_19853_, stack, playerIn, entity.m_20183_(),
						MobSpawnType.CONVERSION, true, true);
				mia.tame(playerIn);
				entity.m_20329_(mia);
				checkNBT(stack, mia);				
				stack.m_41774_(1);
				return InteractionResult.SUCCESS;
			}
		}
		else if (mi == "Corvette" && entity instanceof EntityTonkTurret) {
			EntityMi target = (EntityMi) entity;

			if (!target.m_20159_() && target.getOwner() == playerIn) {
				EntityMi mia = (EntityMi) ModEntities.CORVETTE.get().m_20592_(
						(ServerLevel) entity.f_19853_, stack, playerIn, entity.m_20183_(),
						MobSpawnType.CONVERSION, true, true);
				mia.tame(playerIn);
				entity.m_20329_(mia);
				checkNBT(stack, mia);				
				stack.m_41774_(1);
				return InteractionResult.SUCCESS;
			}
		}
		else if (mi == "Loon" && entity instanceof EntityMi) {
			EntityMi target = (EntityMi) entity;

			// A loon cannot be placed under another loon. Any other owned mi that fails the
			// m_20159_ check is made to ride the new loon.
			if (!target.m_20159_() && !(target instanceof EntityLoon) && target.getOwner() == playerIn) {
				EntityMi mia = (EntityMi) ModEntities.LOON.get().m_20592_(
						(ServerLevel) entity.f_19853_, stack, playerIn, entity.m_20183_(),
						MobSpawnType.CONVERSION, true, true);
				mia.tame(playerIn);
				entity.m_20329_(mia);
				checkNBT(stack, mia);				
				stack.m_41774_(1);
				return InteractionResult.SUCCESS;
			}
		}
		//Cannot spawn a plane if there's already 3 on the carry mi.
		else if (mi == "Plane" && entity instanceof EntityCarrymi) {
			EntityMi target = (EntityMi) entity;

			// With 0, 1 or 2 passengers a new plane is allowed; at 3 the click passes. The plane
			// rides the carrier and starts with Flying false.
			if (target.m_20197_().size() < 3 && target.getOwner() == playerIn) {
				EntityPlane mia = ModEntities.PLANE.get().m_20592_(
						(ServerLevel) entity.f_19853_, stack, playerIn, entity.m_20183_(),
						MobSpawnType.CONVERSION, true, true);
				mia.tame(playerIn);
				mia.m_20329_(entity);
				mia.Flying = false;
				checkNBT(stack, mia);				
				stack.m_41774_(1);
				return InteractionResult.SUCCESS;
			}
		}
		//Cannot spawn a plane if there's already 2 on the corvette.
		else if (mi == "Plane" && entity instanceof EntityCorvette) {
			EntityMi target = (EntityMi) entity;

			// The corvette limit is lower: 0 or 1 passengers allow a plane, and 2 block it.
			if (target.m_20197_().size() < 2 && target.getOwner() == playerIn) {
				EntityPlane mia = ModEntities.PLANE.get().m_20592_(
						(ServerLevel) entity.f_19853_, stack, playerIn, entity.m_20183_(),
						MobSpawnType.CONVERSION, true, true);
				mia.tame(playerIn);
				mia.m_20329_(entity);
				mia.Flying = false;
				checkNBT(stack, mia);				
				stack.m_41774_(1);
				return InteractionResult.SUCCESS;
			}
		}

		// Reached when the name and class match no branch or a branch's conditions fail; the stack
		// is left untouched.
		return InteractionResult.PASS;
	}
}
