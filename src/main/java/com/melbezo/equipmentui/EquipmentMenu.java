/*
 * Server-authoritative container menu that edits the module slots of one target item in the
 * player's inventory. The target is chosen by inventory index, which is synced to the client
 * through a data slot. The server binds the actual ItemStack and mirrors its modules into a
 * five-slot container, plus a read-only preview copy. Module edits are written back through
 * ModuleRules from that container's setChanged hook, and only slots that differ from the saved
 * array are written. For exosuit targets, server clicks and quick moves run inside guarded(),
 * which snapshots the inventory and carried stack and restores them if access is lost
 * mid-operation.
 */
package com.melbezo.equipmentui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import top.ribs.scguns.item.animated.ExoSuitItem;

public final class EquipmentMenu extends AbstractContainerMenu {
    /**
     * Menu slot layout: 0 to 4 are modules, 5 is the preview, and 6 onward are the 36 inventory
     * slots.
     */
    public static final int MODULES = 5;
    public static final int PREVIEW = MODULES;
    public static final int INVENTORY_START = PREVIEW + 1;
    /**
     * Button ids for clickMenuButton; any other id is read as an inventory index to select
     * directly.
     */
    public static final int REMOVE_ALL = 41;
    public static final int NEXT_TARGET = 42;
    public static final int PREVIOUS_TARGET = 43;

    private final Player player;
    private int targetIndex;
    /**
     * On the server this is the exact stack instance read from targetIndex. targetStillPresent
     * compares by identity, so replacing the stack, even with an equal copy, invalidates the menu.
     */
    private ItemStack boundTarget = ItemStack.EMPTY;
    /**
     * Last module state read from or written to the target, one entry per module, used to detect
     * which slots changed.
     */
    private final ItemStack[] saved = {ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY};
    /**
     * Set while refresh() loads the container, so loading does not trigger a write-back.
     */
    private boolean refreshing;
    /**
     * Stays false until the constructor finishes, so setChanged calls during slot setup write
     * nothing.
     */
    private boolean ready;
    /**
     * True while guarded() runs, so nested quickMoveStack calls join the outer transaction instead
     * of opening a new one.
     */
    private boolean actionInProgress;
    /**
     * When true, every slot reports inactive.
     */
    public boolean bindingsView;

    private final SimpleContainer modules = new SimpleContainer(MODULES) {
        @Override
        public void setChanged() {
            super.setChanged();
            // Only the server persists module changes to the target.
            if (!ready
                    || refreshing
                    || player.level().isClientSide
                    || !targetStillPresent()) {
                return;
            }
            for (int index = 0; index < MODULES; index++) {
                ItemStack desired = getItem(index);
                // Write back every module slot whose stack differs from the last read state.
                if (!ItemStack.matches(desired, saved[index])) {
                    // A copy is saved so later in-place changes to the slot's stack still show up
                    // as differences.
                    ModuleRules.write(player, boundTarget, index, desired);
                    saved[index] = desired.copy();
                }
            }
        }
    };

    /**
     * Holds a copy of the bound target; on the client this is what target() returns.
     */
    private final SimpleContainer preview = new SimpleContainer(1);

