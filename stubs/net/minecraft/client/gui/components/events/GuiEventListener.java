// Stand-in for Minecraft's GuiEventListener: a widget a screen draws and passes clicks to.
package net.minecraft.client.gui.components.events;

import net.minecraft.client.gui.GuiGraphics;

public interface GuiEventListener {
    default boolean mouseClicked(double mouseX, double mouseY, int button) {
        return false;
    }

    default void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}
}
