// Stand-in for the game's class (not Minecraft's code): what a block is made of, as far as the
// world model asks (solid or not, replaceable or not).
package net.minecraft.world.level.material;

public final class Material {
    public static final Material AIR = new Material(false, true);
    public static final Material WATER = new Material(false, true);
    public static final Material LAVA = new Material(false, true);
    public static final Material f_76274_ = new Material(true, false);
    public static final Material f_76275_ = new Material(true, false);
    public static final Material f_76278_ = new Material(true, false);
    public static final Material f_76279_ = new Material(true, false);
    public static final Material f_76281_ = new Material(true, false);
    public static final Material f_76282_ = new Material(true, false);
    public static final Material f_76300_ = new Material(false, false);
    public static final Material f_76312_ = new Material(true, false);
    public static final Material f_76314_ = new Material(true, false);
    public static final Material f_76315_ = new Material(true, false);
    public static final Material f_76317_ = new Material(true, false);
    public static final Material f_76320_ = new Material(true, false);

    private final boolean solid, replaceable;

    public Material(boolean solid, boolean replaceable) {
        this.solid = solid;
        this.replaceable = replaceable;
    }

    /** Solid. */
    public boolean m_76333_() { return solid; }
    /** Blocks movement. */
    public boolean m_76334_() { return solid; }
    /** Solid (used for ground scans). */
    public boolean m_76337_() { return solid; }
    public boolean isReplaceable() { return replaceable; }
}
