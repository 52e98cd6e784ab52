package entities;

import com.mimedex.MiCon;
import com.mimedex.ModSounds;

import item.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BoneMealItem;
import net.minecraft.world.level.block.entity.TickingBlockEntity;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Officer unit that periodically scans for its squad, picks a combat tactic for it, hands out
 * carried gear and grows new units from carried seeds.
 */
public class EntityMi extends EntityPatrollus implements RangedAttackMob
{
	public int scan=40; 		//timer between officer scans
	public int scan2=600; 		//timer used to grow a new unit from a carried seed
	private int officer_teamSet=0;
	private boolean officer_teamSetReported=false;
	private boolean officer_woundedReport=false;
	private boolean officer_normalReport=false;	
	private boolean officer_introReport=false;
	private int officer_greetTimer=0;
	/**
	 * Goal that runs one full officer scan each time it starts; the delay until the next scan is
	 * stored in the officer's scan field.
	 */
	public static class ScanOfficer extends Goal
	{
		private final EntityMi tamable;
		public ScanOfficer(EntityMi tamable)
		{
			this.tamable = tamable;
		}
		public void m_8056_()
		{			
			RandomSource rr=this.tamable.f_19796_;
			
			// Recruits are assigned only while the team stays under 8. With 6 members and 4
			// recruits, only the first 2 are taken.
			List<EntityMi> recus=this.findRecruits();
			List<EntityPatrollus> team=this.findTeam();
			if (!recus.isEmpty())
			{
				int max=team.size();
			    for(EntityPatrollus po: recus)
			    {
			    	if (max<8)
			    	{
			    		po.Objective="Commander";
			    		po.ObjectiveCommander=this.tamable;
			    		max++;
			    	}
			    }
			    // Re-queried so newly assigned recruits get this scan's orders.
			    team=this.findTeam();
			}
			
			// The officer joins its own list so it also receives the tactic and counts in
			// team.size(). The seed checks below rely on this ("1+8 = 9").
			team.add(this.tamable);
			
			this.tamable.scan=100;
			// Every scan moves seed growth 100 closer. From the starting 600, the 19th scan passes
			// 2400.
			this.tamable.scan2+=100;
			this.tamable.reduceOfficerCooldown();
			
			List<TickingBlockEntity> supp=this.tamable.f_19853_.f_151512_;
			new ArrayList<>();
			
			if (this.tamable.isTargetThreat())
			{					
				int i = 0;
				int highest=0;
				int number=0;					
				
				// Each of the six options draws 0..29 plus situational bonuses. Only a strictly
				// higher score replaces the leader, so ties keep the earlier option, and if every
				// score is 0 the choice stays Formation.
				for (int tr=0; tr<6;tr++)
				{						
					//get most desirable tactic and do it!
					number=rr.m_188503_(30);
					switch(tr)
					{
					case 0: //Formation
						if (this.tamable.m_5448_() instanceof EntityBilloo || this.tamable.m_5448_() instanceof EntityPlane)
							number+=20;
						if (this.tamable.m_5448_() instanceof EntityBombimi)
							number+=50;
						break;
					case 1: //Charge
						break;
					case 2: //Surround
						break;
					case 3: //Technique
						switch (this.tamable.Technique)
						{
						case 0:
							// Technique 0 has no special move, so this option can never win.
							number=0;
							break;
						case 1:
							if (this.tamable.m_20270_(this.tamable.m_5448_())>7.0f)
								number+=10;
							break;
						case 2:
							if (this.tamable.m_20270_(this.tamable.m_5448_())>7.0f)
								number+=10;
							break;
						case 3:
							number+=5;
							break;
						}
						break;
					case 4: //Protect/Escort owner
						// Escort only scores when the owner is within 20 blocks; a close owner
						// below 7 health gets the bonus.
						if (this.tamable.getOwner()!=null)
						{
							if (this.tamable.m_20270_(this.tamable.getOwner())<20.0f)
							{
								if (this.tamable.getOwner().m_21223_()<7.0f)
									number+=20;
							}
							else
								number=0;
						}
						else
							number=0;
						break;
					case 5: //CALL FOR HELP/Reinforcements!
						// Calling for help is only possible after the out-of-combat branch has set
						// the intro flag.
						if (!this.tamable.officer_introReport)
							number=0;
						else
							number+=30;
						break;
					}
					if (number>highest)
					{
						i=tr;
						highest=number;
					}
				}
				this.tamable.officer_greetTimer = 0;
				this.tamable.m_5496_(ModSounds.MUSIC_NOTE.get(), 3.0f, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
				this.tamable.f_21344_.m_26573_();
				this.tamable.gainEXP();
				//Strategy!!				
				if (i < 4 && this.tamable.m_217043_().m_188503_(2)==0 && this.tamable.requestArtilleryStrike(this.tamable.m_5448_().m_20182_(), true))
				{
					this.tamable.scan=100;
					this.tamable.setSquishing(15);
                    this.tamable.setStretching(30);
					this.tamable.m_5496_(ModSounds.MI_CALL.get(), 3.0f, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
					this.tamable.Tactic="RequestArtillery";
					this.tamable.TacticPos=this.tamable.m_20183_();
					this.tamable.TacticTimer=40;
					return;
				}
				
				switch (i)
				{
				case 0: //Formation: Improved defensive power
					this.tamable.scan=240;
					this.tamable.setSquishing(15);
                    this.tamable.setStretching(30);
					this.tamable.m_5496_(ModSounds.TACTIC_FORMATION.get(), 3.0f, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
					BlockPos pi=this.tamable.m_20183_();
					for (EntityPatrollus mi: team)
					{
						((EntityMi) mi).scan=240; //this ensures the unit's scan time doesn't go back to 40.
						mi.Tactic = "Shield";
						mi.TacticPos = pi;
						mi.TacticTimer = 80;
					}
					break;
				case 1: //Charge: Improved Attack power and mobility.
					this.tamable.scan=240;
					this.tamable.setSquishing(15);
                    this.tamable.setStretching(30);
					this.tamable.m_5496_(ModSounds.TACTIC_CHARGE.get(), 3.0f, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
					for (EntityPatrollus mi: team)
					{
						((EntityMi) mi).scan=240;
						mi.Tactic = "Charge";
						mi.TacticPos = this.tamable.m_20183_();
						mi.TacticTimer = 40;
					}
					break;
				case 2: //Surround: Improved Double hit chance
					this.tamable.scan=160;
					this.tamable.m_5496_(ModSounds.TACTIC_SURROUND.get(), 3.0f, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
					for (EntityPatrollus mi: team)
					{
						mi.Tactic = "Surround";
						// 10 - nextInt(20) gives an offset of -9..10 on each axis. The point is
						// raised 3 and then moved to the heightmap surface.
						mi.TacticPos = this.tamable.m_5448_().m_20183_().m_7918_(10-rr.m_188503_(20), 3, 10-rr.m_188503_(20)); //at target, offset +-10
						mi.TacticPos = tamable.f_19853_.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mi.TacticPos);
						mi.TacticTimer = 80;
					}
					break;
				case 3: //Special Technique, depending on current Technique!					
					switch(this.tamable.Technique)
					{
					case 1: //Blitzkrieg: Improved Movespeed
						this.tamable.scan=160;
						this.tamable.setSquishing(15);
                        this.tamable.setStretching(30);
						this.tamable.m_5496_(ModSounds.TACTIC_BLITZKRIEG.get(), 3.0f, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
						for (EntityPatrollus mi: team)
						{
							((EntityMi) mi).scan=160;
							mi.Tactic = "Blitzkrieg";
							// 3 - nextInt(7) gives an offset of -3..3.
							mi.TacticPos = this.tamable.m_5448_().m_20183_().m_7918_(3-rr.m_188503_(7), 3, 3-rr.m_188503_(7)); //at target, offset +-3
							mi.TacticPos = tamable.f_19853_.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mi.TacticPos);
							mi.TacticTimer = 410;
						}
						break;
					case 2: //Volley: Improved Projectile damage
						this.tamable.scan=160;
						this.tamable.setSquishing(15);
                        this.tamable.setStretching(30);
						this.tamable.m_5496_(ModSounds.TACTIC_VOLLEY.get(), 3.0f, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
						for (EntityPatrollus mi: team)
						{
							((EntityMi) mi).scan=160;
							mi.Tactic = "Volley";
							mi.TacticPos = this.tamable.m_20183_();
							mi.TacticTimer = 90;
						}
						break;
					case 3: //Aegis: Imroved Defense boost and regen
						// Aegis lines the team up one block apart along a random axis, centred on
						// the target, or on the owner if within 20 blocks.
						BlockPos aegispi = this.tamable.m_5448_().m_20183_();
						if (this.tamable.getOwner()!=null)
						{
							if (this.tamable.m_20270_(this.tamable.getOwner())<20.0f)
							{
								aegispi = this.tamable.getOwner().m_20183_();
							}
						}
						this.tamable.scan=300;
						this.tamable.setSquishing(15);
                        this.tamable.setStretching(30);
						this.tamable.m_5496_(ModSounds.TACTIC_AEGIS.get(), 3.0f, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
						boolean aegisinx = rr.m_188499_();
						int aegischi = rr.m_188499_() ? -1: 1;
						// The line starts half the team away, against the step direction. Team of
						// 5 with step +1 gives offsets -2,-1,0,1,2; with step -1 it gives
						// 2,1,0,-1,-2.
						int aegisstart= (team.size()/2) * -aegischi;
						aegispi = aegisinx ? aegispi.m_7918_(aegisstart, 0, 0) : aegispi.m_7918_(0, 0, aegisstart);
						for (EntityPatrollus mi: team)
						{
							((EntityMi) mi).scan=300;
							mi.Tactic = "Aegis";
							mi.TacticPos = aegispi;
							mi.TacticTimer = 240;
							aegispi = aegisinx ? aegispi.m_7918_(aegischi, 0, 0) : aegispi.m_7918_(0, 0, aegischi);
						}
						break;
					}
					break;
				case 4: //Protect/Escort owner
					this.tamable.scan=240;
					this.tamable.setSquishing(15);
                    this.tamable.setStretching(30);
					this.tamable.m_5496_(ModSounds.OFFICER_PROTECT.get(), 3.0f, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
					BlockPos pit=this.tamable.m_20183_();
					if (this.tamable.getOwner()!=null)
					{
						if (this.tamable.m_20270_(this.tamable.getOwner())<20.0f)
						{
							pit=this.tamable.getOwner().m_20183_();
						}
					}
					for (EntityPatrollus mi: team)
					{
						((EntityMi) mi).scan=240;
						mi.Tactic = "ShieldProtect";
						mi.TacticPos = pit;
						mi.TacticTimer = 80;
					}
					break;
				case 5: //CALL FOR HELP/Reinforcements!
					this.tamable.officer_normalReport=true;
					this.tamable.officer_greetTimer=1;
					this.tamable.scan=140;
					this.tamable.setSquishing(15);
                    this.tamable.setStretching(30);
					this.tamable.officer_introReport = false;
					this.tamable.m_5496_(ModSounds.OFFICER_SPEECH.get(), 3.0f, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.1F + 0.95F));
					BlockPos pit5=this.tamable.m_20183_();
					if (this.tamable.getOwner()!=null)
					{
						if (this.tamable.m_20270_(this.tamable.getOwner())<20.0f)
						{
							pit5=this.tamable.getOwner().m_20183_();
						}
					}
					// The call reaches every unit of the same owner within 20 blocks, not only
					// this squad. Their intro flags are cleared so they cannot call again straight
					// away.
					team=this.findTeamAll();
					for (EntityPatrollus mi: team)
					{
						((EntityMi) mi).scan=140;
						((EntityMi) mi).officer_introReport = false;
						mi.Tactic = "OfficerPrepare";
						mi.TacticPos = pit5;
						mi.TacticTimer = 90;
					}
					break;
				case 6: //CALL FOR RETREAT (AND STAND STILL)
					this.tamable.scan=2400;
					BlockPos pis = this.tamable.m_20183_();
					this.tamable.m_5496_(ModSounds.MI_RETREAT.get(), 3.0f, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
					if (this.tamable.getOwner()!=null)
					{
						pis = this.tamable.getOwner().m_20183_();
					}
					for (EntityPatrollus mi: team)
					{
						mi.Tactic = "OfficerRetreat";
						mi.TacticPos = pis;
						mi.TacticTimer = 2400;
					}
					break;
				}
			}
			else
			{
				// A team that was above 5 and is now under 3 (officer included) counts as a
				// reportable loss.
				if (team.size()<3 && this.tamable.officer_teamSet>5)
				{
					this.tamable.officer_teamSetReported=true;
					this.tamable.officer_normalReport=false;
				}
				this.tamable.officer_teamSet=team.size();
				if (this.tamable.m_21223_()>30)
					this.tamable.officer_woundedReport=true;
				if (this.tamable.getOwner()!=null)
				{
					// Squared distance: 10000 is 100 blocks, 400 is 20 blocks.
					double owdis=this.tamable.m_20280_(this.tamable.getOwner());
					// A far owner forces the counter past 3, so the greeting fires on the first
					// scan after the owner comes within 20 blocks.
					if(owdis>10000)
						this.tamable.officer_greetTimer=4;
					else if (this.tamable.officer_normalReport || this.tamable.officer_teamSetReported)
					{
						this.tamable.officer_greetTimer++;
					}
					// The intro flag is set even when the owner is too far to hear the greeting,
					// which unlocks calling for help in combat.
					if (this.tamable.officer_greetTimer>3)
					{
						this.tamable.officer_introReport = true;
						if (owdis<400) //only report if the owner is close!
						{
							this.tamable.officer_greetTimer=0;
							if (MiCon.OFFICER_VOICELINES.get() && owdis<400)
							{
								for (EntityPatrollus mi: team)
								{
									((EntityMi) mi).scan=120;
									// After a loss report, only patrol leaders greet.
									if (this.tamable.officer_teamSetReported && !mi.isPatrolLeader())
										continue;
									mi.Tactic = "OfficerGreet";
									mi.TacticPos = this.tamable.getOwner().m_20183_();
									mi.TacticTimer = 80;
								}
							}
						}
					}
				}
				
				//Not in combat: hand out carried weapons and armor to the team
				for (EntityPatrollus mi: team)
				{
					((EntityMi) mi).setColor(this.tamable.getColor());
					// Weapon slots 2..7 are tried in order and the first one carried is given. At
					// most one weapon per unit per scan.
					if (mi.Weapon=="" && mi.m_6095_()==ModEntities.MI.get() && mi != this.tamable) //no weapon (and an actual Mi and I'm not me)
					{
						for (int ci=2; ci<8; ci++)
						{
							if (this.tamable.carryUpgrades[ci]>0) //if carrying the weapon
							{
								this.tamable.carryUpgrades[ci]--;
								switch (ci)
								{
								case 2:
									mi.Weapon="Gem";
									break;
								case 3:
									mi.Weapon="SpearMiridium";
									break;
								case 4:
									mi.Weapon="ForgottenArt";
									break;
								case 5:
									mi.Weapon="Bow";
									break;
								case 6:
									mi.Weapon="Spear";
									break;
								case 7:
									mi.Weapon="Mortimi";
									break;
								}
								mi.equipSelf(); //equip weapon
								((EntityMi)mi).reassessWeaponGoal(); //take new weapon and fix attack type!
								ci=99; //break!
							}
						}
						
					}
					// Armor priority is Forgotten, then Miridium, then Infermium, one piece per
					// unit per scan.
					if (!mi.hasArmor())
					{					
						//Equip Armor
						if (this.tamable.carryUpgrades[8]>0) //Forgotten Armor
						{
							this.tamable.carryUpgrades[8]--;
							mi.equipForgotten();
						}
						else if (this.tamable.carryUpgrades[9]>0) //Miridium Armor
						{
							this.tamable.carryUpgrades[9]--;
							mi.equipMiridium();
						}
						else if (this.tamable.carryUpgrades[10]>0) //Infermium Armor
						{
							this.tamable.carryUpgrades[10]--;
							mi.equipInfermium();
						}
					}
				}
			}
			
			// Only the first usable item in an 8 x 2 x 8 box is taken each scan, because of the
			// break below.
			List<ItemEntity> it = this.tamable.f_19853_.m_45976_(ItemEntity.class, this.tamable.m_20191_().m_82377_(8.0D, 2.0D, 8.0D));
			for(ItemEntity itementity : it)
			{
				if(!itementity.m_32055_().m_41619_() && !itementity.m_32063_())
				{
					boolean suc = false;
					
					//pick up Mi seeds while the team has room
					if (itementity.m_32055_().m_150930_(ModItems.MISEED.get()) && this.tamable.carrySeeds+team.size() < 10)
					{
						this.tamable.carrySeeds++;
						suc=true;
						this.tamable.scan+=80; //Item observation time, so it doesn't do weird stuff not grabbing items
						this.tamable.scan2+=80;
					}	
					// Bone meal only counts while a seed is carried. The 1200 pushes growth far
					// toward the 2400 threshold.
					if (itementity.m_32055_().m_41720_() instanceof BoneMealItem && this.tamable.carrySeeds>0) //if has seed and bone meal? GROW
					{
						this.tamable.scan2+=1200;
						suc=true;
					}
					else if (itementity.m_32055_().m_150930_(ModItems.RECRUIT_GOOB.get()))
					{
						this.tamable.carryUpgrades[0]++;
						suc=true;
					}
					else if (itementity.m_32055_().m_150930_(ModItems.RECRUIT_COMMANDO.get()))
					{
						this.tamable.carryUpgrades[1]++;
						suc=true;
					}
					else if (itementity.m_32055_().m_150930_(ModItems.RECRUIT_WIZARD.get()))
					{
						this.tamable.carryUpgrades[2]++;
						suc=true;
					}
					else if (itementity.m_32055_().m_150930_(ModItems.RECRUIT_LEGIONNAIRE_T2.get()))
					{
						this.tamable.carryUpgrades[3]++;
						suc=true;
					}
					else if (itementity.m_32055_().m_150930_(ModItems.RECRUIT_FORGOTTEN_ART.get()))
					{
						this.tamable.carryUpgrades[4]++;
						suc=true;
					}
					else if (itementity.m_32055_().m_150930_(ModItems.RECRUIT_ARCHER.get()))
					{
						this.tamable.carryUpgrades[5]++;
						suc=true;
					}
					else if (itementity.m_32055_().m_150930_(ModItems.RECRUIT_LEGIONNAIRE.get()))
					{
						this.tamable.carryUpgrades[6]++;
						suc=true;
					}
					
					//Armor
					else if (itementity.m_32055_().m_150930_(ModItems.RECRUIT_FORGOTTEN_ARMOR.get()))
					{
						this.tamable.carryUpgrades[8]++;
						suc=true;
					}
					else if (itementity.m_32055_().m_150930_(ModItems.RECRUIT_ARMOR.get()))
					{
						this.tamable.carryUpgrades[9]++;
						suc=true;
					}
					else if (itementity.m_32055_().m_150930_(ModItems.RECRUIT_INFERMIUM_ARMOR.get()))
					{
						this.tamable.carryUpgrades[10]++;
						suc=true;
					}
					else if (itementity.m_32055_().m_150930_(ModItems.RECRUIT_MORTIMI.get()))
					{
						this.tamable.carryUpgrades[7]++;
						suc=true;
					}					
					
					if (suc)
					{
						// For a seed, this cancels the +80 added above. Other pickups shorten both
						// timers by 80.
						this.tamable.scan-=80; //Item observation time, so it doesn't do weird stuff not grabbing items
						this.tamable.scan2-=80;
						this.tamable.m_5496_(SoundEvents.f_12019_, 0.5F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
						// Consumes one item from the picked-up stack.
						itementity.m_32055_().m_41774_(1);
						break;
					}
				}
			}
			
			if (this.tamable.scan2>2400)
			{
				// If growth can't happen now, it retries after 7 more plain scans (1800 to 2500).
				// A successful growth restarts from 0.
				this.tamable.scan2=1800;
				if (this.tamable.carrySeeds>0 && team.size()<9 && this.tamable.getOwner()!=null) //1+8 = 9, you included!
				{
					this.tamable.scan2=0;
					this.tamable.carrySeeds--; //you successfully used the seed!
					EntityType<?> mo = ModEntities.MI.get();
					String wp = "";
					// A Goob or Commando takes priority over a plain Mi, and only a plain Mi gets
					// a weapon.
					if (this.tamable.carryUpgrades[0]>0) //Spawn Goob
					{
						this.tamable.carryUpgrades[0]--;
						mo = ModEntities.GOOB.get();
					}					
					else if (this.tamable.carryUpgrades[1]>0) //Spawn Commando
					{
						this.tamable.carryUpgrades[1]--;
						mo = ModEntities.COMMANDO.get();
					}
					
					if (mo==ModEntities.MI.get()) //MI! Equip weapon!!!
					{
						for (int ci=2; ci<8; ci++)
						{
							if (this.tamable.carryUpgrades[ci]>0) //if carrying the weapon
							{
								this.tamable.carryUpgrades[ci]--;
								switch (ci)
								{
								case 2:
									wp="Gem";
									break;
								case 3:
									wp="SpearMiridium";
									break;
								case 4:
									wp="ForgottenArt";
									break;
								case 5:
									wp="Bow";
									break;
								case 6:
									wp="Spear";
									break;
								case 7:
									wp="Mortimi";
									break;
								}
								ci=99; //break!
							}
						}
					}
						
					// The new unit spawns at the officer's position and is placed under the
					// officer.
					EntityMi mi = this.tamable.spawnMiTarget(mo, "Commander", wp, tamable.f_19853_, this.tamable.m_20183_(), false);
					if (mi==null)
					{
						this.tamable.carrySeeds++; //give seed back, something went wrong
					}
					else
					{
						this.tamable.m_5496_(SoundEvents.f_12019_, 1.5F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
						mi.m_21373_();
						mi.tame((Player) this.tamable.getOwner());
						
						mi.setColor(this.tamable.getColor());
						mi.ObjectiveCommander = this.tamable;
						//Spawn with armor? equip it!
						if (this.tamable.carryUpgrades[8]>0)
						{
							this.tamable.carryUpgrades[8]--;
							mi.equipForgotten();
						}
						else if (this.tamable.carryUpgrades[9]>0)
						{
							this.tamable.carryUpgrades[9]--;
							mi.equipMiridium();
						}
					}
				}
			}
		}
		/**
		 * Nothing happens on stop or per tick; all work is done in the scan.
		 */
		public void m_8041_()
		{}
		public void m_8037_()
		{}
		
		//*****************SPECIAL THINGS**************************************
		private List<EntityPatrollus> findTeam() {
			// Squad: same owner, commanded by this officer, not a patrol leader, within 20 blocks.
			return this.tamable.f_19853_.m_6443_(EntityPatrollus.class, this.tamable.m_20191_().m_82400_(20.0D), (candidate) -> {
				return candidate.getOwner() == this.tamable.getOwner() && candidate.ObjectiveCommander == this.tamable && !candidate.isPatrolLeader();
			});
		}
		private List<EntityPatrollus> findTeamAll() {
			return this.tamable.f_19853_.m_6443_(EntityPatrollus.class, this.tamable.m_20191_().m_82400_(20.0D), (candidate) -> {
				return candidate.getOwner() == this.tamable.getOwner();
			});
		}
		
		/**
		 * Recruits are searched in a wider 30-block radius. Objects count only if they are a Tonk
		 * or a Carrymi, and only units with no conflicting objective are taken.
		 */
		private List<EntityMi> findRecruits() {
			return this.tamable.f_19853_.m_6443_(EntityMi.class, this.tamable.m_20191_().m_82400_(30.0D), (candidate) -> {
				return (!candidate.isObject() || candidate instanceof EntityTonk|| candidate instanceof EntityCarrymi) && candidate.getOwner() == this.tamable.getOwner() && !candidate.isPatrolLeader() && (candidate.ObjectiveCommander == null || candidate.Objective != "Commander") && (candidate.Objective==null || candidate.Objective =="" || candidate.Objective =="Commander");
			});
		}
	}
}
