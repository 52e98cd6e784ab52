/*
 * Two armor materials that supply per-slot durability and protection, enchantability, equip sound,
 * toughness, knockback resistance and a repair ingredient. Durability per slot is a shared base
 * table times each material's factor. The repair ingredient is read lazily from ModItems on first
 * request.
 */
package item;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.LazyLoadedValue;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public enum ModArmorTier implements ArmorMaterial {
    /**
     * The int array is protection indexed by m_20749_. For METALLIUM that is 1, 4, 5, 1 for
     * indexes 0 to 3.
     */
    METALLIUM("metallium", 32, new int[]{1, 4, 5, 1}, 10, SoundEvents.f_11679_, 1F, 0F, () -> {
        return Ingredient.m_43929_(new ItemLike[]{ModItems.METALLIUM_INGOT.get()});
    }),
    /**
     * Compared with METALLIUM, MIRIDIUM has a higher durability factor (40 vs 32), more protection
     * and toughness 3. It adds knockback resistance 0.1 but has lower enchantability (5).
     */
    MIRIDIUM("miridium", 40, new int[]{2, 5, 7, 2}, 5, SoundEvents.f_11679_, 3F, 0.1F, () -> {
        return Ingredient.m_43929_(new ItemLike[]{ModItems.MIRIDIUM_CUBE.get()});
    });

    private final String name;
    private final int maxDamageFactor;
    private final int[] damageReductionAmountArray;
    private final int enchantability;
    private final SoundEvent soundEvent;
    private final float toughness;
    private final float knockbackResistance;
    /**
     * The ingredient is held in a LazyLoadedValue, so the ModItems entries are not touched while
     * the enum constants are built.
     */
    private final LazyLoadedValue<Ingredient> repairMaterial;

    /**
     * Base durabilities indexed by slot index from m_20749_, shared by both materials.
     */
    private static final int[] MAX_DAMAGE_ARRAY = new int[]{13, 15, 16, 11};

    ModArmorTier(String name, int maxDamageFactor, int[] damageReductionAmountArray, int enchantability, SoundEvent soundEvent, float toughness, float knockbackResistance, Supplier<Ingredient> repairMaterial) {
        this.name = name;
        this.maxDamageFactor = maxDamageFactor;
        this.damageReductionAmountArray = damageReductionAmountArray;
        this.enchantability = enchantability;
        this.soundEvent = soundEvent;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
        this.repairMaterial = new LazyLoadedValue(repairMaterial);

    }

    public int m_7366_(EquipmentSlot slotIn) {
        // Example: at index 2 the base is 16, so METALLIUM gives 16 * 32 = 512 and MIRIDIUM gives
        // 16 * 40 = 640. At index 0 they give 416 and 520.
        return MAX_DAMAGE_ARRAY[slotIn.m_20749_()] * this.maxDamageFactor;
    }

    public int m_7365_(EquipmentSlot slotIn) {
        // Both tables have four entries, so any slot index above 3 throws
        // ArrayIndexOutOfBoundsException.
        return this.damageReductionAmountArray[slotIn.m_20749_()];
    }

    public int m_6646_() {
        return this.enchantability;
    }

    public SoundEvent m_7344_() {
        return this.soundEvent;
    }

    public Ingredient m_6230_() {
        // The first call runs the supplier, and later calls return the cached Ingredient.
        return this.repairMaterial.m_13971_();
    }

    /**
     * Only present on the client dist. METALLIUM yields "mimedex:metallium".
     */
    @OnlyIn(Dist.CLIENT)
    public String m_6082_() {
        // Name is prefixed with the "mimedex:" namespace.
        return "mimedex:" + this.name;
    }

    public float m_6651_() {
        return this.toughness;
    }

    public float m_6649_() {
        return this.knockbackResistance;
    }
}
