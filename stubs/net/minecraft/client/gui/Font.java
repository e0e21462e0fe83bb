// Stand-in for Minecraft's Font: a fixed 5 pixels a character.
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return text.length() * 5;
    }

    public String plainSubstrByWidth(String text, int width) {
        return text.substring(0, Math.min(text.length(), width / 5));
    }
}
