// Stand-in for the game's class (not Minecraft's code): a map colour (kept, never drawn).
package net.minecraft.world.level.material;

public class MaterialColor {
    public static final MaterialColor f_164534_ = new MaterialColor(0);

    public final int col;

    public MaterialColor(int col) { this.col = col; }
}
