/*
 * Turns an owned EntityMi back into the hull item for its type. The hull's tag stores the entity's
 * chosen and leader flags, an armour code, its colour and any special upgrade. The hull drops as
 * an ItemEntity at the entity's position, and the entity is then removed. Entities that match no
 * hull type are left alone and give PASS.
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
import entities.EntityTurretAP;
import entities.EntityTurretAutocannon;
import entities.EntityTurretFlamethrower;
import entities.EntityTurretMortar;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class ItemMetalliumWrench extends Item {
	public ItemMetalliumWrench(Properties properties) {
		super(properties);
	}
	
	@Override
	 public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
		tooltip.add(Component.m_237115_("tooltip.mimedex.metallium_wrench"));
		super.m_7373_(stack, worldIn, tooltip, flagIn);
	 }
	
	@Override
	public InteractionResult m_6880_(ItemStack stack, Player playerIn, LivingEntity entity, InteractionHand hand) {
		if (entity.f_19853_.f_46443_) {
			return InteractionResult.PASS;
		}
		if (entity instanceof EntityMi) {
			EntityMi target = (EntityMi) entity;
			ItemStack hull = null;
			// The entity is accepted only if its owner is the same object as playerIn and
			// m_21223_() + 1 exceeds m_21233_(). Example: with 20 as the limit, 19.5 passes (20.5
			// > 20) and 18.9 fails (19.9).
			if (target.getOwner() == playerIn && target.m_21223_() + 1 > target.m_21233_()) {
				if (target instanceof EntityLoon) {
					hull = ModItems.LOON_HULL.get().m_7968_();
				} else if (target instanceof EntityTonk) {
					hull = ModItems.TONK_HULL.get().m_7968_();
				} else if(target instanceof EntityCorvette) {
					hull = ModItems.CORVETTE_HULL.get().m_7968_();
				} else if (target instanceof EntityTurretAP && target.Objective != "Colony") {
					hull = ModItems.TONK_TURRET_AP.get().m_7968_();
				} else if (target instanceof EntityTurretMortar && target.Objective != "Colony") {
					hull = ModItems.TONK_TURRET_MORTAR.get().m_7968_();
				} else if (target instanceof EntityTurretFlamethrower && target.Objective != "Colony") {
					hull = ModItems.TONK_TURRET_FLAMETHROWER.get().m_7968_();
				} else if (target instanceof EntityTurretAutocannon && target.Objective != "Colony") {
					hull = ModItems.TONK_TURRET_AUTOCANNON.get().m_7968_();
				} else if (target instanceof EntityTonkTurret && target.Objective != "Colony") {
					hull = ModItems.TONK_TURRET.get().m_7968_();
				} else if(target instanceof EntityBilloo) {
					hull = ModItems.BILLOO_HULL.get().m_7968_();
				} else if (target instanceof EntityCarrymi && !target.m_20160_()) {
					hull = ModItems.CARRYMI_HULL.get().m_7968_();
				} else if (target instanceof EntityPlane) {
					hull = ModItems.PLANE_HULL.get().m_7968_();
				}
				// If no branch matched, hull stays null and the method falls through to PASS with
				// the entity untouched.
				if (hull != null) {
					hull.m_41784_().m_128379_("isChosen", target.isChosen());
					hull.m_41784_().m_128379_("isLeader", target.isPatrolLeader());
	    			// Armour code: 0 for none, 1 Miridium, 2 Forgotten, 3 Infermium, 4 Endimium;
	    			// the first set flag in that order wins.
	    			int armorInt = 0;
	    			if(target.MiridiumArmor) {
	    				armorInt = 1;
	    			} else if(target.ForgottenArmor) {
	    				armorInt = 2;
	    			} else if(target.InfermiumArmor) {
	    				armorInt = 3;
	    			} else if(target.EndimiumArmor) {
	    				armorInt = 4;
	    			}
	    			hull.m_41784_().m_128405_("hasArmor", armorInt);
	    			hull.m_41784_().m_128405_("setColor", target.getColor());
	    			// isSpecialUpgraded is only written when the upgrade is present, so a hull
	    			// without it has no such key at all.
	    			if(target instanceof EntityBilloo) {
	    				if(((EntityBilloo)target).hasSpecialUpgrade()) {
		    				hull.m_41784_().m_128379_("isSpecialUpgraded", true);
		    			}
	    			} else if(target instanceof EntityTonk) {
	    				if(((EntityTonk)target).hasSpecialUpgrade()) {
	    					hull.m_41784_().m_128379_("isSpecialUpgraded", true);
	    				}
	    			} else if(target instanceof EntityCorvette) {
	    				if(((EntityCorvette)target).hasSpecialUpgrade()) {
	    					hull.m_41784_().m_128379_("isSpecialUpgraded", true);
	    				}
	    			} else if(target instanceof EntityPlane) {
	    				if(((EntityPlane)target).hasSpecialUpgrade()) {
	    					hull.m_41784_().m_128379_("isSpecialUpgraded", true);
	    				}
	    			} else if(target instanceof EntitySubmirine) {
	    				if(((EntitySubmirine)target).hasSpecialUpgrade()) {
		    				hull.m_41784_().m_128379_("isSpecialUpgraded", true);
		    			}
	    			}
					// The drop is spawned at the entity's exact coordinates before the entity is
					// removed.
					target.f_19853_.m_7967_(
							new ItemEntity(target.f_19853_, target.m_20185_(), target.m_20186_(), target.m_20189_(), hull));
					target.m_21373_();
					// The entity is removed with the DISCARDED reason after m_21373_ runs.
					target.m_142687_(Entity.RemovalReason.DISCARDED);
					return InteractionResult.SUCCESS;
				}
			}
		}
		return InteractionResult.PASS;
	}
}
