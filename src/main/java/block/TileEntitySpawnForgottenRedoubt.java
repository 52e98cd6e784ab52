/*
 * Builds a multi-floor structure of rooms joined by hallways around this block entity, in a single
 * server tick. serverTick is the entry point. It checks that no other ticker reporting
 * "mimedex:forgotten_core" is within 800 blocks, then moves a cursor from room to room, calling
 * roomNew to carve each room and Pathway to join it to the previous one. roomNew builds shells
 * through wallBlock and floorBlock and decorates them through scatterBlock and scatterSpec. All of
 * these read and update the shared per-floor counters, floors, firstDown, roomlist and hallwayvar,
 * so they rely on the order in which serverTick calls them. A "Stairs" room lowers the cursor and
 * decrements floors; on the last floor the final room becomes an "End" room, which hands roomlist
 * to an altar entity.
 */
package block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.TickingBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds the generation state of one structure. The counters are per floor and are partly reset at
 * each stair descent, while roomlist keeps growing across all floors.
 */
public class TileEntitySpawnForgottenRedoubt extends BlockEntity {
    public TileEntitySpawnForgottenRedoubt(BlockPos pos, BlockState state) {

        super(ModTileEntities.SPAWN_REDOUBT.get(), pos, state);
    }

    /**
     * Cleared just before building starts, so every later tick returns at the first check and the
     * structure is only generated once.
     */
    private boolean spawn = true;

    /**
     * Collects each room centre that roomNew receives, plus the lowered cursor position after each
     * descent. Candidate positions are rejected if they match an entry exactly, and the End altar
     * receives this same list object.
     */
    List<BlockPos> roomlist=new ArrayList<BlockPos>();
    /**
     * Target room count for the current floor. It is compared with the loop counter rr and with
     * roomstot, and is re-rolled as 5 plus a draw with bound 3 at each stair descent.
     */
    int roomsc=0;
    /**
     * Counts rooms created on the current floor. roomNew increments it, a descent resets it to 1,
     * and it caps the optional side branches against roomsc.
     */
    int roomstot=0;
    int curroom=0;
    /**
     * Per-floor type counters read by roomNew and zeroed at each descent. rooms_standard counts
     * every basic room, whatever type it was given.
     */
    int rooms_storage=0;
    int rooms_standard=0;
    int rooms_purpose=0;

    /**
     * Style code passed to floorBlock and wallBlock for hallways. newVar re-rolls it, and Pathway
     * may call newVar at the start of a hallway.
     */
    int hallwayvar=0;
    /**
     * Extra depth of the first descent, in steps of 4 blocks. roomNew zeroes it after building the
     * first stairwell, so every later descent is 16 blocks.
     */
    int firstDown=0;
    /**
     * Floors still to build, counting down from 4. At 1, the last room of the floor becomes "End"
     * instead of "Stairs".
     */
    int floors=4;

