// Stand-in for Minecraft's HolderLookup: the registries handed to item saving and loading (the level).
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
