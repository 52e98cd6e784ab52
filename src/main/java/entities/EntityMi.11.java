package entities;
import block.ModBlocks;
import block.TileEntityRadar;
import com.mimedex.ModSounds;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.level.block.entity.TickingBlockEntity;
import net.minecraft.world.level.levelgen.Heightmap;

public class EntityMi extends EntityPatrollus implements RangedAttackMob {
    public int scan2 = 600;
    
        
    public static class ScanTravel extends Goal {
        private final EntityMi tamable;
        
        public ScanTravel(EntityMi entity, double speed) {
            this.tamable = entity;
        }
        
        
        public boolean m_8036_()
        {
            if (this.tamable.isPatrolLeader() && !this.tamable.isTame() && (tamable.MissionType=="Scout" || tamable.MissionType=="Guardian"||tamable.MissionType=="Explore") && tamable.Objective==null && tamable.PowerLevel>0)
            {
            	// The counter only falls while every condition above holds. From 600 at 2 per
            	// check, that takes 300 checks before the goal can start.
            	this.tamable.scan2-=2;
            	return (this.tamable.scan2<1 && this.tamable.TacticTimer<5);
            }
            return false;
        }
        
        
        public boolean m_8045_() {
            // Start always sets scan2 to 200 or more, so this returns false right after start and
            // the goal runs once per countdown.
            return this.tamable.scan2<1;
        }
        
        
        public void m_8056_() {
            RandomSource rr = this.tamable.f_19796_;
            List<EntityPatrollus> team = this.findTeam();
            if (!team.isEmpty())
            {
            int tr=0;
            int i=0;
            int highest=0;
            int number=0;
            int probability=1;
            // This is reset before the draw, so a round that picks nothing still waits 200 before
            // the next try.
            this.tamable.scan2 = 200;
            // Tactic 0 is always zeroed, so it never wins. Tactics 4 and 5 can win the draw but
            // match no case below, so they only leave the 200 reset.
            while(tr<6) {
            	number=rr.m_188503_(30);
            	switch(tr) {
            		case 0:
            			number=0;
            			break;
            		case 1:
            			if (!this.tamable.f_19853_.m_46461_())
            				number=0;
            			break;
            		case 2:
            			// The +5 gives tactic 2 a range of 5 to 34 against 0 to 29 for the others,
            			// unless Ammo is below 1.
            			number+=5;
            			if (this.tamable.Ammo<1)
            				number=0;
            			break;
            	}
            	// The strict comparison keeps the lower index on ties. If every value is 0, i
            	// stays 0 and nothing happens.
            	if(number>highest) {
            		i=tr;
            		highest=number;
            		// A win by tactic 1 or 3 goes ahead only when the roll of 4 gives 0, one time
            		// in four.
            		if (tr==1 || tr==3)
            			probability=4;
            		else
            			probability=1;
            	}
            	tr++;
            }
            if (i>0 && rr.m_188503_(probability)==0) {
            	List<TickingBlockEntity> ents;
            	int sca;
            	int Maxmine;
            EntityMi epogus;
            switch(i) {
            
            case 1: 
            	sca = 1600;
            	this.tamable.scan2 = sca;
            	for(EntityPatrollus members : team)
            	{
            		epogus = (EntityMi) members;
                    epogus.scan2=sca;
                    members.Tactic="Resources";
                    members.TacticPos=(BlockPos)this.tamable.m_20183_();
                    members.TacticTimer=300;
                }
            	break;
            	
            case 2:
            	ents = this.tamable.f_19853_.f_151512_;   
            	BlockPos block1=null;
                for(TickingBlockEntity blockEntity : ents)   
                {
                	if (blockEntity != null)
                	{  
                		// 625 is 25 squared. Only the first beacon in list order is used.
                		if (this.tamable.m_20275_((double)blockEntity.m_142689_().m_123341_(), (double)blockEntity.m_142689_().m_123342_(), (double)blockEntity.m_142689_().m_123343_())<625 && blockEntity.m_142280_().equals("mimedex"+":"+"beacon"))
                		{
                			block1=blockEntity.m_142689_();
                			break;
                		}
                	}	
                }
                if(block1!=null)
                {
                // For a random factor from 0 to 1, the pitch runs from about 1.11 down to about
                // 0.91.
                this.tamable.m_5496_(ModSounds.MUSIC_NOTE.get(), 3.0F, 1.0F / (this.tamable.m_217043_().m_188501_() * 0.2F + 0.9F));
                this.tamable.scan2 = 1200;
                if (this.tamable.PowerLevel > 4)
                {
                	if (!this.tamable.f_19853_.m_8055_(block1.m_7494_()).m_60713_(ModBlocks.MI_ANCHOR.get()))
                		this.tamable.f_19853_.m_7731_(block1.m_7494_(),ModBlocks.MI_ANCHOR.get().m_49966_(),3);
                }
                else
                {
                	// At PowerLevel 4 or below, one Logistics and one Ammo are spent even when a
                	// radar is already there.
                	this.tamable.Logistics--;
                	this.tamable.Ammo--;
                	if (!this.tamable.f_19853_.m_8055_(block1.m_7494_()).m_60713_(ModBlocks.MI_RADAR.get()))
                	{
                		this.tamable.f_19853_.m_7731_(block1.m_7494_(),ModBlocks.MI_RADAR.get().m_49966_(),3);
                		TileEntityRadar blockRadar =  (TileEntityRadar)this.tamable.f_19853_.m_7702_(block1.m_7494_());
						           		blockRadar.Tech=this.tamable.PowerLevel;
                	}
                }
                }
            	break;
            case 3:
                this.tamable.scan2 = 800;
                // Between 2 and 4 members get the mine tactic. The rest only get the 800 wait.
                Maxmine=2+rr.m_188503_(3);
            	for(EntityPatrollus members : team)
            	{
            		epogus = (EntityMi) members;
                    epogus.scan2=800;
            		if (Maxmine>0) {
            			Maxmine--;
                        members.Tactic="Mines";
                        // The x and z offsets run from -9 to 10. The next line moves the position
                        // to the heightmap, replacing the +3.
                        members.TacticPos=this.tamable.m_20183_().m_7918_(10-rr.m_188503_(20), 3, 10-rr.m_188503_(20));
                        members.TacticPos = this.tamable.f_19853_.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, members.TacticPos);
                        
                        members.TacticTimer=100;
            		}
                }
            	
            	
            	break;
            }
                
                }
            }			
            
        }
        
        
        
        public void m_8037_()
        {
        	
        }
        
        
        public void m_8041_() {       
        }
        
        
        
        private List<EntityPatrollus> findTeam()
        {
       	 List<EntityPatrollus> pogus = this.tamable.f_19853_.m_6443_(EntityPatrollus.class, this.tamable.m_20191_().m_82400_(20.0D), tX -> 
                 {
                                  return (tX.canJoinPatrol() && tX.getOwner()==null && tX.Weapon!="Train" && (tX.MissionType==tamable.MissionType || tX.MissionType=="Scout"));
                 });
       	 return pogus;

        }
    }
    
    
    
    public static class ScanOfficer extends Goal {
        private final EntityMi tamable;
        public ScanOfficer(EntityMi entity, double speed) {
            this.tamable = entity;
        }
        
        
        public boolean m_8036_()
        {
            if (this.tamable.isPatrolLeader() && this.tamable.isTame())
            {
            this.tamable.scan-=2;
			return (this.tamable.scan<1);
            }
            return false;
        }
        
       
        
        
        public boolean m_8045_() {
            return this.tamable.scan<1;
        }
        
}
}
