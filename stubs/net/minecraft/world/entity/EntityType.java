// Stand-in for the game's class (not Minecraft's code): a kind of entity: its factory, size and name.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.ThrownEnderpearl;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

/**
 * Pairs an entity factory with a box size and fire immunity, set through Builder's chained calls
 * and named by the id or setRegistryName; m_20615_ makes an unplaced entity and m_20592_ places,
 * prepares and adds one.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<Player> f_20532_ = Builder.<Player>m_20704_((type, level) -> {
        throw new UnsupportedOperationException("players are not made from their type");
    }, MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("minecraft:player");

    // our own: the game's types the stand-in makes itself
    public static final EntityType<ItemEntity> ITEM = Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("minecraft:item");
    public static final EntityType<AreaEffectCloud> AREA_EFFECT_CLOUD = Builder.<AreaEffectCloud>m_20704_(AreaEffectCloud::new, MobCategory.MISC).m_20719_().m_20699_(0.5F, 0.5F).m_20712_("minecraft:area_effect_cloud");
    public static final EntityType<Arrow> ARROW = Builder.<Arrow>m_20704_(Arrow::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("minecraft:arrow");
    public static final EntityType<ThrownPotion> POTION = Builder.<ThrownPotion>m_20704_(ThrownPotion::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("minecraft:potion");
    public static final EntityType<ThrownEnderpearl> ENDER_PEARL = Builder.<ThrownEnderpearl>m_20704_(ThrownEnderpearl::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("minecraft:ender_pearl");

    private final EntityFactory<T> factory;
    private final EntityDimensions dimensions;
    private final boolean fireImmune;
    private ResourceLocation registryName;

    private EntityType(EntityFactory<T> factory, EntityDimensions dimensions, boolean fireImmune, String id) {
        this.factory = factory;
        this.dimensions = dimensions;
        this.fireImmune = fireImmune;
        if (id != null && id.contains(":")) this.registryName = new ResourceLocation(id);
    }

    /** A new entity of this type in the level (not yet added to it). */
    @Nullable
    public T m_20615_(Level level) { return factory.create(this, level); }

    /** Makes, places, prepares and adds a mob at a block, as a spawn egg or summoner does. */
    @Nullable
    public T m_20592_(ServerLevel level, @Nullable ItemStack stack, @Nullable Player player, BlockPos pos, MobSpawnType reason,
                      boolean alignToSurface, boolean invertY) {
        T e = m_20615_(level);
        if (e == null) return null;
        // The stack and player are ignored and alignToSurface only adds a whole block when invertY
        // is also set, unlike the game, which copies the stack's entity data and name and measures
        // the ground's collision shape.
        double y = pos.m_123342_() + (alignToSurface && invertY ? 1.0D : 0.0D);
        e.m_7678_(pos.m_123341_() + 0.5D, y, pos.m_123343_() + 0.5D, level.f_46441_.m_188501_() * 360.0F, 0.0F);
        if (e instanceof Mob mob) mob.m_6518_(level, level.m_6436_(mob.m_20183_()), reason, null, (CompoundTag) null);
        level.m_7967_(e);
        return e;
    }

    public boolean m_20672_() { return fireImmune; }
    public EntityDimensions getDimensions() { return dimensions; }

    // our own: the registry sets the name when the type is registered
    public void setRegistryName(ResourceLocation name) { this.registryName = name; }
    @Nullable public ResourceLocation getRegistryName() { return registryName; }
    /** "mimedex:mi" once named, else the class of entity it makes. */
    public String getDescriptionId() { return registryName != null ? registryName.toString() : "unnamed"; }

    @Override public String toString() { return "EntityType[" + getDescriptionId() + "]"; }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private EntityDimensions dimensions = EntityDimensions.scalable(0.6F, 1.8F);
        private boolean fireImmune;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        // the category, the immune blocks, the tracking range and far spawning change nothing here
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
        public Builder<T> m_20699_(float width, float height) { dimensions = EntityDimensions.scalable(width, height); return this; }
        public Builder<T> m_20714_(Block... blocks) { return this; }
        public Builder<T> m_20702_(int range) { return this; }
        public Builder<T> m_20719_() { fireImmune = true; return this; }
        public Builder<T> m_20720_() { return this; }
        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory, dimensions, fireImmune, id);
        }
    }
}
