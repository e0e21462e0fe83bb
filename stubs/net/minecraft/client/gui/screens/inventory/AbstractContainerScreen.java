// Stand-in for Minecraft's AbstractContainerScreen: a menu's panel, its slots and their clicks.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.neoforged.neoforge.client.settings.KeyModifier;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected int imageWidth = 176, imageHeight = 166;
    protected int leftPos, topPos;
    protected int titleLabelX = 8, titleLabelY = 6, inventoryLabelY = 72;
    private Slot hoveredSlot;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.menu = menu;
    }

    @Override
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    public int getGuiLeft() {
        return leftPos;
    }

    public int getGuiTop() {
        return topPos;
    }

    public T getMenu() {
        return menu;
    }

    protected abstract void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    // Drawn with the origin at the panel's top-left corner.
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.drawString(font, title.getString(), titleLabelX, titleLabelY, 0xFF404040, false);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        hoveredSlot = slotAt(mouseX, mouseY);
        renderBg(graphics, partialTick, mouseX, mouseY);
        super.render(graphics, mouseX, mouseY, partialTick);
        // No slot highlight and no carried item under the cursor are drawn here, unlike Minecraft.
        for (Slot slot : menu.slots) {
            if (slot.isActive() && slot.hasItem()) graphics.renderItem(slot.getItem(), leftPos + slot.x, topPos + slot.y);
        }
        graphics.translate(leftPos, topPos);
        renderLabels(graphics, mouseX, mouseY);
        graphics.translate(-leftPos, -topPos);
    }

    protected void renderTooltip(GuiGraphics graphics, int x, int y) {
        if (hoveredSlot != null && hoveredSlot.hasItem()) graphics.renderTooltip(font, hoveredSlot.getItem().getHoverName(), x, y);
    }

    // The active slot whose 18 by 18 frame holds the point.
    private Slot slotAt(double x, double y) {
        for (Slot slot : menu.slots) {
            int left = leftPos + slot.x, top = topPos + slot.y;
            if (slot.isActive() && x >= left - 1 && x < left + 17 && y >= top - 1 && y < top + 17) return slot;
        }
        return null;
    }

    private void click(int slotId, int button, ClickType type) {
        minecraft.gameMode.handleInventoryMouseClick(menu.containerId, slotId, button, type, minecraft.player);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (super.mouseClicked(mouseX, mouseY, button)) return true;
        Slot slot = slotAt(mouseX, mouseY);
        if (slot != null) {
            // A click over a slot is only a pickup or a quick move here; Minecraft also handles
            // drags, double-clicks and middle-click cloning.
            click(slot.index, button, KeyModifier.HELD.contains(KeyModifier.SHIFT) ? ClickType.QUICK_MOVE : ClickType.PICKUP);
        } else if (mouseX < leftPos || mouseY < topPos || mouseX >= leftPos + imageWidth || mouseY >= topPos + imageHeight) {
            click(-999, button, ClickType.PICKUP);
        }
        return true;
    }

    // Over the slot of the last frame: GLFW 49-57 (1-9) swap with that hotbar slot, the drop key throws.
    @Override
    public boolean keyPressed(int key, int scan, int modifiers) {
        // Hotbar keys are fixed GLFW codes here rather than the player's rebindable hotbar key
        // mappings in Minecraft.
        if (key == 256 || minecraft.options.keyInventory.matches(key, scan)) onClose();
        else if (hoveredSlot != null && key >= 49 && key <= 57) click(hoveredSlot.index, key - 49, ClickType.SWAP);
        else if (hoveredSlot != null && minecraft.options.keyDrop.matches(key, scan)) click(hoveredSlot.index, 0, ClickType.THROW);
        else return false;
        return true;
    }

    @Override
    public void onClose() {
        minecraft.player.closeContainer();
        super.onClose();
    }
}
