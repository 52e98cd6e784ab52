// Stand-in for the game's class (not Minecraft's code): the two dimension flags the mod reads.
package net.minecraft.world.level.dimension;

public class DimensionType {
    /** The plain overworld-like type: neither flag set. */
    public static final DimensionType OVERWORLD = new DimensionType(false, false);

    private final boolean hot;
    private final boolean timeless;

    public DimensionType(boolean hot, boolean timeless) {
        this.hot = hot;
        this.timeless = timeless;
    }

    /** A hot (nether-like) dimension. */
    public boolean f_63856_() { return hot; }

    /** A dimension without a day/night cycle. */
    public boolean m_63967_() { return timeless; }
}
