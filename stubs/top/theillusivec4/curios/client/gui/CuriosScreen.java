// Stand-in for Curios' CuriosScreen: the player's inventory panel of the Curios menu.
package top.theillusivec4.curios.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import top.theillusivec4.curios.common.inventory.container.CuriosContainer;

public class CuriosScreen extends AbstractContainerScreen<CuriosContainer> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("curios", "textures/gui/inventory.png");

    public CuriosScreen(CuriosContainer menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Draws only the panel texture, while the Curios screen also draws the player model and
        // its curio slots.
        graphics.blit(TEXTURE, leftPos, topPos, 0, 0, imageWidth, imageHeight);
    }
}
