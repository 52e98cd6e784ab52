/*
 * Runs one colony core block entity. On every server tick it spreads a terraforming ring. On every
 * 101st tick it builds its 7x7 structure one block at a time and reads its biome, and if it is the
 * colony's Center it also collects income, sends idle Mi out in parties picked by weighted random
 * choice, and steps a goal state machine that expands, spawns units, assigns structure types or
 * hands out equipment. Colony membership comes from scanning the level's ticking block entities
 * for other cores, and most choices depend on the Type, Tier and counters of those cores. The
 * conversion methods switch a whole colony between the Tubian and Mitopia sides, after which
 * convertedBlock and Terraform swap the block palette. State survives a reload only through the
 * NBT save and load pair near the end.
 */
package block;

import com.mimedex.MiCon;
import com.mojang.logging.LogUtils;

import entities.EntityCarrymi;
import entities.EntityGoob;
import entities.EntityMi;
import entities.EntityTonkTurret;
import entities.ModEntities;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.TickingBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.Tags;

import org.slf4j.Logger;

public class TileEntityCore extends BlockEntity {
	private static final Logger LOGGER = LogUtils.getLogger();
	/**
	 * Tick counter for serverTick. The main work runs when it passes 99, which is once every 101
	 * calls, and then it restarts at 0. It is not saved, so a reload restarts the count.
	 */
	private int Count=0;
	/**
	 * Biome categories that checkLocation finds at the core's own position. It holds at most one
	 * entry and stays empty when no tag matches. It is rebuilt after a load because it is not
	 * saved.
	 */
	private List<LocationTypes> LocationID=new ArrayList<LocationTypes>();
	private static enum LocationTypes{FOREST,DESERT,SNOWY,MOUNTAIN,END}
	/**
	 * False until construction has settled the footprint and run the one-time pillar, stair and
	 * Type decorations. Once it is true, construction breaks stray blocks with drops instead of
	 * laying the shell, and Types 3 and 9 get their turret or mortar restocked.
	 */
	public boolean Done=false;
	/**
	 * Spending pool of the Center core. spendResources scales each cost before subtracting it, and
	 * the goal branches gate on thresholds such as 30, 60 and 90. It is held at no more than 80
	 * while an enemy is near.
	 */
	public int Resources;
	/**
	 * Queued income. The Center adds it, clamped to 12, plus a flat 3, and then zeroes it. For
	 * example, a queued 20 adds 15.
	 */
	public int ResourceGain;
	/**
	 * Structure role of this core, where 0 means none yet. Goal 3 sets it on the first Type 0 core
	 * in the base, targetBuild shapes the roof by it, and haveTechSpecific checks it as a tech.
	 */
	public int Type;
	/**
	 * Set to 1 for Types 1, 2, 6, 7 and 13, so that getTechs(base, 1) lists those cores as
	 * equipment sources for goal 4.
	 */
	public int StructureAdds;
	/**
	 * Aesthetic variant rolled with nextInt(6), giving 0 to 5. targetBuild has patterns only for 1
	 * to 5, so 0 gets no overlay.
	 */
	public int VarType;
	/**
	 * Chooses which wall gets the staircase in targetBuild: 1 to 3 pick fixed walls and any other
	 * value picks the fourth. Any value above 0 also raises the build height from 5 to 8 layers.
	 */
	public int Tier;
	/**
	 * Added to 2 to give spawned units their PowerLevel. Above 1, it lets goal 3 pick the Bridge
	 * Gate and the wider range of structure types.
	 */
	public int Phase=1;
	/**
	 * Index into the goal switch in serverTick. Each branch that acts sets it back to 0 so that
	 * the next cycle decides again. It is not saved, so a reload resets it to 0.
	 */
	private int Goal;
	/**
	 * Countdown of Center cycles before a party is sent. It is compared before it is decremented,
	 * so from 3 the first party leaves on the fourth cycle, and after each reset to 1 a party
	 * leaves every second cycle. Expansion sets it to 6 and structure work sets it to 4, which
	 * delays the next party.
	 */
	private int readyParty=3;
	/**
	 * Colour passed to setColor on every Mi this core spawns or equips.
	 */
	public int giveColor=0;
	/**
	 * Colony stage. setCore only ever raises it, the Center moves from 1 to 2 once it has more
	 * than 24 friends, and every conversion forces 2. Levels 0 and 1 make spending cost 4 and 3
	 * times as much, and higher levels unlock more party kinds.
	 */
	public int CoreLevel=0;
	/**
	 * Terrain kind set by setCore: 2 when the dimension-type flag it reads is set, 1 when the core
	 * sits below y 60, otherwise 0. A value of 2 changes party weights and unit mixes, and any
	 * nonzero value lets parties leave at night.
	 */
	public int BaseType=0;
	/**
	 * Public counters compared against multiples of getBaseSizeWorth when party weights are built.
	 * transferCore and the save pair carry them over.
	 */
	public int bridgeBlocks,miniStructures,defenseTurrets,defenseBlocks;
	/**
	 * Recomputed as half the base size on every party cycle. Party 22 is weighted only while
	 * defenseTurrets is below it.
	 */
	public int turretMax;
	/**
	 * Set when the docks search starts, so the search runs only once per load even when it finds
	 * nothing.
	 */
	private boolean findDocks;
	/**
	 * Weight adjustment for each party id, with 27 slots. A chosen party drops to -8 and a failed
	 * target search drops to -16, and each addWeightMiRecents call for that id recovers 2, so a
	 * kind just used is less likely for a few cycles.
	 */
	private int[] recents={0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
	/**
	 * Marks the core that runs the colony logic in serverTick. getCenter returns the first core in
	 * the colony that has it set.
	 */
	public boolean Center;
	/**
	 * Surface point found by findDocksPosition. Submirines spawn 3 blocks below it and party 23
	 * heads to it, while hasDocks also needs a core block entity standing there.
	 */
	private BlockPos Docks=null;
	/**
	 * When true, construction skips the outer stairs and nearbyColonyExpand ignores this core as a
	 * point to expand from.
	 */
	public boolean DocksDone=false;
	/**
	 * Mines are targets that party 1 reuses. Outposts count as colony members in nearbyColony at
	 * any distance.
	 */
	public List<BlockPos> mines,outposts;
	/**
	 * Outpost candidates are the targets for party 10. Build candidates are spots that Tubian
	 * expansion uses up in list order.
	 */
	public List<BlockPos> outpost_candidates,build_candidates;
	/**
	 * Colony Mi collected by checkFriends. An entry is removed only when that Mi dies, and the
	 * list size drives CoreLevel promotion and the goal decisions.
	 */
	private List<EntityMi> friends=new ArrayList<EntityMi>();
	/**
	 * Player a Tubian colony belongs to. Units spawned by GoMi are tamed to this player while the
	 * player is in the level.
	 */
	private UUID owner;
	/**
	 * Weighted table built by clearWeightMi and addWeightMiRecents and read by getMi. Mi_ID holds
	 * party ids, Mi_WeightMin holds each entry's starting offset, Mi_WeightTotal holds the sum,
	 * and Mi_Weights holds the entry count.
	 */
	private List<Integer> Mi_ID=new ArrayList<Integer>();
	private int Mi_Weights=0;
	private List<Integer> Mi_WeightMin=new ArrayList<Integer>();
	private int Mi_WeightTotal=0;
	/**
	 * Side flag. It decides which Mi count as friendly or hostile, which block palette is used and
	 * which growth divisor applies to spending.
	 */
	private boolean isTubian;
	/**
	 * Ticks left in the palette conversion pulse. The conversions set it to 80 and
	 * terraformingPulse counts it down.
	 */
	private int Terraform=0;
	/**
	 * When false, a Tubian colony stops weighting the bridge parties 4 and 9.
	 */
	public boolean TubianTunnels;
	public List<BlockPos> SecurityPoints=new ArrayList<BlockPos>();

	/**
	 * Starts with empty position lists and tunnels enabled. Loading appends saved entries to these
	 * same lists.
	 */
	public TileEntityCore(BlockPos pPos, BlockState pBlockState) {
		super(ModTileEntities.CORE.get(), pPos, pBlockState);
		mines=new ArrayList<BlockPos>();
		outposts=new ArrayList<BlockPos>();
		outpost_candidates=new ArrayList<BlockPos>();
		build_candidates=new ArrayList<BlockPos>();
		TubianTunnels=true;
	}
	private boolean initLocation=false;
	/**
	 * Runs once per instance, because initLocation is not saved. It records only the first
	 * category whose biome tag matches the core position, checked in the order END, FOREST,
	 * DESERT, MOUNTAIN, SNOWY. A biome matching none of them leaves the list empty.
	 */
	private void checkLocation() {
		if(initLocation) return;
		initLocation=true;
		Level lev=this.m_58904_();
		BlockPos spawnpoint=this.m_58899_();
		LocationID=new ArrayList<LocationTypes>();
		if(lev.m_204166_(spawnpoint).m_203656_(BiomeTags.f_215818_)) {
			LocationID.add(LocationTypes.END);
		} else if(lev.m_204166_(spawnpoint).m_203656_(BiomeTags.f_207611_)
				|| lev.m_204166_(spawnpoint).m_203656_(BiomeTags.f_207610_)) {
			LocationID.add(LocationTypes.FOREST);
		} else if(lev.m_204166_(spawnpoint).m_203656_(Tags.Biomes.IS_DESERT)) {
			LocationID.add(LocationTypes.DESERT);
		} else if(lev.m_204166_(spawnpoint).m_203656_(Tags.Biomes.IS_MOUNTAIN)
				|| lev.m_204166_(spawnpoint).m_203656_(BiomeTags.f_207608_)) {
			LocationID.add(LocationTypes.MOUNTAIN);
		} else if(lev.m_204166_(spawnpoint).m_203656_(Tags.Biomes.IS_SNOWY)) {
			LocationID.add(LocationTypes.SNOWY);
		}
	}
	/**
	 * Makes this core the Center and grants starting Resources according to level, difficulty and
	 * Power. Raising CoreLevel also rerolls VarType. BaseType is recomputed only after the grant,
	 * so the level 2 branch reads the value left by the previous call, which is 0 on a fresh core.
	 * Example: level 1 on normal difficulty with Power 2 gives 100 + 50*2 = 200.
	 */
	public void setCore(int Level,int Power) {
		Center=true;
		if(CoreLevel<Level) {
			CoreLevel=Level;
			VarType=f_58857_.m_213780_().m_188503_(6);
		}
		if(Level==2) {
			if(BaseType==2) {
				Resources+=50+40*Power;
			} else {
				if(this.f_58857_.m_46791_()==Difficulty.EASY
					|| this.f_58857_.m_46791_()==Difficulty.PEACEFUL) {
					Resources+=150+80*Power;
				} else {
					Resources+=200+150*Power;
				}
			}
		} else {
			if(this.f_58857_.m_46791_()==Difficulty.EASY
				|| this.f_58857_.m_46791_()==Difficulty.PEACEFUL) {
				Resources+=50+40*Power;
			} else {
				Resources+=100+50*Power;
			}
		}
		// Reset here so that a core with the dimension flag unset and sitting at y 60 or above
		// ends at 0.
		BaseType=0;
		if(f_58857_.m_6042_().f_63856_()) {
			BaseType=2;
		} else {
			if(this.m_58899_().m_123342_()<60) BaseType=1;
		}
	}
	/**
	 * Scans a 40 by 40 grid of points 5 blocks apart, reaching 100 blocks out in x and z, for the
	 * first point in the biome tag whose Manhattan distance is over 30. Docks becomes the surface
	 * height at that point raised by 3, and it is added to outposts. findDocks is set first, so a
	 * failed scan is not tried again until a reload.
	 */
	@SuppressWarnings("deprecation")
	private void findDocksPosition() {
		Level lev=f_58857_;
		TileEntityCore dis=this;
		dis.findDocks=true;
		BlockPos hi=null;
		for(int ix=-100;ix<100;ix+=5) {
		for(int iz=-100;iz<100;iz+=5) {
			hi=dis.m_58899_().m_7918_(ix, 0, iz);
			if(lev.m_204166_(hi).m_203656_(BiomeTags.f_207603_)
				&& Math.abs(ix)+Math.abs(iz)>30
				&& lev.m_204166_(hi).m_203656_(BiomeTags.f_207603_)) {
				// Setting ix to 100 makes the outer loop end as soon as break leaves the inner
				// one, so only the first match is taken.
				ix=100;
				dis.Docks=lev.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, hi).m_6630_(3);
				dis.outposts.add(dis.Docks);
				break;
			}
		}}
	}
	/**
	 * Counts each core past 14 at 0.35, so size thresholds grow slowly for large bases. For
	 * example, 20 cores give 14 + 6*0.35 = 16.1.
	 */
	private float getBaseSizeWorth(List<TileEntityCore> base) {
		if(base.size()>14) return 14+(base.size()-14)*0.35f;
		return base.size();
	}
	/**
	 * Static ticker. Terraforming runs on every tick and everything else on every 101st tick.
	 * Cores that are not the Center only build and read their biome, while the Center also handles
	 * income, docks, parties and goals. Several failure branches return from the whole method,
	 * which skips the later stages for that cycle.
	 */
	public static void serverTick(Level lev,BlockPos pos, BlockState state, TileEntityCore dis) {
		dis.terraformingPulse();
		// The increment comes after the comparison, so this is true when Count was already 100,
		// that is on the 101st call since the last reset.
		if(dis.Count++>99) {
			dis.Count=0;
			dis.construction();
			dis.checkLocation();
			if(dis.Center) {
				if(dis.ResourceGain>0) {
					if(dis.ResourceGain>12) dis.ResourceGain=12;
					dis.Resources+=dis.ResourceGain+3;
					dis.ResourceGain=0;
				}
				RandomSource r;
				Level w;
				w=dis.f_58857_;
				r=dis.f_58857_.m_213780_();
				// Searches only once per load, and only while no docks are known.
				if(!dis.findDocks && dis.Docks==null) dis.findDocksPosition();
				// Colony cores within 96 blocks or listed as outposts, with this core appended
				// afterwards. base.size() scales most of the costs and thresholds below.
				List<TileEntityCore> base=dis.nearbyColony();
				// Refreshes friends before the promotion check reads its size.
				dis.checkFriends();
				base.add(dis);
				// Promotion from level 1 to 2 restarts Resources at 0 and forces the expand goal.
				if(dis.CoreLevel==1 && dis.friends.size()>24) {
					dis.CoreLevel=2;
					dis.Resources=0;
					dis.Goal=1;//Expand
				}
				// May revert a Tubian colony to Mitopia before this cycle's parties and goals run.
				dis.Reconvert();
				if(dis.readyParty--<1) {
				dis.readyParty=1;
				
				BlockPos gi;
				// Two separate queries, so that loops over the copy can remove entries from
				// employees without changing the list they iterate.
				List<EntityMi> employees=dis.nearbyUnemployed();
				List<EntityMi> employeesCopy=dis.nearbyUnemployed();
				List<EntityMi> priorities=new ArrayList<EntityMi>();
				int Party=0;
				int PartyMax=4;//How many to set off usually
				// Integer half of the base size. For example, 7 cores allow 3 turrets.
				dis.turretMax=base.size()/2;
				boolean pass;
				int gox,goz,ito1;
					// By day, or on any base that is not a surface base, a party kind is picked by
					// weight. At night a surface base uses id 20, which has no case below, so the
					// chosen idle Mi get progress 20 with the core itself as target.
					if(dis.isDaytime() || dis.BaseType!=0){
						// The table is rebuilt from scratch each cycle, and every
						// addWeightMiRecents call also ages that id's penalty by 2.
						dis.clearWeightMi();
						// Type 2 bases favour Carrymi, the bridge parties 4 and 9, and outposts.
						// Other bases weight mining, builders and soldiers, and gain more kinds at
						// CoreLevel 1 and 2.
						if(dis.BaseType==2) {
							dis.addWeightMiRecents(6, 15);
							if(dis.bridgeBlocks<dis.getBaseSizeWorth(base)*100 && (!dis.isTubian() || dis.TubianTunnels)) {
								dis.addWeightMiRecents(4,20);
								dis.addWeightMiRecents(9,10);
							}
							if(!dis.isTubian() && dis.outpost_candidates.size()>0) {
								if(dis.outposts.size()<dis.getBaseSizeWorth(base)/3) {
									dis.addWeightMiRecents(10, 20);
								}
							}
						} else {
							// An empty mine list raises the mining weight from 15 to 25.
							if(dis.mines.isEmpty()) dis.addWeightMiRecents(1, 25);
							else dis.addWeightMiRecents(1, 15);
							// Builders get weight 25 instead of 15 in the biome tag that
							// checkLocation also maps to FOREST.
							if(lev.m_204166_(dis.f_58858_).m_203656_(BiomeTags.f_207611_)) dis.addWeightMiRecents(2, 25);
							else dis.addWeightMiRecents(2, 15);
							// Underground bases (BaseType 1) prefer bridge parties while
							// bridgeBlocks is below 60 plus 90 per size unit. Otherwise soldiers
							// get weight 15.
							if(dis.BaseType==1 && dis.bridgeBlocks<60+dis.getBaseSizeWorth(base)*90 && (!dis.isTubian() || dis.TubianTunnels)) {
								dis.addWeightMiRecents(4,10);
								dis.addWeightMiRecents(9,10);
							} else {
								dis.addWeightMiRecents(3,15);
							}
							if(dis.CoreLevel>0) {
								dis.addWeightMiRecents(5, 15);
								if(dis.bridgeBlocks<dis.getBaseSizeWorth(base)*80 && (!dis.isTubian() || dis.TubianTunnels)) {
									dis.addWeightMiRecents(4,15);
								}
							}
							if(dis.CoreLevel>1) {
								dis.addWeightMiRecents(6, 20);
								if(dis.bridgeBlocks<dis.getBaseSizeWorth(base)*80 && (!dis.isTubian() || dis.TubianTunnels)) {
									dis.addWeightMiRecents(9,10);
								}
								
								// Party 22 needs a type 8 structure and fewer turrets than
								// turretMax.
								if(dis.haveTechSpecific(base, 8) && dis.defenseTurrets<dis.turretMax) {
									dis.addWeightMiRecents(22, 30);
								}
								// Party 23 gets the heavy weight 60 when a type 12 structure
								// exists but hasDocks is false.
								if(dis.haveTechSpecific(base, 12) && !dis.hasDocks()) {
									dis.addWeightMiRecents(23, 60);
								}
								// Party 7 weighs 20 while defenseBlocks is below 45 per size unit,
								// and 10 otherwise.
								if(dis.defenseBlocks<dis.getBaseSizeWorth(base)*45) {
									dis.addWeightMiRecents(7, 20);
								} else {
									dis.addWeightMiRecents(7, 10);
								}
								// Party 8 is weighted only while miniStructures is below half the
								// size units, and never for Tubian colonies.
								if(dis.miniStructures<dis.getBaseSizeWorth(base)/2 && !dis.isTubian()) {
									dis.addWeightMiRecents(8, 15);
								}
								if(!dis.isTubian() && dis.outpost_candidates.size()>0) {
									if(dis.outposts.size()<dis.getBaseSizeWorth(base)/5) {
										dis.addWeightMiRecents(10, 10);
									}
								}
							}
						}
						// Example: entries (1,25), (2,15) and (3,15) give offsets 0, 25 and 40 and
						// a total of 55, so a roll of 30 returns 2. The chosen id's penalty then
						// drops to -8.
						int i=dis.getMi(r);
						Party=i;
						dis.recents[Party]=-8;
					} else {
						Party=20;
					}
					// Sets how many Mi the chosen party takes. Ids with no case here, such as 1
					// and 20, keep the default of 4.
					switch(Party) {
					case 2://Builders
						PartyMax=4;
						break;
					case 3://Soldiers
						PartyMax=1;
						break;
					case 4://Mi Militant
						PartyMax=2;
						if(dis.BaseType==2) PartyMax=4;
						break;
					case 7://Tonkers
						PartyMax=2;
						break;
					case 8://Logistics
						PartyMax=1;
						break;
					case 9://Coppers
						PartyMax=2;
						break;
					case 5://Goob Knights
						PartyMax=2;
						break;
					case 6://Carrymi
						PartyMax=4;
						break;
					case 10://Outposts
						PartyMax=4;
						break;
					case 23://Crews
						PartyMax=4;
						break;
					case 22://Subbers
						PartyMax=4;
						break;
					}
					// A party leaves only when the idle Mi outnumber both the party size and the
					// base size, which keeps a reserve at home.
					if(employees.size()>PartyMax && employees.size()>base.size()) {
						pass=false;
						gi=dis.m_58899_();
						gox=0;
						goz=0;
						ito1=0;
					switch(Party) {
					case 1://Mining
					// A new mine is sought when none exist, or one time in three while there are
					// fewer than 4. Otherwise a known mine is reused.
					if(dis.mines.isEmpty() || (r.m_188503_(3)==0 && dis.mines.size()<4)) {
					while(!pass) {
						pass=true;
						ito1++;
						// The target lies 45 to 64 blocks out on one axis and -10 to 10 on the
						// other, and the second coin flip swaps the axes so that all four sides
						// are possible. A surface point below y 10, or one with fluid in the block
						// beneath it, is rejected.
						gox=45+r.m_188503_(20);
						if(r.m_188499_()) gox*=-1;
						goz=r.m_188503_(21)-10;
						if(r.m_188499_()) gi=w.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,dis.m_58899_().m_7918_(goz,5,gox));
						else gi=w.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,dis.m_58899_().m_7918_(gox,5,goz));
						if(gi.m_123342_()<10) {pass=false;}
						else if(!w.m_6425_(gi.m_7495_()).m_76178_()) {pass=false;}
						// After more than 20 failed tries, this party kind is penalised to -16 and
						// the whole tick ends, so the goal stage is skipped.
						if(ito1>20){dis.recents[Party]=-16;return;}
					}
					dis.mines.add(gi);
					} else {
						gi=dis.mines.get(r.m_188503_(dis.mines.size()));
					}
					for(EntityMi mi:employeesCopy) {
						// Only the basic Mi type may go mining. Other kinds are removed from the
						// pool, and unarmed or pickaxe-holding Mi are preferred.
						if(mi.m_6095_()!=ModEntities.MI.get()) {employees.remove(mi);continue;}
						if(mi.Weapon=="" || mi.Weapon=="Pickaxe") {
							priorities.add(mi);
						}
					}
					break;
					case 10://Outpost
					// Picks a random stored candidate. Weight for id 10 was added only while this
					// list was non-empty.
					int r10=r.m_188503_(dis.outpost_candidates.size());
					gi=dis.outpost_candidates.get(r10);
					break;
					case 2://Building
					while(!pass) {
						ito1++;
						pass=true;
						// Builders aim 20 to 59 blocks out and -20 to 20 sideways, and only the y
						// 10 check applies.
						gox=20+r.m_188503_(40);
						if(r.m_188499_()) gox*=-1;
						goz=r.m_188503_(41)-20;
						if(r.m_188499_()) gi=w.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,dis.m_58899_().m_7918_(goz,5,gox));
						else gi=w.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,dis.m_58899_().m_7918_(gox,5,goz));
						if(gi.m_123342_()<10) {pass=false;}
						if(ito1>20){dis.recents[Party]=-16;return;}
					}
					break;
					case 3://Mi Military
					while(!pass) {
						ito1++;
						pass=true;
						// Soldiers aim 45 to 84 blocks out and prefer Mi holding a Bow or a Gem.
						gox=45+r.m_188503_(40);
						if(r.m_188499_()) gox*=-1;
						goz=r.m_188503_(41)-20;
						if(r.m_188499_()) gi=w.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,dis.m_58899_().m_7918_(goz,5,gox));
						else gi=w.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,dis.m_58899_().m_7918_(gox,5,goz));
						if(gi.m_123342_()<10) {pass=false;}
						if(ito1>20){dis.recents[Party]=-16;return;}
					}
					for(EntityMi mi:employeesCopy) {
						if(mi.Weapon=="Bow" || mi.Weapon=="Gem") {
							priorities.add(mi);
						}
					}
					break;
					case 4://Mi Military
					// On type 2 bases the loop is skipped and the target stays at the core, so
					// this party gathers at home.
					if(dis.BaseType!=2) {
					while(!pass) {
						ito1++;
						pass=true;
						gox=25+r.m_188503_(40);
						if(r.m_188499_()) gox*=-1;
						goz=r.m_188503_(41)-20;
						if(r.m_188499_()) gi=w.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,dis.m_58899_().m_7918_(goz,5,gox));
						else gi=w.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,dis.m_58899_().m_7918_(gox,5,goz));
						if(gi.m_123342_()<10) {pass=false;}
						if(ito1>20){dis.recents[Party]=-16;return;}
					}
					}
					for(EntityMi mi:employeesCopy) {
						if(mi.m_6095_()!=ModEntities.MI.get()) {employees.remove(mi);continue;}
						if(mi.Weapon=="") {
							priorities.add(mi);
						}
					}
					break;
					case 5://Goob Military
					while(!pass) {
						ito1++;
						pass=true;
						gox=45+r.m_188503_(40);
						if(r.m_188499_()) gox*=-1;
						goz=r.m_188503_(41)-20;
						if(r.m_188499_()) gi=w.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,dis.m_58899_().m_7918_(goz,5,gox));
						else gi=w.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,dis.m_58899_().m_7918_(gox,5,goz));
						if(gi.m_123342_()<10) {pass=false;}
						if(ito1>20){dis.recents[Party]=-16;return;}
					}
					for(EntityMi mi:employeesCopy) {
						if(mi.Weapon=="" && mi.m_6095_()!=ModEntities.GOOB.get()) {
							priorities.add(mi);
						}
					}
					break;
					case 6://Carrymi
					// Carrymi parties prefer every Mi except unarmed basic Mi and pickaxe holders.
					for(EntityMi mi:employeesCopy) {
						if((mi.Weapon=="" && mi.m_6095_()==ModEntities.MI.get()) || (mi.Weapon=="Pickaxe")) {
						} else {
							priorities.add(mi);
						}
					}
					break;
					case 7://Tonk Military
					while(!pass) {
						ito1++;
						pass=true;
						gox=45+r.m_188503_(30);
						if(r.m_188499_()) gox*=-1;
						goz=r.m_188503_(41)-20;
						if(r.m_188499_()) gi=w.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,dis.m_58899_().m_7918_(goz,5,gox));
						else gi=w.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,dis.m_58899_().m_7918_(gox,5,goz));
						if(gi.m_123342_()<10) {pass=false;}
						if(ito1>20){dis.recents[Party]=-16;return;}
					}
					for(EntityMi mi:employeesCopy) {
						if(mi.Weapon=="") {
							priorities.add(mi);
						}
					}
					break;
					case 8://Rider Military
					while(!pass) {
						ito1++;
						pass=true;
						gox=35+r.m_188503_(30);
						if(r.m_188499_()) gox*=-1;
						goz=r.m_188503_(41)-20;
						if(r.m_188499_()) gi=w.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,dis.m_58899_().m_7918_(goz,5,gox));
						else gi=w.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,dis.m_58899_().m_7918_(gox,5,goz));
						if(gi.m_123342_()<10) {pass=false;}
						if(ito1>20){dis.recents[Party]=-16;return;}
					}
					for(EntityMi mi:employeesCopy) {
						if(mi.m_6095_()!=ModEntities.MI.get()) {employees.remove(mi);continue;}
						if(mi.Weapon=="") {
							priorities.add(mi);
						}
					}
					break;
					case 9://Copper Military
					for(EntityMi mi:employeesCopy) {
						if(mi.m_6095_()!=ModEntities.MI.get()) {employees.remove(mi);continue;}
						if(mi.Weapon=="") {
							priorities.add(mi);
						}
					}
					break;
					case 22://Subbers
					while(!pass) {
						ito1++;
						pass=true;
						gox=45+r.m_188503_(30);
						if(r.m_188499_()) gox*=-1;
						goz=r.m_188503_(41)-20;
						if(r.m_188499_()) gi=w.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,dis.m_58899_().m_7918_(goz,5,gox));
						else gi=w.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,dis.m_58899_().m_7918_(gox,5,goz));
						if(gi.m_123342_()<10) {pass=false;}
						if(ito1>20){dis.recents[Party]=-16;return;}
					}
					for(EntityMi mi:employeesCopy) {
						if(mi.m_6095_()!=ModEntities.MI.get()) {employees.remove(mi);continue;}
						if(mi.Weapon=="") {
							priorities.add(mi);
						}
					}
					break;
					case 23://Crews
					// Crews head to the Docks position rather than to a random spot.
					gi=dis.Docks;
					for(EntityMi mi:employeesCopy) {
						if(mi.Weapon=="") {
							priorities.add(mi);
						}
					}
					break;
					}
					// Takes up to PartyMax Mi, preferred ones first, each drawn at random. The
					// decrement comes after the comparison, so a PartyMax of 2 assigns at most 2
					// Mi.
					while(!employees.isEmpty() && PartyMax-->0) {
						EntityMi mi=null;
						if(!priorities.isEmpty()) {
							mi=priorities.get(r.m_188503_(priorities.size()));
							priorities.remove(mi);
						}
						else mi=employees.get(r.m_188503_(employees.size()));
						employees.remove(mi);
						// A positive ObjectiveProgress keeps this Mi out of nearbyMi and
						// nearbyUnemployed while it stays above 0, so it is not drafted again. The
						// check objectives are cleared for the new trip.
						mi.ObjectiveProgress=Party;
						mi.ObjectiveTarget=dis.m_58899_();
						mi.ObjectiveTarget2=gi;
						mi.CheckObjective=null;
						mi.CheckObjective2=null;
					}
				}
				}
				
				// Goals advance only while no enemy is near. Otherwise Resources are held at no
				// more than 80.
				if(!dis.nearbyEnemy()) {
					switch(dis.Goal) {
					case 0://Devising Intent
					float Chess;
					// Tubian colonies decide by counts. More than 2 unassigned cores nearby lead
					// to structures. Spare build spots, with friends above three per core minus 3,
					// lead to expansion. Otherwise units are made while friends are below five per
					// core, with a coin flip for equipment when an equipment tech exists.
					if(dis.isTubian()) {
						if(dis.nearbyColonyPurpose().size()>2) {//Avoid purpose clusters for Tubian Bases
							dis.Goal=3;
							break;
						}
						if(!dis.build_candidates.isEmpty() && base.size()*3-dis.friends.size()<3) {
							dis.Goal=1;
							break;
						}
						if(base.size()*5-dis.friends.size()>0) dis.Goal=2;
						if(dis.getTechs(base, 1).size()>0 && r.m_188499_()) dis.Goal=4;//Mi Equipment
						break;
					}
					// Chess is a random value from 0 to 10 plus the friend shortfall, five per
					// core minus friends. Example: 4 cores and 22 friends give -2 plus the roll,
					// which is under 5 on most rolls, so a core past level 0 expands. Resources
					// above 200 lead to expansion whatever the roll.
					Chess=r.m_188501_()*10;
					Chess+=base.size()*5-dis.friends.size();
					if(dis.CoreLevel>0 && (Chess<5 || dis.Resources>200)) {//Remote Core Generator
						dis.Goal=1;
						if(dis.nearbyColonyPurpose().size()>2) {//Avoid purpose clusters
							dis.Goal=3;
						}
						break;
					}
					dis.Goal=2;
					if(dis.getTechs(base, 1).size()>0 && r.m_188499_()) dis.Goal=4;//Mi Equipment
					break;
					case 1:
					// Expansion waits for more than 90 Resources. Goal returns to 0 before any
					// early return, so a failed attempt just decides again on the next cycle.
					if(dis.Resources>90) {//Remote Core Generator
					dis.Goal=0;
					//Populate Empty Quadrant
					List<TileEntityCore> ex=dis.nearbyColonyExpand();
					// No expansion once the base is larger than the configured core limit.
					if(base.size()>MiCon.MI_CORE_MAX.get()) return;
					dis.readyParty=6;
					int plux;
					BlockPos check=null;
					if(dis.isTubian()) {
						// Tubian expansion uses up the first candidate even when it is then
						// rejected, either for not holding a FAMILIAR_CORE or for lying within 7
						// blocks in both x and z of a base core.
						check=dis.build_candidates.get(0);
						dis.build_candidates.remove(dis.build_candidates.get(0));
						if(!lev.m_8055_(check).m_60713_(ModBlocks.FAMILIAR_CORE.get())) return;
						boolean Success=true;
						for(TileEntityCore o:base) {
							int dx=Math.abs(o.m_58899_().m_123341_()-check.m_123341_());
							int dz=Math.abs(o.m_58899_().m_123343_()-check.m_123343_());
							if(dx<7 && dz<7) {
								Success=false;
							}
						}
						if(!Success) return;
						dis.outposts.add(check);
					} else {
					// Makes up to 50 tries. Each steps 7 blocks from a random expandable core on
					// one axis, with a -2 to 2 offset on the other, and rejects spots within 7
					// blocks in both x and z of any base core. An accepted spot is lowered one
					// block when the surface there is lower.
					int i=50;
					boolean Success=false;
					check=null;
					while(!Success && i>0) {
						Success=true;
						i--;
						pos=ex.get(r.m_188503_(ex.size())).m_58899_();
						plux=r.m_188499_()?7:-7;
						check=r.m_188499_()?pos.m_7918_(plux, 0, r.m_188503_(5)-2):pos.m_7918_(r.m_188503_(5)-2, 0,plux);
						for(TileEntityCore o:base) {
							int dx=Math.abs(o.m_58899_().m_123341_()-check.m_123341_());
							int dz=Math.abs(o.m_58899_().m_123343_()-check.m_123343_());
							if(dx<7 && dz<7) {
								Success=false;
							}
						}
						if(Success) {
							BlockPos soep=w.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,check);
							if(soep.m_123342_()<check.m_123342_()) {
								check=check.m_7495_();
							}
						}
					}
					if(check==null || i==0) return;}
					// Example: 5 cores cost 55 + 30 = 85 before spendResources scales it.
					dis.spendResources(55+6*base.size());
					w.m_7731_(check, ModBlocks.MI_CORE.get().m_49966_(), 3);
					// The new block's entity is read back at once to copy the side flag and roll
					// its look, and then up to 4 idle Mi are sent to it.
					TileEntityCore co=(TileEntityCore) (w.m_7702_(check));
					co.VarType=r.m_188503_(6);
					co.isTubian=dis.isTubian;
					List<EntityMi> mis=dis.nearbyMi();
					int amn=0;
					while(!mis.isEmpty() && amn<4) {
						EntityMi mi=mis.get(r.m_188503_(mis.size()));
						amn++;
						mis.remove(mi);
						mi.ObjectiveTarget=check;
					}
					}
					break;
					case 2://Make Unit
					// Units need more than 60 Resources. A Tubian colony whose owner is not in the
					// level, or which has no friends, stops here.
					if(dis.Resources>60) {
					if(dis.isTubian() && (dis.f_58857_.m_46003_(dis.owner)==null || dis.friends.size()==0)) {dis.Goal=0;return;}
					// Spawns 2 or 3 units. It stops early once more than 60 idle Mi are near, or
					// after buildMi returns anything other than a plain Mi. Each unit appears at a
					// random base core and costs 30 on top of any charge made inside buildMi.
					int colm=2+r.m_188503_(2);
					for(int col=0;col<colm;col++) {
					String spawn;
					dis.Goal=0;
					if(dis.nearbyMi().size()>60) return;
					spawn=dis.buildMi(base);
					if(spawn!="Mi") col=colm;
					dis.GoMi(spawn,base.get(r.m_188503_(base.size())).m_58899_(),"",r);
					dis.spendResources(30);
					}}
					break;
					case 3://Make Structure
					if(dis.Resources>60) {
					dis.Goal=0;
					dis.readyParty=4;
					BlockPos check=null;
					TileEntityCore co=null;
					// Works on the first base core that has no Type yet. If there is none, nothing
					// is charged.
					for(TileEntityCore o:base) {
						if(o.Type==0) {
							co=o;
							break;
						}
					}
					if(co==null) break;
					check=co.m_58899_();
					// The charge is made before the type is chosen, so the re-rolls below cost
					// nothing extra.
					dis.spendResources(45+3*base.size());
					boolean upg=true;
					// Rolls a type, then rolls again while the result needs open sky 10 blocks
					// above the core and lacks it, needs docks that are missing, or is switched
					// off in config. Type 2 bases take the Species Hall first. Past Phase 1 the
					// Bridge Gate comes first. At Phase 1 or below, type 1 overrides the
					// Warptrooper Hall until a type 1 exists. With two or fewer built structures,
					// only types 1 to 3 can be rolled.
					while(upg) {
					upg=false;
					if(!dis.haveTechSpecific(base,15) && dis.BaseType==2) {
						co.Type=15;
					} else if(dis.Phase>1) {
					if(!dis.haveTechSpecific(base,13)) {
						co.Type=13;
					} else if(dis.getTechs(base, 0).size()>2) {
						co.Type=1+r.m_188503_(14);
						if(dis.Docks!=null && r.m_188503_(2)==0 && !dis.haveTechSpecific(base,11)) {
							co.Type=11;
						}
					} else {
						co.Type=1+r.m_188503_(3);
					}} else {
						if(dis.getTechs(base, 0).size()>2) {
							co.Type=1+r.m_188503_(12);
							if(!dis.haveTechSpecific(base,16) && dis.LocationID.contains(LocationTypes.END)) {
								co.Type=16;//Warptrooper Hall
							}
							if(!dis.haveTechSpecific(base, 1)) {//Mi gives progression access
								co.Type=1;
							} else if(dis.Docks!=null && r.m_188503_(2)==0 && !dis.haveTechSpecific(base,12)) {
								co.Type=12;//Submirine Crane
							}
						} else {
							co.Type=1+r.m_188503_(3);
						}}
						if(!w.m_45527_(co.m_58899_().m_6630_(10)) && (co.Type==3 || co.Type==9 || co.Type==11 || co.Type==14)) {
							upg=true;
						}
						if(co.Type==12 && dis.Docks==null) {
							upg=true;
						}//Must have Docks
						if(!MiCon.MI_UNIT_COMMANDOS.get() && co.Type==4) {
							upg=true;
						}
						if(!MiCon.MI_UNIT_TONKS.get() && co.Type==10) {
							upg=true;
						}
						if(!MiCon.MI_UNIT_BILLOOS.get() && co.Type==11) {
							upg=true;
						}
						if(!MiCon.MI_UNIT_SUBMIRINE.get() && co.Type==12) {
							upg=true;
						}
						if(!MiCon.MI_UNIT_CARRYMI.get() && co.Type==14) {
							upg=true;
						}
					}
					if(co.Type==0) {//Failsafe
						dis.spendResources(-(45+3*base.size()));
						break;
					}
					if(co.Type==1 || co.Type==2 || co.Type==6 || co.Type==7 || co.Type==13) {
						co.StructureAdds=1;
					}
					// A random tier from 1 to 4 picks the staircase wall, and clearing Done makes
					// construction rework the footprint for the new type.
					co.Tier=1+r.m_188503_(4);
					co.Done=false;
					List<EntityMi> mis=dis.nearbyMi();
					int amn=0;
					while(!mis.isEmpty() && amn<4) {
						EntityMi mi=mis.get(r.m_188503_(mis.size()));
						amn++;
						mis.remove(mi);
						mi.ObjectiveTarget=check;
					}
					}
					break;
					case 4://Make Equipment
					// Spends a point budget of 25 plus 3 per core over at most 15 random draws, so
					// one Mi can be drawn several times. Example: 5 cores give 40 points, and a
					// Gem uses 20 of them. Only unarmed basic Mi get a weapon. Any draw without
					// armor gets armor, with type 15 checked before 13, and 13 before 16.
					if(dis.Resources>30) {
					List<EntityMi> mitos=dis.nearbyEquippable();
					List<TileEntityCore> techs=dis.getTechs(base, 1);
					dis.Goal=0;
					if(!mitos.isEmpty() && !techs.isEmpty()) {
						int i=15;
						int pts=25+base.size()*3;
						int Typus;
						EntityMi mey;
						while(pts>0 && i>0) {
							i--;
							mey=mitos.get(r.m_188503_(mitos.size()));
							mey.setColor(dis.giveColor);
							if(mey.Weapon=="" && mey.m_6095_()==ModEntities.MI.get()) {
								// The techs here are cores with StructureAdds 1, so the weapon
								// depends on which of their Types the roll lands on.
								Typus=techs.get(r.m_188503_(techs.size())).Type;
								switch(Typus) {
								case 1://Premium Base Item
									pts-=10;
									dis.spendResources(10);
									mey.Weapon="Spear";
									if(r.m_188499_()) mey.Weapon="Bow";
									// Each matching biome category can replace the weapon one time
									// in three: an Axe in FOREST, SwordDesert in DESERT.
									for(LocationTypes type:dis.LocationID) {
										switch(type) {
										case FOREST:
											if(r.m_188503_(3)==0) mey.Weapon="Axe";
											break;
										case DESERT:
											if(r.m_188503_(3)==0) mey.Weapon="SwordDesert";
											break;
										}
									}
									dis.GiveWeapon(mey);
									break;
								case 2://Basic Base Upgrade
									pts-=5;
									dis.spendResources(5);
									mey.Weapon="Pickaxe";
									dis.GiveWeapon(mey);
									break;
								case 6://Tier 2 Upgrade
									pts-=20;
									dis.spendResources(20);
									mey.m_5496_(SoundEvents.f_11679_,1,1);
									mey.Weapon="Gem";
									dis.GiveWeapon(mey);
									break;
								case 7://Tier 2 Upgrade
									pts-=15;
									dis.spendResources(15);
									mey.Weapon="Rider";
									if(r.m_188499_()) mey.Weapon="RiderBow";
									dis.GiveWeapon(mey);
									break;
								case 13://Expensive Tech Item
									pts-=15;
									dis.spendResources(15);
									mey.Weapon="SpearMiridium";
									if(r.m_188499_()) mey.Weapon="Pistol";
									dis.GiveWeapon(mey);
									break;
								case 15://Expensive Tech Item
									pts-=20;
									dis.spendResources(20);
									mey.Weapon="Flamethrower";
									dis.GiveWeapon(mey);
									break;								
								}
							}
							if(!mey.hasArmor()) {
							if(dis.haveTechSpecific(base,15)) {
								pts-=4;
								dis.spendResources(4);
								mey.equipInfermium();
								mey.m_5496_(SoundEvents.f_11679_,1,1);
							} else if(dis.haveTechSpecific(base,13)) {
								pts-=5;
								dis.spendResources(5);
								mey.equipMiridium();
								mey.m_5496_(SoundEvents.f_11679_,1,1);
							} else if(dis.haveTechSpecific(base,16)) {
								pts-=4;
								dis.spendResources(4);
								mey.equipEndimium();
								mey.m_5496_(SoundEvents.f_11679_,1,1);
							}}
						}
					}
					}
					break;
					}
				} else if(dis.Resources>80) dis.Resources=80;
			}
		}
	}
	/**
	 * Picks the next special unit in a fixed priority order: a first Billoo, then Carrymi or
	 * Plane, a first Submirine, Tonk, Warptrooper, Commando and Goob. Each is gated by a structure
	 * type and by whether one already exists within 200 blocks, and the fallback is a plain Mi.
	 * The first four charge through spendResources, while the last three subtract from Resources
	 * directly and so skip its multiplier. ren, from 1 to 22, sets the odds; for example, a
	 * further Tonk needs ren above 20.
	 */
	private String buildMi(List<TileEntityCore> base) {
		RandomSource rr=this.f_58857_.m_213780_();
		int ren=1+rr.m_188503_(22);
		boolean commando=haveTechSpecific(base,4);
		boolean goob=haveTechSpecific(base,5);
		boolean tonk=haveTechSpecific(base,10);
		boolean billoo=haveTechSpecific(base,11);
		boolean carrymi=haveTechSpecific(base,14);
		boolean warptrooper=haveTechSpecific(base,16);
		boolean submirine=hasDocks();
		if(billoo && !haveSpecificMi(ModEntities.BILLOO.get())) {
			spendResources(55);
			return "Billoo";
		} else if(carrymi && (!haveSpecificMi(ModEntities.CARRYMI.get()) || haveMiAmount(ModEntities.PLANE.get())<3)) {
			for(EntityMi mi:nearbyMi()) {
				if(mi instanceof EntityCarrymi) {
					if(mi.m_20197_().size()<3) {
						spendResources(30);
						return "Plane";
					}
				}
			}
			spendResources(75);
			return "Carrymi";
		} else if(submirine && !haveSpecificMi(ModEntities.SUBMIRINE.get())) {
			spendResources(55);
			return "Submirine";
		} else if(tonk && (ren>20 || !haveSpecificMi(ModEntities.TONK.get()))) {
			spendResources(45);
			return "Tonk";
		} else if(warptrooper && (!haveSpecificMi(ModEntities.WARPTROOPER.get()) || rr.m_188503_(4)==0)) {
			Resources-=25;
			return "Warptrooper";
		} else if(commando && (!haveSpecificMi(ModEntities.COMMANDO.get()) || (!goob && ren<5) || (goob && ren<7 && ren>3) )) {
			Resources-=20;
			return "Commando";
		} else if(goob && (!haveSpecificMi(ModEntities.GOOB.get()) || ren<4 || (!commando && ren<5) )) {
			Resources-=30;
			return "Goob";
		}
		return "Mi";
	}
	/**
	 * Plays the sound and lets the Mi equip whatever Weapon string was just set.
	 */
	private void GiveWeapon(EntityMi mey) {
		mey.m_5496_(SoundEvents.f_11679_,1,1);
		mey.equipSelf();
	}
	/**
	 * True only while a block entity of this class stands at Docks. A stored position alone is not
	 * enough.
	 */
	private boolean hasDocks() {
		if(Docks==null) return false;
		if(f_58857_.m_7702_(Docks) instanceof TileEntityCore) return true;
		return false;
	}
	/**
	 * First idle nearby Carrymi with fewer than 3 passengers, or null if there is none.
	 */
	private EntityMi getEmptyCarrymi() {
		for(EntityMi mi:nearbyMi()) {
			if(mi instanceof EntityCarrymi) {
				if(mi.m_20197_().size()<3) {
					return mi;
				}
			}
		}
		return null;
	}
	/**
	 * Spawns a unit by name at loc. It creates the entity, positions it, tags it as a colony
	 * builder with PowerLevel 2 plus Phase, and settles its side. Only then is it finalized and
	 * added to the level, before Planes are mounted and biome cosmetics applied. Unknown names
	 * give a plain Mi, and a Tubian unit that cannot be tamed is discarded before it is added.
	 */
	private void GoMi(String ent,BlockPos loc,String wp,RandomSource rd) {
		EntityMi mi;
		BlockPos spo;
		switch(ent) {
		case "Goob":
			mi=ModEntities.GOOB.get().m_20615_(this.f_58857_);
			break;
		case "Commando":
			mi=ModEntities.COMMANDO.get().m_20615_(this.f_58857_);
			break;
		case "Warptrooper":
			mi=ModEntities.WARPTROOPER.get().m_20615_(this.f_58857_);
			break;
		case "Tonk":
			mi=ModEntities.TONK.get().m_20615_(this.f_58857_);
			break;
		case "Turret":
			// nextInt(4) picks one of the armed variants on 1 to 3, and the basic turret on 0.
			switch(rd.m_188503_(4)) {
			case 1:
				mi=ModEntities.TONK_TURRET_AP.get().m_20615_(this.f_58857_);
				break;
			case 2:
				mi=ModEntities.TONK_TURRET_FLAMETHROWER.get().m_20615_(this.f_58857_);
				break;
			case 3:
				mi=ModEntities.TONK_TURRET_AUTOCANNON.get().m_20615_(this.f_58857_);
				break;
			default:
				mi=ModEntities.TONK_TURRET.get().m_20615_(this.f_58857_);
				break;
			}
			break;
		case "Billoo":
			mi=ModEntities.BILLOO.get().m_20615_(this.f_58857_);
			break;
		case "Submirine":
			mi=ModEntities.SUBMIRINE.get().m_20615_(this.f_58857_);
			break;
		case "Carrymi":
			mi=ModEntities.CARRYMI.get().m_20615_(this.f_58857_);
			break;
		case "Plane":
			mi=ModEntities.PLANE.get().m_20615_(this.f_58857_);
			break;
		case "Mortar":
			mi=ModEntities.MI.get().m_20615_(this.f_58857_);
			break;
		default:
		mi=ModEntities.MI.get().m_20615_(this.f_58857_);
		switch(wp) {
		case "Spear":break;
		case "Bow":break;
		case "Pickaxe":break;
		case "":break;
		case "Gem":break;
		}
		}
		spo=loc;
		// Billoos start 10 blocks above loc and climb until the sky is open.
		if(ent=="Billoo") {
			spo=loc.m_6630_(10);
			while(!this.f_58857_.m_45527_(spo)) spo=spo.m_7494_();
		}
		// Submirines spawn 3 blocks below Docks, whatever loc is.
		if(ent=="Submirine" || ent=="Battlecruiser") spo=Docks.m_6625_(3);
		// The entity is placed one block above spo, with zero rotation.
		mi.m_20035_(spo.m_7494_(),0,0);
		mi.Objective="Colony";
		mi.ObjectiveTarget=loc;
		mi.Weapon=wp;
		mi.PowerLevel=2+Phase;
		mi.MissionType="Build";
		mi.setColor(giveColor);
		// Tubian units are tamed to the owner when that player is in the level. Otherwise they are
		// tamed to the owner of the Center's first friend, and they are discarded if neither
		// works.
		if(isTubian()) {
			boolean flag=false;
			if(this.owner!=null) {
				Player peio=f_58857_.m_46003_(this.owner);
				if(peio!=null) {
					mi.tame(peio);
					flag=true;
				}
			}
			if(!flag) {
				TileEntityCore co=this.getCenter();
				if(co!=null) {
					if(!co.friends.isEmpty()) {
						mi.tame(co.friends.get(0).getOwnerUUID());
					}
				}
			}
			if(!mi.isTame()) {mi.m_142687_(Entity.RemovalReason.DISCARDED);return;}
		} else {
			// A non-Tubian plain Mi becomes patrol leader when no colony leader is within 200
			// blocks, or by a 1 in 40 chance.
			if(!haveLeaderMi() || f_58857_.m_213780_().m_188503_(40)==0) {
				if(mi.m_6095_()==ModEntities.MI.get()) {
					mi.setPatrolLeader(true);
				}
			}
		}
		// Mortars switch their objective to guarding the block below loc.
		if(ent=="Mortar") {
			mi.Objective="Guard";
			mi.ObjectiveTarget=loc.m_7495_();
			mi.Weapon="Mortimi";
		}
		// Finalized with the difficulty at the core before it joins the level, so the mounting and
		// cosmetics below apply to a live entity.
		mi.m_6518_((ServerLevel)this.f_58857_, this.f_58857_.m_6436_(this.m_58899_()), MobSpawnType.STRUCTURE, null, null);
		((ServerLevel)this.f_58857_).m_47205_(mi);
		// Planes board the first Carrymi with a free seat, if there is one.
		if(ent=="Plane") {
			EntityMi car=getEmptyCarrymi();
			if(car!=null) {
				mi.m_20329_(car);
			}
		}
		if(this.LocationID.contains(LocationTypes.SNOWY)) {
			mi.setCosmeticSlot(EquipmentSlot.HEAD, new ItemStack(Items.f_41981_));
			mi.setCosmeticSlot(EquipmentSlot.FEET, new ItemStack(Items.f_42463_));
		}
		if(this.LocationID.contains(LocationTypes.MOUNTAIN) && ent=="Goob") {
			((EntityGoob)mi).setMountainGoob();
		}
		mi.m_21373_();
	}
	/**
	 * Builds the 7x7 footprint around the core, layer by layer from miny up to may, changing at
	 * most one block per call. Goes starts at 1, and any placement or removal drops it to 0, which
	 * makes the method return at once. Cells claimed by the targetBuild pattern are handled there,
	 * and every other cell goes through shouldMine, which clears or fills it. Only a call that
	 * finds nothing left to change reaches the finishing stage, which sets Done.
	 */
	public void construction() {
	int Goes=1;
	Level w=this.f_58857_;
	RandomSource r=w.m_213780_();
	BlockPos po;
	boolean PillarScan;
	int miny=0;
	int may=5;
	int i;
	// Tiered cores are 8 layers tall instead of 5, and Type 2 starts one layer below the core.
	if(this.Tier>0) may=8;
	if(Type==2) miny=-1;
	for(int iy=miny;iy<may;iy++) {
	for(int ix=-3;ix<4;ix++) {
	for(int iz=-3;iz<4;iz++) {
		BlockPos min=this.m_58899_().m_7918_(ix, iy, iz);
		int build=targetBuild(ix,iy,iz);
		if(build>0) {
			if(build>1) Goes--;
		} else {
		if(shouldMine(min,iy)) {
			Goes--;
			// Once Done, any unwanted block is broken with drops. Before that, the shell is laid:
			// floor brick on the lowest layer, logs on the corner columns, roof planks or slabs on
			// layer 4, a slab rim on layer 7, and stray blocks or fluid sources cleared.
			if(!w.m_8055_(min).m_60713_(Blocks.f_50016_) && this.Done) {
				w.m_46961_(min, true);
				w.m_7731_(min,Blocks.f_50016_.m_49966_(),3);
			} else if(iy==miny) {
				w.m_7731_(min, convertedBlock(ModBlocks.MISTRUM_BRICK.get()).m_49966_(), 3);
			} else if(Math.abs(ix)==3 && Math.abs(iz)==3) {
				w.m_7731_(min, convertedBlock(ModBlocks.MITREAN_LOG.get()).m_49966_(), 3);
			} else if(iy==4) {
				if(Tier>0) {
					w.m_7731_(min, convertedBlock(ModBlocks.MITREAN_PLANKS.get()).m_49966_(), 3);
				} else {
					w.m_7731_(min, convertedBlock(ModBlocks.MITREAN_PLANKS_SLAB.get()).m_49966_(), 3);
				}
			} else if(iy==7 && (Math.abs(ix)==3 || Math.abs(iz)==3)) {
				w.m_7731_(min, convertedBlock(ModBlocks.MISTRUM_BRICK_SLAB.get()).m_49966_(), 3);
			} else if(!w.m_8055_(min).m_60713_(Blocks.f_50016_) && (w.m_6425_(min).m_76170_() || w.m_6425_(min).m_76178_())) {
				w.m_7731_(min,Blocks.f_50016_.m_49966_(),3);
			} else {
				Goes++;
			}
		}}
	// Returning after the first change is what limits construction to one block per call.
	if(Goes<1) return;
	}}}if(!Done) {
	// Finishing stage. It first works out how deep the corner pillars must go.
	PillarScan=true;
	i=0;
	// Descends until all four corner columns reach solid material. If the column drops below y 10
	// or the depth passes 9, i becomes 0 and no pillars are placed. Example: solid ground at depth
	// 3 under every corner gives i = -3, so depths 1 and 2 get pillars where they are not solid.
	while(PillarScan) {
		i--;
		PillarScan=false;
		if(this.m_58899_().m_6630_(i).m_123342_()<10 || i<-9) {i=0;break;}
		if(!w.m_8055_(this.m_58899_().m_7918_(-3,i,-3)).m_60767_().m_76337_()) PillarScan=true;
		else if(!w.m_8055_(this.m_58899_().m_7918_(3,i,-3)).m_60767_().m_76337_()) PillarScan=true;
		else if(!w.m_8055_(this.m_58899_().m_7918_(-3,i,3)).m_60767_().m_76337_()) PillarScan=true;
		else if(!w.m_8055_(this.m_58899_().m_7918_(3,i,3)).m_60767_().m_76337_()) PillarScan=true;
	}
	for(int down=1;down<(-i);down++) {
		if(!w.m_8055_(this.m_58899_().m_7918_(-3,-down,-3)).m_60767_().m_76337_()) {
			w.m_7731_(this.m_58899_().m_7918_(-3,-down,-3),convertedBlock(ModBlocks.MISTRUM_PILLAR.get()).m_49966_(),3);
		}
		if(!w.m_8055_(this.m_58899_().m_7918_(3,-down,-3)).m_60767_().m_76337_()) {
			w.m_7731_(this.m_58899_().m_7918_(3,-down,-3),convertedBlock(ModBlocks.MISTRUM_PILLAR.get()).m_49966_(),3);
		}
		if(!w.m_8055_(this.m_58899_().m_7918_(-3,-down,3)).m_60767_().m_76337_()) {
			w.m_7731_(this.m_58899_().m_7918_(-3,-down,3),convertedBlock(ModBlocks.MISTRUM_PILLAR.get()).m_49966_(),3);
		}
		if(!w.m_8055_(this.m_58899_().m_7918_(3,-down,3)).m_60767_().m_76337_()) {
			w.m_7731_(this.m_58899_().m_7918_(3,-down,3),convertedBlock(ModBlocks.MISTRUM_PILLAR.get()).m_49966_(),3);
		}
	}
	// Unless DocksDone is set, adds a four-step stair on each side, from layer 0 down to -3. It
	// stops early once a level finds all four spots already solid. Example for the -x side:
	// (-4,0,-2), (-4,-1,-1), (-4,-2,0), (-4,-3,1).
	if(!this.DocksDone) {
		PillarScan=true;
		i=1;
		while(PillarScan && i>-3) {
			i--;
			PillarScan=false;
			po=this.m_58899_().m_7918_(-4,i,-2-i);
			if(!w.m_8055_(po).m_60767_().m_76337_()) {
				PillarScan=true;
				w.m_7731_(po,convertedBlock(ModBlocks.MISTRUM_CHISELED.get()).m_49966_(),3);
			}
			po=this.m_58899_().m_7918_(4,i,2+i);
			if(!w.m_8055_(po).m_60767_().m_76337_()) {
				PillarScan=true;
				w.m_7731_(po,convertedBlock(ModBlocks.MISTRUM_CHISELED.get()).m_49966_(),3);
			}
			po=this.m_58899_().m_7918_(-2-i,i,4);
			if(!w.m_8055_(po).m_60767_().m_76337_()) {
				PillarScan=true;
				w.m_7731_(po,convertedBlock(ModBlocks.MISTRUM_CHISELED.get()).m_49966_(),3);
			}
			po=this.m_58899_().m_7918_(2+i,i,-4);
			if(!w.m_8055_(po).m_60767_().m_76337_()) {
				PillarScan=true;
				w.m_7731_(po,convertedBlock(ModBlocks.MISTRUM_CHISELED.get()).m_49966_(),3);
			}
		}
	}
	po=null;
	// One-time decorations by Type, run only in this finishing pass. Types 1 and 2 place four
	// blocks at random spots 1 or 2 blocks from the centre on layer 5, and those spots may repeat.
	// Type 3 raises a pillar and spawns a turret at height 10. Type 9 adds two mortar posts, and
	// type 14 spawns a Carrymi.
	switch(this.Type) {
	case 1:
		po=null;
		for(int mt=0;mt<4;mt++) {
			int bix=1+r.m_188503_(2);
			int biz=1+r.m_188503_(2);
			if(r.m_188499_()) bix*=-1;
			if(r.m_188499_()) biz*=-1;
			po=this.m_58899_().m_7918_(bix, 5, biz);
			w.m_7731_(po,convertedBlock(ModBlocks.MITREAN_CORE.get()).m_49966_(),3);
		}
		break;
	case 2://Mistrumore
		po=null;
		for(int mt=0;mt<4;mt++) {
		int bix=1+r.m_188503_(2);
		int biz=1+r.m_188503_(2);
		if(r.m_188499_()) bix*=-1;
		if(r.m_188499_()) biz*=-1;
		po=this.m_58899_().m_7918_(bix, 0, biz);
		w.m_7731_(po.m_6630_(5),convertedBlock(ModBlocks.MISTRUMORE.get()).m_49966_(),3);
		}
		break;
	case 3://Turret Fort
		po=this.m_58899_().m_7918_(0, 8, 0);
		w.m_7731_(po,convertedBlock(ModBlocks.MISTRUM_PILLAR.get()).m_49966_(),3);
		po=this.m_58899_().m_7918_(0, 9, 0);
		w.m_7731_(po,convertedBlock(ModBlocks.MISTRUM_PILLAR.get()).m_49966_(),3);
		
		po=this.m_58899_().m_7918_(0, 10, 0);
		this.GoMi("Turret", po,"", r);
		break;
	case 9: //Mortar Fort
		po=null;
		// Offsets are -1, 0 or 1. A spot that already holds a pillar is retried, so the two
		// mortars land on different spots.
		for(int mt=0;mt<2;mt++) {
			int bix=0+r.m_188503_(2);
			int biz=0+r.m_188503_(2);
			if(r.m_188499_()) bix*=-1;
			if(r.m_188499_()) biz*=-1;
			po=this.m_58899_().m_7918_(bix, 5, biz);
			if(w.m_8055_(po).m_60713_(convertedBlock(ModBlocks.MISTRUM_PILLAR.get()))) {
				mt--;
				continue;
			}
			w.m_7731_(po,convertedBlock(ModBlocks.MISTRUM_PILLAR.get()).m_49966_(),3);
			this.GoMi("Mortar", po.m_7494_(),"",r);
		}
		break;
	case 14: //Carrymi's Landing Pad
		po=this.m_58899_().m_7918_(0, 7, 0);
		this.GoMi("Carrymi", po,"", r);
		break;
	}} else if(this.Type==3) {
		this.fixTurret(r,w);
	} else if(this.Type==9) {
		this.fixMortar(r,w);
	}
	// Reached only by a call that changed no block.
	this.Done=true;
	}
	/**
	 * True when the cell must be cleared or filled: air, and any block outside the colony palette,
	 * checked in the current side's palette. Colony blocks are kept, plank slabs are kept only on
	 * Type 0 cores, and the last vanilla block listed is kept only at night.
	 */
	private boolean shouldMine(BlockPos pos,int y) {
		BlockState s=this.f_58857_.m_8055_(pos);
		if(s.m_60713_(Blocks.f_50016_)) return true;
		if(s.m_60713_(this.convertedBlock(ModBlocks.MI_CORE.get()))) return false;
		if(s.m_60713_(this.convertedBlock(ModBlocks.MISTRUM_BRICK.get()))) return false;
		if(s.m_60713_(this.convertedBlock(ModBlocks.MISTRUM_BRICK_SLAB.get()))) return false;
		if(s.m_60713_(this.convertedBlock(ModBlocks.MITREAN_PLANKS.get()))) return false;
		if(s.m_60713_(this.convertedBlock(ModBlocks.MITREAN_PLANKS_SLAB.get())) && this.Type==0) return false;
		if(s.m_60713_(this.convertedBlock(ModBlocks.MISTRUM_DARKBRICK.get()))) return false;
		if(s.m_60713_(this.convertedBlock(ModBlocks.MISTRUM_DARKBRICK_SLAB.get()))) return false;
		if(s.m_60713_(this.convertedBlock(ModBlocks.MISTRUM_PILLAR.get()))) return false;
		if(s.m_60713_(this.convertedBlock(ModBlocks.MISTRUM_CHISELED.get()))) return false;
		if(s.m_60713_(this.convertedBlock(ModBlocks.MITREAN_GLASS.get()))) return false;
		if(s.m_60713_(this.convertedBlock(ModBlocks.MITREAN_LOG.get()))) return false;
		if(s.m_60713_(this.convertedBlock(ModBlocks.MISTRUM_GRASS.get()))) return false;
		if(s.m_60713_(this.convertedBlock(ModBlocks.MITREAN_CORE.get()))) return false;
		if(s.m_60713_(this.convertedBlock(ModBlocks.MISTRUMORE.get()))) return false;
		if(s.m_60713_(this.convertedBlock(ModBlocks.METALLIUM_PLATING.get()))) return false;	
		if(s.m_60713_(Blocks.f_50683_) && !isDaytime()) return false;
		return true;
	}
	/**
	 * Level daytime, or a dimension-type flag that this class treats as always day.
	 */
	private boolean isDaytime() {
		return f_58857_.m_46461_() || f_58857_.m_6042_().m_63967_();
	}
	/**
	 * Places b if it is not already there. Returns 2 after a change and 1 when b was already
	 * present, which construction reads as changed or settled.
	 */
	private int targetBlock(Level w,BlockPos po,Block b) {
		if(!w.m_8055_(po).m_60713_(b)) {
			w.m_7731_(po,b.m_49966_(),3);
			return 2;
		}
		return 1;
	}
	/**
	 * Adds every colony Mi of this side within 100 blocks that is not yet listed, then drops the
	 * dead ones. Mi that wander off stay listed.
	 */
	private void checkFriends() {
		for(EntityMi mi:nearbyAllMi()) {
			if(!friends.contains(mi)) {
				friends.add(mi);
			}
		}
		List<EntityMi> copy=new ArrayList<EntityMi>(friends);
		for(EntityMi mi:copy) {
			if(mi.m_21224_()) {
				friends.remove(mi);
			}
		}
	}
	/**
	 * Returns 0 when no rule claims the cell, 1 when the cell is already right, and 2 when it has
	 * just placed something. The first matching rule wins, in this order: the core block, the cell
	 * above the core (cleared by day), the staircase, the Type roof pattern, and last the VarType
	 * look.
	 */
	private int targetBuild(int ix,int iy,int iz) {
		BlockPos min=this.m_58899_().m_7918_(ix, iy, iz);
		Level w=this.f_58857_;
		if(w.m_8055_(min).m_60713_(this.convertedBlock(ModBlocks.MI_CORE.get()))) {
			return 1;
		} else if(w.m_8055_(min.m_7495_()).m_60713_(this.convertedBlock(ModBlocks.MI_CORE.get())) && isDaytime()) {
			return targetBlock(w,min,Blocks.f_50016_);
		} else if(this.Tier>0){
			int i=0;
			int k=this.Tier;
			// Staircase of three steps along the wall chosen by Tier. For Tier 1 the steps are at
			// (-3,1,-2), (-3,2,-1) and (-3,3,0). Each step cell gets chiseled stone with layers 4
			// and 5 above it cleared for headroom, and step 2 also gets a block beneath it.
			while(i<3) {
				i++;
				BlockPos po=null;
				if(k==1) {
					po=this.m_58899_().m_7918_(-3,i,-3+i);
				} else if(k==2) {
					po=this.m_58899_().m_7918_(3,i,3-i);
				} else if(k==3) {
					po=this.m_58899_().m_7918_(-3+i,i,3);
				} else {
					po=this.m_58899_().m_7918_(3-i,i,-3);
				}
				if(ix==po.m_123341_()-this.m_58899_().m_123341_() && iz==po.m_123343_()-this.m_58899_().m_123343_()) {
					if(iy==i) {
						w.m_7731_(po.m_6630_(4-i), Blocks.f_50016_.m_49966_(), 3);
						w.m_7731_(po.m_6630_(5-i), Blocks.f_50016_.m_49966_(), 3);
						
						return targetBlock(w,po,convertedBlock(ModBlocks.MISTRUM_CHISELED.get()));
					} else
					if(iy==i-1 && i==2) {
						return targetBlock(w,po.m_7495_(),convertedBlock(ModBlocks.MISTRUM_CHISELED.get()));
					} else
					if(iy==4 || iy==5) {
						return targetBlock(w,po.m_6630_(iy-i),Blocks.f_50016_);
					}
				}
			}
		}
		// Roof patterns by Type, mostly on layers 4 and 5, covering the inner 5x5 or 3x3 or the
		// outer rim. Type 2 instead clears the inner 5x5 at the core's own layer, leaving rock in
		// place.
		switch(this.Type) {
		case 1:
			if(iy==5 && (Math.abs(ix)==3 || Math.abs(iz)==3)) {
				return targetBlock(w,min,convertedBlock(ModBlocks.MISTRUM_BRICK.get()));
			}
			break;
		case 2://Mistrumore
			if(iy==0 && Math.abs(ix)<3 && Math.abs(iz)<3) {
				if(!w.m_8055_(min).m_60713_(convertedBlock(ModBlocks.MISTRUM_ROCK.get()))) {
					return targetBlock(w,min,Blocks.f_50016_);
				} else {
					return 1;
				}
			}
			break;
		case 3://Turret Fort
			// A central column from layer 5 upward, plus a rim on layer 5.
			if(iy>4 && Math.abs(ix)<1 && Math.abs(iz)<1) {
				return targetBlock(w,min,convertedBlock(ModBlocks.MISTRUM_PILLAR.get()));
			} else
			if(iy==5 && (Math.abs(ix)==3 || Math.abs(iz)==3)) {
				return targetBlock(w,min,convertedBlock(ModBlocks.MISTRUM_PILLAR.get()));
			}
			break;
		case 4://Commando Barrack
			if(iy==5 && Math.abs(ix)<2 && Math.abs(iz)<2) {
				return targetBlock(w,min,convertedBlock(ModBlocks.MISTRUM_GRASS.get()));
			} else if(iy==5 && Math.abs(ix)<3 && Math.abs(iz)<3) {
				return targetBlock(w,min,convertedBlock(ModBlocks.MISTRUM_DARKBRICK_SLAB.get()));
			}
			break;
		case 5://Simple Barrack
			if(iy==5 && Math.abs(ix)<2 && Math.abs(iz)<2) {
				return targetBlock(w,min,convertedBlock(ModBlocks.MISTRUM_GRASS.get()));
			} else if(iy==5 && Math.abs(ix)<3 && Math.abs(iz)<3) {
				return targetBlock(w,min,convertedBlock(ModBlocks.MISTRUM_BRICK_SLAB.get()));
			}
			break;
		case 6://Resource Hall
			if(iy==6 && Math.abs(ix)<1 && Math.abs(iz)<1) {
				return targetBlock(w,min,Blocks.f_50489_);
			} else if(iy==5 && Math.abs(ix)<2 && Math.abs(iz)<2) {
				return targetBlock(w,min,Blocks.f_50259_);
			}
			break;
		case 7://Mech
			if(iy==4 && Math.abs(ix)<2 && Math.abs(iz)<2) {
				return targetBlock(w,min,convertedBlock(ModBlocks.METALLIUM_PLATING.get()));
			}
			break;
		case 8://Bridged Fort
			if(iy==5 && Math.abs(ix)<2 && Math.abs(iz)<2) {
				return targetBlock(w,min,convertedBlock(ModBlocks.MISTRUM_CHISELED.get()));
			}
			break;
		case 10:
			if(iy==4 && Math.abs(ix)<3 && Math.abs(iz)<3) {
				return targetBlock(w,min,convertedBlock(ModBlocks.MISTRUM_PILLAR.get()));
			}
			break;
		case 11://Billoo Hangar
			if(iy>4 && (Math.abs(ix)==3 || Math.abs(iz)==3)) {
				return targetBlock(w,min,convertedBlock(ModBlocks.MITREAN_GLASS.get()));
			} else if((iy==4 && Math.abs(ix)<2 && Math.abs(iz)<2)) {
				return targetBlock(w,min,convertedBlock(ModBlocks.METALLIUM_PLATING.get()));
			}
			break;
		case 12://Submirine Crane
			if(iy>4 && (Math.abs(ix)==3 || Math.abs(iz)==3)) {
				return targetBlock(w,min,Blocks.f_50378_);
			} else if((iy==4 && Math.abs(ix)<3 && Math.abs(iz)<3)) {
				return targetBlock(w,min,convertedBlock(ModBlocks.METALLIUM_PLATING.get()));
			}
			break;
		case 13://Bridge Gate
			if((iy==4 || iy==0) && Math.abs(ix)<3 && Math.abs(iz)<3) {
				return targetBlock(w,min,convertedBlock(ModBlocks.MIRIDIUM_PLATING.get()));
			}
			break;
		case 14://Carrymi's Landing Pad
			if(iy>4 && (Math.abs(ix)==3 || Math.abs(iz)==3)) {
				return targetBlock(w,min,convertedBlock(ModBlocks.MITREAN_GLASS.get()));
			} else if((iy==4 || iy==0) && Math.abs(ix)<3 && Math.abs(iz)<3) {
				return targetBlock(w,min,convertedBlock(ModBlocks.MIRIDIUM_PLATING.get()));
			}
			break;
		case 15://Species Hall
			if((iy==4 || iy==0) && Math.abs(ix)<3 && Math.abs(iz)<3) {
				return targetBlock(w,min,convertedBlock(ModBlocks.INFERMIUM_PLATING.get()));
			}
			break;
		case 16://Warptrooper Hall
			if((iy==4 || iy==0) && Math.abs(ix)<3 && Math.abs(iz)<3) {
				return targetBlock(w,min,convertedBlock(ModBlocks.ENDIMIUM_PLATING.get()));
			}
			break;
		case 20://Colored Mech
			if(iy>4 && (Math.abs(ix)==3 || Math.abs(iz)==3)) {
				return targetBlock(w,min,Blocks.f_50378_);
			} else if((iy==0 || iy==4) && Math.abs(ix)<3 && Math.abs(iz)<3) {
				return targetBlock(w,min,convertedBlock(ModBlocks.MITREAN_GLASS.get()));
			}
			break;
		}
		// Aesthetic overlay chosen by VarType. It is checked last, so the Type pattern wins
		// wherever both claim a cell.
		switch(this.VarType) {//Aesthetics
		case 1://Grass Garden
			if(iy==0 && Math.abs(ix)<2 && Math.abs(iz)<2) {
				return targetBlock(w,min,convertedBlock(ModBlocks.MISTRUM_GRASS.get()));
			}
			break;
		case 2://Snail Watch
			// |ix|+|iz| > 5 holds only where both are 3, so only the four corner columns become
			// pillars, taking the place of the logs.
			if(Math.abs(ix)+Math.abs(iz)>5) {
				return targetBlock(w,min,convertedBlock(ModBlocks.MISTRUM_PILLAR.get()));
			}
			break;
		case 3://Chisel
			if(iy==0) {
				return targetBlock(w,min,convertedBlock(ModBlocks.MISTRUM_CHISELED.get()));
			} else if(iy==4 && (Math.abs(ix)==3 || Math.abs(iz)==3)) {
				if(this.Tier>0)
				return targetBlock(w,min,convertedBlock(ModBlocks.MISTRUM_BRICK.get()));
				return targetBlock(w,min,convertedBlock(ModBlocks.MISTRUM_BRICK_SLAB.get()));
			}
			break;
		case 4://Chisel 2:
			if(iy==0) {
				return targetBlock(w,min,convertedBlock(ModBlocks.MISTRUM_DARKBRICK.get()));
			} else if(iy==4 && (Math.abs(ix)==3 || Math.abs(iz)==3)) {
				if(this.Tier>0)
				return targetBlock(w,min,convertedBlock(ModBlocks.MISTRUM_DARKBRICK.get()));
				return targetBlock(w,min,convertedBlock(ModBlocks.MISTRUM_DARKBRICK_SLAB.get()));
			}
			break;
		case 5://Chisel 3:
			if(iy==0) {
				return targetBlock(w,min,convertedBlock(ModBlocks.MITREAN_PLANKS.get()));
			} else if(iy==4 && (Math.abs(ix)==3 || Math.abs(iz)==3)) {
				if(this.Tier>0)
				return targetBlock(w,min,convertedBlock(ModBlocks.MITREAN_PLANKS.get()));
				return targetBlock(w,min,convertedBlock(ModBlocks.MITREAN_PLANKS_SLAB.get()));
			}
			break;
		}
		return 0;
	}
	/**
	 * Turns the core's built blocks into scaffolding: the corner pillars below the core as far
	 * down as they run, the stairs, every non-air cell of the footprint, and the top pillar of a
	 * Turret Fort. Afterwards, any positive embassy honour is reduced by 25 divided by the
	 * configured leniency.
	 */
	public void destroySelf() {
	Level w=this.f_58857_;
	BlockPos po;
	boolean PillarScan=true;
	int i=0;
	// Stops at the first depth where no corner holds a pillar.
	while(PillarScan) {
		i--;
		PillarScan=false;
		if(w.m_8055_(this.m_58899_().m_7918_(-3,i,-3)).m_60713_(this.convertedBlock(ModBlocks.MISTRUM_PILLAR.get()))) {
			PillarScan=true;
			w.m_7731_(this.m_58899_().m_7918_(-3,i,-3), this.convertedBlock(ModBlocks.MI_SCAFFOLDING.get()).m_49966_(), 3);
		} if(w.m_8055_(this.m_58899_().m_7918_(3,i,-3)).m_60713_(this.convertedBlock(ModBlocks.MISTRUM_PILLAR.get()))) {
			PillarScan=true;
			w.m_7731_(this.m_58899_().m_7918_(3,i,-3), this.convertedBlock(ModBlocks.MI_SCAFFOLDING.get()).m_49966_(), 3);
		} if(w.m_8055_(this.m_58899_().m_7918_(-3,i,3)).m_60713_(this.convertedBlock(ModBlocks.MISTRUM_PILLAR.get()))) {
			PillarScan=true;
			w.m_7731_(this.m_58899_().m_7918_(-3,i,3), this.convertedBlock(ModBlocks.MI_SCAFFOLDING.get()).m_49966_(), 3);
		} if(w.m_8055_(this.m_58899_().m_7918_(3,i,3)).m_60713_(this.convertedBlock(ModBlocks.MISTRUM_PILLAR.get()))) {
			PillarScan=true;
			w.m_7731_(this.m_58899_().m_7918_(3,i,3), this.convertedBlock(ModBlocks.MI_SCAFFOLDING.get()).m_49966_(), 3);
		}
	}
	PillarScan=true;
	i=1;
	while(PillarScan) {
		i--;
		PillarScan=false;
		po=this.m_58899_().m_7918_(-4,i,-2-i);
		if(w.m_8055_(po).m_60713_(this.convertedBlock(ModBlocks.MISTRUM_CHISELED.get()))) {
			PillarScan=true;
			w.m_7731_(po, this.convertedBlock(ModBlocks.MI_SCAFFOLDING.get()).m_49966_(), 3);
		}
		po=this.m_58899_().m_7918_(4,i,2+i);
		if(w.m_8055_(po).m_60713_(this.convertedBlock(ModBlocks.MISTRUM_CHISELED.get()))) {
			PillarScan=true;
			w.m_7731_(po, this.convertedBlock(ModBlocks.MI_SCAFFOLDING.get()).m_49966_(), 3);
		}
		po=this.m_58899_().m_7918_(-2-i,i,4);
		if(w.m_8055_(po).m_60713_(this.convertedBlock(ModBlocks.MISTRUM_CHISELED.get()))) {
			PillarScan=true;
			w.m_7731_(po, this.convertedBlock(ModBlocks.MI_SCAFFOLDING.get()).m_49966_(), 3);
		}
		po=this.m_58899_().m_7918_(2+i,i,-4);
		if(w.m_8055_(po).m_60713_(this.convertedBlock(ModBlocks.MISTRUM_CHISELED.get()))) {
			PillarScan=true;
			w.m_7731_(po, this.convertedBlock(ModBlocks.MI_SCAFFOLDING.get()).m_49966_(), 3);
		}
	}
	BlockPos pew=this.m_58899_();
	int lo=0;
	int hei=5;
	if(Tier>0) hei=8;
	if(Type==2) lo=-1;
	for(int rr=0;rr<7;rr++) {
	for(int rr2=lo;rr2<hei;rr2++) {
	for(int rr3=0;rr3<7;rr3++) {
		pew=this.m_58899_().m_7918_(rr-3,rr2,rr3-3);
		// Skips the core position and any cell whose state equals the default air state.
		if(this.m_58899_()==pew || w.m_8055_(pew)==Blocks.f_50016_.m_49966_()) {
		} else {
			w.m_7731_(pew, this.convertedBlock(ModBlocks.MI_SCAFFOLDING.get()).m_49966_(), 3);
		}
	}
	}
	}
	if(Type==3){pew=this.m_58899_().m_7918_(0, 8, 0);
		w.m_7731_(pew,ModBlocks.MI_SCAFFOLDING.get().m_49966_(),3);
		pew=this.m_58899_().m_7918_(0, 9, 0);
		w.m_7731_(pew,ModBlocks.MI_SCAFFOLDING.get().m_49966_(),3);
	}
	// Example: a leniency of 2 subtracts 12.5 from every embassy's value.
	if(this.calculateHonor()>0) {
		this.addHonor(-25*(1.0/MiCon.MI_DIPLOMACY_LENIENCY.get()));
	}
	}
	/**
	 * Hands the Center role and colony state to the first other core in nearbyColony, and does
	 * nothing if there is none. The lists are assigned rather than copied, so both cores then
	 * share them. Goal, friends and the cooldowns are not carried over, and this core keeps its
	 * own Center flag.
	 */
	public void transferCore() {
		List<TileEntityCore> corl=this.nearbyColony();
		corl.remove(this);
		if(!corl.isEmpty()) {
			TileEntityCore cor=corl.get(0);
			cor.Center=true;
			cor.Resources=Resources;
			cor.Phase=Phase;
			cor.CoreLevel=CoreLevel;
			cor.BaseType=BaseType;
			cor.defenseTurrets=defenseTurrets;
			cor.miniStructures=miniStructures;
			cor.StructureAdds=StructureAdds;
			cor.bridgeBlocks=bridgeBlocks;
			cor.defenseBlocks=defenseBlocks;
			cor.mines=mines;
			cor.outposts=outposts;
			cor.outpost_candidates=outpost_candidates;
			cor.build_candidates=build_candidates;
			cor.Docks=Docks;
			cor.owner=owner;
			cor.isTubian=isTubian;
			cor.TubianTunnels=TubianTunnels;
			cor.SecurityPoints=SecurityPoints;
		}
	}
	/**
	 * Restocks a Mortar Fort. It needs no enemy and no Mortimi nearby, and a Center with at least
	 * 50 Resources and some friends. It then charges 50 to the Center and places three mortar
	 * blocks, each with a mortar unit, at random spots within one block of the centre on layer 5.
	 */
	private void fixMortar(RandomSource r,Level w) {
		if(nearbyEnemy()) return;
		if(nearbyMortimi()) return;
		TileEntityCore cor=this.getCenter();
		if(cor==null) return;
		if(cor.Resources>=50 && !cor.friends.isEmpty()) {
			cor.spendResources(50);
			BlockPos po=null;
			for(int mt=0;mt<3;mt++) {
				int bix=0+r.m_188503_(2);
				int biz=0+r.m_188503_(2);
				if(r.m_188499_()) bix*=-1;
				if(r.m_188499_()) biz*=-1;
				po=this.m_58899_().m_7918_(bix, 5, biz);
				w.m_7731_(po,convertedBlock(ModBlocks.MITOPIUM_MORTAR.get()).m_49966_(),3);					
				this.GoMi("Mortar", po.m_7494_(),"",r);
			}
		}
	}
	/**
	 * Looks within 8 blocks of the point 5 above the core for any Mi whose Weapon is Mortimi.
	 */
	private boolean nearbyMortimi() {
		int k=this.f_58858_.m_123341_();
		int l=this.f_58858_.m_123342_()+5;
		int i1=this.f_58858_.m_123343_();
		AABB box=new AABB(k,l,i1,k+1,l+1,i1+1).m_82377_(8D,8D, 8D);
		List<EntityMi> list=this.f_58857_.m_45976_(EntityMi.class, box);
		List<EntityMi> list2=new ArrayList<EntityMi>(list);
		for(EntityMi mi:list2) {
			if(mi.Weapon!="Mortimi") {
				list.remove(mi);
			}
		}
		if(list.isEmpty()) return false;
		return true;
	}
	/**
	 * Respawns a turret on top of a Turret Fort, with the same enemy, Center and cost checks as
	 * fixMortar.
	 */
	private void fixTurret(RandomSource r,Level w) {
		if(nearbyEnemy()) return;
		if(nearbyTurret()) return;
		TileEntityCore cor=this.getCenter();
		if(cor==null) return;
		if(cor.Resources>=50 && !cor.friends.isEmpty()) {
			cor.spendResources(50);
			BlockPos po=this.m_58899_().m_7918_(0, 10, 0);
			this.GoMi("Turret", po,"", r);
		}
	}
	/**
	 * Checks for any turret within 4 blocks of the point 10 above the core.
	 */
	private boolean nearbyTurret() {
		int k=this.f_58858_.m_123341_();
		int l=this.f_58858_.m_123342_()+10;
		int i1=this.f_58858_.m_123343_();
		AABB box=new AABB(k,l,i1,k+1,l+1,i1+1).m_82377_(4D,4D, 4D);
		List<EntityTonkTurret> list=this.f_58857_.m_45976_(EntityTonkTurret.class, box);
		if(list.isEmpty()) return false;
		return true;
	}
	/**
	 * Scans the level's ticking block entities for cores by type id. Distance uses the candidate's
	 * own y, so only x and z count. Outposts join at any range.
	 */
	private List<TileEntityCore> nearbyColony(){
		List<TickingBlockEntity> list=this.f_58857_.f_151512_;
		List<TileEntityCore> list2=new ArrayList<TileEntityCore>();
		for(TickingBlockEntity mi:list) {
			if(mi.m_142280_().equals("mimedex:core")) {
				double d=mi.m_142689_().m_123331_(new Vec3i(this.m_58899_().m_123341_(),mi.m_142689_().m_123342_(),this.m_58899_().m_123343_()));
				if(d<9216 || this.outposts.contains(mi.m_142689_())) {//96 block space
					list2.add((TileEntityCore)f_58857_.m_7702_(mi.m_142689_()));
				}
			}
		}
		return list2;
	}
	/**
	 * Built structures, meaning Type above 0. A target of 0 returns all of them, otherwise only
	 * those whose StructureAdds equals target.
	 */
	private List<TileEntityCore> getTechs(List<TileEntityCore> list,int target){
		List<TileEntityCore> list2=new ArrayList<TileEntityCore>();
		for(TileEntityCore mi:list) {
			if(mi.Type>0 && (target==0 || mi.StructureAdds==target)) {
				list2.add(mi);
			}
		}
		return list2;
	}
	/**
	 * True if any listed core has exactly this Type.
	 */
	private boolean haveTechSpecific(List<TileEntityCore> list,int target){
		for(TileEntityCore mi:list) {
			if(mi.Type==target) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Unassigned (Type 0) cores within 71 blocks horizontally. More than 2 of them steer goal 0
	 * toward structures.
	 */
	private List<TileEntityCore> nearbyColonyPurpose(){
		List<TickingBlockEntity> list=this.f_58857_.f_151512_;
		List<TileEntityCore> list2=new ArrayList<TileEntityCore>();
		for(TickingBlockEntity mi:list) {
			if(mi==null || mi.m_142689_()==null) continue;
			double d=mi.m_142689_().m_123331_(new Vec3i(this.m_58899_().m_123341_(),mi.m_142689_().m_123342_(),this.m_58899_().m_123343_()));
			if(mi.m_142280_().equals("mimedex:core") && d<5041) {//71 block space
				if(((TileEntityCore)this.f_58857_.m_7702_(mi.m_142689_())).Type==0) {
					list2.add((TileEntityCore)f_58857_.m_7702_(mi.m_142689_()));
				}
			}
		}
		return list2;
	}
	/**
	 * Cores within 64 blocks horizontally whose DocksDone is false, used as starting points for
	 * expansion.
	 */
	private List<TileEntityCore> nearbyColonyExpand(){
		List<TickingBlockEntity> list=this.f_58857_.f_151512_;
		List<TileEntityCore> list2=new ArrayList<TileEntityCore>();
		for(TickingBlockEntity mi:list) {
			double d=mi.m_142689_().m_123331_(new Vec3i(this.m_58899_().m_123341_(),mi.m_142689_().m_123342_(),this.m_58899_().m_123343_()));
			if(mi.m_142280_().equals("mimedex:core") && d<4096) {//64 block space
				if(!((TileEntityCore)this.f_58857_.m_7702_(mi.m_142689_())).DocksDone) {
				list2.add((TileEntityCore)f_58857_.m_7702_(mi.m_142689_()));
				}
			}
		}
		return list2;
	}
	/**
	 * Idle colony Mi of this side within 80 blocks horizontally and 32 vertically. They need
	 * objective Colony and progress of 0 or less, must not be of the LOON or TONK_TURRET type, and
	 * must be tame exactly when the colony is Tubian. The filter removes from a second query
	 * result, leaving the loop's list untouched.
	 */
	private List<EntityMi> nearbyMi(){
		int k=this.f_58858_.m_123341_();
        int l=this.f_58858_.m_123342_();
        int i1=this.f_58858_.m_123343_();
        AABB box=new AABB(k,l,i1,k+1,l+1,i1+1).m_82377_(80D,32D, 80D);
        List<EntityMi> list=this.f_58857_.m_45976_(EntityMi.class, box);
        List<EntityMi> list2=this.f_58857_.m_45976_(EntityMi.class, box);
        for(EntityMi mi:list) {
        	if(mi.Objective=="Colony" && mi.ObjectiveProgress<=0
        			&& mi.m_6095_()!=ModEntities.LOON.get()
        			&& mi.m_6095_()!=ModEntities.TONK_TURRET.get()
        			&& (!isTubian() || mi.isTame()) && (isTubian() || !mi.isTame())) {
        	} else {
        		list2.remove(mi);
        	}
        }
        return list2;
	}
	/**
	 * Looks 16 blocks out and 8 blocks up or down. For a Tubian colony any untamed Mi is an enemy.
	 * Otherwise any player not in creative or spectator mode, or any tamed Mi, is one.
	 */
	private boolean nearbyEnemy(){
		int k=this.f_58858_.m_123341_();
		int l=this.f_58858_.m_123342_();
		int i1=this.f_58858_.m_123343_();
		AABB box=new AABB(k,l,i1,k+1,l+1,i1+1).m_82377_(16D,8D, 16D);
		if(isTubian()) {
			List<EntityMi> list=this.f_58857_.m_45976_(EntityMi.class, box);
			for(EntityMi mi:list) {
				if(!mi.isTame()) {
				return true;
			}}
			return false;
		}
		List<EntityMi> list=this.f_58857_.m_45976_(EntityMi.class, box);
		List<Player> list2=this.f_58857_.m_45976_(Player.class, box);
		for(Player mi:list2) {
			if(!mi.m_7500_() && !mi.m_5833_()) {
			return true;
		}}
		for(EntityMi mi:list) {
			if(mi.isTame()) {
			return true;
		}}
		return false;
	}
	/**
	 * Same side filter as nearbyMi over a 100 by 48 box, but busy Mi count too.
	 */
	private List<EntityMi> nearbyAllMi(){
		int k=this.f_58858_.m_123341_();
        int l=this.f_58858_.m_123342_();
        int i1=this.f_58858_.m_123343_();
        AABB box=new AABB(k,l,i1,k+1,l+1,i1+1).m_82377_(100D,48D, 100D);
        List<EntityMi> list=this.f_58857_.m_45976_(EntityMi.class, box);
        List<EntityMi> list2=this.f_58857_.m_45976_(EntityMi.class, box);
        for(EntityMi mi:list) {
        	if(mi.Objective=="Colony"
        		&& mi.m_6095_()!=ModEntities.LOON.get()
        		&& mi.m_6095_()!=ModEntities.TONK_TURRET.get()
        		&& (!isTubian() || mi.isTame()) && (isTubian() || !mi.isTame())) {
        	} else {
        		list2.remove(mi);
        	}
        }
        return list2;
	}
	/**
	 * Whether any Colony-objective Mi of this entity type is within 200 blocks. Side is not
	 * checked.
	 */
	private boolean haveSpecificMi(EntityType<?> type){
		int k=this.f_58858_.m_123341_();
        int l=this.f_58858_.m_123342_();
        int i1=this.f_58858_.m_123343_();
        AABB box=new AABB(k,l,i1,k+1,l+1,i1+1).m_82377_(200D,48D, 200D);
        List<EntityMi> list=this.f_58857_.m_45976_(EntityMi.class, box);
        for(EntityMi mi:list) {
        	if(mi.m_6095_()==type) {
        		if(mi.Objective=="Colony") {
        		return true;
        	}}
        }
        return false;
	}
	/**
	 * Whether any Colony-objective patrol leader is within 200 blocks, on either side.
	 */
	private boolean haveLeaderMi(){
		int k=this.f_58858_.m_123341_();
        int l=this.f_58858_.m_123342_();
        int i1=this.f_58858_.m_123343_();
        AABB box=new AABB(k,l,i1,k+1,l+1,i1+1).m_82377_(200D,48D, 200D);
        List<EntityMi> list=this.f_58857_.m_45976_(EntityMi.class, box);
        for(EntityMi mi:list) {
        	if(mi.isPatrolLeader()) {
        		if(mi.Objective=="Colony") {
        		return true;
        	}}
        }
        return false;
	}
	/**
	 * Counts Colony-objective Mi of this entity type within 200 blocks, on either side.
	 */
	private int haveMiAmount(EntityType<?> type){
		int k=this.f_58858_.m_123341_();
        int l=this.f_58858_.m_123342_();
        int i1=this.f_58858_.m_123343_();
        AABB box=new AABB(k,l,i1,k+1,l+1,i1+1).m_82377_(200D,48D, 200D);
        List<EntityMi> list=this.f_58857_.m_45976_(EntityMi.class, box);
        int i=0;
        for(EntityMi mi:list) {
        	if(mi.m_6095_()==type) {
        		if(mi.Objective=="Colony") {
        		i++;
        	}}
        }
        return i;
	}
	/**
	 * Colony Mi of this side within 48 blocks, whether busy or idle.
	 */
	private List<EntityMi> nearbyEquippable(){
		int k=this.f_58858_.m_123341_();
        int l=this.f_58858_.m_123342_();
        int i1=this.f_58858_.m_123343_();
        AABB box=new AABB(k,l,i1,k+1,l+1,i1+1).m_82377_(48D,16D, 48D);
        List<EntityMi> list=this.f_58857_.m_45976_(EntityMi.class, box);
        List<EntityMi> list2=this.f_58857_.m_45976_(EntityMi.class, box);
        for(EntityMi mi:list) {
        	if(mi.Objective=="Colony" && (!isTubian() || mi.isTame()) && (isTubian() || !mi.isTame())) {
        	} else {
        		list2.remove(mi);
        	}
        }
        return list2;
	}
	/**
	 * Idle colony Mi of this side within 48 blocks that have a target and for which isObject is
	 * false, with Tonks allowed anyway. The first such Mi for each distinct ObjectiveTarget is
	 * left out, so each target keeps one Mi and only the rest are offered to parties. Example:
	 * three idle Mi sharing one target yield two.
	 */
	private List<EntityMi> nearbyUnemployed(){
		int k=this.f_58858_.m_123341_();
        int l=this.f_58858_.m_123342_();
        int i1=this.f_58858_.m_123343_();
        AABB box=new AABB(k,l,i1,k+1,l+1,i1+1).m_82377_(48D,16D, 48D);
        List<EntityMi> list=this.f_58857_.m_45976_(EntityMi.class, box);
        List<EntityMi> list2=this.f_58857_.m_45976_(EntityMi.class, box);
        List<BlockPos> poses=new ArrayList<BlockPos>();
        for(EntityMi mi:list) {
        	if(mi.Objective=="Colony" && mi.ObjectiveProgress<=0 && mi.ObjectiveTarget!=null
        			&& (!mi.isObject() || mi.m_6095_()==ModEntities.TONK.get())
        			&& (!isTubian() || mi.isTame()) && (isTubian() || !mi.isTame())) {
        		if(!poses.contains(mi.ObjectiveTarget)) {
        		list2.remove(mi);
        		poses.add(mi.ObjectiveTarget);
        		}
        	} else {
        		list2.remove(mi);
        	}
        }
        return list2;
	}
	/**
	 * True when no untamed Mi is within 8 blocks of the point 5 above the core.
	 */
	public boolean canBeCaptured() {
		int k=this.f_58858_.m_123341_();
        int l=this.f_58858_.m_123342_()+5;
        int i1=this.f_58858_.m_123343_();
        AABB box=new AABB(k,l,i1,k+1,l+1,i1+1).m_82377_(8D,8D, 8D);
        List<EntityMi> list=this.f_58857_.m_45976_(EntityMi.class, box);
        List<EntityMi> list2=new ArrayList<EntityMi>(list);
        for(EntityMi mi:list2) {
        	if(mi.isTame()) {
        		list.remove(mi);
        	}
        }
        if(list.isEmpty()) return true;
		return false;
	}
	/**
	 * Saves the flags, numbers and position lists. Empty lists and a null owner or Docks are left
	 * out, and loading treats a missing key as empty. Goal, Count, friends, recents, Terraform and
	 * the conversion cooldown are not saved.
	 */
	@Override
	public void m_183515_(CompoundTag nb) {
	        super.m_183515_(nb);
	        nb.m_128379_("Center", Center);
	        nb.m_128379_("Done", Done);
	        nb.m_128379_("DocksDone", DocksDone);
	        nb.m_128379_("isTubian", isTubian);
	        nb.m_128405_("Resources", Resources);
	        nb.m_128405_("VarType", VarType);
	        nb.m_128405_("giveColor", giveColor);
	        nb.m_128405_("CoreLevel", CoreLevel);
	        nb.m_128405_("BaseType", BaseType);
	        nb.m_128405_("Type", Type);
	        nb.m_128405_("Tier", Tier);
	        nb.m_128405_("StructureAdds", StructureAdds);
	        nb.m_128405_("Phase", Phase);
	        nb.m_128405_("Bridges", bridgeBlocks);
	        nb.m_128405_("Strucs", miniStructures);
	        nb.m_128405_("Turrets", defenseTurrets);
	        nb.m_128405_("DefenseBlocks", defenseBlocks);
	        nb.m_128379_("TubianTunnels", TubianTunnels);
	        
	        if(owner!=null) {
	        	nb.m_128362_("Owner", owner);
	        }
	        
	        if(!mines.isEmpty()) {
	        	ListTag nlist2=new ListTag();
	        	for(BlockPos pos:mines) {
	        		nlist2.add(NbtUtils.m_129224_(pos));
	        	}
		        nb.m_128365_("Mines", nlist2);
		    }
	        
	        if(!outposts.isEmpty()) {
	        	ListTag nlist2=new ListTag();
	        	for(BlockPos pos:outposts) {
	        		nlist2.add(NbtUtils.m_129224_(pos));
	        	}
		        nb.m_128365_("Outposts", nlist2);
		    }
	        
	        if(!outpost_candidates.isEmpty()) {
	        	ListTag nlist2=new ListTag();
	        	for(BlockPos pos:outpost_candidates) {
	        		nlist2.add(NbtUtils.m_129224_(pos));
	        	}
		        nb.m_128365_("Outpost_Candidates", nlist2);
		    }
	        
	        if(!build_candidates.isEmpty()) {
	        	ListTag nlist2=new ListTag();
	        	for(BlockPos pos:build_candidates) {
	        		nlist2.add(NbtUtils.m_129224_(pos));
	        	}
		        nb.m_128365_("Build_Candidates", nlist2);
		    }
	        
	        if(!SecurityPoints.isEmpty()) {
	        	ListTag nlist2=new ListTag();
	        	for(BlockPos pos:SecurityPoints) {
	        		nlist2.add(NbtUtils.m_129224_(pos));
	        	}
		        nb.m_128365_("SecurityPoints", nlist2);
		    }
	        
	        if(Docks!=null) nb.m_128365_("Docks", NbtUtils.m_129224_(Docks));
	}
	/**
	 * Reads the saved keys back. Missing booleans and ints read as false and 0, and list entries
	 * are appended to whatever the lists already hold. The entity is marked changed at the end.
	 */
	@Override
	public void m_142466_(CompoundTag nb) {
        super.m_142466_(nb);
        this.Center=nb.m_128471_("Center");
        this.Done=nb.m_128471_("Done");
        this.isTubian=nb.m_128471_("isTubian");
        this.Resources=nb.m_128451_("Resources");
        this.VarType=nb.m_128451_("VarType");
        this.giveColor=nb.m_128451_("giveColor");
        this.CoreLevel=nb.m_128451_("CoreLevel");
        this.BaseType=nb.m_128451_("BaseType");
        this.Type=nb.m_128451_("Type");
        this.Tier=nb.m_128451_("Tier");
        this.StructureAdds=nb.m_128451_("StructureAdds");
        this.Phase=nb.m_128451_("Phase");
        this.bridgeBlocks=nb.m_128451_("Bridges");
        this.miniStructures=nb.m_128451_("Strucs");
        this.defenseTurrets=nb.m_128451_("Turrets");
        this.defenseBlocks=nb.m_128451_("DefenseBlocks");
        this.TubianTunnels=nb.m_128471_("TubianTunnels");
        
        if(nb.m_128441_("Owner")) {
        	this.owner=nb.m_128342_("Owner");
        }
        
        if(nb.m_128441_("Mines")) {
        	ListTag nlist2=(ListTag)nb.m_128423_("Mines");
        	for(int i=0;i<nlist2.size();i++) {
        		this.mines.add(NbtUtils.m_129239_(nlist2.m_128728_(i)));
        	}
        }
        
        if(nb.m_128441_("Outposts")) {
        	ListTag nlist2=(ListTag)nb.m_128423_("Outposts");
        	for(int i=0;i<nlist2.size();i++) {
        		this.outposts.add(NbtUtils.m_129239_(nlist2.m_128728_(i)));
        	}
        }
        
        if(nb.m_128441_("Outpost_Candidates")) {
        	ListTag nlist2=(ListTag)nb.m_128423_("Outpost_Candidates");
        	for(int i=0;i<nlist2.size();i++) {
        		this.outpost_candidates.add(NbtUtils.m_129239_(nlist2.m_128728_(i)));
        	}
        }
        
        if(nb.m_128441_("Build_Candidates")) {
        	ListTag nlist2=(ListTag)nb.m_128423_("Build_Candidates");
        	for(int i=0;i<nlist2.size();i++) {
        		this.build_candidates.add(NbtUtils.m_129239_(nlist2.m_128728_(i)));
        	}
        }
        
        if(nb.m_128441_("SecurityPoints")) {
        	ListTag nlist2=(ListTag)nb.m_128423_("SecurityPoints");
        	for(int i=0;i<nlist2.size();i++) {
        		this.SecurityPoints.add(NbtUtils.m_129239_(nlist2.m_128728_(i)));
        	}
        }
        
        this.DocksDone=nb.m_128471_("DocksDone");
        
        if(nb.m_128441_("Docks")) this.Docks=NbtUtils.m_129239_(nb.m_128469_("Docks"));
        
        this.m_6596_();
	}
	/**
	 * Value of the first embassy found in the level's ticking list, or 0 if there is none.
	 */
	private double calculateHonor() {
		List<TickingBlockEntity> ents=this.f_58857_.f_151512_;
		TileEntityEmbassy hob=null;
		for(TickingBlockEntity bop:ents) {
			if(bop.m_142280_().equals("mimedex:embassy")) {
				hob=(TileEntityEmbassy)this.f_58857_.m_7702_(bop.m_142689_());
				break;
			}
		}
		if(hob==null) {
			return 0;
		} else {
			return hob.pri;
		}
	}
	/**
	 * Adds to every embassy, whereas calculateHonor reads only the first one.
	 */
	private void addHonor(double hon) {
		List<TickingBlockEntity> ents=this.f_58857_.f_151512_;
		for(TickingBlockEntity bop:ents) {
			if(bop.m_142280_().equals("mimedex:embassy")) {
				((TileEntityEmbassy)this.f_58857_.m_7702_(bop.m_142689_())).pri+=hon;
			}
		}
	}
	/**
	 * Tubian colonies pay three times the cost divided by the Tubian growth setting. Others pay
	 * four times at level 0, three times at level 1 and the plain cost at level 2 or above,
	 * divided by the colony growth setting. The result is truncated to an int. Example: a cost of
	 * 30 at level 1 with growth 1.0 removes 90. Negative costs refund.
	 */
	private void spendResources(float fe) {
		if(this.isTubian()) {
			fe*=3;
			this.Resources=(int) (this.Resources-fe/MiCon.MI_TUBIAN_GROWTH.get());
			return;
		}
		if(CoreLevel==1) {
			fe*=3;
		} else if(CoreLevel==0){
			fe*=4;
		}
		this.Resources=(int) (this.Resources-fe/MiCon.MI_COLONY_GROWTH.get());
	}
	/**
	 * Empties the table before a new party draw, so weights from earlier cycles do not carry over.
	 */
	private void clearWeightMi() {
		this.Mi_Weights=0;
		this.Mi_WeightTotal=0;
		this.Mi_ID=new ArrayList<Integer>();
		this.Mi_WeightMin=new ArrayList<Integer>();
	}
	/**
	 * Appends an entry with no recents adjustment. Its start offset is the running total before
	 * it.
	 */
	private void addWeightMi(int miID,int miWeight) {
		this.Mi_Weights+=1;
		this.Mi_ID.add(miID);
		this.Mi_WeightMin.add(this.Mi_WeightTotal);
		this.Mi_WeightTotal+=miWeight;
	}
	/**
	 * Appends an entry whose weight is its base plus the current recents penalty, then ages the
	 * penalty by 2. Example: base 25 right after a pick, at -8, weighs 17, then 19 on the next
	 * cycle.
	 */
	private void addWeightMiRecents(int miID,int miWeight) {
		this.Mi_Weights+=1;
		this.Mi_ID.add(miID);
		this.Mi_WeightMin.add(this.Mi_WeightTotal);
		this.Mi_WeightTotal+=miWeight+this.recents[miID];
		if(recents[miID]<0) recents[miID]+=2;
	}
	/**
	 * Rolls a number below the total, then scans entries from last to first for the first start
	 * offset at or below the roll. Returns 0 when no entry matches.
	 */
	private int getMi(RandomSource r) {
		int rr=r.m_188503_(this.Mi_WeightTotal);
		for(int i=this.Mi_Weights-1;i>=0;i--) {
			if(rr>=this.Mi_WeightMin.get(i)) {
				return this.Mi_ID.get(i);
			}
		}
		return 0;
	}
	/**
	 * First core in the colony with Center set, or null if there is none.
	 */
	public TileEntityCore getCenter() {
		List<TileEntityCore> col=this.nearbyColony();
		for(TileEntityCore co:col) {
			if(co.Center) {
				return co;
			}
		}
		return null;
	}
	/**
	 * Center cycles during which a fresh conversion is shielded from Reconvert. It is set to 15 on
	 * conversion and decremented once per cycle.
	 */
	private int ConvertCooldown=0;
	/**
	 * Fails unless every nearby core passes canBeCaptured and a Center exists. It then marks the
	 * whole colony Tubian and resets the Center to 100 Resources, level 2, owner pl and a fresh
	 * 80-tick terraform.
	 */
	public boolean convertToPlayer(Player pl) {
		TileEntityCore cor=this.getCenter();
		for(TileEntityCore co:nearbyColony()) {
			if(!co.canBeCaptured()) {
				return false;
			}
		}
		if(cor==null) return false;
		cor.isTubian=true;
		for(TileEntityCore co:nearbyColony()) {
			co.isTubian=true;
		}
		cor.Resources=100;
		cor.CoreLevel=2;
		cor.Terraform=80;
		cor.owner=pl.m_20148_();
		cor.Goal=0;
		cor.ConvertCooldown=15;
		return true;
	}
	/**
	 * Applies the same reset to this core directly and makes it the Center, with no capture or
	 * Center checks.
	 */
	public boolean convertToPlayerGuarantee(Player pl) {
		TileEntityCore cor=this;
		cor.Center=true;
		cor.isTubian=true;
		cor.Resources=100;
		cor.CoreLevel=2;
		cor.Terraform=80;
		cor.owner=pl.m_20148_();
		cor.Goal=0;
		cor.ConvertCooldown=15;
		return true;
	}
	/**
	 * Reverts the colony to the non-Tubian side with the same resource and terraform reset. The
	 * owner and the cooldown are left as they were.
	 */
	public boolean convertToMitopia() {
		TileEntityCore cor=this.getCenter();
		if(cor==null) return false;
		cor.isTubian=false;
		for(TileEntityCore co:nearbyColony()) {
			co.isTubian=false;
		}
		cor.Resources=100;
		cor.CoreLevel=2;
		cor.Terraform=80;
		cor.Goal=0;
		return true;
	}
	/**
	 * Each tick converts a hollow square ring, 33 layers tall, whose half-width grows by one.
	 * Terraform at 79 after the decrement gives distance 1, and 0 gives 80; since it is
	 * decremented first, the distance is never 0. The two loops cover the x faces and the z faces,
	 * sharing the corners. At distance 80 that is four faces of 161 by 33 cells.
	 */
	private void terraformingPulse() {
		if(this.Terraform==0) return;
		this.Terraform--;
		int disto=80-this.Terraform;
		for(int ix=-disto;ix<=disto;ix+=2*disto) {
		for(int iy=-16;iy<=16;iy++) {
		for(int iz=-disto;iz<=disto;iz++) {
			Terraform(this.m_58899_().m_7918_(ix,iy,iz));
		}}}
		for(int iz=-disto;iz<=disto;iz+=2*disto) {
		for(int iy=-16;iy<=16;iy++) {
		for(int ix=-disto;ix<=disto;ix++) {
			Terraform(this.m_58899_().m_7918_(ix,iy,iz));
		}}}
	}
	/**
	 * Runs once per Center cycle. A Tubian colony past its cooldown reverts when an untamed Mi is
	 * near and no tamed colony Mi is within 100 blocks.
	 */
	private void Reconvert() {
		this.ConvertCooldown--;
		if(this.isTubian() && this.ConvertCooldown<=0) {
			if(this.nearbyEnemy()) {
				if(this.nearbyAllMi().isEmpty()) {
					this.convertToMitopia();
				}
			}
		}
	}
	/**
	 * Maps colony blocks to the Tubian palette when this core is Tubian. Other blocks, and every
	 * block on the Mitopia side, pass unchanged. Both brick kinds map to the same forgotten
	 * bricks.
	 */
	private Block convertedBlock(Block b) {
		if(!this.isTubian()) return b;
		if(b==ModBlocks.MITREAN_LOG.get()) return ModBlocks.FAMILIAR_LOG.get();
		else if(b==ModBlocks.MITREAN_PLANKS.get()) return ModBlocks.FAMILIAR_PLANKS.get();
		else if(b==ModBlocks.MITREAN_PLANKS_SLAB.get()) return ModBlocks.FAMILIAR_PLANKS_SLAB.get();
		else if(b==ModBlocks.MITREAN_TILES.get()) return ModBlocks.FAMILIAR_TILES.get();
		else if(b==ModBlocks.MISTRUM_BRICK.get()) return ModBlocks.FORGOTTEN_BRICKS.get();
		else if(b==ModBlocks.MISTRUM_BRICK_SLAB.get()) return ModBlocks.FORGOTTEN_BRICKS_SLAB.get();
		else if(b==ModBlocks.MISTRUM_DARKBRICK.get()) return ModBlocks.FORGOTTEN_BRICKS.get();
		else if(b==ModBlocks.MISTRUM_DARKBRICK_SLAB.get()) return ModBlocks.FORGOTTEN_BRICKS_SLAB.get();
		else if(b==ModBlocks.MISTRUM_PILLAR.get()) return ModBlocks.FORGOTTEN_PILLAR.get();
		else if(b==ModBlocks.MISTRUM_CHISELED.get()) return ModBlocks.FORGOTTEN_ROCK.get();
		else if(b==ModBlocks.MITREAN_CORE.get()) return ModBlocks.FAMILIAR_CORE.get();
		else if(b==ModBlocks.MI_BEACON.get() || b==ModBlocks.MI_BEACON_INACTIVE.get()) return ModBlocks.FRIENDLY_BEACON.get();
		return b;
	}
	/**
	 * Swaps one block to the current side's palette. Tubian turns colony blocks into familiar or
	 * forgotten ones, clears beacons, and turns mines and barbs into air over scarstone. The other
	 * side reverses most of these and turns scarstone into soil with barbs on top. An active
	 * beacon is caught by the earlier branch and cleared, so the later beacon branch acts only on
	 * the inactive one.
	 */
	private void Terraform(BlockPos po) {
		Level lev=this.f_58857_;
		BlockState st=lev.m_8055_(po);
		if(this.isTubian()) {
	    	if(st.m_60713_(ModBlocks.MITREAN_LOG.get())) {
	    		lev.m_7731_(po, ModBlocks.FAMILIAR_LOG.get().m_49966_(), 3);return;}
	    	else if(st.m_60713_(ModBlocks.MITREAN_PLANKS.get())) {
	    		lev.m_7731_(po, ModBlocks.FAMILIAR_PLANKS.get().m_49966_(), 3);return;}
	    	else if(st.m_60713_(ModBlocks.MITREAN_PLANKS_SLAB.get())) {
	    		lev.m_7731_(po, ModBlocks.FAMILIAR_PLANKS_SLAB.get().m_49966_(), 3);return;}
	    	else if(st.m_60713_(ModBlocks.MITREAN_TILES.get())) {
	    		lev.m_7731_(po, ModBlocks.FAMILIAR_TILES.get().m_49966_(), 3);return;}
	    	else if(st.m_60713_(ModBlocks.MISTRUM_BRICK.get()) || st.m_60713_(ModBlocks.MISTRUM_DARKBRICK.get())) {
	    		lev.m_7731_(po, ModBlocks.FORGOTTEN_BRICKS.get().m_49966_(), 3);return;}
	    	else if(st.m_60713_(ModBlocks.MISTRUM_BRICK_SLAB.get()) || st.m_60713_(ModBlocks.MISTRUM_DARKBRICK_SLAB.get())) {
	    		lev.m_7731_(po, ModBlocks.FORGOTTEN_BRICKS_SLAB.get().m_49966_(), 3);return;}
	    	else if(st.m_60713_(ModBlocks.MISTRUM_PILLAR.get())) {
	    		lev.m_7731_(po, ModBlocks.FORGOTTEN_PILLAR.get().m_49966_(), 3);return;}
	    	else if(st.m_60713_(ModBlocks.MISTRUM_CHISELED.get())) {
	    		lev.m_7731_(po, ModBlocks.FORGOTTEN_ROCK.get().m_49966_(), 3);return;}
	    	else if(st.m_60713_(ModBlocks.MI_BEACON.get())) {
	    		lev.m_7731_(po, Blocks.f_50016_.m_49966_(), 3);return;
	    	}
	    	else if(st.m_60713_(ModBlocks.MITREAN_CORE.get())) {
	    		lev.m_7731_(po, ModBlocks.FAMILIAR_CORE.get().m_49966_(), 3);return;
	    	}
	    	else if(st.m_60713_(ModBlocks.METALLIUM_MINE.get())) {
	    		lev.m_7731_(po, Blocks.f_50016_.m_49966_(), 3);
	    		lev.m_7731_(po.m_7495_(), ModBlocks.TUBIAN_SCARSTONE.get().m_49966_(), 3);
	    		return;
	    	}
	    	else if(st.m_60713_(ModBlocks.METALLIUM_BARBS.get())) {
	    		lev.m_7731_(po, Blocks.f_50016_.m_49966_(), 3);
	    		lev.m_7731_(po.m_7495_(), ModBlocks.TUBIAN_SCARSTONE.get().m_49966_(), 3);
	    		return;
	    	}
	    	else if(st.m_60713_(ModBlocks.MI_BEACON.get()) || st.m_60713_(ModBlocks.MI_BEACON_INACTIVE.get())) {
	    		lev.m_7731_(po, ModBlocks.FRIENDLY_BEACON.get().m_49966_(), 3);return;
	    	}
    	} else {
        	if(st.m_60713_(ModBlocks.FAMILIAR_LOG.get())) {
        		lev.m_7731_(po, ModBlocks.MITREAN_LOG.get().m_49966_(), 3);return;}
        	else if(st.m_60713_(ModBlocks.FAMILIAR_PLANKS.get())) {
        		lev.m_7731_(po, ModBlocks.MITREAN_PLANKS.get().m_49966_(), 3);return;}
        	else if(st.m_60713_(ModBlocks.FAMILIAR_PLANKS_SLAB.get())) {
        		lev.m_7731_(po, ModBlocks.MITREAN_PLANKS_SLAB.get().m_49966_(), 3);return;}
        	else if(st.m_60713_(ModBlocks.FAMILIAR_TILES.get())) {
        		lev.m_7731_(po, ModBlocks.MITREAN_TILES.get().m_49966_(), 3);return;}
        	else if(st.m_60713_(ModBlocks.FORGOTTEN_BRICKS.get())) {
        		lev.m_7731_(po, ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);return;}
        	else if(st.m_60713_(ModBlocks.FORGOTTEN_BRICKS_SLAB.get())) {
        		lev.m_7731_(po, ModBlocks.MISTRUM_BRICK_SLAB.get().m_49966_(), 3);return;}
        	else if(st.m_60713_(ModBlocks.FORGOTTEN_PILLAR.get())) {
        		lev.m_7731_(po, ModBlocks.MISTRUM_PILLAR.get().m_49966_(), 3);return;}
        	else if(st.m_60713_(ModBlocks.FORGOTTEN_ROCK.get())) {
        		lev.m_7731_(po, ModBlocks.MISTRUM_CHISELED.get().m_49966_(), 3);return;}
        	else if(st.m_60713_(ModBlocks.FAMILIAR_CORE.get())) {
        		lev.m_7731_(po, ModBlocks.MITREAN_CORE.get().m_49966_(), 3);return;}
	    	else if(st.m_60713_(ModBlocks.TUBIAN_SCARSTONE.get())) {
	    		lev.m_7731_(po.m_7494_(), ModBlocks.METALLIUM_BARBS.get().m_49966_(), 3);
	    		lev.m_7731_(po, ModBlocks.MISTRUM_SOIL.get().m_49966_(), 3);
	    		return;
	    	}
        	else if(st.m_60713_(ModBlocks.FRIENDLY_BEACON.get())) {
        		lev.m_7731_(po, ModBlocks.MI_BEACON.get().m_49966_(), 3);return;}
    	}
	}
	/**
	 * Side flag read by nearly every filter and by the palette choice.
	 */
	public boolean isTubian() {
		return isTubian;
	}
}
