/*
 * Button widget that runs a given action when pressed and draws itself through Chrome in tab or
 * button style. Its content is chosen by priority: the chestplate icon when inventoryAnchor is
 * set, otherwise the icon stack if it is not empty, otherwise the message trimmed to fit. The
 * owning screen sets the package-visible fields after construction, and they are read on every
 * draw.
 */
package com.melbezo.equipmentui.client;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

final class UiButton extends AbstractButton {
    private final Runnable action;
    /**
     * Defaults to empty, so plain buttons fall through to their text.
     */
    Supplier<ItemStack> icon = () -> ItemStack.EMPTY;
    boolean selected;
    boolean tab;
    /**
     * Only whether this is null is read here.
     */
    AbstractContainerScreen<?> inventoryAnchor;

    UiButton(int x, int y, int width, int height, Component message, Runnable action) {
        super(x, y, width, height, message);
        this.action = action;
    }

    @Override public void onPress() { action.run(); }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (tab) Chrome.tab(graphics, getX(), getY(), width, height, isHoveredOrFocused(), selected, active);
        else Chrome.button(graphics, getX(), getY(), width, height, isHoveredOrFocused(), selected, active, inventoryAnchor != null);
        ItemStack stack = icon.get();
        if (inventoryAnchor != null) IndustrialArmorIcon.render(graphics,
                getX() + (width - 16) / 2, getY() + (height - 16) / 2);
        else if (!stack.isEmpty()) graphics.renderItem(stack, getX() + (width - 16) / 2, getY() + (height - 16) / 2);
        else if (!getMessage().getString().isEmpty()) {
            Font font = Minecraft.getInstance().font;
            // Trimmed to width - 4 pixels and centred for an 8-pixel-high line; inactive buttons
            // use the duller colour.
            String message = font.plainSubstrByWidth(getMessage().getString(), width - 4);
            graphics.drawCenteredString(font, message, getX() + width / 2,
                    getY() + (height - 8) / 2, active ? 0xFFF3E4CB : 0xFFBAAA99);
        }
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        defaultButtonNarrationText(output);
    }
}
