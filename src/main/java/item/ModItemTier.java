/*
 * Four tool tiers that report level, uses, speed, attack damage bonus, enchantability and a repair
 * ingredient. Each getter returns its constructor value unchanged. The repair ingredient is built
 * lazily from a ModItems entry on first request.
 */
package item;

import java.util.function.Supplier;

import net.minecraft.util.LazyLoadedValue;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public enum ModItemTier implements Tier {
    /**
     * Arguments follow the constructor order: level, uses, speed, damage bonus, enchantability,
     * repair supplier. MISTRUM is level 1 with 850 uses.
     */
    MISTRUM(1, 850, 8.0F, 4.0F, 10, () ->{
        return Ingredient.m_43929_(new ItemLike[]{ModItems.MISTRUMREFINED.get()});
    }),
    /**
     * TUBIAN has the most uses (4000) and the highest enchantability (20) of the four tiers.
     */
    TUBIAN(3, 4000, 8.0F, 5.0F, 20, () ->{
        return Ingredient.m_43929_(new ItemLike[]{ModItems.FORGOTTEN_SHARD.get()});
    }),
    METALLIUM(3, 1500, 9.0F, 5.0F, 10, () ->{
        return Ingredient.m_43929_(new ItemLike[]{ModItems.METALLIUM_INGOT.get()});
    }),
    MIRIDIUM(3, 3000, 8.0F, 4.0F, 5, () ->{
        return Ingredient.m_43929_(new ItemLike[]{ModItems.MIRIDIUM_CUBE.get()});
    });

    private final int Level;
    private final int Uses;
    private final float speed;
    private final float attackDamageBonus;
    private final int enchantability;
    /**
     * The LazyLoadedValue defers the ModItems lookup until the repair ingredient is first asked
     * for, not while the enum is initialized.
     */
    private final LazyLoadedValue<Ingredient> repairMaterial;




    ModItemTier(int Level, int Uses, float speed, float attackDamageBonus, int enchantability, Supplier<Ingredient> repairMaterial) {

        this.Level = Level;
        this.Uses = Uses;
        this.speed = speed;
        this.attackDamageBonus = attackDamageBonus;
        this.enchantability = enchantability;
        this.repairMaterial = new LazyLoadedValue<>(repairMaterial);


    }



    @Override
    public int m_6609_() {
        return Uses;
    }

    @Override
    public float m_6624_() {
        return speed;
    }

    @Override
    public float m_6631_() {
        return attackDamageBonus;
    }

    @Override
    public int m_6604_() {

        return Level;
    }

    @Override
    public int m_6601_() {
        return enchantability;
    }

    @Override
    public Ingredient m_6282_() {
        // The supplier runs on the first call only; every later call returns the same cached
        // Ingredient.
        return repairMaterial.m_13971_();
    }
}
