// Stand-in for Scorched Guns' ExoSuitUpgradeManager: the upgrade of each module item.
package top.ribs.scguns.common.exosuit;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class ExoSuitUpgradeManager {
    private static final Map<Item, ExoSuitUpgrade> UPGRADES = new HashMap<>();

    public static Item register(Item module, String type) {
        UPGRADES.put(module, new ExoSuitUpgrade(type));
        return module;
    }

    /** Null for an item that is no module. */
    public static ExoSuitUpgrade getUpgradeForItem(ItemStack stack) {
        return UPGRADES.get(stack.getItem());
    }
}
