// Stand-in for Minecraft's InventoryMenu: a slot over each of the 41 inventory stacks, where the inventory panel draws it.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(MenuType<?> menuType, int containerId, Inventory inventory) {
        super(menuType, containerId);
        for (int i = 0; i < Inventory.SIZE; i++) {
            addSlot(new Slot(inventory, i, i == 40 ? 77 : i >= 36 ? 8 : 8 + i % 9 * 18,
                    i == 40 ? 62 : i >= 36 ? 8 + (39 - i) * 18 : i < 9 ? 142 : 66 + i / 9 * 18));
        }
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}
