// Stand-in for Scorched Guns' ExoSuitItem: an armour piece with a maximum of upgrade slots.
package top.ribs.scguns.item.animated;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

import top.ribs.scguns.common.exosuit.ExoSuitData;

public class ExoSuitItem extends ArmorItem {
    private final int maxUpgradeSlots;

    public ExoSuitItem(String id, Type type, int maxUpgradeSlots) {
        super(id, type);
        this.maxUpgradeSlots = maxUpgradeSlots;
    }

    public int getMaxUpgradeSlots() {
        return maxUpgradeSlots;
    }

    /** The entries of the upgrade list that hold an item. */
    public int getCurrentUpgradeCount(ItemStack stack) {
        ListTag upgrades = ExoSuitData.getUpgradeData(stack).getList("Upgrades", Tag.TAG_COMPOUND);
        int count = 0;
        for (int i = 0; i < upgrades.size(); i++) {
            CompoundTag item = upgrades.getCompound(i).getCompound("Item");
            if (!item.isEmpty()) count++;
        }
        return count;
    }
}
