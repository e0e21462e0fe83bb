// Stand-in for Minecraft's Registries: the key of the menu type registry.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceLocation;

public final class Registries {
    public static final ResourceLocation MENU = ResourceLocation.withDefaultNamespace("menu");
}
