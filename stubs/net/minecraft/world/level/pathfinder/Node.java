// Stand-in for the game's class (not Minecraft's code): one point of a path.
package net.minecraft.world.level.pathfinder;

public class Node {
    public final int f_77271_;
    public final int f_77272_;
    public final int f_77273_;

    public Node(int x, int y, int z) {
        f_77271_ = x;
        f_77272_ = y;
        f_77273_ = z;
    }

    @Override public String toString() { return "Node{" + f_77271_ + ", " + f_77272_ + ", " + f_77273_ + "}"; }
}
