// Stand-in for Minecraft's EnchantmentEffectComponents: the effect the curse of binding carries.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.component.DataComponentType;

public final class EnchantmentEffectComponents {
    public static final DataComponentType<Object> PREVENT_ARMOR_CHANGE =
            new DataComponentType<>("minecraft:prevent_armor_change", null, null);
}
