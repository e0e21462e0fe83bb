// Stand-in for Minecraft's Screen: a title, widgets, and the window size it was opened at.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width, height;
    private final List<GuiEventListener> children = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    public void init(Minecraft minecraft, int width, int height) {
        children.clear();
        this.minecraft = minecraft;
        font = minecraft.font;
        this.width = width;
        this.height = height;
        init();
        // Only the Post event is sent here; NeoForge also posts ScreenEvent.Init.Pre before
        // init().
        NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this));
    }

    protected void init() {}

    public List<GuiEventListener> children() {
        return children;
    }

    protected <T extends GuiEventListener> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (GuiEventListener child : children) child.render(graphics, mouseX, mouseY, partialTick);
        for (GuiEventListener child : children) {
            if (child instanceof AbstractButton button && button.isHoveredOrFocused() && button.getTooltip() != null) {
                graphics.renderTooltip(font, button.getTooltip().message(), mouseX, mouseY);
                return;
            }
        }
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : children) if (child.mouseClicked(mouseX, mouseY, button)) return true;
        return false;
    }

    // GLFW 256 is Escape.
    public boolean keyPressed(int key, int scan, int modifiers) {
        // Only Escape is handled, and it always closes; Minecraft also checks shouldCloseOnEsc and
        // handles Tab and arrow focus keys.
        if (key != 256) return false;
        onClose();
        return true;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double horizontal, double vertical) {
        return false;
    }

    public void onClose() {
        minecraft.setScreen(null);
    }
}
