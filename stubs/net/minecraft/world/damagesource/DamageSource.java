// Stand-in for the game's class (not Minecraft's code): what caused some damage, with its kind flags.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSource {
    public static final DamageSource f_19310_ = new DamageSource("inWall").bypassArmor();
    public static final DamageSource f_19315_ = new DamageSource("fall").bypassArmor();
    public static final DamageSource f_19318_ = new DamageSource("cactus");
    public static final DamageSource f_19319_ = new DamageSource("outOfWorld").bypassArmor().bypassInvul();
    // our own: sources the stand-in's world deals
    public static final DamageSource ON_FIRE = new DamageSource("onFire").bypassArmor();
    public static final DamageSource GENERIC = new DamageSource("generic");

    public final String msgId;
    /**
     * Only these four flags exist; the game's DamageSource also has fire, projectile and
     * difficulty-scaling flags and an exhaustion cost.
     */
    private boolean bypassArmor, bypassInvul, magic, explosion;

    public DamageSource(String msgId) { this.msgId = msgId; }

    public static DamageSource m_19370_(LivingEntity mob) { return new EntityDamageSource("mob", mob); }
    public static DamageSource m_19344_(Player player) { return new EntityDamageSource("player", player); }
    /**
     * The player form lacks the game's difficulty scaling.
     */
    public static DamageSource m_19373_(@Nullable LivingEntity source) {
        return (source != null ? new EntityDamageSource("explosion.player", source) : new DamageSource("explosion")).setExplosion();
    }
    public static DamageSource m_19367_(Entity direct, @Nullable Entity owner) {
        return new EntityDamageSource("indirectMagic", direct, owner).bypassArmor().setMagic();
    }

    /** The entity the damage is credited to. */
    @Nullable public Entity m_7639_() { return null; }
    /** The entity that dealt the blow itself (a projectile, say). */
    @Nullable public Entity getDirectEntity() { return m_7639_(); }

    public boolean m_19376_() { return bypassArmor; }
    public boolean m_19384_() { return explosion; }
    public boolean m_19387_() { return magic; }
    public boolean isBypassInvul() { return bypassInvul; }

    public DamageSource bypassArmor() { bypassArmor = true; return this; }
    public DamageSource bypassInvul() { bypassInvul = true; return this; }
    public DamageSource setMagic() { magic = true; return this; }
    public DamageSource setExplosion() { explosion = true; return this; }

    @Override public String toString() { return "DamageSource(" + msgId + ")"; }
}
