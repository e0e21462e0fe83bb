/*
 * Client screen for the equipment menu, with two views chosen by menu.bindingsView. The modules
 * view has buttons that send numeric ids to the menu through handleInventoryButtonClick, and its
 * module slots get tints, counts and tooltips. The key view lists the scguns key mappings five
 * rows per page and rebinds them. init builds every widget once per layout and files it into the
 * lists that updateButtons walks; render calls updateButtons first, so visibility, active and
 * selected states follow the carried stack, worn armour and menu target on each frame. Binding
 * changes pass through bind or reset, which save the options and rebuild the cached conflicts, and
 * while capturing is set, key and mouse input goes to bind instead of the normal handlers.
 */
package com.melbezo.equipmentui.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.melbezo.equipmentui.EquipmentLayout;
import com.melbezo.equipmentui.EquipmentMenu;
import com.melbezo.equipmentui.ModuleRules;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.client.settings.KeyModifier;

import top.ribs.scguns.item.animated.ExoSuitItem;

public final class EquipmentScreen extends AbstractContainerScreen<EquipmentMenu> {
    private final Inventory inventory;
    /**
     * Index i holds the button for inventory slot 39 - i; these four buttons are also in
     * moduleButtons, so they hide with that view.
     */
    private final List<UiButton> armorButtons = new ArrayList<>();
    private final List<UiButton> moduleButtons = new ArrayList<>();
    private final List<UiButton> bindingButtons = new ArrayList<>();
    /**
     * Mappings found by init, in the order of its action list; row r of page p shows index p *
     * ROWS + r.
     */
    private final List<KeyMapping> mappings = new ArrayList<>();
    /**
     * Keyed by identity; each value joins with ", " the names of other bound mappings on the same
     * key, or is empty when there are none.
     */
    private final IdentityHashMap<KeyMapping, Component> bindingConflicts = new IdentityHashMap<>();
    /**
     * keyLabels, keyValues and keyResets share an index: entry r is row r of the current page.
     */
    private final List<UiButton> keyLabels = new ArrayList<>();
    private final List<UiButton> keyValues = new ArrayList<>();
    private final List<UiButton> keyResets = new ArrayList<>();
    private UiButton modulesTab, bindingsTab, previous, next, remove;
    /**
     * Mapping waiting for a new key, or null; set by startCapture and cleared by bind, reset,
     * Escape and changeTab.
     */
    private KeyMapping capturing;
    /**
     * Zero-based page of the key view; init does not reset it, while the page buttons and
     * scrolling clamp it to 0 .. (mappings.size() - 1) / ROWS.
     */
    private int keyPage;
    private static final int ROWS = 5;

    /**
     * Panel is 176 by 166 pixels; add and the drawing code place everything relative to its
     * corner.
     */
    public EquipmentScreen(EquipmentMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.inventory = inventory;
        imageWidth = 176;
        imageHeight = 166;
        inventoryLabelY = 74;
    }

    /**
     * Takes panel-relative coordinates and offsets them by leftPos and topPos, so positions are
     * only right after super.init() has set those.
     */
    private UiButton add(int x, int y, int width, int height, String key, Runnable action) {
        return addRenderableWidget(new UiButton(leftPos + x, topPos + y, width, height,
                Component.translatable(key), action));
    }

