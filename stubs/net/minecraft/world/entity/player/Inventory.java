// Stand-in for Minecraft's player Inventory: 0-8 hotbar, 9-35 main, 36-39 armour (boots first), 40 offhand.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public static final int SIZE = 41;
    public final Player player;

    public Inventory(Player player) {
        super(SIZE);
        this.player = player;
    }

    /** Merges into equal stacks of the hotbar and main rows, then takes the first empty one. */
    public void placeItemBackInInventory(ItemStack stack) {
        for (int i = 0; i < 36 && !stack.isEmpty(); i++) {
            ItemStack held = getItem(i);
            int count = Math.min(stack.getCount(), held.getMaxStackSize() - held.getCount());
            if (!held.isEmpty() && ItemStack.isSameItemSameComponents(held, stack) && count > 0) {
                held.grow(count);
                stack.shrink(count);
            }
        }
        for (int i = 0; i < 36 && !stack.isEmpty(); i++) {
            if (getItem(i).isEmpty()) setItem(i, stack.split(stack.getCount()));
        }
    }
}
