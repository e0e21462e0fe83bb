// Stand-in for Minecraft's ServerPlayer: opens menus, hands them to the client side and ticks them.
package net.minecraft.server.level;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    private int containerCounter;

    public ServerPlayer(Level level) {
        super(level);
        inventoryMenu.synchronizer = this;
    }

    /** Closes any other menu, opens the new one here, then builds the client's copy from the extra data and shows its screen. */
    public void openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        if (containerMenu != inventoryMenu) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        extraData.accept(buffer);
        containerMenu = menu;
        menu.synchronizer = this;
        AbstractContainerMenu copy = menu.getType().create(containerCounter, remote.getInventory(), buffer);
        remote.containerMenu = copy;
        Minecraft.getInstance().setScreen(MenuScreens.create(copy, remote.getInventory(), provider.getDisplayName()));
        menu.sendAllDataToRemote();
    }

    @Override
    public void closeContainer() {
        super.closeContainer();
        Minecraft.getInstance().setScreen(null);
    }

    /** Closes a menu that is no longer valid, else keeps the client in step. */
    public void tick() {
        if (!containerMenu.stillValid(this)) closeContainer();
        else containerMenu.broadcastChanges();
    }
}