    @Override
    protected void init() {
        super.init();
        // init can run more than once on the same screen, such as on a resize, so the lists are
        // emptied to hold only this pass's widgets.
        moduleButtons.clear();
        bindingButtons.clear();
        armorButtons.clear();
        keyLabels.clear();
        keyValues.clear();
        keyResets.clear();

        modulesTab = add(8, 6, 76, 14, "equipment.ui.modules", () -> changeTab(false));
        bindingsTab = add(86, 6, 64, 14, "equipment.ui.keys", () -> changeTab(true));
        modulesTab.tab = true;
        bindingsTab.tab = true;
        // The close button is flagged as a tab so UiButton draws it in the tab style.
        add(154, 6, 14, 14, "equipment.ui.close", this::onClose).tab = true;

        // Shown in place of an empty armour slot, in the same order as i.
        Item[] fallback = {Items.IRON_HELMET, Items.IRON_CHESTPLATE, Items.IRON_LEGGINGS, Items.IRON_BOOTS};
        for (int i = 0; i < 4; i++) {
            // i = 0 gives slot 39 with the helmet fallback and i = 3 gives slot 36 with the boots;
            // the slot number is also the id that select sends.
            int armorSlot = 39 - i;
            // Copied so the lambda below captures a fixed value rather than the loop variable.
            int icon = i;
            UiButton button = add(8 + i * 20, 25, 18, 18, "equipment.target." + i, () -> select(armorSlot));
            // Evaluated on each draw, so the icon tracks what is worn at that moment.
            button.icon = () -> {
                ItemStack stack = inventory.getItem(armorSlot);
                return stack.isEmpty() ? new ItemStack(fallback[icon]) : stack;
            };
            button.setTooltip(Tooltip.create(Component.translatable("equipment.target." + i)));
            armorButtons.add(button);
            moduleButtons.add(button);
        }
        previous = add(94, 25, 16, 18, "equipment.ui.previous", () -> cycleTarget(-1));
        next = add(112, 25, 16, 18, "equipment.ui.next", () -> cycleTarget(1));
        // Button ids sent to the menu: 36–39 select a worn piece; the others are named in
        // EquipmentMenu.
        remove = add(132, 25, 36, 18, "equipment.ui.remove", () -> select(EquipmentMenu.REMOVE_ALL));
        previous.setTooltip(Tooltip.create(Component.translatable("equipment.ui.cycle_hint")));
        next.setTooltip(Tooltip.create(Component.translatable("equipment.ui.cycle_hint")));
        remove.setTooltip(Tooltip.create(Component.translatable("equipment.ui.remove_hint")));
        moduleButtons.add(previous);
        moduleButtons.add(next);
        moduleButtons.add(remove);

        // Rebuilt on every init; the outer loop keeps the action order, and an action with no
        // registered mapping simply gets no row.
        mappings.clear();
        String[] actions = {
                "enable_exo_helmet", "enable_exo_chestplate", "enable_exo_boots",
                "attachments", "reload", "unload", "swap_ammo", "melee", "inspect"
        };
        for (String action : actions) {
            for (KeyMapping mapping : minecraft.options.keyMappings) {
                if (mapping.getName().equals("key.scguns." + action)) mappings.add(mapping);
            }
        }
        // Must follow the scan, since the cache is keyed by the mappings just found.
        refreshConflicts();
        // Each row has a label and a value, both of which start capture for that row, plus a
        // reset; row r sits at y = 28 + 23r, so row 4 is at 120.
        for (int row = 0; row < ROWS; row++) {
            int mappingRow = row;
            UiButton label = add(8, 28 + row * 23, 80, 18, "equipment.ui.keys",
                    () -> startCapture(mappingRow));
            UiButton value = add(90, 28 + row * 23, 56, 18, "equipment.ui.keys",
                    () -> startCapture(mappingRow));
            UiButton reset = add(148, 28 + row * 23, 20, 18, "equipment.ui.reset",
                    () -> reset(mappingRow));
            keyLabels.add(label);
            keyValues.add(value);
            keyResets.add(reset);
            bindingButtons.add(label);
            bindingButtons.add(value);
            bindingButtons.add(reset);
        }
        // The page buttons clamp keyPage; with 9 mappings the last page is (9 - 1) / 5 = 1, and
        // with none it is 0 because Java truncates -1 / 5 to 0.
        bindingButtons.add(add(8, 146, 20, 14, "equipment.ui.previous",
                () -> keyPage = Math.max(0, keyPage - 1)));
        bindingButtons.add(add(148, 146, 20, 14, "equipment.ui.next",
                () -> keyPage = Math.min(Math.max(0, (mappings.size() - 1) / ROWS), keyPage + 1)));
        // Sets the states before the first frame; render repeats this on every frame.
        updateButtons();
    }

    /**
     * Ignored while a stack is on the cursor; switching tabs in either direction also ends any
     * capture.
     */
    private void changeTab(boolean bindings) {
        if (!menu.getCarried().isEmpty()) return;
        capturing = null;
        menu.bindingsView = bindings;
        updateButtons();
    }

