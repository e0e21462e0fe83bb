// Stand-in for Scorched Guns' ExoSuitData: a suit's upgrade compound, kept in its custom data.
package top.ribs.scguns.common.exosuit;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public final class ExoSuitData {
    public static CompoundTag getUpgradeData(ItemStack suit) {
        return suit.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
    }

    public static void setUpgradeData(ItemStack suit, CompoundTag data) {
        suit.set(DataComponents.CUSTOM_DATA, CustomData.of(data));
    }
}
