package entities;
import block.ModBlocks;

import com.mimedex.MiCon;
import com.mimedex.ModSounds;

import item.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;

public class EntityMi extends EntityPatrollus implements RangedAttackMob
{
	private int shield=0;
	public int scan=40;
	public int solo_scan=60;
	public int BuildCooldown;
	private int outofcombat=0;
	public float targetSquish;
	public float squish;
	public float oSquish;
	private boolean wasOnGround;
	protected int attackCool=60;
	private int peritick=0;
	
	private boolean isMountain=false;
	
	@Override
	public void m_8119_()
	{
		if(this.m_21254_()){this.reduceBlocking();}
		if(!this.isFlyer()&&!this.isSpecialMover()&&this.m_20184_().f_82479_==0&&this.m_20184_().f_82481_==0)
		{this.f_20883_=this.f_19859_;}
		// Equipment changes only on the countdown step that lands exactly on 60, so a shield set
		// to 60 or less never triggers it.
		if(shield>0){shield--;if(shield==60) {this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.MITOPIUM_GEM.get()));}}
		
		// The block below runs once every 21 calls. peritick is set to 20 and counts down, and it
		// only fires again once it has reached 0.
		if(!this.f_19853_.m_5776_() && peritick-- <1)
		{
		peritick =20;	
		// Steps by 20 to match the pass interval, so the starting 60 reaches 0 after 3 passes.
		if(attackCool>0){attackCool-=20;}
			// Greet player		
			if(m_5448_() instanceof Player)
			{
				// Play opening music		
				
				if(Greeting&&!demandFirst&&!Peace)
				{
					// Cleared first so the opening sound and the reset of navigation play once per
					// greeting.
					Greeting=false;
					this.m_5496_(ModSounds.MI_OPENING.get(), 4.0F, 1.0F /(this.m_217043_().m_188501_() * 0.1F + 0.95F));
				scan=80;
				this.f_21344_.m_26573_();
				this.f_21343_.m_24901_();	
				if(MissionType=="Hunt"){this.m_5496_(ModSounds.MUSIC_HUNT.get(), 4.0F, 1.0F);}
				for(EntityMi aid: this.findMiFriends())
				{
					// solo_scan at or above 80 keeps SoloBuild quiet. A friend still at its
					// starting 60 goes to 140.
					aid.solo_scan+=80;
				}
				}
				if(!CheckPlayerHostility((Player) m_5448_()))
				{m_6710_(null);}
			}
			if(m_5448_() instanceof EntityMi)
			{
				EntityMi mi= (EntityMi) m_5448_();
				if(!mi.targetMi()||!CheckPlayerMiHostility(mi)||mi.Weapon=="Train"){m_6710_(null);}
			}
			if(this.f_19853_.m_8055_(this.m_20183_()).m_60713_(Blocks.f_50033_)||this.f_19853_.m_8055_(this.m_20183_()).m_60713_(Blocks.f_50083_))
			{this.f_19853_.m_46961_(this.m_20183_(), false);}
			BlockPos po=this.m_20183_().m_7495_();
			BlockState sta=this.f_19853_.m_8055_(po);
			String str=sta.m_60734_().m_7705_();
			// The 3x3 layer below is converted only when the block directly underneath is listed,
			// and each neighbour is checked on its own.
			if (MiCon.BLOCKS_REMOVE.get().contains(str))
			{
				for(int ix=-1;ix<2;ix++)
				{for(int iz=-1;iz<2;iz++)
				{
					po=this.m_20183_().m_7918_(ix, -1, iz);
					sta=this.f_19853_.m_8055_(po);
					str=sta.m_60734_().m_7705_();
					if (MiCon.BLOCKS_REMOVE.get().contains(str))
					{this.f_19853_.m_7731_(po, ModBlocks.MISTRUM_SOIL.get().m_49966_(), 3);}
				}
				}
				
			}
		
			if(!this.isTame()&&this.m_20202_() instanceof Boat){this.m_20202_().m_6469_(DamageSource.f_19318_, 25);}
		
			if(this.isTame())
			{
				
				// Heal timer: each slow pass adds 20, and above 399 it drops back to 360 and heals
				// 1. The first heal comes after 20 passes (400), then one every 2 passes (360,
				// 380, 400). Any hurt time or full health resets it to 0.
				if(this.f_20916_<1 && this.m_21223_()<this.m_21233_())
				{
					outofcombat+=20;
					if(outofcombat>399){outofcombat=360;this.m_5634_(1);}
				}
				else {outofcombat=0;}
			}
		} // Peritick
		if(this.isPatrolling()&& MissionType!="Scout"&& isBuilder()&&!this.m_20159_())
		{this.BuilderMi();}
		
		squish += (this.targetSquish - this.squish) * 0.5F;
		this.oSquish = this.squish;	
		
		super.m_8119_();	
		
		

		// Runs after the super call so the ground flag read here is the one just updated.
		// wasOnGround is stored afterwards, so a landing or take-off sets the target only once per
		// change.
		if (this.isSquishing())
		{
			this.targetSquish = -1.0F;
			reduceSquishing();
		}
		else if(this.isStretching()){
			this.targetSquish = 4.5F;
			reduceStretching();
		}
		else if (this.f_19861_ && !this.wasOnGround)
		{
			this.targetSquish = -0.5F;
		}
		else if (!this.f_19861_ && this.wasOnGround)
		{
			this.targetSquish = 1.0F;
		}

		this.wasOnGround = this.f_19861_;
		this.decreaseSquish();
	}
	
	boolean hasCheckedWeaponGoal = false;
	
	@Override
	public void m_8107_()
	{
		if (this.isFlamethrowering())
		{
			if (this.hasActiveAttackTarget() && this.getActiveAttackTarget() != null)
			{
				Vec3 vec=new Vec3(this.getActiveAttackTarget().m_20182_().f_82479_-this.m_20182_().f_82479_,this.getActiveAttackTarget().m_20182_().f_82480_-this.m_20182_().f_82480_,this.getActiveAttackTarget().m_20182_().f_82481_-this.m_20182_().f_82481_).m_82541_();
				// i/12 and i/6 are integer division, so particles fall in bands: X offsets 0.8 to
				// 7.8, Z offsets 0.8 to 14.8.
				for(int i=0;i<90;i++)
				{
					this.f_19853_.m_7106_(ParticleTypes.f_123744_,
							m_20185_()+vec.f_82479_*(0.8+i/12),
							m_20186_()+vec.f_82480_+0.5,
							m_20189_()+vec.f_82481_*(0.8+i/6),
							vec.f_82479_*0.2+m_217043_().m_188583_()*0.08-0.04,
							vec.f_82480_*0.2+m_217043_().m_188583_()*0.08-0.04,
							vec.f_82481_*0.2+m_217043_().m_188583_()*0.08-0.04
							);
				}
				this.setActiveAttackTarget(0);
				this.setFlaming(false);
				
			}
			else {
				// While flamethrowering without a live target, the whole super step is skipped.
				return;
			}
		}
		
		this.isCurrentlyIteratingGoals = true;
		super.m_8107_();
		this.isCurrentlyIteratingGoals = false;
		
		// Reassessed once, after the first full goal pass.
		if (!this.hasCheckedWeaponGoal) {
			this.hasCheckedWeaponGoal = true;
			this.reassessWeaponGoal();
		}
	}
	
