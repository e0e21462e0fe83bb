// Stand-in for Minecraft's MultiPlayerGameMode: runs menu clicks on the client, then on the server.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void handleInventoryMouseClick(int containerId, int slotId, int button, ClickType type, Player player) {
        if (player.containerMenu.containerId == containerId) player.containerMenu.clicked(slotId, button, type, player);
        // The server's menu is clicked directly through the remote player, not by a sent packet as
        // in Minecraft.
        AbstractContainerMenu server = player.remote.containerMenu;
        if (server.containerId != containerId) return;
        server.clicked(slotId, button, type, player.remote);
        server.broadcastChanges();
    }

    public void handleInventoryButtonClick(int containerId, int id) {
        Player server = minecraft.player.remote;
        AbstractContainerMenu menu = server.containerMenu;
        if (menu.containerId == containerId && menu.clickMenuButton(server, id)) menu.broadcastChanges();
    }
}
