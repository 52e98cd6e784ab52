// Stand-in for the game's class (not Minecraft's code): the attributes the mod reads and sets.
package net.minecraft.world.entity.ai.attributes;

import java.util.List;

public class Attributes {
    public static final Attribute f_22276_ = new Attribute(20.0D, 1.0D, 1024.0D);
    public static final Attribute f_22277_ = new Attribute(32.0D, 0.0D, 2048.0D);
    public static final Attribute f_22278_ = new Attribute(0.0D, 0.0D, 1.0D);
    public static final Attribute f_22279_ = new Attribute(0.7D, 0.0D, 1024.0D);
    public static final Attribute f_22281_ = new Attribute(2.0D, 0.0D, 2048.0D);
    public static final Attribute f_22282_ = new Attribute(0.0D, 0.0D, 5.0D);
    public static final Attribute f_22283_ = new Attribute(4.0D, 0.0D, 1024.0D);
    public static final Attribute f_22284_ = new Attribute(0.0D, 0.0D, 30.0D);
    public static final Attribute f_22288_ = new Attribute(0.0D, 0.0D, 20.0D);

    // our own: every attribute above, for the default suppliers
    public static final List<Attribute> ALL = List.of(f_22276_, f_22277_, f_22278_, f_22279_, f_22281_, f_22282_, f_22283_, f_22284_, f_22288_);
}
