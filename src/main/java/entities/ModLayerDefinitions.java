/*
 * Client-only listener on the mod event bus that supplies model layer definitions when
 * RegisterLayerDefinitions fires.
 */
package entities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mimedex", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModLayerDefinitions {

	@SubscribeEvent
	public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
		// The Mi layer pairs ModLayers.MI with createInnerBodyLayer, while every other model pairs
		// its own LAYER_LOCATION with createBodyLayer.
		event.registerLayerDefinition(ModLayers.MI, () -> {
			return ModelMi.createInnerBodyLayer();
		});
		// The suppliers are stored and called later by the game, so each model's layer code runs
		// when layers are baked, not inside this handler.
		event.registerLayerDefinition(ModelTurretAP.LAYER_LOCATION, () -> {
			return ModelTurretAP.createBodyLayer();
		});
		event.registerLayerDefinition(ModelTurretHE.LAYER_LOCATION, () -> {
			return ModelTurretHE.createBodyLayer();
		});
		event.registerLayerDefinition(ModelTurretMortar.LAYER_LOCATION, () -> {
			return ModelTurretMortar.createBodyLayer();
		});
		event.registerLayerDefinition(ModelTurretAutocannon.LAYER_LOCATION, () -> {
			return ModelTurretAutocannon.createBodyLayer();
		});
		event.registerLayerDefinition(ModelTurretFlamethrower.LAYER_LOCATION, () -> {
			return ModelTurretFlamethrower.createBodyLayer();
		});
		event.registerLayerDefinition(ModelDestroyer.LAYER_LOCATION, () -> {
			return ModelDestroyer.createBodyLayer();
		});
	}

}
