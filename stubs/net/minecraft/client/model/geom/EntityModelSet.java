// Stand-in for the game's class (not Minecraft's code): the layer definitions by location, baked
// into fresh part trees on request. Holds the game's own layers that the mod names, too.
package net.minecraft.client.model.geom;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.blockentity.SkullBlockRenderer;

public class EntityModelSet {
    private final Map<ModelLayerLocation, LayerDefinition> roots = new LinkedHashMap<>();

    public EntityModelSet(Map<ModelLayerLocation, LayerDefinition> definitions) {
        roots.put(ModelLayers.f_171223_, LayerDefinition.m_171565_(HumanoidModel.createMesh(CubeDeformation.NONE), 64, 64));
        roots.put(ModelLayers.f_171226_, LayerDefinition.m_171565_(HumanoidModel.createMesh(new CubeDeformation(0.5F)), 64, 32));
        roots.put(ModelLayers.f_171227_, LayerDefinition.m_171565_(HumanoidModel.createMesh(new CubeDeformation(1.0F)), 64, 32));
        roots.put(SkullBlockRenderer.SKULL, SkullBlockRenderer.createSkullLayer());
        roots.putAll(definitions);
    }

    // bakeLayer
    public ModelPart m_171103_(ModelLayerLocation location) {
        LayerDefinition definition = roots.get(location);
        if (definition == null) throw new IllegalArgumentException("No model for layer " + location);
        return definition.bakeRoot();
    }
}