    //this is how rooms will appear
    //from outside a room rolls are made to see if we make new rooms
    public static void serverTick(Level level, BlockPos pos, BlockState state, TileEntitySpawnForgottenRedoubt redoubt) {
        // Returns without building when generation already ran, when the m_46749_ check on pos
        // fails, or when the block sits at y 60 or below.
        if(!redoubt.spawn||!redoubt.f_58857_.m_46749_(pos)||redoubt.f_58858_.m_123342_()<=60)return;
        // Every ticking entry in the level is scanned on each tick until spawn is cleared, so this
        // check repeats while the m_46749_ check keeps failing.
        List<TickingBlockEntity> ls = redoubt.f_58857_.f_151512_;
        //make sure there is at least 800 blocks between spawners
        for (TickingBlockEntity ent : ls){
            // 640000 is 800 squared, so this compares a squared distance and needs no square root.
            // Any other "mimedex:forgotten_core" ticker within 800 blocks cancels this redoubt.
            if (ent!=redoubt&&ent.m_142280_().equals("mimedex:forgotten_core")&&redoubt.m_58899_().m_123331_(new Vec3i(ent.m_142689_().m_123341_(), ent.m_142689_().m_123342_(), ent.m_142689_().m_123343_()))<640000)
            {
                // Another core is too close: this block is overwritten with the default state of
                // Blocks.f_50016_ and nothing is built.
                redoubt.f_58857_.m_7731_(redoubt.m_58899_(), Blocks.f_50016_.m_49966_(), 3);
                return;
            }
        }
        // Cleared before any world writes, so a later tick cannot start a second generation even
        // though the rest of this method runs inside this call.
        redoubt.spawn=false;

        // A single random source, the level's own, drives every roll here and in the helper
        // methods. The layout therefore depends on how many draws each helper makes.
        RandomSource rd=redoubt.f_58857_.f_46441_;
        BlockPos here;
        BlockPos org=redoubt.m_58899_();
        here=org;
        while(redoubt.f_58857_.m_8055_(here.m_7495_()).m_60713_(Blocks.f_50016_)||here.m_123342_()>80)here=here.m_7495_();
        int ii=0,tr,rr;
        boolean suc;
        // Reset here because Stairs and End selection and the room-type rules in roomNew all read
        // floors.
        redoubt.floors=4;
        String purpose="";
        BlockPos test=here;
        BlockPos old=here;
        // Room target for the entrance floor. It includes the entrance itself, because the loop
        // below starts at rr = 1.
        redoubt.roomsc = 2+ redoubt.f_58857_.f_46441_.m_188503_(2);
         //almost minimum Redoubt size
        redoubt.newVar();
        // The entrance is created first, so it is always roomlist entry 0. The End altar later
        // reads that entry back as entros.
        redoubt.roomNew(here,"Entrance");
        redoubt.curroom=0;

        // rr is reset to 1 at each stair descent, so one loop covers all four floors. It ends only
        // once an End room has been placed as rr reaches roomsc - 1.
        for(rr=1;rr<redoubt.roomsc;rr++){
            redoubt.curroom++;
            purpose="";
            // The last step of each floor is the exit: Stairs on floors 4, 3 and 2, and End when
            // floors has reached 1.
            if(rr==redoubt.roomsc-1){
                purpose="Stairs";
                if(redoubt.floors==1){
                    purpose="End";
                }
            }
            //initial, keep the room within range of the spawner and not overlapping
            tr=0;
            suc=false;
            test=here;
            old=here;
            // Up to 20 direction rolls are tried to find a centre not already in roomlist. If all
            // 20 collide, the last candidate is used anyway.
            while(tr<20&&!suc){
                tr++;
                suc=true;
                // ii selects one of four candidate offsets from here in the switch below:
                // (20,0,0), (-20,0,0), (0,0,20) or (0,0,-20).
                ii=rd.m_188503_(4);
                //steer back toward the spawner when too far away from it
                if(tr==1){
                    // First try only. Later tests overwrite earlier ones, so when both x and z are
                    // over 90 blocks out, the z test decides. Example: org x 100 and here x 5
                    // gives 10 > 5, so ii = 0 and the candidate moves +20 on x.
                    if(org.m_123341_()-90>here.m_123341_())ii=0;
                    if(org.m_123343_()-90>here.m_123343_())ii=2;
                    if(org.m_123341_()<here.m_123341_()-90)ii=1;
                    if(org.m_123343_()<here.m_123343_()-90)ii=3;
                }else if(tr<5){
                    //2nd/3rd/4th attempts
                   if(org.m_123341_()-90>here.m_123341_())ii=2+ rd.m_188503_(2);
                    // Tries 2 to 4 keep ii within one axis pair (2..3 or 0..1) according to the
                    // same distance tests. The last test that matches decides.
                    if(org.m_123343_()-90>here.m_123343_())ii= rd.m_188503_(2);
                    if(org.m_123341_()>here.m_123341_()-90)ii=2+ rd.m_188503_(2);
                    if(org.m_123343_()>here.m_123343_()-90)ii= rd.m_188503_(2);
                }
                // The chosen ii is kept after the loop and passed to Pathway, so the hallway runs
                // in the same direction as the room step.
                switch(ii){
                case 0:
                    test=here.m_7918_(20,0,0);
                    break;      
                case 1:
                    test=here.m_7918_(-20,0,0);
                    break;
                case 2:
                    test=here.m_7918_(0,0,20);
                    break;
                case 3:
                    test=here.m_7918_(0,0,-20);
                    break;
                }
                // Only an exact match of x, y and z counts as an overlap. Centres 20 apart never
                // match, but rooms of different sizes can still touch.
                for(BlockPos p:redoubt.roomlist){
                    if(p.m_123341_()==test.m_123341_()&&p.m_123343_()==test.m_123343_()&&p.m_123342_()==test.m_123342_()){
                        suc=false;
                    }
                }
                if(suc)tr=20;
            }
            // The chain grows from the accepted room, while old keeps the previous centre as the
            // start of the hallway.
            here=test;

            //if we hit a stairwell
            if(purpose=="Stairs"){
                // Restarts the per-floor counter; together with the new roomsc below, the same
                // loop builds the next floor.
                rr=1;
                //the first descent gets deeper the higher the entrance is
                if (redoubt.floors==4) {
                    // Integer arithmetic: the division truncates before Math.round ever sees the
                    // value. Example: y 80 gives 25/5 = 5, so the first descent is 16 + 5*4 = 36
                    // blocks; y 62 gives 7/5 = 1, for a 20-block descent.
                    redoubt.firstDown = Math.round(((here.m_123342_() - 55) / 5));
                }
                redoubt.roomsc = 5+ redoubt.f_58857_.f_46441_.m_188503_(3);
                redoubt.rooms_standard=0;
                redoubt.rooms_purpose=0;
                redoubt.rooms_storage=0;
                // Set to 1 before roomNew(test) adds the stairwell, so the new floor starts with
                // roomstot at 2.
                redoubt.roomstot=1;
                // The cursor drops by the same depth that roomNew uses for the stairwell's Ground.
                // Rooms of the lower floor therefore branch from the bottom of the stairwell.
                here=here.m_6625_(16+redoubt.firstDown*4); //make sure it's deep enough
                // Records the lowered point so candidates on the new floor cannot be placed on the
                // stairwell bottom.
                redoubt.roomlist.add(here);
                // Must run before firstDown changes: roomNew reads firstDown for the shell depth,
                // the floor ring and the spiral, and only then zeroes it.
                redoubt.roomNew(test,purpose);
                purpose="";
                // Decremented after roomNew, so the stairwell's core receives the number of the
                // upper floor.
                redoubt.floors--;
            }else{
                redoubt.roomNew(test,purpose);
            }

//make a pathway
            redoubt.Pathway(old,ii);

//a room may get up to two extra exits

            ii= rd.m_188503_(5);
            // A roll of 0 adds a first side branch next to the current room. Side rooms do not
            // move here, so the main chain continues from the same room.
            if(ii==0&&redoubt.roomstot<redoubt.roomsc){
                //initial, make sure room doesn't end up overlapping
                tr=0;
                suc=false;
                while(tr<20&&!suc){
                    tr++;
                    suc=true;
                    ii=rd.m_188503_(4);
                    switch(ii){
                    case 0:
                        test=here.m_7918_(20,0,0);
                        break;
                    case 1:
                        test=here.m_7918_(-20,0,0);
                        break;
                    case 2:
                        test=here.m_7918_(0,0,20);
                        break;
                    case 3:
                        test=here.m_7918_(0,0,-20);
                        break;
                    }
                    for(BlockPos p:redoubt.roomlist){
                        if(p.m_123341_()==test.m_123341_()&&p.m_123343_()==test.m_123343_()&&p.m_123342_()==test.m_123342_()){
                            suc=false;
                        }
                    }
                    if(suc)tr=20;
                }
                // Side rooms use the current purpose. It is empty at this point, because End rooms
                // leave roomstot above roomsc and stair rooms clear purpose.
                redoubt.roomNew(test,purpose);
                redoubt.Pathway(here,ii);
            }
            // ii now holds either the direction of the first branch or the unused roll from above,
            // so the chance of a second branch depends on which of the two happened.
            if(ii<3&&redoubt.roomstot<redoubt.roomsc){
                //second pathway
                //initial, make sure room doesn't end up overlapping
                tr=0;
                suc=false;
                while(tr<20&&!suc){
                    tr++;
                    suc=true;
                    ii=rd.m_188503_(4);
                    switch(ii){
                    case 0:
                        test=here.m_7918_(20,0,0);
                        break;
                    case 1:
                        test=here.m_7918_(-20,0,0);
                        break;
                    case 2:
                        test=here.m_7918_(0,0,20);
                        break;
                    case 3:
                        test=here.m_7918_(0,0,-20);
                        break;
                    }
                    for(BlockPos p:redoubt.roomlist){
                        if(p.m_123341_()==test.m_123341_()&&p.m_123343_()==test.m_123343_()&&p.m_123342_()==test.m_123342_()){
                            suc=false;
                        }
                    }
                    if(suc)tr=20;
                }
                redoubt.roomNew(test,purpose);
                redoubt.Pathway(here,ii);
            }

}
        // Removes the spawner block only if it still holds ModBlocks.SPAWN_REDOUBT, since the
        // carved rooms may already have replaced it.
        if(redoubt.f_58857_.m_8055_(org).m_60713_(ModBlocks.SPAWN_REDOUBT.get())) {
            redoubt.f_58857_.m_7731_(org, Blocks.f_50016_.m_49966_(), 3);
        }
    }

/**
 * Carves one room centred at t. It records t, rolls the size, picks a type when spec is empty,
 * builds the shell and the fill underneath, decorates by type, and finally places the core. The
 * per-floor counters are updated here, so the call order in serverTick determines the types
 * chosen.
 */
private void roomNew(BlockPos t,String spec){
    int dx,dy,dz;
    roomlist.add(t);
    roomstot++;
    RandomSource r=f_58857_.f_46441_;
    Level w=f_58857_;
    int roomVar=0;
    String roomType=spec;
    // Half-width of the room: the shell spans 2*Size+1 blocks per side, so Size 6 gives 13 by 13
    // with walls at |dx| or |dz| = 6.
    int Size=5+r.m_188503_(3);
    int Ceiling=4+r.m_188503_(5);
    int Ground=0;
    // Only 2, 3, 4 and 15 have their own branches in wallBlock or floorBlock; every other value
    // gets their default bricks.
    int WallType=r.m_188503_(5);
    int randomExtra=r.m_188503_(3);
    BlockPos m;

    // Only rooms without a purpose get a type roll. Entrance keeps roomVar at 0, so its decoration
    // always takes the default branch.
    if(spec==""){
        //basic room
        if(floors<4&&rooms_purpose<1&&(f_58857_.f_46441_.m_188503_(3)==0||(rooms_standard>2&&rooms_purpose<1))){
            rooms_purpose++;
            rooms_standard++;
            roomType="Purpose";
            roomVar=r.m_188503_(6);
        }else if(rooms_storage<(4-floors)&&(f_58857_.f_46441_.m_188503_(3)==0||(rooms_standard>2&&rooms_storage<1))){
            rooms_storage++;
            rooms_standard++;
            roomType="Storage";
            roomVar=r.m_188503_(8);
        }else{
            rooms_standard++;
            roomType="Misc";
            roomVar=r.m_188503_(9);
        }
        //set wall type
        switch(roomVar){
            case 1:
                WallType=1;break;
            case 2:
                WallType=4;break;
            case 4:
                WallType=4;break;
            case 6:
                WallType=1;break;
            case 8:
                WallType=1;break;
            default:
                WallType=r.m_188503_(5);break;
        }
    }

    // A negative Ground makes the shell reach down to the lowered cursor. With firstDown 5, Ground
    // is -36 and the room is 36 + Ceiling + 1 blocks tall.
    if(roomType=="Stairs"){
        Ground=-(16+firstDown*4);
        Size=5+r.m_188503_(3);
    }

    // Style 15 makes both wallBlock and floorBlock use ModBlocks.MEMORY_STONE.
    if(roomType=="End"){
        WallType=15;
        Size=5+r.m_188503_(3);
    }
    if(roomType=="Entrance"){
        Size=4+r.m_188503_(3);
    }
    m=t;
    //flesh out room
    BlockPos underc=t;
    // Every cell from Ground to Ceiling is first set to Blocks.f_50016_. Side cells and the
    // Ceiling layer then become wall, and the Ground layer becomes floor. The wall test comes
    // first, so wall columns reach down to Ground.
    for(dx=-Size;dx<=Size;dx++){
        for(dz=-Size;dz<=Size;dz++){
            for(dy=Ground;dy<=Ceiling;dy++){
                m=t.m_7918_(dx,dy,dz);
                underc=t.m_7918_(dx,-1,dz);
                w.m_7731_(m,Blocks.f_50016_.m_49966_(),3);
                if(Math.abs(dx)==Size||Math.abs(dz)==Size||(dy==Ceiling)){
                    wallBlock(m,WallType);
                }else if(dy==Ground){
                    floorBlock(m,WallType);
                }
                //fill the gap below the room down to solid ground
                while(roomType!="Stairs"){
                    // underc restarts at y-1 of the column for every dy. Once the first pass has
                    // filled the column, later passes find solid ground at once and stop. Stair
                    // rooms skip the fill, since their shell already reaches down.
                    if(w.m_8055_(underc).m_60767_().m_76337_())break;
                    wallBlock(underc,WallType);
                    underc=underc.m_7495_();
                }

            }
        }
    }

    //embellish based on type of room
    switch(roomType){
        case "Entrance":{
            //pillars_vaults
            for(dy=Ground+1;dy<=3;dy++){
                // For dy 1 to 3, the four corners, where |dx|+|dz| = 2*Size, become pillars, and
                // other cells with |dx|+|dz| > Size+1 are cleared. With Size 5, the cells at
                // (±5,±5) get pillars and the rest of each corner triangle with a sum of 7 to 9
                // becomes empty.
                for(dx=-Size;dx<=Size;dx++){
                    for(dz=-Size;dz<=Size;dz++){
                        m=t.m_7918_(dx,dy,dz);
                        if(Math.abs(dx)+Math.abs(dz)==Size*2){
                            w.m_7731_(m,ModBlocks.FORGOTTEN_PILLAR.get().m_49966_(),3);
                        }else if(Math.abs(dx)+Math.abs(dz)>Size+1){
                            w.m_7731_(m,Blocks.f_50016_.m_49966_(),3);
                        }
                    }
                }
            }
            switch(roomVar){
                case 1:
                    scatterBlock(t,Size,Ground,Ceiling,7,0.4f);
                    scatterBlock(t,Size,Ground,Ceiling,8,0.5f);
                    scatterBlock(t,Size,Ground,Ceiling,0,0.15f);
                    break;
                case 2:
                    scatterBlock(t,Size,Ground,Ceiling,3,0.1f);
                    break;
                case 3:
                    scatterBlock(t,Size,Ground,Ceiling,0,0.25f);
                    break;
                case 4:
                    scatterBlock(t,Size,Ground,Ceiling,4,0.4f);
                    break;
                case 5:
                    scatterBlock(t,Size,Ground,Ceiling,9,0.1f);
                    scatterBlock(t,Size,Ground,Ceiling,6,0.3f);
                    break;
                default:
                    scatterBlock(t,Size,Ground,Ceiling,7,0.25f);
                    scatterBlock(t,Size,Ground,Ceiling,0,0.15f);
                    break;
            }
            break;}
        case"Misc":
        switch(roomVar){
            case 1:
                scatterSpec(t,Size,Ground,Ceiling,3,r.m_188503_(3));
                scatterBlock(t,Size,Ground,Ceiling,7,0.4f);
                scatterBlock(t,Size,Ground,Ceiling,8,0.5f);
                scatterBlock(t,Size,Ground,Ceiling,0,0.15f);
                break;
            case 2:
                scatterBlock(t,Size,Ground,Ceiling,3,0.1f);
                break;
            case 3:
                scatterBlock(t,Size,Ground,Ceiling,0,0.2f);
                scatterBlock(t,Size,Ground,Ceiling,1,0.1f);
                scatterSpec(t,Size,Ground,Ceiling,4,r.m_188503_(2));
                break;
            case 4:
                scatterBlock(t,Size,Ground,Ceiling,4,0.3f);
                scatterBlock(t,Size,Ground,Ceiling,2,0.3f);
                break;
            case 5:
                scatterBlock(t,Size,Ground,Ceiling,9,0.1f);
                scatterBlock(t,Size,Ground,Ceiling,6,0.3f);
                break;
            case 6:
                scatterBlock(t,Size,Ground,Ceiling,12,0.4f);
                scatterBlock(t,Size,Ground,Ceiling,1,0.15f);
                scatterBlock(t,Size,Ground,Ceiling,2,0.15f);
                break;
            case 7:
                scatterBlock(t,Size,Ground,Ceiling,13,0.4f);
                scatterBlock(t,Size,Ground,Ceiling,6,0.15f);
                scatterBlock(t,Size,Ground,Ceiling,3,0.3f);
                scatterBlock(t,Size,Ground,Ceiling,9,0.05f);
                break;
            case 8:
                scatterBlock(t,Size,Ground,Ceiling,12,0.4f);
                scatterBlock(t,Size,Ground,Ceiling,11,0.1f);
                scatterBlock(t,Size,Ground,Ceiling,5,0.3f);
                break;
            default:
                scatterSpec(t,Size,Ground,Ceiling,3,r.m_188503_(2));
                scatterBlock(t,Size,Ground,Ceiling,7,0.25f);
                scatterBlock(t,Size,Ground,Ceiling,0,0.1f);
                break;
        }
        break;
            case "Storage":
                switch(roomVar){
                    case 1:
                        scatterSpec(t,Size,Ground,Ceiling,3,r.m_188503_(3));
                        scatterSpec(t,Size,Ground,Ceiling,2,r.m_188503_(3)-1);
                        scatterSpec(t,Size,Ground,Ceiling,1,1+r.m_188503_(3));
                        scatterBlock(t,Size,Ground,Ceiling,7,0.4f);
                        scatterBlock(t,Size,Ground,Ceiling,8,0.5f);
                        scatterBlock(t,Size,Ground,Ceiling,0,0.1f);
                        break;
                    case 2:
                        scatterSpec(t,Size,Ground,Ceiling,2,r.m_188503_(3)-1);
                        scatterSpec(t,Size,Ground,Ceiling,1,1+r.m_188503_(3));
                        scatterBlock(t,Size,Ground,Ceiling,3,0.1f);
                        break;
                    case 3:
                        scatterSpec(t,Size,Ground,Ceiling,4,r.m_188503_(2));
                        scatterBlock(t,Size,Ground,Ceiling,10,0.2f);
                        scatterSpec(t,Size,Ground,Ceiling,2,r.m_188503_(3)-1);
                        scatterSpec(t,Size,Ground,Ceiling,1,1+r.m_188503_(3));
                        scatterBlock(t,Size,Ground,Ceiling,1,0.1f);
                        scatterBlock(t,Size,Ground,Ceiling,0,0.1f);
                        break;
                    case 4:
                        scatterSpec(t,Size,Ground,Ceiling,2,r.m_188503_(3)-1);
                        scatterSpec(t,Size,Ground,Ceiling,1,1+r.m_188503_(3));
                        scatterBlock(t,Size,Ground,Ceiling,4,0.5f);
                        scatterBlock(t,Size,Ground,Ceiling,2,0.3f);
                        break;
                    case 5:
                        scatterSpec(t,Size,Ground,Ceiling,2,r.m_188503_(3)-1);
                        scatterSpec(t,Size,Ground,Ceiling,1,1+r.m_188503_(3));
                        scatterBlock(t,Size,Ground,Ceiling,9,0.1f);
                        scatterBlock(t,Size,Ground,Ceiling,6,0.3f);
                        break;
                    case 6:
                        scatterBlock(t,Size,Ground,Ceiling,12,0.4f);
                        scatterSpec(t,Size,Ground,Ceiling,5,1+r.m_188503_(3));
                        scatterBlock(t,Size,Ground,Ceiling,1,0.15f);
                        scatterBlock(t,Size,Ground,Ceiling,2,0.15f);
                        break;
                    case 7:
                        scatterSpec(t,Size,Ground,Ceiling,5,1+r.m_188503_(3));
                        scatterBlock(t,Size,Ground,Ceiling,7,0.4f);
                        scatterBlock(t,Size,Ground,Ceiling,0,0.25f);
                        break;
                    default:
                        scatterSpec(t,Size,Ground,Ceiling,3,r.m_188503_(2));
                        scatterSpec(t,Size,Ground,Ceiling,2,r.m_188503_(3)-1);
                        scatterSpec(t,Size,Ground,Ceiling,1,1+r.m_188503_(3));
                        scatterBlock(t,Size,Ground,Ceiling,7,0.25f);
                        scatterBlock(t,Size,Ground,Ceiling,0,0.1f);
                        break;
                }
            break;
            case "Purpose":
            //altar above the core
            m=t.m_7494_();
            w.m_7731_(m,ModBlocks.FORGOTTEN_ALTAR.get().m_49966_(),3);
            TileEntityForgottenAltar ca=(TileEntityForgottenAltar)w.m_7702_(m);
            // Floor is the current floor and Number the purpose count, which is 1 here because of
            // the at most one per floor rule.
            ca.Floor=floors;
            ca.Number=rooms_purpose;
                switch(roomVar){
                    case 1:
                        scatterSpec(t,Size,Ground,Ceiling,3,r.m_188503_(3));
                        scatterBlock(t,Size,Ground,Ceiling,7,0.4f);
                        scatterBlock(t,Size,Ground,Ceiling,8,0.5f);
                        scatterBlock(t,Size,Ground,Ceiling,0,0.15f);
                        break;
                    case 2:
                        scatterBlock(t,Size,Ground,Ceiling,3,0.1f);
                        break;
                    case 3:
                        scatterBlock(t,Size,Ground,Ceiling,0,0.2f);
                        scatterBlock(t,Size,Ground,Ceiling,1,0.1f);
                        scatterSpec(t,Size,Ground,Ceiling,4,r.m_188503_(2));
                        break;
                    case 4:
                        scatterBlock(t,Size,Ground,Ceiling,4,0.5f);
                        scatterBlock(t,Size,Ground,Ceiling,2,0.3f);
                        break;
                    case 5:
                        scatterBlock(t,Size,Ground,Ceiling,9,0.1f);
                        scatterBlock(t,Size,Ground,Ceiling,6,0.3f);
                        break;
                    default:
                        scatterSpec(t,Size,Ground,Ceiling,3,r.m_188503_(2));
                        scatterBlock(t,Size,Ground,Ceiling,7,0.25f);
                        scatterBlock(t,Size,Ground,Ceiling,0,0.15f);
                        break;
                    }
                    break;
            case "Stairs":
            //floor ring around the stairwell at the upper level
            for(dy=Ground+(16+firstDown*4);dy<=Ground+(16+firstDown*4);dy++){
                // Runs for a single layer: Ground + (16+firstDown*4) is 0, which is t's own level.
                // That level was cleared by the shell, so a floor is laid again everywhere except
                // a 5 by 5 opening over the stairwell.
                for(dx=-Size;dx<=Size;dx++){
                    for(dz=-Size;dz<=Size;dz++){
                        m=t.m_7918_(dx,dy,dz);
                        if(dx<-2||dx>2||dz<-2||dz>2){
                            floorBlock(m,WallType);
                        }
                    }
                }
            }
            //spiral stairs down
            int Descend=0;
            // Each pass places four 6-block steps around the opening and descends 4 blocks. With 4
            // + firstDown passes the total is 16 + 4*firstDown, which matches Ground. Example:
            // firstDown 5 gives 9 passes and 36 blocks.
            for(int ot=0;ot<4+firstDown;ot++){
                w.m_7731_(t.m_7918_(-2,Descend,-2),ModBlocks.FORGOTTEN_BRICKS.get().m_49966_(),3);
                w.m_7731_(t.m_7918_(-1,Descend,-2),ModBlocks.FORGOTTEN_BRICKS.get().m_49966_(),3);
                w.m_7731_(t.m_7918_(-1,Descend,-1),ModBlocks.FORGOTTEN_BRICKS.get().m_49966_(),3);
                w.m_7731_(t.m_7918_(-2,Descend,-1),ModBlocks.FORGOTTEN_BRICKS_SLAB.get().m_49966_(),3);
                w.m_7731_(t.m_7918_(-2,Descend,0),ModBlocks.FORGOTTEN_BRICKS_SLAB.get().m_49966_(),3);
                w.m_7731_(t.m_7918_(-1,Descend,0),ModBlocks.FORGOTTEN_BRICKS_SLAB.get().m_49966_(),3);
                Descend--;
                w.m_7731_(t.m_7918_(-2,Descend,1),ModBlocks.FORGOTTEN_BRICKS.get().m_49966_(),3);
                w.m_7731_(t.m_7918_(-2,Descend,2),ModBlocks.FORGOTTEN_BRICKS.get().m_49966_(),3);
                w.m_7731_(t.m_7918_(-1,Descend,1),ModBlocks.FORGOTTEN_BRICKS.get().m_49966_(),3);
                w.m_7731_(t.m_7918_(-1,Descend,2),ModBlocks.FORGOTTEN_BRICKS_SLAB.get().m_49966_(),3);
                w.m_7731_(t.m_7918_(0,Descend,2),ModBlocks.FORGOTTEN_BRICKS_SLAB.get().m_49966_(),3);
                w.m_7731_(t.m_7918_(0,Descend,1),ModBlocks.FORGOTTEN_BRICKS_SLAB.get().m_49966_(),3);
                Descend--;
                w.m_7731_(t.m_7918_(1,Descend,1),ModBlocks.FORGOTTEN_BRICKS.get().m_49966_(),3);
                w.m_7731_(t.m_7918_(1,Descend,2),ModBlocks.FORGOTTEN_BRICKS.get().m_49966_(),3);
                w.m_7731_(t.m_7918_(2,Descend,2),ModBlocks.FORGOTTEN_BRICKS.get().m_49966_(),3);
                w.m_7731_(t.m_7918_(2,Descend,1),ModBlocks.FORGOTTEN_BRICKS_SLAB.get().m_49966_(),3);
                w.m_7731_(t.m_7918_(2,Descend,0),ModBlocks.FORGOTTEN_BRICKS_SLAB.get().m_49966_(),3);
                w.m_7731_(t.m_7918_(1,Descend,0),ModBlocks.FORGOTTEN_BRICKS_SLAB.get().m_49966_(),3);
                Descend--;
                w.m_7731_(t.m_7918_(2,Descend,-1),ModBlocks.FORGOTTEN_BRICKS.get().m_49966_(),3);
                w.m_7731_(t.m_7918_(1,Descend,-1),ModBlocks.FORGOTTEN_BRICKS.get().m_49966_(),3);
                w.m_7731_(t.m_7918_(2,Descend,-2),ModBlocks.FORGOTTEN_BRICKS.get().m_49966_(),3);
                w.m_7731_(t.m_7918_(1,Descend,-2),ModBlocks.FORGOTTEN_BRICKS_SLAB.get().m_49966_(),3);
                w.m_7731_(t.m_7918_(0,Descend,-1),ModBlocks.FORGOTTEN_BRICKS_SLAB.get().m_49966_(),3);
                w.m_7731_(t.m_7918_(0,Descend,-2),ModBlocks.FORGOTTEN_BRICKS_SLAB.get().m_49966_(),3);
                Descend--;
            }
            //middle and corner pillars
            firstDown=0;
            // firstDown has just been zeroed, so later descents use 16. The centre pillar stands
            // in the middle of the spiral, and the four corner pillars sit at (±3,±3) just outside
            // the opening.
            for(dy=Ground+1;dy<Ceiling;dy++){
                w.m_7731_(t.m_7918_(0,dy,0),ModBlocks.FORGOTTEN_PILLAR.get().m_49966_(),3);
                w.m_7731_(t.m_7918_(3,dy,3),ModBlocks.FORGOTTEN_PILLAR.get().m_49966_(),3);
                w.m_7731_(t.m_7918_(-3,dy,3),ModBlocks.FORGOTTEN_PILLAR.get().m_49966_(),3);
                w.m_7731_(t.m_7918_(3,dy,-3),ModBlocks.FORGOTTEN_PILLAR.get().m_49966_(),3);
                w.m_7731_(t.m_7918_(-3,dy,-3),ModBlocks.FORGOTTEN_PILLAR.get().m_49966_(),3);
            }
            break;
            
            // Vaults replace the four wall midpoints at height 2, and Pathway stops when it
            // reaches one. The altar receives the roomlist object itself, so it holds every centre
            // added up to this point, with entros taken from entry 0, the entrance.
            case "End":
            //Altar with loot boxes here
            w.m_7731_(t.m_7918_(Size,2,0),ModBlocks.MEMORY_VAULT.get().m_49966_(),3);
            w.m_7731_(t.m_7918_(-Size,2,0),ModBlocks.MEMORY_VAULT.get().m_49966_(),3);
            w.m_7731_(t.m_7918_(0,2,Size),ModBlocks.MEMORY_VAULT.get().m_49966_(),3);
            w.m_7731_(t.m_7918_(0,2,-Size),ModBlocks.MEMORY_VAULT.get().m_49966_(),3);
            scatterSpec(t,Size,Ground,Ceiling,2,1+r.m_188503_(3));
            scatterSpec(t,Size,Ground,Ceiling,1,3+r.m_188503_(4));
            w.m_7731_(t.m_7494_(),ModBlocks.FORGOTTEN_ALTAR.get().m_49966_(),3);
            TileEntityForgottenAltar cae=(TileEntityForgottenAltar)w.m_7702_(t.m_7494_());
            cae.Floor=0;
            cae.Number=99;
            cae.romos=roomlist;
            cae.entros=roomlist.get(0);
            break;
        }
    // Adds one extra decoration pass to every room, whatever type the room had.
    switch (randomExtra){
        case 1:
            scatterBlock(t,Size,Ground,Ceiling,1,0.05f);
            break;
        case 2:
            scatterBlock(t,Size,Ground,Ceiling,2,0.15f);
            break;
        case 3:
            scatterSpec(t,Size,Ground,Ceiling,4,r.m_188503_(3));
            break;
        default:
            scatterBlock(t,Size,Ground,Ceiling,0,0.1f);
    }

       //make the core
        w.m_7731_(t,ModBlocks.FORGOTTEN_CORE.get().m_49966_(),3);
        // The core is placed last, so no decoration can overwrite it. Floor is read before
        // serverTick decrements floors for a stairwell.
        TileEntityForgottenCore co=(TileEntityForgottenCore)w.m_7702_(t);
        co.Floor=this.floors;
        }

