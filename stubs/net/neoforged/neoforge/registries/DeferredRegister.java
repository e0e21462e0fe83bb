// Stand-in for NeoForge's DeferredRegister: its entries can be made once it is registered on the mod bus.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;

public final class DeferredRegister<T> {
    private boolean registered;

    public static <T> DeferredRegister<T> create(ResourceLocation registry, String namespace) {
        return new DeferredRegister<>();
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> factory) {
        return new DeferredHolder<>(() -> {
            if (!registered) throw new IllegalStateException(name + " is not registered on a mod bus");
            return factory.get();
        });
    }

    public void register(IEventBus bus) {
        registered = true;
    }
}
