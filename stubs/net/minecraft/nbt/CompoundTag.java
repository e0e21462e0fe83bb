// Stand-in for Minecraft's CompoundTag: named values (int, string, list, compound), equal by content.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean contains(String key, int type) {
        // Type 99, any number in Minecraft, never matches here; only the four ids in Tag do.
        return Tag.id(values.get(key)) == type;
    }

    public int getInt(String key) {
        return values.get(key) instanceof Integer value ? value : 0;
    }

    public String getString(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    /** A missing key or one of another type gives a new, unattached empty compound. */
    public CompoundTag getCompound(String key) {
        return values.get(key) instanceof CompoundTag value ? value : new CompoundTag();
    }

    public ListTag getList(String key, int type) {
        return values.get(key) instanceof ListTag value && value.elementsAre(type) ? value : new ListTag();
    }

    public Set<String> getAllKeys() {
        return values.keySet();
    }

    public void put(String key, Tag value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void remove(String key) {
        values.remove(key);
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.copy() : value));
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && tag.values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        // Prints the map's Java form, not Minecraft's SNBT text.
        return values.toString();
    }
}
