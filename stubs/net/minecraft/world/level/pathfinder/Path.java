// Stand-in for the game's class (not Minecraft's code): a list of nodes to walk through.
package net.minecraft.world.level.pathfinder;

import java.util.List;

import javax.annotation.Nullable;

public class Path {
    private final List<Node> nodes;

    public Path(List<Node> nodes) { this.nodes = List.copyOf(nodes); }


    /** The last node, or null for an empty path. */
    @Nullable
    public Node m_77395_() { return nodes.isEmpty() ? null : nodes.get(nodes.size() - 1); }
}
