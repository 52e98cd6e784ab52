// Stand-in for the game's class (not Minecraft's code): the vanilla items the mod names. Each is named
// "minecraft:<field>" except where the mod's own code says what the item is (bow, shield, ender pearl).
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    // our own: the empty item an empty stack reports
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    /**
     * The game's bow has 384 durability and stacks singly; this one has no durability and stacks
     * to 64.
     */
    public static final Item f_42411_ = register("bow", new BowItem(new Item.Properties()));
    public static final Item f_42740_ = register("shield", new ShieldItem(new Item.Properties()));
    public static final Item f_41830_ = register("f_41830_", new Item(new Item.Properties()));
    public static final Item f_41913_ = register("f_41913_", new Item(new Item.Properties()));
    public static final Item f_41981_ = register("f_41981_", new Item(new Item.Properties()));
    public static final Item f_42000_ = register("f_42000_", new Item(new Item.Properties()));
    public static final Item f_42388_ = register("f_42388_", new Item(new Item.Properties()));
    public static final Item f_42412_ = register("f_42412_", new Item(new Item.Properties()));
    public static final Item f_42413_ = register("f_42413_", new Item(new Item.Properties()));
    public static final Item f_42430_ = register("f_42430_", new Item(new Item.Properties()));
    public static final Item f_42463_ = register("f_42463_", new Item(new Item.Properties()));
    /**
     * The game's pearl stacks to 16 and throws when used; this plain Item stacks to 64 and does
     * nothing on use.
     */
    public static final Item f_42584_ = register("ender_pearl", new Item(new Item.Properties()));
    public static final Item f_42660_ = register("f_42660_", new Item(new Item.Properties()));
    public static final Item f_42661_ = register("f_42661_", new Item(new Item.Properties()));
    public static final Item f_42663_ = register("f_42663_", new Item(new Item.Properties()));
    public static final Item f_42664_ = register("f_42664_", new Item(new Item.Properties()));
    public static final Item f_42667_ = register("f_42667_", new Item(new Item.Properties()));
    public static final Item f_42671_ = register("f_42671_", new Item(new Item.Properties()));
    public static final Item f_42672_ = register("f_42672_", new Item(new Item.Properties()));
    public static final Item f_42673_ = register("f_42673_", new Item(new Item.Properties()));
    public static final Item f_42727_ = register("f_42727_", new Item(new Item.Properties()));
    public static final Item f_42736_ = register("f_42736_", new Item(new Item.Properties()));
    public static final Item f_42749_ = register("f_42749_", new Item(new Item.Properties()));

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
        return item;
    }
}
