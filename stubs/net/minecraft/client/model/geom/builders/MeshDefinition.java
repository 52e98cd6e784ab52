// Stand-in for the game's class (not Minecraft's code): the root part of a model's mesh.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.PartPose;

public class MeshDefinition {
    private final PartDefinition root = new PartDefinition(new CubeListBuilder(), PartPose.ZERO);

    // getRoot
    public PartDefinition m_171576_() {
        return root;
    }
}
