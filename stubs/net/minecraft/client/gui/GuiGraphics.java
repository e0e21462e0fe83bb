// Stand-in for Minecraft's GuiGraphics: paints into an image and records the texts drawn.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final BufferedImage image;
    public final List<String> texts = new ArrayList<>();
    private final Graphics2D g;

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        g = image.createGraphics();
        g.setFont(new java.awt.Font("DejaVu Sans Mono", java.awt.Font.PLAIN, 8));
    }

    public void translate(int x, int y) {
        g.translate(x, y);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        g.setColor(new Color(color, true));
        // Reversed corners give a negative size and so draw nothing here, whereas Minecraft's fill
        // swaps them first.
        g.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public void hLine(int x1, int x2, int y, int color) {
        fill(x1, y, x2 + 1, y + 1, color);
    }

    public void vLine(int x, int y1, int y2, int color) {
        fill(x, y1, x + 1, y2 + 1, color);
    }

    // The textures are not here: a flat rectangle coloured from the texture's path, outlined darker.
    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        int color = 0xFF808080 | texture.getPath().hashCode() & 0x3F3F3F;
        fill(x, y, x + width, y + height, 0xFF000000 | (color >> 1 & 0x7F7F7F));
        fill(x + 1, y + 1, x + width - 1, y + height - 1, color);
    }

    public void blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) {
        blit(texture, x, y, (int) u, (int) v, width, height);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        texts.add(text);
        if (shadow) {
            g.setColor(Color.DARK_GRAY);
            g.drawString(text, x + 1, y + 9);
        }
        g.setColor(new Color(color, true));
        g.drawString(text, x, y + 8);
        return x + font.width(text);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color, true);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawCenteredString(font, text.getString(), x, y, color);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        // Only a square coloured from the item's string is painted, in place of the item's model.
        fill(x, y, x + 16, y + 16, 0xFF000000 | stack.getItem().toString().hashCode());
    }

    public void renderTooltip(Font font, Component text, int x, int y) {
        String string = text.getString();
        fill(x + 9, y - 15, x + 15 + font.width(string), y - 1, 0xF0100010);
        drawString(font, string, x + 12, y - 12, 0xFFFFFFFF, true);
    }
}
