// Stand-in for NeoForge's DeferredHolder: the registered object, made once.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

public final class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final Supplier<? extends T> factory;
    private T value;

    DeferredHolder(Supplier<? extends T> factory) {
        this.factory = factory;
    }

    @Override
    public T get() {
        // Makes the value on first get, not from a registry.
        if (value == null) value = factory.get();
        return value;
    }
}
