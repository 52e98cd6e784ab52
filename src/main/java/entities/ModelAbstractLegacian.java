/*
 * Client-side base model for EntityLegacian types; subclasses pose the humanoid parts from root
 * and decide whether an entity counts as aggressive.
 */
package entities;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public abstract class ModelAbstractLegacian<T extends EntityLegacian> extends HumanoidModel<T>
{
    protected ModelAbstractLegacian(ModelPart root)
    {
    	super(root);
    }

    public abstract boolean isAggressive(T entity);
}
