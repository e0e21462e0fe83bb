// Stand-in for Minecraft's EnchantmentHelper: whether a stack's enchantments carry an effect.
package net.minecraft.world.item.enchantment;

import java.util.Map;
import java.util.Set;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
    /**
     * Only the curse of binding has an effect here; any other enchantment has none.
     */
    private static final Map<String, Set<DataComponentType<?>>> EFFECTS =
            Map.of("minecraft:binding_curse", Set.of(EnchantmentEffectComponents.PREVENT_ARMOR_CHANGE));

    public static boolean has(ItemStack stack, DataComponentType<?> effect) {
        return stack.getOrDefault(DataComponents.ENCHANTMENTS, new CompoundTag()).getAllKeys().stream()
                .anyMatch(id -> EFFECTS.getOrDefault(id, Set.of()).contains(effect));
    }
}