    /**
     * Makes max placement attempts at random interior columns; each skipped or failed attempt
     * still counts toward max. Type selects the block and placement rule, and types outside 1 to
     * 13 use the default branch. S, G and H are the room's Size, Ground and Ceiling.
     */
    private void scatterBlock(BlockPos center, int S, int G, int H, int Type, float Amount){
        Level w=f_58857_;
        RandomSource r=w.f_46441_;
        BlockPos m;
        int i=0;
        // The attempt count grows with floor area. Example: S 6 and Amount 0.4 give 36*4*0.4 =
        // 57.6, which rounds to 58 attempts.
        int max=Math.round((S*S*4*Amount));
        int dx,dy,dz;
        m=center;
        while(i<max){
            i++;
            // The draw is shifted by -S+1, so a draw of 0 to 2S-2 lands between -(S-1) and S-1,
            // inside the walls.
            dx= r.m_188503_(S*2-1)-S+1;
            dy=G+1;
            dz= r.m_188503_(S*2-1)-S+1;
            m=center.m_7918_(dx,dy,dz);
            // dx²+dz² ≤ 2 covers exactly the 3 by 3 cells around the centre, which keeps the core
            // and altar positions free.
            if(dx*dx+dz*dz<=2){} //keep the centre clear
            else{
                //first land on top
                while(w.m_8055_(m).m_60767_().m_76337_()&&m.m_123342_()<center.m_123342_()+H-1){m=m.m_7494_();}
                // If climbing reached Ceiling-1 the column is full and nothing is placed.
                if(m.m_123342_()<center.m_123342_()+H-1) {
                    switch (Type) {
                        default: {
                            // Half the time the block goes near the ceiling, at G+1+H-2, instead
                            // of the landing spot.
                            if (r.m_188499_()) {
                                m = center.m_7918_(dx, dy + H - 2, dz);
                            }
                            w.m_7731_(m, Blocks.f_50033_.m_49966_(), 3);
                            break;
                        }
                        case 1: {
                            // Placed only when the block beneath is solid, so it never floats.
                            if (w.m_8055_(m.m_7495_()).m_60767_().m_76337_()) {
                                w.m_7731_(m, Blocks.f_50081_.m_49966_(), 3);
                            }
                            break;
                        }
                        case 2: {
                            if (r.m_188499_()) {
                                m = center.m_7918_(dx, dy + H - 2, dz);
                            }
                            w.m_7731_(m, ModBlocks.FAMILIAR_LEAVES_GATE.get().m_49966_(), 3);
                            break;
                        }
                        case 3: {
                            // Columns on the room's centre lines are skipped; Pathway hallways
                            // start from those lines.
                            if (dx == 0 || dz == 0) break;
                            for (int o = 0; o < H - 1; o++) {
                                w.m_7731_(m.m_6630_(o), ModBlocks.FAMILIAR_LOG.get().m_49966_(), 3);
                            }
                            break;
                        }
                        case 4: {
                            // Types 4 to 7, 12 and 13 write one block lower, replacing the surface
                            // that was landed on rather than stacking on it.
                            m = m.m_7495_();
                            if(m.m_123342_() < center.m_123342_() + G + 2 && (w.m_8055_(m).m_60713_(Blocks.f_50440_) || w.m_8055_(m).m_60713_(Blocks.f_50546_)) )m=m.m_7494_();
                            if(r.m_188499_()) {
                                w.m_7731_(m, Blocks.f_50546_.m_49966_(), 3);
                            }else{
                                w.m_7731_(m, Blocks.f_50440_.m_49966_(), 3);
                                w.m_7731_(m.m_7494_(), Blocks.f_50034_.m_49966_(), 3);
                            }
                            break;
                        }
                        case 5: {
                            m = m.m_7495_();
                            if (r.m_188499_()) {
                                w.m_7731_(m, ModBlocks.FAMILIAR_PLANKS.get().m_49966_(), 3);
                            } else {
                                w.m_7731_(m, Blocks.f_50011_.m_49966_(), 3);
                            }
                            break;
                            }
                        case 6: {
                            m = m.m_7495_();
                            w.m_7731_(m, ModBlocks.SHIMMERING_TILES.get().m_49966_(), 3);
                            break;
                        }
                        case 7: {
                            m = m.m_7495_();
                            w.m_7731_(m, ModBlocks.FORGOTTEN_BRICKS_CRACKED.get().m_49966_(), 3);
                            break;
                        }
                        case 8: {
                            // Only placed on solid support at most two blocks above the room
                            // centre. When it lands on another slab, the lower slab becomes
                            // cracked bricks.
                            if(!w.m_8055_(m.m_7495_()).m_60767_().m_76337_())break;
                            if (m.m_123342_() > center.m_123342_() + 2) break;
                            w.m_7731_(m, ModBlocks.FORGOTTEN_BRICKS_SLAB.get().m_49966_(), 3);
                            if(w.m_8055_(m.m_7495_()).m_60713_(ModBlocks.FORGOTTEN_BRICKS_SLAB.get())) w.m_7731_(m.m_7495_(),ModBlocks.FORGOTTEN_BRICKS_CRACKED.get().m_49966_(),3);
                            break;
                        }
                        case 9: {
                            if (dx == 0 || dz == 0) break;
                            for (int o = 0; o < H - 1; o++) {
                                w.m_7731_(m.m_6630_(o), ModBlocks.FORGOTTEN_PILLAR.get().m_49966_(), 3);
                            }
                            break;
                        }
                        case 10: {
                            w.m_7731_(m, ModBlocks.FAMILIAR_PLANKS.get().m_49966_(), 3);
                            break;
                        }
                        case 11: {
                            if (dx == 0 || dz == 0) break;
                            for (int o = 0; o < 3; o++) {
                                w.m_7731_(m.m_6630_(o), Blocks.f_50078_.m_49966_(), 3);
                            }
                            break;
                        }
                        case 12: {
                            m = m.m_7495_();
                            w.m_7731_(m, Blocks.f_49992_.m_49966_(), 3);
                            break;
                        }
                        case 13: {
                            m = m.m_7495_();
                            w.m_7731_(m, ModBlocks.TUBIAN_WARDROCK.get().m_49966_(), 3);
                            break;
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Like scatterBlock, but Amount is the exact number of attempts. A zero or negative Amount,
     * such as a draw of 0 in r.m_188503_(3)-1, places nothing.
     */
    private void scatterSpec(BlockPos center, int S, int G, int H, int Type, int Amount){
        Level w=f_58857_;
        RandomSource r=w.f_46441_;
        BlockPos m;
        int i=0;
        int max=Amount;
        int dx,dy,dz;
        m=center;
        while(i<max){
            i++;
            dx= r.m_188503_(S*2-1)-S+1;
            dy=G+1;
            dz= r.m_188503_(S*2-1)-S+1;
            m=center.m_7918_(dx,dy,dz);
            // The same 3 by 3 centre exclusion as in scatterBlock. Here the climb below stops at
            // the first Blocks.f_50016_ cell, and placement still happens if the climb reaches H.
            if(dx*dx+dz*dz<=2){} //keep the centre clear
            else{
                //first land on top
                while(!w.m_8055_(m).m_60713_(Blocks.f_50016_)&&m.m_123342_()<center.m_123342_()+H){m=m.m_7494_();}
            switch(Type){
                case 1: 
                {
                    w.m_7731_(m,ModBlocks.FORGOTTEN_SUPPLIES.get().m_49966_(),3);
                    break;
                }
                case 2:
                {
                    w.m_7731_(m,ModBlocks.FORGOTTEN_SUPPLIES_GREAT.get().m_49966_(),3);
                    break;
                }

                // Collapsed floor over a 7 by 7 area around (dx,dz) at the room's base level.
                // Cells with a nonzero roll of 4 are opened, then either cracked one below or
                // opened two deep; the remaining cells may get cracked bricks on top.
                case 3:
                {
                    //collapsed floor
                    for(int nx=-3+dx;nx<dx+4;nx++){
                        for(int nz=-3+dz;nz<dz+4;nz++){
                            m=center.m_7918_(nx,0,nz);
                            if(r.m_188503_(4)>0){
                                w.m_7731_(m,Blocks.f_50016_.m_49966_(),3);
                                if(r.m_188499_()){
                                    w.m_7731_(m.m_7495_(),ModBlocks.FORGOTTEN_BRICKS_CRACKED.get().m_49966_(),3);
                                }else{
                                    w.m_7731_(m.m_7495_(),Blocks.f_50016_.m_49966_(),3);
                                    w.m_7731_(m.m_6625_(2),ModBlocks.FORGOTTEN_BRICKS_CRACKED.get().m_49966_(),3);
                                }
                            }else if(r.m_188499_()){
                                w.m_7731_(m.m_7494_(),ModBlocks.FORGOTTEN_BRICKS_CRACKED.get().m_49966_(),3);
                            }
                        }
                    }
                    break;
                }
                // Covers a 3 by 3 patch with planks one block up, and half of those cells also get
                // planks two and sometimes three up. The patch ignores the landing height found
                // above.
                case 4:
                {
                    //plank stacks
                    for(int nx=-1+dx;nx<dx+2;nx++){
                        for(int nz=-1+dz;nz<dz+2;nz++){
                            m=center.m_7918_(nx,0,nz);
                            w.m_7731_(m.m_7494_(),ModBlocks.FAMILIAR_PLANKS.get().m_49966_(),3);
                            if(r.m_188499_()){
                                w.m_7731_(m.m_6630_(2),ModBlocks.FAMILIAR_PLANKS.get().m_49966_(),3);
                                if(r.m_188499_()){
                                    w.m_7731_(m.m_6630_(3),ModBlocks.FAMILIAR_PLANKS.get().m_49966_(),3);
                                }
                            }
                        }
                    }
                    break;
                }
                case 5:
                {
                    //ore patch
                    BlockState ore=ModBlocks.MISTRUMORE.get().m_49966_();
                    // Picks a single ore for the whole patch through chained rolls: a nonzero
                    // first roll gives Blocks.f_49996_, otherwise successive rolls of 0 give
                    // Blocks.f_49995_ and then METALLIUMORE, and MISTRUMORE is kept when both
                    // fail.
                    if(r.m_188503_(3)>0){
                        ore=Blocks.f_49996_.m_49966_();
                    }else if(r.m_188503_(3)==0){
                        ore=Blocks.f_49995_.m_49966_();
                    }else if(r.m_188503_(2)==0){
                        ore=ModBlocks.METALLIUMORE.get().m_49966_();
                    }
                    for(int nx=-1+dx;nx<dx+2;nx++){
                        for(int nz=-1+dz;nz<dz+2;nz++){
                            m=center.m_7918_(nx,0,nz);
                            w.m_7731_(m.m_7494_(),ore,3);
                            if(r.m_188499_()){
                                w.m_7731_(m.m_6630_(2),ore,3);
                            }
                        }
                    }
                    break;
                }
                // Any other type places Blocks.f_50033_, either at the landing spot or near the
                // ceiling.
                default:
                {
                    if(r.m_188499_()){
                        m=center.m_7918_(dx,dy+H-2,dz);
                    }
                    w.m_7731_(m,Blocks.f_50033_.m_49966_(),3);
                    break;
                }
            }
        }
        }
    }

    /**
     * Writes one wall block for a style code: 2 gives pillars, 15 memory stone, and anything else
     * bricks, re-rolled to cracked bricks when r.m_188503_(6) returns 0.
     */
    private void wallBlock(BlockPos t,int type){
        Level w=f_58857_;
        RandomSource r=w.f_46441_;
        switch(type){
            default:{
                w.m_7731_(t,ModBlocks.FORGOTTEN_BRICKS.get().m_49966_(),3);
                if(r.m_188503_(6)==0)w.m_7731_(t,ModBlocks.FORGOTTEN_BRICKS_CRACKED.get().m_49966_(),3);
                break;
            }
            case 2:{
                w.m_7731_(t,ModBlocks.FORGOTTEN_PILLAR.get().m_49966_(),3);
                break;
            }
            case 15:{
                w.m_7731_(t,ModBlocks.MEMORY_STONE.get().m_49966_(),3);
                break;
            }
        }
    }

    /**
     * Writes one floor block for a style code: 3 gives shimmering tiles, 4 gives Blocks.f_50705_
     * with the occasional planks, 15 memory stone, and anything else bricks with occasional
     * cracked bricks.
     */
    private void floorBlock(BlockPos t,int type){
        Level w=f_58857_;
        RandomSource r=w.f_46441_;
        switch(type){
            default:{
                w.m_7731_(t,ModBlocks.FORGOTTEN_BRICKS.get().m_49966_(),3);
                if(r.m_188503_(6)==0)w.m_7731_(t,ModBlocks.FORGOTTEN_BRICKS_CRACKED.get().m_49966_(),3);
                break;
            }
            case 3:{
                w.m_7731_(t,ModBlocks.SHIMMERING_TILES.get().m_49966_(),3);
                break;
            }
            case 4:{
                w.m_7731_(t,Blocks.f_50705_.m_49966_(),3);
                if(r.m_188503_(6)==0)w.m_7731_(t,ModBlocks.FAMILIAR_PLANKS.get().m_49966_(),3);
                break;
            }
            case 15:{
                w.m_7731_(t,ModBlocks.MEMORY_STONE.get().m_49966_(),3);
                break;
            }
        }
    }

private void newVar(){
    this.hallwayvar= this.f_58857_.f_46441_.m_188503_(5);
}

    /**
     * Digs a hallway from a room centre along dir (the same codes as the room step). It walks up
     * to 30 cells, begins carving at the first wall-material block two above the path, and stops
     * at the next wall material or a memory vault. Example: rooms 20 apart with Size 6: carving
     * starts at +6, the source wall, and stops after cutting through the target wall at +14.
     */
    private void Pathway(BlockPos tunnel,int dir){
        boolean Active=false;
        boolean justActive=false;
        RandomSource r=f_58857_.f_46441_;
        int cc, rr;
        // Chooses this hallway's decoration: 1 adds one rubble stretch, 2 adds random blocks, and
        // any other value adds nothing.
        int randomAddition = r.m_188503_(3);
        int addingAddition = 0;
        int haveAdditions = 0;
        // The five cells across the hallway, rebuilt at every step. Index 0 and 4 are the side
        // walls; 1 to 3 are the walkway.
        BlockPos[] tiles= new BlockPos[]{null,null,null,null,null};
        Level w=f_58857_;
        // Half the hallways re-roll hallwayvar, so neighbouring hallways can share a style.
        if(r.m_188499_())newVar();
        // Starts 3 cells out from the centre, so the first checked cell is at 4. This keeps the
        // hallway from reacting to the core, altar or middle pillar.
        switch(dir){
            case 0:tunnel=tunnel.m_7918_(3,0,0);break;
            case 1:tunnel=tunnel.m_7918_(-3,0,0);break;
            case 2:tunnel=tunnel.m_7918_(0,0,3);break;
            case 3:tunnel=tunnel.m_7918_(0,0,-3);break;
        }
        for(cc=0;cc<30;cc++){
            switch(dir){
                case 0:tunnel=tunnel.m_7918_(1,0,0);break;
                case 1:tunnel=tunnel.m_7918_(-1,0,0);break;
                case 2:tunnel=tunnel.m_7918_(0,0,1);break;
                case 3:tunnel=tunnel.m_7918_(0,0,-1);break;
            }
            // Carving begins only when wall material (bricks, cracked bricks, pillar or planks) is
            // found two above the path, meaning the source room's wall or its decorations.
            if(!Active){
                if(w.m_8055_(tunnel.m_6630_(2)).m_60713_(ModBlocks.FORGOTTEN_BRICKS.get())||w.m_8055_(tunnel.m_6630_(2)).m_60713_(ModBlocks.FORGOTTEN_BRICKS_CRACKED.get())||w.m_8055_(tunnel.m_6630_(2)).m_60713_(ModBlocks.FORGOTTEN_PILLAR.get())||w.m_8055_(tunnel.m_6630_(2)).m_60713_(ModBlocks.FAMILIAR_PLANKS.get()))Active=true;
            }
            if(Active){
                // justActive is false on the activating step, so the source wall itself does not
                // end the hallway. A later match sets cc to 30, but this step is still carved,
                // which opens the far wall before the loop ends.
                if(justActive&&(w.m_8055_(tunnel.m_6630_(2)).m_60713_(ModBlocks.FORGOTTEN_BRICKS.get())||w.m_8055_(tunnel.m_6630_(2)).m_60713_(ModBlocks.FORGOTTEN_BRICKS_CRACKED.get())||w.m_8055_(tunnel.m_6630_(2)).m_60713_(ModBlocks.FORGOTTEN_PILLAR.get())||w.m_8055_(tunnel.m_6630_(2)).m_60713_(ModBlocks.FAMILIAR_PLANKS.get()))){
                    cc=30;
                }
                // A vault stops the hallway before carving, so the End room's vaults stay in
                // place.
                if(justActive&&w.m_8055_(tunnel.m_6630_(2)).m_60713_(ModBlocks.MEMORY_VAULT.get())){
                    break; //stop at a vault
                }
                justActive=true;

                //a 3x3 hallway will be made here(at floor level)
                if(dir<2){
                    // The cross-section lies across dir: z offsets for x-direction hallways (dir 0
                    // or 1), and x offsets otherwise.
                    tiles[0]=tunnel.m_7918_(0,0,-2);
                    tiles[1]=tunnel.m_7918_(0,0,-1);
                    tiles[2]=tunnel.m_7918_(0,0,0);
                    tiles[3]=tunnel.m_7918_(0,0,1);
                    tiles[4]=tunnel.m_7918_(0,0,2);
                }else{
                    tiles[0]=tunnel.m_7918_(-2,0,0);
                    tiles[1]=tunnel.m_7918_(-1,0,0);
                    tiles[2]=tunnel.m_7918_(0,0,0);
                    tiles[3]=tunnel.m_7918_(1,0,0);
                    tiles[4]=tunnel.m_7918_(2,0,0);
                }

                // Five layers: floor at 0, ceiling at 4, and for layers 1 to 3 walls at the edges
                // with air in the three middle cells. The result is a 3-wide, 3-tall passage.
                for(int ty=0;ty<5;ty++){
                    if(ty==0){
                        floorBlock(tiles[0].m_6630_(ty),hallwayvar);
                        floorBlock(tiles[1].m_6630_(ty),hallwayvar);
                        floorBlock(tiles[2].m_6630_(ty),hallwayvar);
                        floorBlock(tiles[3].m_6630_(ty),hallwayvar);
                        floorBlock(tiles[4].m_6630_(ty),hallwayvar);
                    }else if(ty==4){
                        wallBlock(tiles[0].m_6630_(ty),hallwayvar);
                        wallBlock(tiles[1].m_6630_(ty),hallwayvar);
                        wallBlock(tiles[2].m_6630_(ty),hallwayvar);
                        wallBlock(tiles[3].m_6630_(ty),hallwayvar);
                        wallBlock(tiles[4].m_6630_(ty),hallwayvar);
                    }else{
                        wallBlock(tiles[0].m_6630_(ty),hallwayvar);
                        f_58857_.m_7731_(tiles[1].m_6630_(ty),Blocks.f_50016_.m_49966_(),3);
                        f_58857_.m_7731_(tiles[2].m_6630_(ty),Blocks.f_50016_.m_49966_(),3);
                        f_58857_.m_7731_(tiles[3].m_6630_(ty),Blocks.f_50016_.m_49966_(),3);
                        wallBlock(tiles[4].m_6630_(ty),hallwayvar);
                    }
                }

                switch (randomAddition){
                    case 1:
                        //rubble along a stretch of the hallway
                        if (addingAddition > 0) {
                            // While a stretch is active, each step scatters cracked bricks in the
                            // walkway, may stack a second one, re-lays the floor in bricks and
                            // drops one slab into it.
                            addingAddition--;
                            f_58857_.m_7731_(tiles[1 + r.m_188503_(3)].m_7494_(), ModBlocks.FORGOTTEN_BRICKS_CRACKED.get().m_49966_(), 3);
                            f_58857_.m_7731_(tiles[1 + r.m_188503_(3)].m_7494_(), ModBlocks.FORGOTTEN_BRICKS_CRACKED.get().m_49966_(), 3);
                            rr=1+r.m_188503_(3);
                            if(f_58857_.m_8055_(tiles[rr].m_7494_()).m_60713_(ModBlocks.FORGOTTEN_BRICKS_CRACKED.get())) {
                                f_58857_.m_7731_(tiles[rr].m_6630_(2), ModBlocks.FORGOTTEN_BRICKS_CRACKED.get().m_49966_(), 3);
                            }
                            f_58857_.m_7731_(tiles[1],ModBlocks.FORGOTTEN_BRICKS.get().m_49966_(),3);
                            f_58857_.m_7731_(tiles[2],ModBlocks.FORGOTTEN_BRICKS.get().m_49966_(),3);
                            f_58857_.m_7731_(tiles[3],ModBlocks.FORGOTTEN_BRICKS.get().m_49966_(),3);
                            rr=1+r.m_188503_(3);
                            f_58857_.m_7731_(tiles[rr],ModBlocks.FORGOTTEN_BRICKS_SLAB.get().m_49966_(),3);
                        } else {
                            // Each step has a 1 in 4 chance to start a stretch of 2 + draw(3)
                            // steps; haveAdditions allows only one stretch per hallway.
                            if (r.m_188503_(4) == 0&&haveAdditions==0){
                                haveAdditions=1;
                                addingAddition = 2 + r.m_188503_(3);
                            }
                        }
                    break;
                    // Half of the steps place Blocks.f_50033_ in a random walkway cell 1 to 3
                    // blocks up, which can partly block the passage.
                    case 2:
                        //sometimes place a block in the hallway
                        if(r.m_188499_()) f_58857_.m_7731_(tiles[1 + r.m_188503_(3)].m_6630_(1 + r.m_188503_(3)), Blocks.f_50033_.m_49966_(), 3);
                        break;
                }
            }
        }
    }

}
