/*
 * Adds an equipment button to the player inventory screen and the Curios screen, and registers the
 * screen for the equipment menu. When a supported screen finishes init, a UiButton is placed at a
 * fixed offset from the panel and tagged with that screen. Before each render, the handler finds
 * the tagged button again, moves it with the panel and updates whether it shows and can be
 * pressed. A click sends the Open packet to the server.
 */
package com.melbezo.equipmentui.client;

import com.melbezo.equipmentui.EquipmentUi;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = EquipmentUi.ID, value = Dist.CLIENT)
public final class EquipmentClient {
    /**
     * Button size and its offset from the panel's top-left corner, shared by placement and
     * repositioning.
     */
    private static final int BUTTON_SIZE = 18;
    private static final int SURVIVAL_X = 76;
    private static final int SURVIVAL_Y = 26;

    @EventBusSubscriber(modid = EquipmentUi.ID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
    public static final class Registration {
        @SubscribeEvent
        public static void screens(RegisterMenuScreensEvent event) {
            // On the mod bus, every menu of type EquipmentUi.MENU is given an EquipmentScreen.
            event.register(EquipmentUi.MENU.get(), (menu, inventory, title) -> new EquipmentScreen(menu, inventory, title));
        }
    }

    @SubscribeEvent
    public static void inventory(ScreenEvent.Init.Post event) {
        if (!(event.getScreen() instanceof AbstractContainerScreen<?> screen) || !supports(screen)) return;
        UiButton button = new UiButton(screen.getGuiLeft() + SURVIVAL_X, screen.getGuiTop() + SURVIVAL_Y, BUTTON_SIZE, BUTTON_SIZE, Component.translatable("equipment.ui.open"), () -> {
            Minecraft minecraft = Minecraft.getInstance();
            // Nothing is sent while a stack is held on the cursor.
            if (minecraft.player != null && minecraft.player.containerMenu.getCarried().isEmpty()) {
                PacketDistributor.sendToServer(EquipmentUi.Open.INSTANCE);
            }
        });
        // The tag lets the render handler pick out only the button added to this screen.
        button.inventoryAnchor = screen;
        button.setTooltip(Tooltip.create(Component.translatable("equipment.ui.open_hint")));
        event.addListener(button);
    }

    @SubscribeEvent
    public static void inventoryPosition(ScreenEvent.Render.Pre event) {
        if (!(event.getScreen() instanceof AbstractContainerScreen<?> screen) || !supports(screen)) return;
        for (var child : screen.children()) if (child instanceof UiButton button && button.inventoryAnchor == screen) {
            // Repositioned every frame because the panel's left edge moves when the recipe book is
            // toggled.
            button.setPosition(screen.getGuiLeft() + SURVIVAL_X, screen.getGuiTop() + SURVIVAL_Y);
            // Hidden while an open recipe book would overlap it.
            button.visible = (screen instanceof InventoryScreen inventory ? inventory.width >= 379 || !inventory.getRecipeBookComponent().isVisible()
                : !(screen instanceof RecipeUpdateListener listener)
                || !listener.getRecipeBookComponent().isVisible());
            // The button can be pressed only while it is shown and nothing is held on the cursor.
            button.active = button.visible && screen.getMenu().getCarried().isEmpty();
        }
    }

    private static boolean supports(AbstractContainerScreen<?> screen) {
        // Any other container screen gets no button.
        return screen instanceof InventoryScreen
            || screen.getClass().getName().equals("top.theillusivec4.curios.client.gui.CuriosScreen");
    }

    private EquipmentClient() {}
}
