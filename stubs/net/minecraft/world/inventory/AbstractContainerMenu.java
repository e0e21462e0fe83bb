// Stand-in for Minecraft's AbstractContainerMenu: slots, data values, the cursor stack and the click rules.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;
    private final List<ContainerData> data = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY;
    /** The server's player that shows this menu; its client copy is kept in step. */
    public ServerPlayer synchronizer;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    protected void addDataSlots(ContainerData values) {
        data.add(values);
    }

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack stack) {
        carried = stack;
    }

    public boolean clickMenuButton(Player player, int id) {
        return false;
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    public void removed(Player player) {
        player.getInventory().placeItemBackInInventory(carried);
        carried = ItemStack.EMPTY;
    }

    /**
     * Minecraft sends only the slots and values changed since the last call; this stub resends all
     * of them every time.
     */
    public void broadcastChanges() {
        sendAllDataToRemote();
    }

    /** Copies the inventory, and for the client's copy of this menu its slots, data values and cursor. */
    public void sendAllDataToRemote() {
        if (synchronizer == null || synchronizer.remote == null) return;
        Player client = synchronizer.remote;
        // Minecraft sends just the menu's slots, values and cursor; this stub also copies every
        // inventory stack to the client player.
        for (int i = 0; i < Inventory.SIZE; i++) {
            client.getInventory().setItem(i, synchronizer.getInventory().getItem(i).copy());
        }
        AbstractContainerMenu copy = client.containerMenu;
        if (copy.containerId != containerId) return;
        for (int i = 0; i < slots.size(); i++) copy.slots.get(i).set(slots.get(i).getItem().copy());
        for (int i = 0; i < data.size(); i++) {
            for (int value = 0; value < data.get(i).getCount(); value++) copy.data.get(i).set(value, data.get(i).get(value));
        }
        copy.carried = carried.copy();
    }

    public void clicked(int slotId, int button, ClickType type, Player player) {
        // Minecraft drops the cursor's items into the world, only one of them for a right click;
        // here the whole stack just vanishes.
        if (slotId < 0) {
            // -999 is a click outside the window: the cursor's stack is dropped.
            if (slotId == -999 && type == ClickType.PICKUP) carried = ItemStack.EMPTY;
            return;
        }
        Slot slot = slots.get(slotId);
        ItemStack held = slot.getItem();
        // CLONE, QUICK_CRAFT and PICKUP_ALL do nothing here, though Minecraft handles each of
        // them.
        if (type == ClickType.PICKUP) {
            if (held.isEmpty()) {
                if (!carried.isEmpty() && slot.mayPlace(carried)) {
                    slot.set(carried.split(Math.min(button == 0 ? carried.getCount() : 1, slot.getMaxStackSize(carried))));
                }
            } else if (slot.mayPickup(player)) {
                if (carried.isEmpty()) {
                    carried = slot.remove(button == 0 ? held.getCount() : (held.getCount() + 1) / 2);
                    slot.onTake(player, carried);
                } else if (slot.mayPlace(carried)) {
                    if (ItemStack.isSameItemSameComponents(held, carried)) {
                        int moved = Math.min(button == 0 ? carried.getCount() : 1, slot.getMaxStackSize(held) - held.getCount());
                        held.grow(Math.max(0, moved));
                        carried.shrink(Math.max(0, moved));
                        slot.setChanged();
                    } else if (carried.getCount() <= slot.getMaxStackSize(carried)) {
                        slot.set(carried);
                        carried = held;
                    }
                }
            }
        } else if (type == ClickType.QUICK_MOVE) {
            if (slot.mayPickup(player)) while (!quickMoveStack(player, slotId).isEmpty() && slot.hasItem()) ;
        } else if (type == ClickType.SWAP) {
            Inventory inventory = player.getInventory();
            ItemStack other = inventory.getItem(button);
            if ((held.isEmpty() || slot.mayPickup(player)) && (other.isEmpty() || slot.mayPlace(other))) {
                inventory.setItem(button, held);
                slot.set(other);
            }
        } else if (type == ClickType.THROW && !held.isEmpty() && slot.mayPickup(player)) {
            // The removed items just vanish; Minecraft drops them into the world.
            slot.remove(button == 0 ? 1 : held.getCount());
        }
    }

    /** Merges into equal stacks, then fills the first empty slot that takes it; true when anything moved. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverse ? end - 1 - n : start + n);
                ItemStack held = slot.getItem();
                if (pass == 0 && !held.isEmpty() && ItemStack.isSameItemSameComponents(held, stack)) {
                    int count = Math.min(stack.getCount(), slot.getMaxStackSize(held) - held.getCount());
                    if (count > 0) {
                        held.grow(count);
                        stack.shrink(count);
                        slot.setChanged();
                        moved = true;
                    }
                } else if (pass == 1 && held.isEmpty() && slot.mayPlace(stack)) {
                    slot.set(stack.split(slot.getMaxStackSize(stack)));
                    return true;
                }
            }
        }
        return moved;
    }
}
