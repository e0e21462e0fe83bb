// Stand-in for Scorched Guns' ExoSuitPouchHandler: a pouch keeps its items in its custom data list Items.
package top.ribs.scguns.common.exosuit;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public final class ExoSuitPouchHandler {
    /** A pouch may come out only while it holds nothing. */
    public static boolean canRemovePouch(ItemStack suit, ItemStack pouch) {
        return pouch.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getList("Items", Tag.TAG_COMPOUND).size() == 0;
    }
}
