// Stand-in for Minecraft's ListTag: a list of tags, equal by content.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public final class ListTag implements Tag {
    private final List<Tag> values = new ArrayList<>();

    boolean elementsAre(int type) {
        return values.isEmpty() || Tag.id(values.get(0)) == type;
    }

    public int size() {
        return values.size();
    }

    public void add(Tag value) {
        // Any tag type is accepted here; Minecraft's ListTag rejects one whose type differs from
        // the list's.
        values.add(value);
    }

    public CompoundTag getCompound(int index) {
        return values.get(index) instanceof CompoundTag value ? value : new CompoundTag();
    }

    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        values.forEach(value -> copy.add(value.copy()));
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ListTag tag && tag.values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
