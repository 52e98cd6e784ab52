// Stand-in for the game's class (not Minecraft's code): an effect on an entity, with a level and time left.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }
    // how the effect shows (ambient, particles) changes nothing here
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) { this(effect, duration, amplifier); }
    public MobEffectInstance(MobEffectInstance other) { this(other.effect, other.duration, other.amplifier); }

    public MobEffect getEffect() { return effect; }
    public int getDuration() { return duration; }
    public int m_19564_() { return amplifier; }

    /** Takes the stronger or longer of the two; true if anything changed. */
    public boolean update(MobEffectInstance other) {
        boolean changed = false;
        // A weaker but longer effect is dropped here, where the game keeps it hidden and resumes
        // it later.
        if (other.amplifier > amplifier) { amplifier = other.amplifier; duration = other.duration; changed = true; }
        else if (other.amplifier == amplifier && other.duration > duration) { duration = other.duration; changed = true; }
        return changed;
    }

    /** One tick passes; false once worn off. */
    public boolean tick() { return --duration > 0; }

    @Override public String toString() { return "MobEffectInstance[" + MobEffects.class.getSimpleName() + "#" + effect.getId() + " x" + (amplifier + 1) + ", " + duration + "]"; }
}
