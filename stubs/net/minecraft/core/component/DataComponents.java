// Stand-in for Minecraft's DataComponents: custom data, and enchantments as a compound of id to level.
package net.minecraft.core.component;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.component.CustomData;

public final class DataComponents {
    public static final DataComponentType<CustomData> CUSTOM_DATA =
            new DataComponentType<>("minecraft:custom_data", CustomData::copyTag, CustomData::of);
    public static final DataComponentType<CompoundTag> ENCHANTMENTS =
            new DataComponentType<>("minecraft:enchantments", CompoundTag::copy, CompoundTag::copy);
}