    public EquipmentMenu(int containerId, Inventory inventory, int targetIndex) {
        // The server passes the index directly, while the client gets it from the open buffer, so
        // both sides build the same slot layout.
        super(EquipmentUi.MENU.get(), containerId);
        this.player = inventory.player;
        this.targetIndex = targetIndex;

        for (int index = 0; index < MODULES; index++) {
            final int module = index;
            addSlot(new Slot(modules, index, EquipmentLayout.moduleX(index), 52) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    // Placing requires that the target is still bound, editing is allowed and the
                    // module rules accept the stack.
                    return targetStillPresent()
                            && ExoAccess.canEdit(player, target())
                            && ModuleRules.accepts(target(), module, stack);
                }

                @Override
                public boolean mayPickup(Player extractor) {
                    return targetStillPresent()
                            && ExoAccess.canEdit(extractor, target())
                            && ModuleRules.removable(extractor, target(), module, getItem());
                }

                @Override
                public boolean isActive() {
                    // A slot disabled by the rules stays visible while it still holds an item, so
                    // that item can be taken out.
                    return !bindingsView && (ModuleRules.enabled(target(), module) || hasItem());
                }

                @Override
                public int getMaxStackSize() {
                    return 1;
                }
            });
        }

        // Mirrored copy only; it cannot be placed into or taken from.
        addSlot(new Slot(preview, 0, 12, 52) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }

            @Override
            public boolean mayPickup(Player extractor) {
                return false;
            }

            @Override
            public boolean isActive() {
                return !bindingsView;
            }
        });

        // Main inventory uses indices 9 to 35 and the hotbar uses 0 to 8 at y 142, filling menu
        // slots 6 to 41.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                addInventorySlot(inventory, 9 + column + row * 9,
                        8 + column * 18, 84 + row * 18);
            }
        }
        for (int column = 0; column < 9; column++) {
            addInventorySlot(inventory, column, 8 + column * 18, 142);
        }

        // Syncs targetIndex to the client so the client also locks the target's inventory slot and
        // knows which index to cycle from.
        addDataSlots(new ContainerData() {
            @Override
            public int get(int index) {
                return EquipmentMenu.this.targetIndex;
            }

            @Override
            public void set(int index, int value) {
                EquipmentMenu.this.targetIndex = value;
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
        ready = true;
        // Only the server binds the real stack; the client relies on the synced preview.
        if (!player.level().isClientSide) {
            bindTarget();
        }
    }

    private void addInventorySlot(Inventory inventory, int inventoryIndex, int x, int y) {
        addSlot(new Slot(inventory, inventoryIndex, x, y) {
            @Override
            public boolean mayPickup(Player extractor) {
                // Locking the slot that holds the target keeps the item being edited from being
                // moved out from under the menu.
                return getContainerSlot() != targetIndex && super.mayPickup(extractor);
            }

            @Override
            public boolean mayPlace(ItemStack stack) {
                return getContainerSlot() != targetIndex && super.mayPlace(stack);
            }

            @Override
            public boolean isActive() {
                return !bindingsView;
            }
        });
    }

    public int targetIndex() {
        return targetIndex;
    }

    public ItemStack target() {
        return player.level().isClientSide ? preview.getItem(0) : boundTarget;
    }

    /**
     * Always true on the client. On the server, a negative index is valid only while nothing is
     * bound. Otherwise the index must be in range and hold the identical bound instance.
     */
    private boolean targetStillPresent() {
        return player.level().isClientSide
                || (targetIndex < 0
                ? boundTarget.isEmpty()
                : targetIndex < player.getInventory().getContainerSize()
                && player.getInventory().getItem(targetIndex) == boundTarget);
    }

    private void bindTarget() {
        // A negative index binds no target.
        boundTarget = targetIndex < 0 ? ItemStack.EMPTY : player.getInventory().getItem(targetIndex);
        refresh();
    }

    /**
     * The saved entries and the container each get their own stack, so edits in the container
     * never alter the saved state.
     */
    private void refresh() {
        refreshing = true;
        try {
            for (int index = 0; index < MODULES; index++) {
                ItemStack decoded = ModuleRules.read(player, boundTarget, index);
                saved[index] = decoded.copy();
                modules.setItem(index, decoded);
            }
            preview.setItem(0, boundTarget.copy());
        } finally {
            refreshing = false;
        }
    }

    @Override
    public void broadcastChanges() {
        // Re-reading the target before each sync makes outside changes to the item visible; this
        // is skipped once the target is gone.
        if (!player.level().isClientSide && targetStillPresent()) {
            refresh();
        }
        super.broadcastChanges();
    }

    @Override
    public boolean stillValid(Player player) {
        return player == this.player
                && player.isAlive()
                && !player.isSpectator()
                && targetStillPresent()
                && ExoAccess.canEdit(player, target());
    }

    @Override
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        if (!stillValid(player)) {
            return;
        }
        // Clicks that cannot be rolled back are refused for exosuit targets; the server resyncs the client.
        if (!AccessDecision.reversibleClick(target().getItem() instanceof ExoSuitItem,
                slotId, slots.size(), clickType)) {
            if (!this.player.level().isClientSide) {
                sendAllDataToRemote();
            }
            return;
        }
        // For SWAP the button is the hotbar or offhand index being swapped; refusing the target's
        // own index keeps it from being swapped away.
        if (clickType == ClickType.SWAP && button == targetIndex) {
            return;
        }
        if (slotId == PREVIEW) {
            return;
        }
        if (this.player.level().isClientSide) {
            super.clicked(slotId, button, clickType, player);
            return;
        }
        // Refreshing first makes the container and saved array match the target before the click
        // edits them.
        refresh();
        guarded(() -> {
            super.clicked(slotId, button, clickType, player);
            modules.setChanged();
        });
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        // Only the server handles buttons, and only for the menu's own player while nothing is
        // held on the cursor.
        if (player != this.player || this.player.level().isClientSide || !stillValid(player)
                || !getCarried().isEmpty()) {
            return false;
        }
        if (id == REMOVE_ALL) {
            refresh();
            // All five quick moves share one transaction, because the nested quickMoveStack calls
            // see actionInProgress.
            boolean ok = guarded(() -> {
                for (int index = 0; index < MODULES; index++) {
                    quickMoveStack(player, index);
                }
                modules.setChanged();
            });
            broadcastChanges();
            return ok;
        }

        int selected = id;
        if (id == NEXT_TARGET || id == PREVIOUS_TARGET) {
            List<Integer> candidates = new ArrayList<>();
            for (int index = 0; index < this.player.getInventory().getContainerSize(); index++) {
                // Main inventory and offhand only; armor slots are skipped.
                if (index < 36 || index == 40) {
                    ItemStack candidate = this.player.getInventory().getItem(index);
                    if (ModuleRules.isTarget(candidate) && ExoAccess.canEdit(player, candidate)) {
                        candidates.add(index);
                    }
                }
            }
            // Candidates are collected in index order, so cycling steps through slots in inventory
            // order and wraps around.
            selected = AccessDecision.cycleTarget(candidates, targetIndex, id == NEXT_TARGET ? 1 : -1);
        }
        // Applies to both cycled and directly requested indices; a -1 from an empty candidate list
        // fails here.
        if (selected < 0
                || selected >= this.player.getInventory().getContainerSize()
                || !ModuleRules.isTarget(this.player.getInventory().getItem(selected))
                || !ExoAccess.canEdit(player, this.player.getInventory().getItem(selected))) {
            return false;
        }
        targetIndex = selected;
        // Rebinding reloads the modules and preview, and the immediate broadcast sends the new
        // index and contents.
        bindTarget();
        broadcastChanges();
        return true;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int slotIndex) {
        if (this.player.level().isClientSide || actionInProgress) {
            // Client side, or already inside a guarded action: move directly.
            return performQuickMove(player, slotIndex);
        }
        // The one-element array lets the lambda pass the moved stack back out; a denied
        // transaction returns EMPTY.
        ItemStack[] transferred = {ItemStack.EMPTY};
        return guarded(() -> transferred[0] = performQuickMove(player, slotIndex))
                ? transferred[0]
                : ItemStack.EMPTY;
    }

    /**
     * Module stacks move into the inventory starting from its end, and inventory stacks move into
     * the first module that accepts them. EMPTY is returned when nothing moved, which stops the
     * shift-click loop.
     */
    private ItemStack performQuickMove(Player player, int slotIndex) {
        if (!stillValid(player) || slotIndex < 0 || slotIndex >= slots.size() || slotIndex == PREVIEW) {
            return ItemStack.EMPTY;
        }
        Slot slot = slots.get(slotIndex);
        if (!slot.hasItem() || !slot.mayPickup(player)) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack before = stack.copy();
        if (slotIndex < MODULES) {
            if (!moveItemStackTo(stack, INVENTORY_START, slots.size(), true)) {
                return ItemStack.EMPTY;
            }
        } else if (!moveItemStackTo(stack, 0, MODULES, false)) {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        // Only an unchanged count counts as no move; a partial move still returns the original
        // copy.
        if (stack.getCount() == before.getCount()) {
            return ItemStack.EMPTY;
        }
        slot.onTake(player, stack);
        modules.setChanged();
        return before;
    }

    /**
     * Indices 39 down to 36 are tried first, then the whole inventory in order. The first item
     * that is a target and editable wins, and -1 means none was found.
     */
    public static int firstTarget(Player player) {
        for (int index : new int[]{39, 38, 37, 36}) {
            if (ModuleRules.isTarget(player.getInventory().getItem(index))
                    && ExoAccess.canEdit(player, player.getInventory().getItem(index))) {
                return index;
            }
        }
        for (int index = 0; index < player.getInventory().getContainerSize(); index++) {
            if (ModuleRules.isTarget(player.getInventory().getItem(index))
                    && ExoAccess.canEdit(player, player.getInventory().getItem(index))) {
                return index;
            }
        }
        return -1;
    }

    private boolean guarded(Runnable operation) {
        // Non-exosuit targets run without a snapshot or transaction and always report success.
        if (!(boundTarget.getItem() instanceof ExoSuitItem)) {
            operation.run();
            return true;
        }
        // Copies are taken so later edits to the live stacks cannot alter the snapshot.
        List<ItemStack> inventory = new ArrayList<>();
        for (int index = 0; index < player.getInventory().getContainerSize(); index++) {
            inventory.add(player.getInventory().getItem(index).copy());
        }
        ItemStack carried = getCarried().copy();
        // Quick moves made during this operation run inside this transaction instead of opening their own.
        actionInProgress = true;
        boolean ok;
        try {
            ok = AccessDecision.transaction(() -> stillValid(player), operation, () -> {
                for (int index = 0; index < inventory.size(); index++) {
                    player.getInventory().setItem(index, inventory.get(index));
                }
                setCarried(carried);
                // The restored slots hold copies, so the target must be rebound to pass the
                // identity check in targetStillPresent again.
                bindTarget();
                player.getInventory().setChanged();
                sendAllDataToRemote();
            });
        } finally {
            actionInProgress = false;
        }
        if (!ok) {
            // Close the menu after a denied, rolled-back operation.
            player.closeContainer();
        }
        return ok;
    }
}
