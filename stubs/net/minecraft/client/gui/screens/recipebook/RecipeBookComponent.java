// Stand-in for Minecraft's RecipeBookComponent: only whether the book is open.
package net.minecraft.client.gui.screens.recipebook;

public class RecipeBookComponent {
    private boolean visible;

    public boolean isVisible() {
        return visible;
    }

    public void toggle() {
        visible = !visible;
    }
}
