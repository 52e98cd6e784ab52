/*
 * Client-side humanoid model base that lets the superclass set its pose in m_6973_ and then
 * overrides some part angles based on the entity's action state. Only the first true state is
 * used, and it picks one static pose helper. Each helper sets f_104204_ and f_104203_ on a part as
 * an offset added to the same angle of the part passed as head, so the pose turns along with that
 * part.
 */
package entities;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@SuppressWarnings("hiding")
@OnlyIn(Dist.CLIENT)
public abstract class ModelAbstractRelicoid<T extends EntityRelicoid> extends HumanoidModel<T>
{    
    protected ModelAbstractRelicoid(ModelPart root)
    {
    	super(root);
    }
    
	@Override 
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch)
	{
		super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		// The order sets priority. An entity with both isDying2 and isDying true gets only the
		// animateDeath2 pose. If no state is true, the superclass pose stays as it is.
		if(entity.isDying2()) 			animateDeath2(this.f_102808_, this.f_102810_, false);
		else if(entity.isDying()) 		animateDeath(this.f_102808_, this.f_102810_, false);
		else if(entity.isAdvancing()) 	animateHold(this.f_102811_, this.f_102812_, this.f_102810_, false);
		else if(entity.isShielding()) 	animateAegis(this.f_102811_, this.f_102812_, this.f_102810_, false);
		else if(entity.isPointing()) 	animatePointing(this.f_102811_, this.f_102812_, this.f_102810_, false);	
	}
	
    public abstract boolean isAggressive(T entity);

	public static void animateHold(ModelPart firstArm, ModelPart secondArm, ModelPart head, boolean mirror)
	{
		ModelPart selectedArm = mirror ? firstArm : secondArm;
		ModelPart otherArm = mirror ? secondArm : firstArm;
		// With mirror false, secondArm gets +0.3 and firstArm gets -0.6. With mirror true, the two
		// arms swap roles and both offsets change sign.
		selectedArm.f_104204_ = (mirror ? -0.3F : 0.3F) + head.f_104204_;
		otherArm.f_104204_ = (mirror ? 0.6F : -0.6F) + head.f_104204_;
		// -PI/2 + 0.1 is about -1.471, which leaves the selected arm about 0.03 off the other
		// arm's -1.5 before the head angle is added.
		selectedArm.f_104203_ = -(float)Math.PI / 2F + head.f_104203_ + 0.1F;
		otherArm.f_104203_ = -1.5F + head.f_104203_;
	}
	
	public static void animateAegis(ModelPart firstArm, ModelPart secondArm, ModelPart head, boolean mirror)
	{
        ModelPart arm = secondArm;
        ModelPart otherArm = firstArm;
        // The arms get equal and opposite f_104204_ offsets (±0.45) and the same -1.85 on
        // f_104203_, so the pose is symmetric about the head.
        arm.f_104204_ = 0.45F + head.f_104204_;
        otherArm.f_104204_ = -0.45F + head.f_104204_;
        arm.f_104203_ = -1.85F + head.f_104203_;
        otherArm.f_104203_ = -1.85F + head.f_104203_;
	}
	
	public static void animatePointing(ModelPart firstArm, ModelPart secondArm, ModelPart head, boolean mirror)
	{
        ModelPart arm = secondArm;
        arm.f_104204_ = 0.0F + head.f_104204_;
        arm.f_104203_ = -1.3F + head.f_104203_;
	}
	
	public static void animateDeath(ModelPart arm, ModelPart head, boolean mirror)
	{
		arm.f_104204_ = 0.0F + head.f_104204_;
		// -0.0F + 0.9F comes to 0.9. animateDeath2 uses -0.9, which tilts the same part the other
		// way.
		arm.f_104203_ = -0.0F + 0.9F + head.f_104203_;
	}
	
	public static void animateDeath2(ModelPart arm, ModelPart head, boolean mirror)
	{
		arm.f_104204_ = 0.0F + head.f_104204_;
		arm.f_104203_ = -0.0F + -0.9F + head.f_104203_;
	}
}
