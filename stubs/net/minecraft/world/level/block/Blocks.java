// Stand-in for the game's class (not Minecraft's code): the vanilla blocks the mod names, plus water
// and a power block (the world model's own); each registered as "minecraft:<field name>". They are
// plain blocks of plain materials; the flat ground is f_50069_, then f_50493_, with f_50440_ on top.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.common.Tags;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Every field is built and registered in the Forge block registry when the class first loads, so
 * touching any one field creates the whole set, in field order. In Minecraft most of these blocks
 * have their own block classes and properties, not one shared material and strength.
 */
public class Blocks {
    public static final Block f_50016_ = make("f_50016_", Properties.m_60939_(Material.AIR).m_60910_());
    public static final Block WATER = fluid("water", Material.WATER);
    public static final Block f_49991_ = fluid("f_49991_", Material.LAVA);
    public static final Block f_50092_ = make("f_50092_", Properties.m_60939_(Material.f_76300_).m_60910_().m_60977_().m_60966_());
    public static final Block f_50095_ = sign("f_50095_");
    public static final Block REDSTONE_BLOCK = power("redstone_block");
    public static final Block f_50111_ = make("f_50111_", Properties.m_60939_(Material.f_76300_).m_60910_().m_60966_());
    public static final Block f_152499_ = make("f_152499_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    public static final Block f_49992_ = make("f_49992_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    public static final Block f_49994_ = make("f_49994_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    public static final Block f_49995_ = make("f_49995_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    public static final Block f_49996_ = make("f_49996_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    public static final Block f_49997_ = make("f_49997_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    public static final Block f_49999_ = make("f_49999_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    public static final Block f_50011_ = make("f_50011_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    public static final Block f_50033_ = make("f_50033_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    public static final Block f_50034_ = make("f_50034_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    public static final Block f_50036_ = make("f_50036_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    public static final Block f_50050_ = make("f_50050_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    public static final Block f_50056_ = make("f_50056_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    public static final Block f_50061_ = make("f_50061_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    public static final Block f_50069_ = make("f_50069_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    public static final Block f_50075_ = make("f_50075_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    public static final Block f_50078_ = make("f_50078_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    public static final Block f_50081_ = make("f_50081_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    public static final Block f_50083_ = make("f_50083_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    public static final Block f_50091_ = make("f_50091_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    public static final Block f_50093_ = make("f_50093_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    public static final Block f_50094_ = make("f_50094_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    public static final Block f_50125_ = make("f_50125_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    public static final Block f_50128_ = make("f_50128_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    public static final Block f_50130_ = make("f_50130_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    public static final Block f_50134_ = make("f_50134_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    public static final Block f_50195_ = make("f_50195_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    public static final Block f_50222_ = make("f_50222_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    public static final Block f_50259_ = make("f_50259_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    public static final Block f_50378_ = make("f_50378_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    public static final Block f_50440_ = make("f_50440_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    public static final Block f_50489_ = make("f_50489_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    public static final Block f_50493_ = make("f_50493_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    public static final Block f_50546_ = make("f_50546_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    public static final Block f_50599_ = make("f_50599_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    public static final Block f_50652_ = make("f_50652_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    public static final Block f_50683_ = make("f_50683_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    public static final Block f_50685_ = make("f_50685_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    public static final Block f_50705_ = make("f_50705_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));
    public static final Block f_50752_ = make("f_50752_", Properties.m_60939_(Material.f_76278_).m_60913_(1.5F, 6.0F));

    static {
        // Tags are added in code here, but in Minecraft block tags come from data-pack tag files
        // loaded with the world, so which blocks are in a tag can differ from the game's.
        f_50440_.tags.add(BlockTags.f_144274_);
        f_50493_.tags.add(BlockTags.f_144274_);
        f_50069_.tags.add(Tags.Blocks.STONE);
        f_49999_.tags.add(BlockTags.f_13106_);
        f_50705_.tags.add(BlockTags.f_13090_);
    }

    private static Block make(String name, Properties p) {
        Block b = new Block(p);
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), b);
        return b;
    }

    private static Block sign(String name) {
        // This sign has no state properties, unlike Minecraft's standing sign, which has rotation
        // and waterlogged properties.
        class SignBlock extends Block implements EntityBlock {
            SignBlock() { super(Properties.m_60939_(Material.f_76300_).m_60910_().m_60978_(1.0F)); }

            @Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new SignBlockEntity(pos, state); }
        }
        Block b = new SignBlock();
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), b);
        return b;
    }

    /** A block that powers all its neighbours fully. */
    private static Block power(String name) {
        Block b = new Block(Properties.m_60939_(Material.f_76279_).m_60978_(5.0F)) {
            @Override public boolean m_7899_(BlockState state) { return true; }
            @Override public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) { return 15; }
        };
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), b);
        return b;
    }

    private static Block fluid(String name, Material m) {
        // Each fluid block here has no level property and always gives the fluid's default state,
        // whereas Minecraft's liquid blocks change their fluid state with their level.
        Block b = new Block(Properties.m_60939_(m).m_60910_()) {
            @Override public FluidState fluidState(BlockState state) {
                return (m == Material.WATER ? Fluids.WATER : Fluids.LAVA).m_76145_();
            }
        };
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), b);
        return b;
    }
}
