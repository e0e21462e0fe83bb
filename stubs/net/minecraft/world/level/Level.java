// Stand-in for Minecraft's Level: one side of the integrated game; it also serves as its registries.
package net.minecraft.world.level;

import net.minecraft.core.HolderLookup;

public class Level implements HolderLookup.Provider {
    public final boolean isClientSide;

    public Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }
}