    /**
     * Asks the menu to act on the given button id; nothing is sent while a stack is carried or
     * when there is no game mode.
     */
    private void select(int id) {
        if (menu.getCarried().isEmpty() && minecraft.gameMode != null) minecraft.gameMode.handleInventoryButtonClick(menu.containerId, id);
    }
    /**
     * Collects player inventory slots 0–35 and 40 whose item ModuleRules.isTarget accepts, leaving
     * 36–39 to the armour buttons; callers only check emptiness, and updateButtons rebuilds the
     * list on every frame.
     */
    private List<Integer> looseTargets() {
        List<Integer> result = new ArrayList<>();
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            if ((i < 36 || i == 40) && ModuleRules.isTarget(inventory.getItem(i))) result.add(i);
        }
        return result;
    }
    private void cycleTarget(int direction) { select(direction > 0 ? EquipmentMenu.NEXT_TARGET : EquipmentMenu.PREVIOUS_TARGET); }
    /**
     * Returns null past the end: with 9 mappings, page 1 row 4 is index 9, so that row is hidden.
     */
    private KeyMapping mapping(int row) { int index = keyPage * ROWS + row; return index < mappings.size() ? mappings.get(index) : null; }
    private void startCapture(int row) { capturing = mapping(row); }
    /**
     * Restores the default modifier and key; KeyMapping.resetMapping rebuilds the game's key
     * lookup before the options are saved and the conflicts are recomputed.
     */
    private void reset(int row) { KeyMapping mapping = mapping(row); if (mapping == null) return;
        mapping.setKeyModifierAndCode(mapping.getDefaultKeyModifier(), mapping.getDefaultKey());
        KeyMapping.resetMapping(); minecraft.options.save(); capturing = null; refreshConflicts(); }

    /**
     * Requires capturing to be set. UNKNOWN unbinds with no modifier, while any other key takes
     * the modifier held at press time, so pressing Ctrl+R binds R with Ctrl.
     */
    private void bind(InputConstants.Key key) {
        capturing.setKeyModifierAndCode(key == InputConstants.UNKNOWN
                ? KeyModifier.NONE : KeyModifier.getActiveModifier(), key);
        KeyMapping.resetMapping(); minecraft.options.save(); capturing = null; refreshConflicts();
    }

    /**
     * Gives an empty component for a mapping that is not in the cache.
     */
    private Component conflicts(KeyMapping mapping) { return bindingConflicts.getOrDefault(mapping, Component.empty()); }

    // Conflicts are cached and only rebuilt when a binding changes, since
    // updateButtons() runs every frame.
    private void refreshConflicts() {
        bindingConflicts.clear();
        for (KeyMapping mapping : mappings) bindingConflicts.put(mapping, findConflicts(mapping));
    }
    /**
     * Checks against every game key mapping, not only the listed ones, and skips itself and
     * unbound mappings, so an unbound mapping never reports a conflict.
     */
    private Component findConflicts(KeyMapping mapping) {
        if (mapping.isUnbound()) return Component.empty();
        MutableComponent result = Component.empty();
        for (KeyMapping other : minecraft.options.keyMappings) {
            if (other != mapping && !other.isUnbound() && mapping.same(other)) {
                // Puts the separator only between names.
                if (!result.getString().isEmpty()) result.append(", ");
                result.append(Component.translatable(other.getName()));
            }
        }
        return result;
    }

    /**
     * Widgets of the hidden view are made invisible rather than removed, so the same widgets serve
     * both views.
     */
    private void updateButtons() {
        boolean bindings = menu.bindingsView;
        modulesTab.selected = !bindings;
        bindingsTab.selected = bindings;
        // Tabs are disabled while a stack is carried, which matches the guard in changeTab.
        modulesTab.active = bindingsTab.active = menu.getCarried().isEmpty();
        for (UiButton button : moduleButtons) button.visible = !bindings;
        for (int i = 0; i < armorButtons.size(); i++) {
            UiButton button = armorButtons.get(i);
            // An armour button works only when its slot holds an ExoSuitItem and the cursor is
            // empty; selected marks the slot that the menu currently targets.
            button.active = menu.getCarried().isEmpty() && inventory.getItem(39 - i).getItem() instanceof ExoSuitItem;
            button.selected = menu.targetIndex() == 39 - i;
        }
        previous.active = next.active = menu.getCarried().isEmpty() && !looseTargets().isEmpty();
        remove.active = menu.getCarried().isEmpty() && ModuleRules.isTarget(menu.target());
        for (UiButton button : bindingButtons) button.visible = bindings;
        for (int row = 0; row < ROWS; row++) {
            KeyMapping mapping = mapping(row);
            // Rows with no mapping on this page are hidden entirely.
            for (UiButton button : List.of(keyLabels.get(row), keyValues.get(row), keyResets.get(row)))
                button.visible = bindings && mapping != null;
            if (mapping == null) continue;
            Component result = conflicts(mapping);
            // Drops the key.scguns. prefix, so key.scguns.reload uses equipment.key.reload; every
            // listed mapping has that prefix because of the scan in init.
            keyLabels.get(row).setMessage(Component.translatable("equipment.key." + mapping.getName().substring("key.scguns.".length())));
            keyLabels.get(row).setTooltip(Tooltip.create(Component.translatable(mapping.getName())));
            // Shows ... while this row is capturing.
            keyValues.get(row).setMessage(capturing == mapping ? Component.literal("...") : mapping.getTranslatedKeyMessage());
            keyValues.get(row).selected = capturing == mapping;
            keyValues.get(row).setTooltip(Tooltip.create(result.getString().isEmpty()
                    ? Component.translatable("equipment.ui.bind_hint")
                    : Component.translatable("equipment.ui.conflict", result)));
            // Reset is greyed out when the mapping is already at its default.
            keyResets.get(row).active = !mapping.isDefault();
            keyResets.get(row).setTooltip(Tooltip.create(Component.translatable("equipment.ui.reset_hint")));
        }
    }

    /**
     * The key view draws only a footer whose text depends on whether a capture is pending; the
     * modules view draws the slot frames, tints, upgrade count and empty-target message.
     */
    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        Chrome.panel(graphics, leftPos, topPos, menu.bindingsView);
        if (menu.bindingsView) {
            graphics.drawCenteredString(font, Component.translatable(capturing == null
                    ? "equipment.ui.key_footer" : "equipment.ui.capture_footer"),
                    leftPos + 88, topPos + 149, 0xFF404040);
        } else {
            Chrome.slot(graphics, leftPos + 12, topPos + 52, true);
            for (int slot = 0; slot < EquipmentMenu.MODULES; slot++) {
                int x = leftPos + EquipmentLayout.moduleX(slot);
                int y = topPos + 52;
                boolean enabled = ModuleRules.enabled(menu.target(), slot);
                Chrome.slot(graphics, x, y, enabled);
                if (enabled && menu.target().getItem() instanceof ExoSuitItem suit) {
                    // A tint of 0 means no overlay; any other value is a translucent ARGB fill
                    // over the 16-pixel slot.
                    int tint = ModulePalette.tint(suit.getType(), slot);
                    if (tint != 0) graphics.fill(x, y, x + 16, y + 16, tint);
                }
            }
            if (menu.target().getItem() instanceof ExoSuitItem suit) {
                String count = suit.getCurrentUpgradeCount(menu.target()) + "/"
                        + suit.getMaxUpgradeSlots();
                graphics.drawString(font, count, leftPos + 140, topPos + 56, 0xFFE8D7BC, false);
            }
            graphics.drawString(font, ">", leftPos + 33, topPos + 56, 0xFFE8D7BC, false);
            if (menu.target().isEmpty()) {
                // Trimmed to 160 pixels; when there is a target, renderLabels draws its name at
                // the same spot instead.
                String empty = font.plainSubstrByWidth(Component.translatable("equipment.ui.no_target").getString(), 160);
                graphics.drawString(font, empty, leftPos + 8, topPos + 74, 0xFF404040, false);
            }
        }
    }

    /**
     * Coordinates here are panel-relative; because super is not called, the default title and
     * inventory labels are not drawn.
     */
    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        if (menu.bindingsView || menu.target().isEmpty()) return;
        String target = font.plainSubstrByWidth(menu.target().getHoverName().getString(), 160);
        graphics.drawString(font, target, 8, 74, 0xFF404040, false);
    }

    /**
     * updateButtons runs before super.render so widgets draw with this frame's states, and
     * renderTooltip shows the item tooltips of the container slots before the custom tooltips
     * below.
     */
    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        updateButtons(); super.render(graphics, mouseX, mouseY, partialTick); renderTooltip(graphics, mouseX, mouseY);
        if (!menu.bindingsView) for (int slot = 0; slot < EquipmentMenu.MODULES; slot++) {
            int x = leftPos + EquipmentLayout.moduleX(slot), y = topPos + 52;
            // The hover box extends one pixel past each side of the 16-pixel slot and applies only
            // to an empty slot, so a filled slot keeps its item tooltip.
            if (mouseX >= x - 1 && mouseX < x + 17 && mouseY >= y - 1 && mouseY < y + 17 && !menu.slots.get(slot).hasItem()) {
                // A disabled slot reads unavailable; for an exo suit the name comes from
                // ModulePalette by armour type, and other targets ask ModuleRules.
                String key = !ModuleRules.enabled(menu.target(), slot)
                        ? "equipment.slot.unavailable"
                        : menu.target().getItem() instanceof ExoSuitItem suit
                        ? ModulePalette.tooltipKey(suit.getType(), slot)
                        : ModuleRules.slotKey(menu.target(), slot);
                graphics.renderTooltip(font, Component.translatable(key), mouseX, mouseY);
            }
        }
        // The box spans x 138–167 and y 52–68, covering the count drawn at (140, 56).
        if (!menu.bindingsView && menu.target().getItem() instanceof ExoSuitItem suit
                && mouseX >= leftPos + 138 && mouseX < leftPos + 168 && mouseY >= topPos + 52 && mouseY < topPos + 69) {
            graphics.renderTooltip(font, Component.translatable("equipment.ui.slot_count",
                            suit.getCurrentUpgradeCount(menu.target()), suit.getMaxUpgradeSlots()), mouseX, mouseY);
        }
        if (menu.bindingsView) for (int row = 0; row < ROWS; row++) {
            KeyMapping mapping = mapping(row);
            // Marks a conflicting row with ! two pixels below the row's top, over the right end of
            // its value button.
            if (mapping != null && !conflicts(mapping).getString().isEmpty()) graphics.drawString(font, "!", leftPos + 138, topPos + 30 + row * 23, 0xFFFF9B7E, false);
        }
    }

    /**
     * While capturing, every key is consumed, so Escape ends the capture without closing the
     * screen.
     */
    @Override
    public boolean keyPressed(int key, int scan, int modifiers) {
        if (capturing != null) {
            // Escape cancels capture, Delete and Backspace unbind. A modifier pressed alone is
            // ignored so capture waits for the main key.
            if (key == InputConstants.KEY_ESCAPE) capturing = null;
            else if (key == InputConstants.KEY_DELETE || key == InputConstants.KEY_BACKSPACE) bind(InputConstants.UNKNOWN);
            else {
                InputConstants.Key boundKey = InputConstants.getKey(key, scan);
                if (!KeyModifier.isKeyCodeModifier(boundKey)) bind(boundKey);
            }
            return true;
        }
        return super.keyPressed(key, scan, modifiers);
    }

    /**
     * Any mouse button binds while capturing, the left one included; the click that starts a
     * capture does not bind, because capturing is only set during that click's own widget
     * handling.
     */
    @Override public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (capturing != null) { bind(InputConstants.Type.MOUSE.getOrCreate(button)); return true; }
        // In the bindings view clicks only reach the widgets, never the
        // container slots, and are always consumed.
        if (menu.bindingsView) {
            // The first child that accepts the click stops the loop.
            for (GuiEventListener child : children()) {
                if (child.mouseClicked(mouseX, mouseY, button)) return true;
            }
            return true;
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override public boolean mouseScrolled(double mouseX, double mouseY, double horizontal, double vertical) {
        // Scrolling down (negative vertical) moves to the next page and scrolling up to the
        // previous one, clamped like the page buttons; scrolling is ignored during a capture.
        if (menu.bindingsView && capturing == null && vertical != 0) {
            int maximum = Math.max(0, (mappings.size() - 1) / ROWS);
            keyPage = Math.max(0, Math.min(maximum, keyPage + (vertical < 0 ? 1 : -1)));
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, horizontal, vertical);
    }
}
