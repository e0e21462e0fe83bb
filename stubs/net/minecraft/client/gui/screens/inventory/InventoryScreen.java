// Stand-in for Minecraft's InventoryScreen: the player's inventory panel with a recipe book.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;

public class InventoryScreen extends AbstractContainerScreen<InventoryMenu> implements RecipeUpdateListener {
    private static final ResourceLocation INVENTORY = ResourceLocation.withDefaultNamespace("textures/gui/container/inventory.png");
    private static final ResourceLocation BOOK = ResourceLocation.withDefaultNamespace("textures/gui/recipe_book.png");
    private final RecipeBookComponent recipeBook = new RecipeBookComponent();

    public InventoryScreen(Player player) {
        super(player.inventoryMenu, player.getInventory(), Component.literal("Crafting"));
        titleLabelX = 97;
    }

    @Override
    public RecipeBookComponent getRecipeBookComponent() {
        return recipeBook;
    }

    // At least 379 wide the panel moves right beside the open 147-pixel book; narrower it stays centred.
    private void place() {
        leftPos = (width - imageWidth) / 2 + (recipeBook.isVisible() && width >= 379 ? 77 : 0);
    }

    @Override
    protected void init() {
        super.init();
        place();
        addRenderableWidget(new AbstractButton(leftPos + 104, topPos + 61, 20, 18, Component.literal("Book")) {
            @Override
            public void onPress() {
                recipeBook.toggle();
                place();
                setPosition(leftPos + 104, topPos + 61);
            }

            @Override
            protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
                graphics.blit(BOOK, getX(), getY(), 0, 0, width, height);
            }

            @Override
            protected void updateWidgetNarration(NarrationElementOutput output) {}
        });
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Only the flat panel is painted; Minecraft also draws the player's model in it.
        graphics.blit(INVENTORY, leftPos, topPos, 0, 0, imageWidth, imageHeight);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        // On a window narrower than 379 the open book is drawn centred over the panel, whereas
        // Minecraft shows the book alone.
        if (recipeBook.isVisible()) graphics.blit(BOOK, (width - 147) / 2 - (width >= 379 ? 86 : 0), topPos, 1, 1, 147, 166);
        renderTooltip(graphics, mouseX, mouseY);
    }
}
