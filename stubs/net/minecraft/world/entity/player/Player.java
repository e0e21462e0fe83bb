// Stand-in for Minecraft's Player: one side's player with its inventory, menus and game mode.
package net.minecraft.world.entity.player;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.Level;

public class Player {
    private final Level level;
    private final Inventory inventory = new Inventory(this);
    public final InventoryMenu inventoryMenu = new InventoryMenu(null, 0, inventory);
    public AbstractContainerMenu containerMenu = inventoryMenu;
    /** The same player on the other side of the integrated game. */
    public Player remote;
    public boolean alive = true;
    /** survival, creative or spectator. */
    public String gameMode = "survival";

    public Player(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public HolderLookup.Provider registryAccess() {
        return level;
    }

    public boolean isAlive() {
        return alive;
    }

    public boolean isSpectator() {
        return gameMode.equals("spectator");
    }

    public boolean isCreative() {
        return gameMode.equals("creative");
    }

    /** The cursor's stack goes back into the inventory and the other side closes its menu too. */
    public void closeContainer() {
        containerMenu.removed(this);
        containerMenu = inventoryMenu;
        if (remote != null && remote.containerMenu != remote.inventoryMenu) remote.closeContainer();
    }
}
