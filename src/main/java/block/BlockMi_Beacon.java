/*
 * Active beacon block that keeps a static identity map from each host block to the beacon built
 * with it, spawns scout Mi patrols on request, and cleans up around itself when broken.
 * spawnReinforcement reads the tech level from the beacon's block entity to arm the spawned Mi,
 * while the server-only ticker hands each tick to TileEntityBeacon.serverTick. When a player
 * breaks it, a radar directly above is destroyed and a power-off sound plays; after the break, the
 * pillar column beneath it is cleared.
 */
package block;

import com.google.common.collect.Maps;
import com.mimedex.ModSounds;

import entities.EntityMi;
import entities.ModEntities;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class BlockMi_Beacon extends RotatedPillarEntity {
	
    private final Block hostBlock;
    /**
     * Keyed by identity, so lookups match the exact Block instance; each constructor call
     * registers itself, and a second beacon with the same host replaces the earlier entry.
     */
    private static final Map<Block, Block> BLOCK_BY_HOST_BLOCK = Maps.newIdentityHashMap();
	 	 
	public BlockMi_Beacon( Block hostBlock, Properties properties) {
		super(properties);
      this.hostBlock = hostBlock;
      BLOCK_BY_HOST_BLOCK.put(hostBlock, this);
   }
    
    public Block getHostBlock() {
       return this.hostBlock;
    }

    /**
     * True only when the state's block was registered as a host by some beacon constructor.
     */
    public static boolean isCompatibleHostBlock(BlockState state) {
       return BLOCK_BY_HOST_BLOCK.containsKey(state.m_60734_());
    }

   /**
    * Startpos is not read here. Creates one Mi above the beacon, makes it a persistent patrolling
    * scout and adds it to the level.
    */
   public void spawnReinforcement(Level level, BlockPos pos, BlockPos Startpos) {
      EntityMi mi = ModEntities.MI.get().m_20615_(level);
      // Spawn height: move up past blocked positions above the beacon, at most up to 5 blocks
      int rr = 1;
      // Example: if the two blocks above are blocking and the third is not, rr ends at 3; the cap
      // of 5 means the Mi can still be placed in a blocked space.
      while (rr < 5 && level.m_8055_(pos.m_6630_(rr)).m_60767_().m_76337_() ) {rr +=1;}
      TileEntityBeacon ent = (TileEntityBeacon) level.m_7702_(pos);
      // Centred on the block in X and Z, rr blocks above it.
      mi.m_7678_((double)pos.m_123341_() + 0.5D, (double)pos.m_123342_()+rr, (double)pos.m_123343_() + 0.5D, 0.0F, 0.0F);
      mi.MissionType = "Scout";
      mi.setPatrolling(true);
  	 	// A missing block entity or tech 0 leaves the default weapon; tech 1 to 3 gives a Spear;
  	 	// tech 4 or more gives SpearMiridium and power level 4.
  	 	if(ent!=null) {
      	if(ent.getTech()>0) {
      		mi.Weapon = "Spear";
      		if(ent.getTech()>3) {
      			mi.PowerLevel = 4;
      			mi.Weapon = "SpearMiridium";
      		}
      	}
  	 	}
      // The cast to ServerLevel requires this to be called on the server.
      mi.m_6518_((ServerLevel)level, level.m_6436_(pos), MobSpawnType.PATROL, (SpawnGroupData)null, (CompoundTag)null);
      mi.m_21373_();
      level.m_7967_(mi);
      // Equipment is applied after the entity is added, using the Weapon chosen above.
      mi.equipSelf();
   }
   
	@Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
      return new TileEntityBeacon(pos, state);
    }
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState blockState, BlockEntityType<T> blockEntityType) {
        // On the client no ticker is returned; on the server one is returned only when the
        // requested type is BEACON.
        return m_152132_(blockEntityType, ModTileEntities.BEACON.get(), level.f_46443_ ? null : (removedLevel, blockPos, removedBlockState, blockEntity) -> TileEntityBeacon.serverTick(removedLevel, blockPos, removedBlockState, blockEntity));
    }

	@Override
	public RenderShape m_7514_(BlockState pState) {
		return RenderShape.MODEL;
	}

	
   /**
    * The block must have been registered as a host, since the map lookup has no fallback before
    * the state is read.
    */
   public static BlockState stateByHostBlock(Block block) {
      return BLOCK_BY_HOST_BLOCK.get(block).m_49966_();
   }
   /**
    * After the normal break drops, walks straight down and destroys, without drops, each block
    * whose state equals the pillar's default state, stopping at the first other block.
    */
   public void m_213646_(BlockState state, ServerLevel level, BlockPos pos, ItemStack stack, boolean dropExperience) {
	   super.m_213646_(state, level, pos, stack, dropExperience);
       
	      BlockPos under = pos.m_7495_();
       
	      // Remove the pillar below the beacon
	      while(level.m_8055_(under) == ModBlocks.MISTRUM_PILLAR.get().m_49966_()) {level.m_46961_(under, false); under = under.m_7495_();}
	      
	      
	      under = pos.m_7494_();
	   }
	
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
    // A radar sitting directly on the beacon is broken with drops before the sound plays and the
    // normal break handling runs.
    if(level.m_8055_(pos.m_7494_()).m_60713_(ModBlocks.MI_RADAR.get())) {
        level.m_46961_(pos.m_7494_(), true);
       }
    level.m_5594_(player,  pos, ModSounds.SFX_POWEROFF.get(), SoundSource.BLOCKS, 0.5F, 0.9F);
    super.m_5707_(level, pos, state, player);
	}

}