public void DriveMi(){}
	
	private List<EntityMi> findMiFriends(){return this.findMiFriends(16.0D);}
	
	/**
	 * Matches any EntityMi in the box with the same owner reference that is not a "Train" weapon.
	 * This entity can be in its own list.
	 */
	private List<EntityMi> findMiFriends(double disto){
		return this.f_19853_.m_6443_(EntityMi.class, this.m_20191_().m_82400_(disto), (p_226543_1_) -> {
			return (p_226543_1_.getOwner()==this.getOwner())&&p_226543_1_.Weapon!="Train";
		});
	}
	
	public boolean m_203441_(FluidState p_204042_)
	{
		if(p_204042_.m_205070_(FluidTags.f_13132_)&& InfermiumArmor){return true;}
		return false;
	}

	private void BuilderMi()
	{
		if(m_20077_()){this.m_20256_(this.m_20184_().m_82520_(0, 0.05, 0));}
		BlockPos check = this.m_20183_().m_7495_();	
		BlockPos check2 = this.m_20183_().m_7494_();
		if(BuildCooldown>0){BuildCooldown--;}
		
		if(this.m_5448_()==null&&MissionType=="Explore") 
		{

		if(this.f_19853_.m_45517_(LightLayer.BLOCK, this.m_20183_())<3 && this.f_19853_.m_6425_(check.m_7494_())==Fluids.f_76191_.m_76145_() && this.f_19853_.m_8055_(check).m_60767_().m_76337_()&&this.f_19853_.m_8055_(check)!=ModBlocks.MI_SCAFFOLDING.get().m_49966_()	)
		{
		this.f_19853_.m_7731_(this.m_20183_(), Blocks.f_50081_.m_49966_(), 3);
		}

		}
		else if(canAttack&&!isObject())
		{
			boolean canSaveFall=true;
			// True only when all four side neighbours and the two blocks below are air or
			// scaffolding. It is never true for a mountain.
			boolean alone= !this.isMountain && 
			((this.f_19853_.m_8055_(this.m_20183_().m_122012_()).m_60713_(Blocks.f_50016_)||
			 this.f_19853_.m_8055_(this.m_20183_().m_122012_()).m_60713_(ModBlocks.MI_SCAFFOLDING.get()) )
			&& (this.f_19853_.m_8055_(this.m_20183_().m_122019_()).m_60713_(Blocks.f_50016_)||
					this.f_19853_.m_8055_(this.m_20183_().m_122019_()).m_60713_(ModBlocks.MI_SCAFFOLDING.get()) )
			&& (this.f_19853_.m_8055_(this.m_20183_().m_122024_()).m_60713_(Blocks.f_50016_)||
					this.f_19853_.m_8055_(this.m_20183_().m_122024_()).m_60713_(ModBlocks.MI_SCAFFOLDING.get()) )
			&& (this.f_19853_.m_8055_(this.m_20183_().m_122029_()).m_60713_(Blocks.f_50016_)||
					this.f_19853_.m_8055_(this.m_20183_().m_122029_()).m_60713_(ModBlocks.MI_SCAFFOLDING.get()) )
			&& (this.f_19853_.m_8055_(this.m_20183_().m_7495_()).m_60713_(Blocks.f_50016_)||
					this.f_19853_.m_8055_(this.m_20183_().m_7495_()).m_60713_(ModBlocks.MI_SCAFFOLDING.get()) )
			&& (this.f_19853_.m_8055_(this.m_20183_().m_6625_(2)).m_60713_(Blocks.f_50016_)||
					this.f_19853_.m_8055_(this.m_20183_().m_6625_(2)).m_60713_(ModBlocks.MI_SCAFFOLDING.get()) ));
			if(isTargetThreat())
			{
				if(!this.m_20159_()&&!(this instanceof EntityCommando) && !this.m_20147_() && (MissionType=="Hunt"||MissionType=="Miners" || MissionType=="Guardian" ||this.f_19853_.m_6042_().f_63856_()))
				{
					double deltaX =Math.abs(this.m_20183_().m_123341_() - this.m_5448_().m_20185_());
					double deltaY =Math.abs(this.m_20183_().m_123342_() - this.m_5448_().m_20186_());	
					boolean Ydir =this.m_5448_().m_20186_()-this.m_20183_().m_123342_()>0;		
					double deltaZ =Math.abs(this.m_20183_().m_123343_() - this.m_5448_().m_20189_());					
					double trueX= this.m_5448_().m_20185_()-this.m_20183_().m_123341_();						
					double trueZ= this.m_5448_().m_20189_()-this.m_20183_().m_123343_();
					double Disxz=Math.sqrt(Math.pow(deltaX, 2)+Math.pow(deltaZ, 2));
					
					if(BuildCooldown<1)
					{
						// Faces along the larger horizontal gap, and ties go to the Z axis. A
						// target 5 east and 2 north gives EAST.
						Direction Axisdir = Direction.NORTH;				
						if(deltaX>deltaZ)
						{if(trueX>0){Axisdir=Direction.EAST;}else {Axisdir=Direction.WEST;}
						}
						else 
						{if(trueZ>0){Axisdir=Direction.SOUTH;}else {Axisdir=Direction.NORTH;}}
						
						// Digs toward a target it cannot see within 8 horizontally. This needs the
						// material check above the point or above itself, plus the mob griefing
						// event.
						if(!this.m_142582_(this.m_5448_()) && Disxz<8)
						{				
							BlockPos point=this.m_20183_().m_121945_(Axisdir);	
							boolean canmine=false;
							if(this.f_19853_.m_8055_(point.m_7494_()).m_60767_().m_76333_()){canmine=true;}
							else if(this.f_19853_.m_8055_(this.m_20183_().m_7494_()).m_60767_().m_76333_()){canmine=true;}
							if(canmine&&net.minecraftforge.event.ForgeEventFactory.getMobGriefingEvent(this.f_19853_, this)&&canBeMined(this.f_19853_.m_8055_(point)))
							{
								this.f_19853_.m_46953_(point, true, this);
							}	
						}
							// Dig if there are blocks above and Build Blocks if lower
							
							
						double distance= Math.sqrt((deltaX*deltaX)+(deltaZ*deltaZ));
						
						// While airborne above a target 2 to 6 blocks lower, the fall-saving
						// scaffolding below is held back.
						if(! this.m_20096_() && deltaY >2 &&  !(Ydir) && deltaY<6)
						{canSaveFall=false;}
						// Bridges forward at foot level below. The cooldown of 2 lets it extend
						// one block every few calls, and a new tactic is set only after the
						// previous timer has expired.
						if(this.m_20096_()&&deltaY <2  &&  alone &&distance >1)
						{
							BuildCooldown=2;
							this.f_19853_.m_7731_(this.m_20183_().m_121945_(Axisdir).m_7495_(), ModBlocks.MI_SCAFFOLDING.get().m_49966_(), 3);
							// Reposition Tactics
							if(TacticTimer<1)
							{
								Tactic="Advance";
								TacticPos=m_20183_().m_121945_(Axisdir);
								TacticTimer=15;
							}
						}
						else if((this.m_5448_().m_20096_() && this.m_20096_()) && (
								(deltaY >5 || deltaY>1 && !(this.m_142582_(this.m_5448_()))) &&  distance<6 || deltaY>1 &&  distance <2 ||
							(	deltaY>1 && alone)) ) 
						{
						BlockPos point= this.m_20183_().m_7494_();
						if(!(Ydir)){ point = this.m_20183_().m_7495_();} 
						else if (BuildCooldown< 1 && (this.f_19853_.m_8055_(check2) == Blocks.f_50016_.m_49966_() || this.f_19853_.m_8055_(check2) == ModBlocks.MI_SCAFFOLDING.get().m_49966_() )
								&&  (this.f_19853_.m_8055_(check2.m_7494_()) == Blocks.f_50016_.m_49966_() || this.f_19853_.m_8055_(check2.m_7494_()) == ModBlocks.MI_SCAFFOLDING.get().m_49966_() )
								&&  this.f_19853_.m_8055_(this.m_20183_().m_7495_()).m_60767_().m_76333_()  )
							{
							// Jumps only when the two blocks above are air or scaffolding and the
							// block below passes the material check. Scaffolding in that headroom
							// is removed so the jump is not blocked.
							BuildCooldown=20;
							this.m_20334_(0, 0.7, 0);		
							if(this.f_19853_.m_8055_(check2) ==ModBlocks.MI_SCAFFOLDING.get().m_49966_()){this.f_19853_.m_46961_(check2, false);}
							if(this.f_19853_.m_8055_(check2.m_7494_()) ==ModBlocks.MI_SCAFFOLDING.get().m_49966_()){this.f_19853_.m_46961_(check2.m_7494_(), false);}
							}
						// Mines up to three blocks in a column, starting at point.
						if(Ydir){if(MiCon.GRIEFING_AGGRESSION.get()){for(int rr=0;rr<3;rr++)
						{	
							if(this.f_19853_.m_8055_(point).m_60767_().m_76337_()){if(this.canBeMined(this.f_19853_.m_8055_(point))){ this.f_19853_.m_46953_(point, true, this);}}
							point=point.m_7494_();
						}}
						}
						}
						else if(net.minecraftforge.event.ForgeEventFactory.getMobGriefingEvent(this.f_19853_, this) 
								&& distance<8 && this.m_20183_().m_123342_()-this.m_5448_().m_20186_()>3 && this.canBeMined(this.f_19853_.m_8055_(this.m_20183_().m_7495_()))
								&& this.f_19853_.m_8055_(this.m_20183_().m_7495_()) != Blocks.f_50016_.m_49966_() )
						{
							// Digs straight down toward a target more than 3 blocks lower and
							// within 8 horizontally.
							this.f_19853_.m_46961_(this.m_20183_().m_7495_(), false);
							this.SoloBuild();
							BuildCooldown =10;
						}	
					}
					else if(BuildCooldown >10&& this.f_19853_.m_8055_(check) == Blocks.f_50016_.m_49966_() )
		        		{
			        SoloBuild();
		        		this.f_19853_.m_7731_(check, ModBlocks.MI_SCAFFOLDING.get().m_49966_(), 3);
		        		}
				}
			}
			else  
			{
				// With no threat, a lone perch removes the block underneath it.
				if(alone){this.f_19853_.m_46961_(check, false); }
				else if(BuildCooldown<1 && canSaveFall && this.f_19853_.m_8055_(check) == Blocks.f_50016_.m_49966_() && this.f_19853_.m_8055_(check.m_7495_()) == Blocks.f_50016_.m_49966_() && this.f_19853_.m_8055_(check.m_6625_(2)) == Blocks.f_50016_.m_49966_())
				{
					// Scaffolding goes in only over a three-high drop with at least one solid side
					// neighbour to hang from. The cooldown is 7.
					if(this.f_19853_.m_8055_(check.m_7918_(1, 0, 0)) != Blocks.f_50016_.m_49966_() || this.f_19853_.m_8055_(check.m_7918_(-1, 0, 0)) != Blocks.f_50016_.m_49966_() 
							|| this.f_19853_.m_8055_(check.m_7918_(0, 0, 1)) != Blocks.f_50016_.m_49966_() || this.f_19853_.m_8055_(check.m_7918_(0, 0, -1)) != Blocks.f_50016_.m_49966_())
					{					
						this.f_19853_.m_7731_(check, ModBlocks.MI_SCAFFOLDING.get().m_49966_(), 3);	
						BuildCooldown=7;
					}	
				}
			}
		}	
	}
	
	/**
	 * The sound plays only below 80. Setting 120 silences repeats until solo_scan drops again.
	 */
	private void SoloBuild()
	{if(solo_scan<80){this.m_5496_(ModSounds.MI_CONSTRUCTING.get(), 3.0F, 1.0F /(this.m_217043_().m_188501_() * 0.2F + 0.9F));}
	solo_scan=120;}
	
	protected boolean canBeMined(BlockState sta) {
		if (sta.m_60713_(ModBlocks.MI_CORE.get()))
			return false;
		if (sta.m_60713_(Blocks.f_50752_))
			return false;
		if (sta.m_204336_(BlockTags.f_144284_))
			return false;
		return true;
	}
	
	protected void decreaseSquish()
	{
		// Decays the target each call, for example 1.0 to 0.6 to 0.36, so every pose eases back
		// toward 0.
		this.targetSquish *= 0.6F;
	}
	
	@Override
	public void m_5618_(float p_181013_1_)
	{
		// A stationary entity on Guard keeps its body rotation.
		if(!this.m_20184_().equals(new Vec3(0,0,0)) ||this.Objective!="Guard")
		{
			this.f_19859_ = p_181013_1_;
		    super.m_5618_(p_181013_1_);
		}
	}
	
	protected boolean isBuilder()
	{
		return true;
	}
	
	public boolean m_6040_()
	{
		return true;
	}

	@Override
	public boolean m_6779_(LivingEntity p_21171_)
	{
		// Players are never valid on peaceful. With THEY_KNOW on, they are always valid; otherwise
		// the target decides.
		if(p_21171_ instanceof Player){
			if(this.f_19853_.m_46791_()==Difficulty.PEACEFUL)
			{return false;}
			else if(MiCon.THEY_KNOW.get())
			{
				return true;
			}
		}return p_21171_.m_142066_();
	}

	/**
	 * Get this Entity's EnumCreatureAttribute
	 */
	@Override
	public MobType m_6336_()
	{
		return MobType.f_21640_;
	}
	
	@Override
	public void m_6667_(DamageSource p_70645_1_)
	{
		if( (MissionType=="Guardian" || MissionType=="Build" ||MissionType=="Engineers" || Tactic=="DefiniteSurrender") 
				&& (((p_70645_1_.m_7639_() instanceof Player) || p_70645_1_.m_7639_() instanceof EntityMi)
						|| this.f_19853_.m_45930_(this, 25.0D)!=null ) )
		{
			// The honor penalty shrinks as the leniency setting grows.
			this.addHonor(-25/MiCon.MI_DIPLOMACY_LENIENCY.get());
		}
		super.m_6667_(p_70645_1_);
	}
	
	@Override
	protected void m_5907_()
	{
		super.m_5907_();
		// IDs 1 to 5 each drop their own items plus three medals. Other values drop no extras.
		if(specialLeaderID>0)
		{
			if(specialLeaderID==1) {
				
				this.m_19998_(ModItems.HAMMIBAL_FERTILIZER.get());
				for(int i=0;i<3;i++){this.m_19998_(ModItems.MEDAL_OF_HONOR.get());}
			}
			if(specialLeaderID==2)
			{
				for(int i=0;i<5;i++){this.m_19998_(ModItems.UPGRADE_TONKS.get());}
				for(int i=0;i<3;i++){this.m_19998_(ModItems.MEDAL_OF_HONOR.get());}
			}
			if(specialLeaderID==3)
			{
				for(int i=0;i<5;i++){this.m_19998_(ModItems.UPGRADE_AVIATION.get());}
				for(int i=0;i<3;i++){this.m_19998_(ModItems.MEDAL_OF_HONOR.get());}
			}
			if(specialLeaderID==4)
			{
				for(int i=0;i<5;i++){this.m_19998_(ModItems.UPGRADE_NAVAL.get());}
				for(int i=0;i<3;i++){this.m_19998_(ModItems.MEDAL_OF_HONOR.get());}
			}
			if(specialLeaderID==5)
			{
				for(int i=0;i<4;i++){this.m_19998_(ModItems.UPGRADE_TONK_TURRET.get());}
				for(int i=0;i<3;i++){this.m_19998_(ModItems.MEDAL_OF_HONOR.get());}
			}
		}
		
		if(MiridiumArmor&&this.f_19796_.m_188503_(2)==0)
		{
			this.m_19998_(ModItems.MIRID_SCRAP.get());
		}
		if(ForgottenArmor&&this.f_19796_.m_188503_(4)==0)
		{
			this.m_19998_(ModItems.RUNED_METAL.get());
		}
		// Tonking takes precedence, so its staff replaces any weapon-based drop.
		if(isTonking())
		{
			if(this.f_19796_.m_188503_(2)==0){this.m_19998_(ModItems.TONK_STAFF.get());}
			
		}
		else if(this.Weapon=="Bow")
		{
			// Two independent rolls (1 in 3, 1 in 4) drop 0 to 2 items.
			if(this.f_19796_.m_188503_(3)==0){this.m_19998_(Items.f_42412_);}
			if(this.f_19796_.m_188503_(4)==0){this.m_19998_(Items.f_42412_);}
		}
		else if(this.Weapon=="Pistol"||this.Weapon=="Rifle")
		{
			if(this.f_19796_.m_188503_(3)==0){this.m_19998_(ModItems.MIRIDIUM_BULLET.get());}
			if(this.f_19796_.m_188503_(4)==0){this.m_19998_(ModItems.MIRIDIUM_BULLET.get());}
		}
	}

}
