// Stand-in for Forge's class (not Forge's code): a registry entry that exists once registered.
package net.minecraftforge.registries;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private T value;
    // a reference to the entry: it can be handed out before the entry is registered, and answers
    // the value once it is
    private final Holder<T> holder = new Holder<>() {
        @Override
        public T value() {
            return get();
        }

        @Override
        public boolean m_203656_(TagKey<T> tag) {
            return false;
        }
    };

    RegistryObject(ResourceLocation name) {
        this.name = name;
    }

    void set(T value) {
        this.value = value;
    }

    @Override
    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present: " + name);
        return value;
    }

    /**
     * Present even before registration, unlike Forge, which gives empty until then.
     */
    public Optional<Holder<T>> getHolder() {
        return Optional.of(holder);
    }

    public ResourceLocation getId() {
        return name;
    }
}
