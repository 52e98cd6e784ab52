/*
 * Client-side Relicoid model that only supplies the aggression test, taken from the entity's
 * m_5912_ result.
 */
package entities;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ModelRelicoid<T extends EntityRelicoid> extends ModelAbstractRelicoid<T>
{
	public ModelRelicoid(ModelPart root)
	{
		super(root);
	}
	
	@Override
	public boolean isAggressive(T entity)
	{
		return entity.m_5912_();
	}
}
