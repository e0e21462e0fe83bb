// Stand-in for Minecraft's DataComponentType: a named item component saved as a compound.
package net.minecraft.core.component;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.nbt.CompoundTag;

public final class DataComponentType<T> {
    private static final Map<String, DataComponentType<?>> BY_NAME = new HashMap<>();
    public final String name;
    private final Function<T, CompoundTag> save;
    private final Function<CompoundTag, T> load;

    /**
     * Saving and loading use these two functions, not the codecs Minecraft's types carry.
     */
    public DataComponentType(String name, Function<T, CompoundTag> save, Function<CompoundTag, T> load) {
        this.name = name;
        this.save = save;
        this.load = load;
        BY_NAME.put(name, this);
    }

    public static DataComponentType<?> byName(String name) {
        return BY_NAME.get(name);
    }

    @SuppressWarnings("unchecked")
    public CompoundTag save(Object value) {
        return save.apply((T) value);
    }

    public T load(CompoundTag tag) {
        return load.apply(tag);
    }
}
