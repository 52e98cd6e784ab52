// Stand-in for the game's class (not Minecraft's code): a block's sounds (kept, never played).
package net.minecraft.world.level.block;

/**
 * Holds only a name, unlike Minecraft's SoundType, which carries volume, pitch and sound events.
 */
public class SoundType {
    public static final SoundType f_56718_ = new SoundType("f_56718_");
    public static final SoundType f_56730_ = new SoundType("f_56730_");
    public static final SoundType f_56736_ = new SoundType("f_56736_");
    public static final SoundType f_56739_ = new SoundType("f_56739_");
    public static final SoundType f_56740_ = new SoundType("f_56740_");
    public static final SoundType f_56742_ = new SoundType("f_56742_");
    public static final SoundType f_56744_ = new SoundType("f_56744_");
    public static final SoundType f_56746_ = new SoundType("f_56746_");
    public static final SoundType f_154677_ = new SoundType("f_154677_");

    private final String name;

    public SoundType(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
