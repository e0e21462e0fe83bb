// Stand-in for Minecraft's NBT Tag: the type ids the mod names and a deep copy.
package net.minecraft.nbt;

public interface Tag {
    int TAG_INT = 3;
    int TAG_STRING = 8;
    int TAG_LIST = 9;
    int TAG_COMPOUND = 10;

    Tag copy();

    static int id(Object value) {
        return value instanceof Integer ? TAG_INT : value instanceof String ? TAG_STRING
                : value instanceof ListTag ? TAG_LIST : value instanceof CompoundTag ? TAG_COMPOUND : 0;
    }
}
