// Stand-in for Minecraft's AbstractButton: a clickable rectangle with a message and a tooltip.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractButton implements GuiEventListener {
    private int x, y;
    protected int width, height;
    public boolean visible = true, active = true;
    private Component message;
    private Tooltip tooltip;
    private boolean hovered;

    public AbstractButton(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public abstract void onPress();

    protected abstract void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

    protected abstract void updateWidgetNarration(NarrationElementOutput output);

    protected void defaultButtonNarrationText(NarrationElementOutput output) {}

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    // Whether the mouse was over it at the last render.
    public boolean isHoveredOrFocused() {
        // Focus is not tracked here, unlike Minecraft, where a focused widget also counts.
        return hovered;
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public Tooltip getTooltip() {
        return tooltip;
    }

    public void setTooltip(Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    private boolean inside(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        hovered = visible && inside(mouseX, mouseY);
        if (visible) renderWidget(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Any mouse button presses it here, whereas Minecraft's widgets take only the left button
        // (0) and also play a click sound.
        if (!visible || !active || !inside(mouseX, mouseY)) return false;
        onPress();
        return true;
    }
}
