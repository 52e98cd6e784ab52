/*
 * Declares the mod's items under the mimedex namespace. Each one is a static RegistryObject made
 * by a call to the shared DeferredRegister ITEMS, which pairs a registry name with a supplier that
 * builds the item. Nothing is built when the class loads. register(eventBus) hands ITEMS to the
 * event bus, and Forge runs the suppliers during its item registry event. Only after that can any
 * field's get() return an item. Other code reads the fields to reach the items, so every field
 * here is a handle filled in later, not the item itself.
 */
package item;

import block.ModBlocks;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The class has only static members and holds no state of its own apart from the register and its
 * handles. Code elsewhere uses it through those fields and through register, never through an
 * instance.
 */
public class ModItems {

    /**
     * ITEMS must stay the first field. Every initializer below calls it, and static fields
     * initialize top to bottom, so a register declared later would still be null when they run.
     * The namespace prefixes each name below: "miseed" becomes the id mimedex:miseed. The
     * tooltip keys carry the same word after "tooltip.".
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "mimedex");

    /**
     * ModBlocks.MIPLANT.get() runs inside the supplier, so it runs at registration time, not when
     * this class loads. Forge registers blocks before items, so the block handle is filled by
     * then. Moving the get() call outside the lambda would run it at class load, before the block
     * exists.
     */
    public static final RegistryObject<Item> MISEED = ITEMS.register("miseed", () -> new BlockItem(ModBlocks.MIPLANT.get(), new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    /**
     * ItemTooltip takes two language keys and then the properties. Items with a second key pass
     * one of the "tooltip.mimedex.q…" keys. Items without one, such as metallium below, pass null.
     * What ItemTooltip does with each key is decided in that class, not here.
     */
    public static final RegistryObject<Item> MISTRUM = ITEMS.register("mistrum", () -> new ItemTooltip("tooltip.mimedex.mitium", "tooltip.mimedex.qmitium", new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    /**
     * Plain vanilla Item with no tooltip or behaviour of its own. Any crafting or smelting use is
     * defined outside this code.
     */
    public static final RegistryObject<Item> MISTRUMREFINED = ITEMS.register("mistrumrefined", () -> new Item(new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> MITOPIUM = ITEMS.register("mitopium", () -> new Item(new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    /**
     * ItemMiGem and the other Item* classes chosen per field build their own behaviour. This code
     * only decides which class each registry name gets and which properties it starts with.
     */
    public static final RegistryObject<Item> MITOPIUM_GEM = ITEMS.register("mitopium_gem", () -> new ItemMiGem(new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    /**
     * null here is the second tooltip key, meaning this item has only the first line of text.
     */
    public static final RegistryObject<Item> METALLIUM = ITEMS.register("metallium", () -> new ItemTooltip("tooltip.mimedex.metallium", null, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> METALLIUM_INGOT = ITEMS.register("metallium_ingot", () -> new ItemTooltip("tooltip.mimedex.metallium_ingot", null, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
	/**
	 * The only field that passes 16 to m_41487_. Elsewhere that call gets 1 or 4. ItemBombimi
	 * takes a single tooltip key, not the two-key form of ItemTooltip.
	 */
	public static final RegistryObject<Item> BOMBIMI = ITEMS.register("bombimi", () -> new ItemBombimi("tooltip.mimedex.bombimi", new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41487_(16)));
    public static final RegistryObject<Item> ANCIENT_MITOPIUM = ITEMS.register("ancient_mitopium", () -> new ItemAncientMitopium(new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> STARPATH_SHARD = ITEMS.register("starpath_shard", () -> new ItemStarpathShard(new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    /**
     * m_41486_() is chained on the memory items and the miridium gear, but not on plain materials
     * such as mistrum. It takes no argument, so it only switches that property on.
     */
    public static final RegistryObject<Item> MEMORY = ITEMS.register("memory", () -> new ItemMemory(new Item.Properties().m_41486_().m_41491_(ModItemGroup.TAB_MI)));
	/**
	 * This chain calls both m_41486_() and m_41487_(1). The call order inside a properties chain
	 * does not matter, because each call returns the same Properties object with one more setting.
	 */
	public static final RegistryObject<Item> MEMORY_OF_CIVILIZATION = ITEMS.register("memory_of_civilization", () -> new ItemMemoryOfCivilization(new Item.Properties().m_41486_().m_41487_(1).m_41491_(ModItemGroup.TAB_MI)));
	/**
	 * The registry id comes from the string "memory_of_the_alliance", not from the field or class
	 * name. Saved stacks refer to items by id, so renaming ItemMemoryOfMi or this field leaves
	 * worlds intact, but changing the string does not.
	 */
	public static final RegistryObject<Item> MEMORY_OF_THE_ALLIANCE = ITEMS.register("memory_of_the_alliance", () -> new ItemMemoryOfMi(new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41486_()));
	/**
	 * Tooltip item with a "q" second key and m_41486_(), the same pattern as the miridium cube and
	 * other rare drops further down.
	 */
	public static final RegistryObject<Item> MEDAL_OF_HONOR = ITEMS.register("medal_of_honor", () -> new ItemTooltip("tooltip.mimedex.medal_of_honor", "tooltip.mimedex.qmedal_of_honor", new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41486_()));
	public static final RegistryObject<Item> INFERMIUM_EMBER = ITEMS.register("infermium_ember", () -> new ItemTooltip("tooltip.mimedex.infermium_ember", null, new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41486_()));
	public static final RegistryObject<Item> ENDIMIUM = ITEMS.register("endimium", () -> new ItemTooltip("tooltip.mimedex.endimium", null, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
	public static final RegistryObject<Item> MIRID_SCRAP = ITEMS.register("mirid_scrap", () -> new ItemTooltip("tooltip.mimedex.mirid_scrap", null, new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41486_()));
	/**
	 * Like the medal above, this passes a second key and sets m_41486_(), so its properties match
	 * the other miridium-line items.
	 */
	public static final RegistryObject<Item> MIRIDIUM_CUBE = ITEMS.register("miridium_cube", () -> new ItemTooltip("tooltip.mimedex.miridium_cube", "qtooltip.mimedex.miridium_cube", new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41486_()));
	public static final RegistryObject<Item> FAMILIAR_PETAL = ITEMS.register("familiar_petal", () -> new ItemTooltip("tooltip.mimedex.familiar_petal", null, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
	/**
	 * ItemForgottenShard takes only properties, so any tooltip text it shows comes from its own
	 * class.
	 */
	public static final RegistryObject<Item> FORGOTTEN_SHARD = ITEMS.register("forgotten_shard", () -> new ItemForgottenShard(new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
	public static final RegistryObject<Item> MI_ESSENCE = ITEMS.register("mi_essence", () -> new ItemTooltip("tooltip.mimedex.mi_essence", null, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));

	/**
	 * Plain Item, unlike mi_essence just above, which is an ItemTooltip with a key. This one
	 * therefore shows no extra text from this code.
	 */
	public static final RegistryObject<Item> GOOBIE_ESSENCE = ITEMS.register("goobie_essence", () -> new Item(new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    /**
     * Food built with FoodProperties.Builder and m_38767_() at the end, which returns the finished
     * FoodProperties passed to the item's properties. Unlike the four foods below, it adds no
     * effect, and it calls m_38766_() where they call m_38765_().
     */
    public static final RegistryObject<Item> MISTRUM_RATIONS = ITEMS.register("mistrum_rations", () -> new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.5F).m_38766_().m_38767_()).m_41491_(ModItemGroup.TAB_MI)));
    /**
     * effect() takes a supplier, so each MobEffectInstance is made from the lambda rather than
     * once at class load. The 1.0F chance means the effect applies every time the food is eaten.
     * The duration of 600 ticks is 30 seconds at 20 ticks per second, and amplifier 0 is level I.
     */
    public static final RegistryObject<Item> MISTRUM_FRUIT = ITEMS.register("mistrum_fruit", () -> new ItemTooltip("tooltip.mimedex.mistrum_fruit", null, new Item.Properties().m_41487_(4).m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.5F).m_38765_().effect(() -> new MobEffectInstance(MobEffects.f_19605_, 600, 0), 1.0F).m_38767_()).m_41491_(ModItemGroup.TAB_MI)));
    /**
     * Same numbers as the fruit above: 600 ticks and amplifier 0. Only the MobEffects field
     * differs, so only the granted effect changes.
     */
    public static final RegistryObject<Item> MISTRUM_BULB = ITEMS.register("mistrum_bulb", () -> new ItemTooltip("tooltip.mimedex.mistrum_bulb", null, new Item.Properties().m_41487_(4).m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.5F).m_38765_().effect(() -> new MobEffectInstance(MobEffects.f_19606_, 600, 0), 1.0F).m_38767_()).m_41491_(ModItemGroup.TAB_MI)));
    /**
     * Amplifier 3 gives level IV for 600 ticks. Of the four foods this is the strongest level,
     * because the amplifier counts from 0.
     */
    public static final RegistryObject<Item> MITOPIUM_REED = ITEMS.register("mitopium_reed", () -> new ItemTooltip("tooltip.mimedex.mitopium_reed", null, new Item.Properties().m_41487_(4).m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.5F).m_38765_().effect(() -> new MobEffectInstance(MobEffects.f_19596_, 600, 3), 1.0F).m_38767_()).m_41491_(ModItemGroup.TAB_MI)));
    /**
     * Amplifier 1 gives level II, again for 600 ticks with a 1.0F chance. Raising the amplifier
     * here raises the level one for one.
     */
    public static final RegistryObject<Item> MITOPIUM_ORB = ITEMS.register("mitopium_orb", () -> new ItemTooltip("tooltip.mimedex.mitopium_orb", null, new Item.Properties().m_41487_(4).m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.5F).m_38765_().effect(() -> new MobEffectInstance(MobEffects.f_19617_, 600, 1), 1.0F).m_38767_()).m_41491_(ModItemGroup.TAB_MI)));

    /**
     * Vanilla SwordItem adds the int 4 to the tier's damage bonus from ModItemTier.MIRIDIUM. It
     * adds -2.4F to the player's base attack speed of 4.0, which gives 1.6 attacks per second.
     */
    public static final RegistryObject<Item> MIRIDIUM_SWORD = ITEMS.register("miridium_sword", () -> new SwordItem(ModItemTier.MIRIDIUM, 4, -2.4F, new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41486_()));
    /**
     * ItemGreatsword takes a tooltip key before the usual tier, damage and speed arguments. The
     * -3.1F is the slowest swing value in this code, shared only with the two axes and the
     * metallium greatsword.
     */
    public static final RegistryObject<Item> MIRIDIUM_GREATSWORD = ITEMS.register("miridium_greatsword", () -> new ItemGreatsword("tooltip.mimedex.miridium_greatsword", ModItemTier.MIRIDIUM, 4, -3.1F, new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41486_()));
    /**
     * PickaxeItem with damage modifier 1 and speed -2.8F, which gives 1.2 swings per second on the
     * 4.0 base. How fast it mines comes from the tier.
     */
    public static final RegistryObject<Item> MIRIDIUM_PICKAXE = ITEMS.register("miridium_pickaxe", () -> new PickaxeItem(ModItemTier.MIRIDIUM, 1, -2.8F, new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41486_()));
    /**
     * ShovelItem takes its damage as a float: 1.5F here. The -3.0F speed gives exactly 1.0 swing
     * per second.
     */
    public static final RegistryObject<Item> MIRIDIUM_SHOVEL = ITEMS.register("miridium_shovel", () -> new ShovelItem(ModItemTier.MIRIDIUM, 1.5F, -3.0F, new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41486_()));
    /**
     * AxeItem with 7.0F damage on top of the tier bonus and -3.1F speed, so 0.9 swings per second:
     * 4.0 minus 3.1.
     */
    public static final RegistryObject<Item> MIRIDIUM_AXE = ITEMS.register("miridium_axe", () -> new AxeItem(ModItemTier.MIRIDIUM, 7.0F, -3.1F, new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41486_()));
	/**
	 * Registered as a plain SwordItem with damage modifier 0 instead of the sword's 4. At -1.8F it
	 * swings 2.2 times per second, against the sword's 1.6. The spear keeps vanilla sword
	 * behaviour and differs only in these two numbers.
	 */
	public static final RegistryObject<Item> MIRIDIUM_SPEAR = ITEMS.register("miridium_spear", () -> new SwordItem(ModItemTier.MIRIDIUM, 0, -1.8F, new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41486_()));
    /**
     * The bullet is a plain tooltip item. Whatever connects it to the pistol and rifle below lives
     * in those weapon classes, not here.
     */
    public static final RegistryObject<Item> MIRIDIUM_BULLET = ITEMS.register("miridium_bullet", () -> new ItemTooltip("tooltip.mimedex.miridium_bullet", null, new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41486_()));
	/**
	 * m_41487_(1) is set on this weapon and on the rifle and flamethrower. The same value appears
	 * on many tool-like items in this code.
	 */
	public static final RegistryObject<Item> MIRIDIUM_PISTOL = ITEMS.register("miridium_pistol", () -> new ItemMiridiumPistol("tooltip.mimedex.miridium_pistol", new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41486_().m_41487_(1)));
	public static final RegistryObject<Item> MIRIDIUM_RIFLE = ITEMS.register("miridium_rifle", () -> new ItemMiridiumRifle("tooltip.mimedex.miridium_rifle", new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41486_().m_41487_(1)));
	/**
	 * The flamethrower uses both a normal and a "q" tooltip key, taken by its own class in the
	 * same order as ItemTooltip takes them.
	 */
	public static final RegistryObject<Item> INFERMIUM_FLAMETHROWER = ITEMS.register("infermium_flamethrower", () -> new ItemInfermiumFlamethrower("tooltip.mimedex.infermium_flamethrower", "tooltip.mimedex.qinfermium_flamethrower", new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41486_().m_41487_(1)));
    /**
     * The four miridium armour fields share one tooltip key and ModArmorTier.MIRIDIUM. They differ
     * only in the EquipmentSlot, which decides where each piece is worn. The head, chest, legs and
     * feet order matches the field names.
     */
    public static final RegistryObject<Item> MIRIDIUM_HELMET = ITEMS.register("miridium_helmet", () -> new ItemArmorMiridium("tooltip.mimedex.miridium_armor", ModArmorTier.MIRIDIUM, EquipmentSlot.HEAD, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> MIRIDIUM_CHESTPLATE = ITEMS.register("miridium_chestplate", () -> new ItemArmorMiridium("tooltip.mimedex.miridium_armor", ModArmorTier.MIRIDIUM, EquipmentSlot.CHEST, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> MIRIDIUM_LEGGINGS = ITEMS.register("miridium_leggings", () -> new ItemArmorMiridium("tooltip.mimedex.miridium_armor", ModArmorTier.MIRIDIUM, EquipmentSlot.LEGS, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> MIRIDIUM_BOOTS = ITEMS.register("miridium_boots", () -> new ItemArmorMiridium("tooltip.mimedex.miridium_armor", ModArmorTier.MIRIDIUM, EquipmentSlot.FEET, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));

    /**
     * ItemTonkStaff takes properties only, with m_41487_(1), and no tooltip key is passed from
     * here.
     */
    public static final RegistryObject<Item> TONK_STAFF = ITEMS.register("tonk_staff", () -> new ItemTonkStaff(new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41487_(1)));
    public static final RegistryObject<Item> MIRIDIUM_CONTROLLER = ITEMS.register("miridium_controller", () -> new ItemMiridiumController(new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));

    /**
     * Mistrum sword: damage modifier 0 on the MISTRUM tier and -2.1F speed, so 1.9 swings per
     * second. That is faster than the miridium sword's 1.6 but with 4 less added damage.
     */
    public static final RegistryObject<Item> MISTRUM_SWORD = ITEMS.register("mistrum_sword", () -> new SwordItem(ModItemTier.MISTRUM, 0, -2.1F, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    /**
     * Same -1.8F speed as the miridium spear, 2.2 per second, but with -2 damage, so the modifier
     * lowers the tier's bonus instead of adding to it.
     */
    public static final RegistryObject<Item> MISTRUM_SPEAR = ITEMS.register("mistrum_spear", () -> new SwordItem(ModItemTier.MISTRUM, -2, -1.8F, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    /**
     * Negative int damage on a PickaxeItem is allowed. The modifier is simply added to the tier
     * bonus, here -2 on top of MISTRUM.
     */
    public static final RegistryObject<Item> MISTRUM_PICKAXE = ITEMS.register("mistrum_pickaxe", () -> new PickaxeItem(ModItemTier.MISTRUM, -2, -2.8F, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> MISTRUM_SHOVEL = ITEMS.register("mistrum_shovel", () -> new ShovelItem(ModItemTier.MISTRUM, -2.0F, -3.0F, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    /**
     * Axe at 3.0F damage and -2.9F speed gives 1.1 swings per second, slightly faster than the
     * miridium axe's 0.9.
     */
    public static final RegistryObject<Item> MISTRUM_AXE = ITEMS.register("mistrum_axe", () -> new AxeItem(ModItemTier.MISTRUM, 3.0F, -2.9F, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    /**
     * HoeItem with -4 damage and -3.0F speed, 1.0 swing per second. It is the lowest damage
     * modifier among the mistrum tools.
     */
    public static final RegistryObject<Item> MISTRUM_HOE = ITEMS.register("mistrum_hoe", () -> new HoeItem(ModItemTier.MISTRUM, -4, -3.0F, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));

    /**
     * Same class and speed as the miridium greatsword, but with damage modifier 0 instead of 4 and
     * the METALLIUM tier. Its own tooltip key separates the two.
     */
    public static final RegistryObject<Item> METALLIUM_GREATSWORD = ITEMS.register("metallium_greatsword", () -> new ItemGreatsword("tooltip.mimedex.metallium_greatsword", ModItemTier.METALLIUM, 0, -3.1F, new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41486_()));
    /**
     * The wrench has no tooltip key and m_41487_(1). Its use is handled inside
     * ItemMetalliumWrench.
     */
    public static final RegistryObject<Item> METALLIUM_WRENCH = ITEMS.register("metallium_wrench", () -> new ItemMetalliumWrench(new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41487_(1)));
    /**
     * The metallium armour follows the miridium armour's layout exactly, with one shared key and
     * tier and the slot as the only difference. ItemArmorMetallium is a separate class, so set
     * effects can differ.
     */
    public static final RegistryObject<Item> METALLIUM_HELMET = ITEMS.register("metallium_helmet", () -> new ItemArmorMetallium("tooltip.mimedex.metallium_armor", ModArmorTier.METALLIUM, EquipmentSlot.HEAD, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> METALLIUM_CHESTPLATE = ITEMS.register("metallium_chestplate", () -> new ItemArmorMetallium("tooltip.mimedex.metallium_armor", ModArmorTier.METALLIUM, EquipmentSlot.CHEST, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> METALLIUM_LEGGINGS = ITEMS.register("metallium_leggings", () -> new ItemArmorMetallium("tooltip.mimedex.metallium_armor", ModArmorTier.METALLIUM, EquipmentSlot.LEGS, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> METALLIUM_BOOTS = ITEMS.register("metallium_boots", () -> new ItemArmorMetallium("tooltip.mimedex.metallium_armor", ModArmorTier.METALLIUM, EquipmentSlot.FEET, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));

    /**
     * ItemForgotten_Blade takes the tier, int, float and properties shape of SwordItem, with 0 and
     * -2.2F on the TUBIAN tier. How it uses those values is set in that class.
     */
    public static final RegistryObject<Item> FORGOTTEN_BLADE = ITEMS.register("forgotten_blade", () -> new ItemForgotten_Blade(ModItemTier.TUBIAN, 0, -2.2F, new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41486_()));
    /**
     * The three warstaffs share ItemTubian_Warstaff and the TUBIAN tier. Each step up raises the
     * int by 1 and the float by 0.1: -2/-1.8F, then -1/-1.7F, then 0/-1.6F. The gilded and pure
     * versions differ only in those numbers and their ids.
     */
    public static final RegistryObject<Item> TUBIAN_WARSTAFF = ITEMS.register("tubian_warstaff", () -> new ItemTubian_Warstaff(ModItemTier.TUBIAN, -2, -1.8F, new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41486_()));
    public static final RegistryObject<Item> TUBIAN_GILDED_WARSTAFF = ITEMS.register("tubian_gilded_warstaff", () -> new ItemTubian_Warstaff(ModItemTier.TUBIAN, -1, -1.7F, new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41486_()));
    public static final RegistryObject<Item> TUBIAN_PURE_WARSTAFF = ITEMS.register("tubian_pure_warstaff", () -> new ItemTubian_Warstaff(ModItemTier.TUBIAN, 0, -1.6F, new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41486_()));
    /**
     * Three ward ids share ItemTubianWard with identical properties. Only the registry name
     * separates them, so models, recipes and checks must refer to the exact id.
     */
    public static final RegistryObject<Item> TUBIAN_WARD = ITEMS.register("tubian_ward", () -> new ItemTubianWard(new Item.Properties().m_41487_(1).m_41491_(ModItemGroup.TAB_MI)));
	public static final RegistryObject<Item> TUBIAN_WARD2 = ITEMS.register("tubian_ward2", () -> new ItemTubianWard(new Item.Properties().m_41487_(1).m_41491_(ModItemGroup.TAB_MI)));
	public static final RegistryObject<Item> TUBIAN_WARD3 = ITEMS.register("tubian_ward3", () -> new ItemTubianWard(new Item.Properties().m_41487_(1).m_41491_(ModItemGroup.TAB_MI)));
    /**
     * Plain Item with no behaviour. Whatever produces this "used" ward must refer to this handle,
     * because the ward class cannot be told apart from it here.
     */
    public static final RegistryObject<Item> TUBIAN_WARD_USED = ITEMS.register("tubian_ward_used", () -> new Item(new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));

    /**
     * Each colour item passes a different int from 0 to 5, in the order light, blue, green,
     * yellow, red, black. ItemRecruitColor tells the colours apart by that int alone, so changing
     * a number changes what the item does, not just its name.
     */
    public static final RegistryObject<Item> RECRUIT_COLOR_LIGHT = ITEMS.register("recruit_color_light", () -> new ItemRecruitColor(new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41487_(1), 0));
    public static final RegistryObject<Item> RECRUIT_COLOR_BLUE = ITEMS.register("recruit_color_blue", () -> new ItemRecruitColor(new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41487_(1), 1));
    public static final RegistryObject<Item> RECRUIT_COLOR_GREEN = ITEMS.register("recruit_color_green", () -> new ItemRecruitColor(new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41487_(1), 2));
    public static final RegistryObject<Item> RECRUIT_COLOR_YELLOW = ITEMS.register("recruit_color_yellow", () -> new ItemRecruitColor(new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41487_(1), 3));
    public static final RegistryObject<Item> RECRUIT_COLOR_RED = ITEMS.register("recruit_color_red", () -> new ItemRecruitColor(new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41487_(1), 4));
    public static final RegistryObject<Item> RECRUIT_COLOR_BLACK = ITEMS.register("recruit_color_black", () -> new ItemRecruitColor(new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41487_(1), 5));
    /**
     * ItemRecruitWeapon takes a key and a type string. The same strings "Spear", "SpearMiridium",
     * "Bow", "Gem" and "Mortimi" appear as the last string of the matching spawn eggs below. Keep
     * both in step if one is renamed.
     */
    public static final RegistryObject<Item> RECRUIT_LEGIONNAIRE = ITEMS.register("recruit_legionnaire", () -> new ItemRecruitWeapon("tooltip.mimedex.recruit_legionnaire", "Spear", new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
	public static final RegistryObject<Item> RECRUIT_LEGIONNAIRE_T2 = ITEMS.register("recruit_legionnaire_t2", () -> new ItemRecruitWeapon("tooltip.mimedex.recruit_legionnaire_t2", "SpearMiridium", new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
	public static final RegistryObject<Item> RECRUIT_ARCHER = ITEMS.register("recruit_archer", () -> new ItemRecruitWeapon("tooltip.mimedex.recruit_archer", "Bow", new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> RECRUIT_WIZARD = ITEMS.register("recruit_wizard", () -> new ItemRecruitWeapon("tooltip.mimedex.recruit_wizard", "Gem", new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> RECRUIT_MORTIMI = ITEMS.register("recruit_mortimi", () -> new ItemRecruitWeapon("tooltip.mimedex.recruit_mortimi", "Mortimi", new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    /**
     * The officer has its own class, ItemRecruitOfficer, rather than an ItemRecruitWeapon type
     * string.
     */
    public static final RegistryObject<Item> RECRUIT_OFFICER = ITEMS.register("recruit_officer", () -> new ItemRecruitOfficer("tooltip.mimedex.recruit_officer", new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> RECRUIT_FORGOTTEN_ART = ITEMS.register("recruit_forgotten_art", () -> new ItemRecruitWeapon("tooltip.mimedex.recruit_forgotten_art", "ForgottenArt", new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    /**
     * Three armour recruit items pass 0, 1 and 2 to ItemRecruitArmor, which selects the variant by
     * that int.
     */
    public static final RegistryObject<Item> RECRUIT_ARMOR = ITEMS.register("recruit_armor", () -> new ItemRecruitArmor("tooltip.mimedex.recruit_armor", 0, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> RECRUIT_FORGOTTEN_ARMOR = ITEMS.register("recruit_forgotten_armor", () -> new ItemRecruitArmor("tooltip.mimedex.recruit_forgotten_armor", 1, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> RECRUIT_INFERMIUM_ARMOR = ITEMS.register("recruit_infermium_armor", () -> new ItemRecruitArmor("tooltip.mimedex.recruit_infermium_armor", 2, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    /**
     * Recruit units pass ints 0, 1 and 4 here, and hammibal_fertilizer further down passes 3 to
     * the same class. Duplicating an int would make two items do the same thing.
     */
    public static final RegistryObject<Item> RECRUIT_GOOB = ITEMS.register("recruit_goob", () -> new ItemRecruitUnit("tooltip.mimedex.recruit_goob", new Item.Properties().m_41491_(ModItemGroup.TAB_MI), 0));
    public static final RegistryObject<Item> RECRUIT_COMMANDO = ITEMS.register("recruit_commando", () -> new ItemRecruitUnit("tooltip.mimedex.recruit_commando", new Item.Properties().m_41491_(ModItemGroup.TAB_MI), 1));
	public static final RegistryObject<Item> RECRUIT_WARPTROOPER = ITEMS.register("recruit_warptrooper", () -> new ItemRecruitUnit("tooltip.mimedex.recruit_warptrooper", new Item.Properties().m_41491_(ModItemGroup.TAB_MI), 4));
    /**
     * ItemOrderMi takes a command string. order_nothing passes the empty string, and the others
     * pass "Follow", "Point", "Guard" and "Patrol". The string is compared inside ItemOrderMi, so
     * the spelling matters.
     */
    public static final RegistryObject<Item> ORDER_NOTHING = ITEMS.register("order_nothing", () -> new ItemOrderMi("tooltip.mimedex.order_nothing", "", new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41487_(1)));
    public static final RegistryObject<Item> ORDER_FOLLOW = ITEMS.register("order_follow", () -> new ItemOrderMi("tooltip.mimedex.order_follow","Follow", new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41487_(1)));
    public static final RegistryObject<Item> ORDER_POINT = ITEMS.register("order_point", () -> new ItemOrderMi("tooltip.mimedex.order_point", "Point", new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41487_(1)));
    public static final RegistryObject<Item> ORDER_GUARD = ITEMS.register("order_guard", () -> new ItemOrderMi("tooltip.mimedex.order_guard", "Guard", new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41487_(1)));
    public static final RegistryObject<Item> ORDER_PATROL = ITEMS.register("order_patrol", () -> new ItemOrderMi("tooltip.mimedex.order_patrol", "Patrol", new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41487_(1)));
    /**
     * Retreat, advance, mount, bridge and security each get their own class instead of an
     * ItemOrderMi string, and take only a key and properties.
     */
    public static final RegistryObject<Item> ORDER_RETREAT = ITEMS.register("order_retreat", () -> new ItemOrderRetreat("tooltip.mimedex.order_retreat", new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41487_(1)));
    public static final RegistryObject<Item> ORDER_ADVANCE = ITEMS.register("order_advance", () -> new ItemOrderAdvance("tooltip.mimedex.order_advance", new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41487_(1)));
    public static final RegistryObject<Item> ORDER_MOUNT = ITEMS.register("order_mount", () -> new ItemOrderMount("tooltip.mimedex.order_mount", new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41487_(1)));
    public static final RegistryObject<Item> ORDER_BRIDGE = ITEMS.register("order_bridge", () -> new ItemOrderBridge("tooltip.mimedex.order_bridge", new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41487_(1)));
    public static final RegistryObject<Item> ORDER_SECURITY = ITEMS.register("order_security", () -> new ItemOrderSecurity("tooltip.mimedex.order_security", new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41487_(1)));

    /**
     * ItemSpawnFriendly takes a key, a type string and a third string. Each hull and turret here
     * passes "" as that third string. The loon hull gets m_41487_(4), while the other hulls and
     * turrets get 1.
     */
    public static final RegistryObject<Item> LOON_HULL = ITEMS.register("loon_hull", () -> new ItemSpawnFriendly("tooltip.mimedex.loon_hull", "Loon", "", new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41487_(4)));
    public static final RegistryObject<Item> TONK_HULL = ITEMS.register("tonk_hull", () -> new ItemSpawnFriendly("tooltip.mimedex.tonk_hull", "Tonk", "", new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41487_(1)));
    public static final RegistryObject<Item> CORVETTE_HULL = ITEMS.register("corvette_hull", () -> new ItemSpawnFriendly("tooltip.mimedex.corvette_hull", "Corvette", "", new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41487_(1)));
    /**
     * The four turret variants differ only in their type string, "TonkTurret" followed by nothing,
     * "AP", "Mortar", "Flamethrower" or "Autocannon", and in their key.
     */
    public static final RegistryObject<Item> TONK_TURRET = ITEMS.register("tonk_turret", () -> new ItemSpawnFriendly("tooltip.mimedex.tonk_turret", "TonkTurret", "", new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41487_(1)));
        public static final RegistryObject<Item> TONK_TURRET_AP = ITEMS.register("tonk_turret_ap", () -> new ItemSpawnFriendly("tooltip.mimedex.tonk_turret_ap", "TonkTurretAP", "", new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41487_(1)));
        public static final RegistryObject<Item> TONK_TURRET_MORTAR = ITEMS.register("tonk_turret_mortar", () -> new ItemSpawnFriendly("tooltip.mimedex.tonk_turret_mortar", "TonkTurretMortar", "", new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41487_(1)));
        public static final RegistryObject<Item> TONK_TURRET_FLAMETHROWER = ITEMS.register("tonk_turret_flamethrower", () -> new ItemSpawnFriendly("tooltip.mimedex.tonk_turret_flamethrower", "TonkTurretFlamethrower", "", new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41487_(1)));
		public static final RegistryObject<Item> TONK_TURRET_AUTOCANNON = ITEMS.register("tonk_turret_autocannon", () -> new ItemSpawnFriendly("tooltip.mimedex.tonk_turret_autocannon", "TonkTurretAutocannon", "", new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41487_(1)));
	public static final RegistryObject<Item> BILLOO_HULL = ITEMS.register("billoo_hull", () -> new ItemSpawnFriendly("tooltip.mimedex.billoo_hull", "Billoo", "", new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41487_(1)));
	public static final RegistryObject<Item> SUBMIRINE_HULL = ITEMS.register("submirine_hull", () -> new ItemSpawnFriendly("tooltip.mimedex.submirine_hull", "Submirine", "", new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41487_(1)));
	public static final RegistryObject<Item> CARRYMI_HULL = ITEMS.register("carrymi_hull", () -> new ItemSpawnFriendly("tooltip.mimedex.carrymi_hull", "Carrymi", "", new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41487_(1)));
	public static final RegistryObject<Item> PLANE_HULL = ITEMS.register("plane_hull", () -> new ItemSpawnFriendly("tooltip.mimedex.plane_hull", "Plane", "", new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41487_(1)));
    /**
     * The emblem is a plain tooltip item. The technique items just below use ItemTechnique with an
     * int instead.
     */
    public static final RegistryObject<Item> TECHNIQUE_EMBLEM = ITEMS.register("technique_emblem", () -> new ItemTooltip("tooltip.mimedex.technique_emblem", null, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
        /**
         * Techniques pass 1, 2 and 3, one int per technique. As with the colour and letter items,
         * the class tells them apart only by that number.
         */
        public static final RegistryObject<Item> TECHNIQUE_BLITZKRIEG = ITEMS.register("technique_blitzkrieg", () -> new ItemTechnique("tooltip.mimedex.technique_blitzkrieg", 1, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
	public static final RegistryObject<Item> TECHNIQUE_VOLLEY = ITEMS.register("technique_volley", () -> new ItemTechnique("tooltip.mimedex.technique_volley", 2, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
	public static final RegistryObject<Item> TECHNIQUE_AEGIS = ITEMS.register("technique_aegis", () -> new ItemTechnique("tooltip.mimedex.technique_aegis", 3, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    /**
     * The base transceiver is a plain tooltip item. The artillery, support, airstrike, loon and
     * stance transceivers each have a class of their own.
     */
    public static final RegistryObject<Item> MITOPIUM_TRANSCEIVER = ITEMS.register("mitopium_transceiver", () -> new ItemTooltip("tooltip.mimedex.mitopium_transceiver", null, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
        public static final RegistryObject<Item> ARTILLERY_TRANSCEIVER = ITEMS.register("artillery_transceiver", () -> new ItemArtilleryTransceiver("tooltip.mimedex.artillery_transceiver", new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
        public static final RegistryObject<Item> SUPPORT_TRANSCEIVER = ITEMS.register("support_transceiver", () -> new ItemSupportTransceiver("tooltip.mimedex.support_transceiver", new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    	public static final RegistryObject<Item> AIRSTRIKE_TRANSCEIVER = ITEMS.register("airstrike_transceiver", () -> new ItemAirstrikeOrder("tooltip.mimedex.airstrike_transceiver", new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
	public static final RegistryObject<Item> LOON_TRANSCEIVER = ITEMS.register("loon_transceiver", () -> new ItemLoonieTransceiver("tooltip.mimedex.loon_transceiver", new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
	/**
	 * ItemStanceTransceiver gets the int 0 alongside its key. It is the only transceiver given a
	 * number here.
	 */
	public static final RegistryObject<Item> STANCE_TRANSCEIVER = ITEMS.register("stance_transceiver", () -> new ItemStanceTransceiver("tooltip.mimedex.stance_transceiver", 0, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    /**
     * Letters made with ItemTooltip have both a normal and a "q" key and no behaviour from this
     * code. The diplomatic and prisoner letters have their own classes.
     */
    public static final RegistryObject<Item> THREATENING_LETTER = ITEMS.register("threatening_letter", () -> new ItemTooltip("tooltip.mimedex.threatening_letter", "tooltip.mimedex.qthreatening_letter", new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> DIPLOMATIC_LETTER = ITEMS.register("diplomatic_letter", () -> new ItemDiplomaticLetter(new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> PRISONER_LETTER = ITEMS.register("prisoner_letter", () -> new ItemPrisonerLetter("tooltip.mimedex.prisoner_letter", new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> SURRENDER_LETTER = ITEMS.register("surrender_letter", () -> new ItemTooltip("tooltip.mimedex.surrender_letter", "tooltip.mimedex.qsurrender_letter", new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> COLONY_LETTER = ITEMS.register("colony_letter", () -> new ItemTooltip("tooltip.mimedex.colony_letter", "tooltip.mimedex.qcolony_letter", new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> EMBASSY_LETTER = ITEMS.register("embassy_letter", () -> new ItemTooltip("tooltip.mimedex.embassy_letter", "tooltip.mimedex.qembassy_letter", new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> DIPLOMATIC_PAPER = ITEMS.register("diplomatic_paper", () -> new ItemTooltip("tooltip.mimedex.diplomatic_paper", null, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    /**
     * ItemLetter gets 3 for truce, 2 for thoughts, 4 for attack, 1 for exchange and 5 for honor.
     * The numbers are not in field order, so match on the int, not on the position in this list.
     */
    public static final RegistryObject<Item> LETTER_OF_TRUCE = ITEMS.register("letter_of_truce", () -> new ItemLetter("tooltip.mimedex.letter_of_truce", 3, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> LETTER_OF_THOUGHTS = ITEMS.register("letter_of_thoughts", () -> new ItemLetter("tooltip.mimedex.letter_of_thoughts", 2, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> LETTER_OF_ATTACK = ITEMS.register("letter_of_attack", () -> new ItemLetter("tooltip.mimedex.letter_of_attack", 4, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> LETTER_OF_EXCHANGE = ITEMS.register("letter_of_exchange", () -> new ItemLetter("tooltip.mimedex.letter_of_exchange", 1, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> LETTER_OF_HONOR = ITEMS.register("letter_of_honor", () -> new ItemLetter("tooltip.mimedex.letter_of_honor", 5, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    /**
     * The settling letter and the Hammibal memory take properties only, with no key passed from
     * here.
     */
    public static final RegistryObject<Item> LETTER_OF_SETTLING = ITEMS.register("letter_of_settling", () -> new ItemLetterOfSettling(new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> MEMORY_OF_HAMMIBAL = ITEMS.register("memory_of_hammibal", () -> new ItemMemoryOfHammibal(new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    /**
     * ItemMemoryOfBoss takes two keys and an int: 1 for rommi, 2 for the red bami, 3 for mimitz, 4
     * for bruchmiller. The class uses the int to tell the four memories apart.
     */
    public static final RegistryObject<Item> MEMORY_OF_ROMMI = ITEMS.register("memory_of_rommi", () -> new ItemMemoryOfBoss("tooltip.mimedex.memory_of_rommi", "tooltip.mimedex.qmemory_of_rommi", 1,new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> MEMORY_OF_THE_RED_BAMI = ITEMS.register("memory_of_the_red_bami", () -> new ItemMemoryOfBoss("tooltip.mimedex.memory_of_the_red_bami", "tooltip.mimedex.qmemory_of_the_red_bami", 2,new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> MEMORY_OF_MIMITZ = ITEMS.register("memory_of_mimitz", () -> new ItemMemoryOfBoss("tooltip.mimedex.memory_of_mimitz", "tooltip.mimedex.qmemory_of_mimitz", 3, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> MEMORY_OF_BRUCHMILLER = ITEMS.register("memory_of_bruchmiller", () -> new ItemMemoryOfBoss("tooltip.mimedex.memory_of_bruchmiller", "tooltip.mimedex.qmemory_of_bruchmiller", 4, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    /**
     * ItemRecruitUnit is reused here with int 3, the value the recruit unit items above do not
     * use, under a fertilizer id.
     */
    public static final RegistryObject<Item> HAMMIBAL_FERTILIZER = ITEMS.register("hammibal_fertilizer", () -> new ItemRecruitUnit("tooltip.mimedex.hammibal_fertilizer", new Item.Properties().m_41491_(ModItemGroup.TAB_MI), 3));
    /**
     * ItemRecruitSpecialUpgrade takes a category string: "Tonks", "TonkTurret", "Aviation" or
     * "Naval". Each upgrade also gets m_41486_().
     */
    public static final RegistryObject<Item> UPGRADE_TONKS = ITEMS.register("upgrade_tonks", () -> new ItemRecruitSpecialUpgrade("tooltip.mimedex.upgrade_tonks", "Tonks", new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41486_()));
    public static final RegistryObject<Item> UPGRADE_TONK_TURRET = ITEMS.register("upgrade_tonk_turret", () -> new ItemRecruitSpecialUpgrade("tooltip.mimedex.upgrade_tonk_turret", "TonkTurret", new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41486_()));
    public static final RegistryObject<Item> UPGRADE_AVIATION = ITEMS.register("upgrade_aviation", () -> new ItemRecruitSpecialUpgrade("tooltip.mimedex.upgrade_aviation", "Aviation", new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41486_()));
    public static final RegistryObject<Item> UPGRADE_NAVAL = ITEMS.register("upgrade_naval", () -> new ItemRecruitSpecialUpgrade("tooltip.mimedex.upgrade_naval", "Naval", new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41486_()));
    public static final RegistryObject<Item> RUNED_METAL = ITEMS.register("runed_metal", () -> new ItemTooltip("tooltip.mimedex.runed_metal", null, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    /**
     * The base fragment has its own class, ItemResistance, while fragments 1 to 3 are plain
     * tooltip items with numbered keys.
     */
    public static final RegistryObject<Item> FRAGMENT_OF_RESISTANCE = ITEMS.register("fragment_of_resistance", () -> new ItemResistance(new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> FRAGMENT_OF_RESISTANCE1 = ITEMS.register("fragment_of_resistance1", () -> new ItemTooltip("tooltip.mimedex.fragment_of_resistance1", null, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> FRAGMENT_OF_RESISTANCE2 = ITEMS.register("fragment_of_resistance2", () -> new ItemTooltip("tooltip.mimedex.fragment_of_resistance2", null, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> FRAGMENT_OF_RESISTANCE3 = ITEMS.register("fragment_of_resistance3", () -> new ItemTooltip("tooltip.mimedex.fragment_of_resistance3", null, new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    /**
     * The homestone and the two artifacts get m_41487_(1) and go in TAB_MI. Each artifact takes a
     * key before its properties.
     */
    public static final RegistryObject<Item> FAMILIAR_HOMESTONE = ITEMS.register("familiar_homestone", () -> new ItemHomestone(new Item.Properties().m_41487_(1).m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> TUBIAN_PRISM = ITEMS.register("tubian_prism", () -> new ItemArtifact_TubianPrism("tooltip.mimedex.tubian_prism", new Item.Properties().m_41487_(1).m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> BROKEN_STANDARD = ITEMS.register("broken_standard", () -> new ItemArtifact_BrokenStandard("tooltip.mimedex.broken_standard", new Item.Properties().m_41487_(1).m_41491_(ModItemGroup.TAB_MI)));


    /**
     * Every spawn egg and spawner from here to the summoners goes in TAB_MI_CREATIVE, not TAB_MI.
     * The first string is empty for the Mi variants, and the second picks the variant: "",
     * "Friendly", "Leader" and so on.
     */
    public static final RegistryObject<Item> SPAWNEGG_MI = ITEMS.register("spawnegg_mi", () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_mi", "", "", new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));
    public static final RegistryObject<Item> SPAWNEGG_MI_FRIENDLY = ITEMS.register("spawnegg_mi_friendly", () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_mi_friendly", "", "Friendly", new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));
    public static final RegistryObject<Item> SPAWNEGG_MI_LEADER = ITEMS.register("spawnegg_mi_leader", () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_mi_leader", "", "Leader", new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));
    public static final RegistryObject<Item> SPAWNEGG_MI_LEADER_HUNT = ITEMS.register("spawnegg_mi_leader_hunt", () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_mi_leader_hunt", "", "LeaderHunt", new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));
    public static final RegistryObject<Item> SPAWNEGG_MI_LEGIONNAIRE = ITEMS.register("spawnegg_mi_legionnaire", () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_mi_legionnaire", "", "Spear", new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));
    /**
     * This call uses the five-argument ItemSpawnEgg constructor, with an int between the two
     * strings: 1 here. That form is used for the legionnaire T2, tonkmi, flamethrower, sniper and
     * warptrooper eggs.
     */
    public static final RegistryObject<Item> SPAWNEGG_MI_LEGIONNAIRE_T2 = ITEMS.register("spawnegg_mi_legionnaire_t2", () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_mi_legionnaire_t2", "" , 1, "SpearMiridium", new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));
    public static final RegistryObject<Item> SPAWNEGG_MI_ARCHER = ITEMS.register("spawnegg_mi_archer", () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_mi_archer", "", "Bow", new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));
    public static final RegistryObject<Item> SPAWNEGG_MI_WIZARD = ITEMS.register("spawnegg_mi_wizard", () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_mi_wizard", "", "Gem", new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));
    public static final RegistryObject<Item> SPAWNEGG_TONKMI = ITEMS.register("spawnegg_tonkmi", () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_tonkmi", "", 1, "Tonkmi", new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));
    public static final RegistryObject<Item> SPAWNEGG_MI_RIDER = ITEMS.register("spawnegg_mi_rider", () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_mi_rider", "", "Rider", new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));
    public static final RegistryObject<Item> SPAWNEGG_MI_RIDER_ARCHER = ITEMS.register("spawnegg_mi_rider_archer", () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_mi_rider_archer", "", "RiderBow", new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));
    
    /**
     * From here on the first string names a type, "Goob", "Incinerator" and so on, and the second
     * is usually "". That is the reverse of the Mi eggs above.
     */
    public static final RegistryObject<Item> SPAWNEGG_GOOB = ITEMS.register("spawnegg_goob", () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_goob", "Goob", "", new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));
    public static final RegistryObject<Item> SPAWNEGG_INCINERATOR = ITEMS.register("spawnegg_incinerator", () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_incinerator", "Incinerator", "", new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));
    public static final RegistryObject<Item> SPAWNEGG_COMMANDO = ITEMS.register("spawnegg_commando", () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_commando", "Commando", "", new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));
	/**
	 * The warptrooper egg fills both strings, "Warptrooper" and "Sword", and also passes the int
	 * 3.
	 */
	public static final RegistryObject<Item> SPAWNEGG_WARPTROOPER = ITEMS.register("spawnegg_warptrooper", () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_warptrooper", "Warptrooper", 3, "Sword", new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));
	public static final RegistryObject<Item> SPAWNEGG_TONK = ITEMS.register("spawnegg_tonk", () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_tonk", "Tonk", "", new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));
	public static final RegistryObject<Item> SPAWNEGG_MORTIMI = ITEMS.register("spawnegg_mortimi", () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_mortimi", "", "Mortimi", new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));
	
	public static final RegistryObject<Item> SPAWNEGG_MI_PISTOL = ITEMS.register("spawnegg_mi_pistol", () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_mi_pistol", "", "Pistol", new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));
	public static final RegistryObject<Item> SPAWNEGG_MI_FLAMETHROWER = ITEMS.register("spawnegg_mi_flamethrower", () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_mi_flamethrower", "", 2, "Flamethrower", new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));
	public static final RegistryObject<Item> SPAWNEGG_MI_DESERT = ITEMS.register("spawnegg_mi_desert", () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_mi_desert", "", "SwordDesert", new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));
	public static final RegistryObject<Item> SPAWNEGG_MI_FOREST = ITEMS.register("spawnegg_mi_forest", () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_mi_forest", "", "Axe", new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));
	/**
	 * The sniper egg reuses the "Commando" type with int 1 and the string "Rifle", so it differs
	 * from the plain commando egg only in those two arguments.
	 */
	public static final RegistryObject<Item> SPAWNEGG_COMMANDO_SNIPER = ITEMS.register("spawnegg_commando_sniper", () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_commando_sniper", "Commando", 1, "Rifle", new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));
	public static final RegistryObject<Item> SPAWNEGG_MI_TRACKER = ITEMS.register("spawnegg_mi_tracker", () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_mi_tracker", "Tracker", "", new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));

	public static final RegistryObject<Item> SPAWNEGG_BILLOO = ITEMS.register("spawnegg_billoo", () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_billoo", "Billoo", "", new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));
		public static final RegistryObject<Item> SPAWNEGG_SUBMIRINE = ITEMS.register("spawnegg_submirine", () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_submirine", "Submirine", "", new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));
    public static final RegistryObject<Item> SPAWNEGG_CORVETTE = ITEMS.register("spawnegg_corvette", () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_corvette", "Corvette", "", new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));
	/**
	 * The id says mitopia but the type string is "Destroyer". The string, not the id, is what
	 * ItemSpawnEgg receives.
	 */
	public static final RegistryObject<Item> SPAWNEGG_MITOPIA = ITEMS.register("spawnegg_mitopia", () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_mitopia", "Destroyer", "", new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));
	public static final RegistryObject<Item> SPAWNEGG_CARRYMI = ITEMS.register("spawnegg_carrymi", () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_carrymi", "Carrymi", "", new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));
	public static final RegistryObject<Item> SPAWNEGG_PLANE = ITEMS.register("spawnegg_plane", () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_plane", "Plane", "", new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));

	public static final RegistryObject<Item> SPAWNEGG_ULTRAGOOB = ITEMS.register("spawnegg_ultragoob", () -> new ItemSpawnEgg("tooltip.mimedex.spawnegg_ultragoob", "Ultragoob", "", new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));

    /**
     * ItemSummoner takes a key, a group string and two ints. For example, scout1 passes 0 and 0,
     * scout3 passes 3 and 1, and diplomacy passes 1 and 3. Only spawner_mi uses the key
     * "tooltip.mimedex.spawner_mimedex", while the rest share "tooltip.mimedex.spawner_mi".
     */
    public static final RegistryObject<Item> SPAWNER_MI = ITEMS.register("spawner_mi", () -> new ItemSummoner("tooltip.mimedex.spawner_mimedex", "Mi", 0, 0, new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));
    public static final RegistryObject<Item> SPAWNER_SCOUT1 = ITEMS.register("spawner_scout1", () -> new ItemSummoner("tooltip.mimedex.spawner_mi", "Scout", 0, 0, new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));
    public static final RegistryObject<Item> SPAWNER_SCOUT2 = ITEMS.register("spawner_scout2", () -> new ItemSummoner("tooltip.mimedex.spawner_mi", "Scout", 2, 0, new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));
    public static final RegistryObject<Item> SPAWNER_SCOUT3 = ITEMS.register("spawner_scout3", () -> new ItemSummoner("tooltip.mimedex.spawner_mi", "Scout", 3, 1, new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));
    public static final RegistryObject<Item> SPAWNER_BUILD1 = ITEMS.register("spawner_build1", () -> new ItemSummoner("tooltip.mimedex.spawner_mi", "Build", 1, 0, new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));
    public static final RegistryObject<Item> SPAWNER_BUILD2 = ITEMS.register("spawner_build2", () -> new ItemSummoner("tooltip.mimedex.spawner_mi", "Build", 2, 2, new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));
    public static final RegistryObject<Item> SPAWNER_ENGINEERS3 = ITEMS.register("spawner_engineers3", () -> new ItemSummoner("tooltip.mimedex.spawner_mi", "Engineers", 3, 0, new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));
    public static final RegistryObject<Item> SPAWNER_HUNT1 = ITEMS.register("spawner_hunt1", () -> new ItemSummoner("tooltip.mimedex.spawner_mi", "Hunt", 1, 0, new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));
    public static final RegistryObject<Item> SPAWNER_HUNT2 = ITEMS.register("spawner_hunt2", () -> new ItemSummoner("tooltip.mimedex.spawner_mi", "Hunt", 2, 1, new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));
    public static final RegistryObject<Item> SPAWNER_HUNT3 = ITEMS.register("spawner_hunt3", () -> new ItemSummoner("tooltip.mimedex.spawner_mi", "Hunt", 3, 2, new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));
    public static final RegistryObject<Item> SPAWNER_DIPLOMACY = ITEMS.register("spawner_diplomacy", () -> new ItemSummoner("tooltip.mimedex.spawner_mi", "Diplomacy", 1, 3, new Item.Properties().m_41491_(ModItemGroup.TAB_MI_CREATIVE)));

    /**
     * Block items built with ItemBlockTooltip: a key, an optional second key, then a block from
     * ModBlocks. As with miseed, the block's get() sits inside the supplier, so it runs after
     * blocks are registered.
     */
    public static final RegistryObject<Item> MITOPIUM_MORTAR = ITEMS.register("mitopium_mortar", () -> new ItemBlockTooltip("tooltip.mimedex.mitopium_mortar", null, ModBlocks.MITOPIUM_MORTAR.get(), new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> LAST_ALTAR = ITEMS.register("last_altar", () -> new ItemBlockTooltip("tooltip.mimedex.last_altar", null, ModBlocks.LAST_ALTAR.get(), new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> MI_ANCHOR = ITEMS.register("mi_anchor", () -> new ItemBlockTooltip("tooltip.mimedex.mi_anchor", null, ModBlocks.MI_ANCHOR.get(), new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> DECLARATION_BLOCK = ITEMS.register("declaration_block", () -> new ItemBlockTooltip("tooltip.mimedex.declaration_block", null, ModBlocks.DECLARATION_BLOCK.get(), new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> FAMILIAR_PLANTER = ITEMS.register("familiar_planter", () -> new ItemBlockTooltip("tooltip.mimedex.familiar_planter", null, ModBlocks.FAMILIAR_PLANTER.get(), new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> FAMILIAR_GATE = ITEMS.register("familiar_gate", () -> new ItemBlockTooltip("tooltip.mimedex.familiar_gate", null, ModBlocks.FAMILIAR_GATE.get(), new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> FORGOTTEN_BRICKS = ITEMS.register("forgotten_bricks", () -> new ItemBlockTooltip("tooltip.mimedex.forgotten_bricks", null, ModBlocks.FORGOTTEN_BRICKS.get(), new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> TUBIAN_WAYGATE = ITEMS.register("tubian_waygate", () -> new ItemBlockTooltip("tooltip.mimedex.tubian_waygate", null, ModBlocks.TUBIAN_WAYGATE.get(), new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> TUBIAN_STARPATH = ITEMS.register("tubian_starpath", () -> new ItemBlockTooltip("tooltip.mimedex.tubian_starpath", null, ModBlocks.TUBIAN_STARPATH.get(), new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> TUBIAN_WARDROCK = ITEMS.register("tubian_wardrock", () -> new ItemBlockTooltip("tooltip.mimedex.tubian_wardrock", null, ModBlocks.TUBIAN_WARDROCK.get(), new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    /**
     * The ward glass, pillar and brick items reuse the wardrock key, so all four show the same
     * tooltip text.
     */
    public static final RegistryObject<Item> TUBIAN_WARDGLASS = ITEMS.register("tubian_wardglass", () -> new ItemBlockTooltip("tooltip.mimedex.tubian_wardrock", null, ModBlocks.TUBIAN_WARDGLASS.get(), new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> TUBIAN_WARDPILLAR = ITEMS.register("tubian_wardpillar", () -> new ItemBlockTooltip("tooltip.mimedex.tubian_wardrock", null, ModBlocks.TUBIAN_WARDPILLAR.get(), new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> TUBIAN_WARDBRICK = ITEMS.register("tubian_wardbrick", () -> new ItemBlockTooltip("tooltip.mimedex.tubian_wardrock", null, ModBlocks.TUBIAN_WARDBRICK.get(), new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    public static final RegistryObject<Item> TUBIAN_SCARSTONE = ITEMS.register("tubian_scarstone", () -> new ItemBlockTooltip("tooltip.mimedex.tubian_scarstone", null, ModBlocks.TUBIAN_SCARSTONE.get(), new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
    /**
     * The inactive totem is the one block item here with a "q" key and m_41487_(1).
     */
    public static final RegistryObject<Item> TUBIAN_TOTEM_INACTIVE = ITEMS.register("tubian_totem_inactive", () -> new ItemBlockTooltip("tooltip.mimedex.tubian_totem", "tooltip.mimedex.qtubian_totem", ModBlocks.TUBIAN_TOTEM_INACTIVE.get(), new Item.Properties().m_41491_(ModItemGroup.TAB_MI).m_41487_(1)));

    /**
     * Overgrown metal also passes both keys. Honorium below passes null for the second.
     */
    public static final RegistryObject<Item> OVERGROWN_METAL = ITEMS.register("overgrown_metal", () -> new ItemBlockTooltip("tooltip.mimedex.overgrown_metal", "tooltip.mimedex.qovergrown_metal", ModBlocks.OVERGROWN_METAL.get(), new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));
	public static final RegistryObject<Item> HONORIUM = ITEMS.register("honorium", () -> new ItemBlockTooltip("tooltip.mimedex.honorium", null, ModBlocks.HONORIUM.get(), new Item.Properties().m_41491_(ModItemGroup.TAB_MI)));



    /**
     * Must be called with the mod event bus during mod construction. If it is never called, no
     * item is registered and every get() on these fields fails.
     */
    public static void register(IEventBus eventBus) {
        // ITEMS.register subscribes the DeferredRegister to the bus. The suppliers above run
        // later, when the item registry event fires, not during this call.
        ITEMS.register(eventBus);
    }

}
