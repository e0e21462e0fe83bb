/*
 * Paints a fixed 16 by 16 chestplate picture from a character grid, with one fill per horizontal
 * run of equal characters; runs of '.' are skipped and every other letter maps to an opaque
 * colour.
 */
package com.melbezo.equipmentui.client;

import net.minecraft.client.gui.GuiGraphics;

final class IndustrialArmorIcon {
    // 16x16 front chestplate pixel art. Transparent pixels are left blank so the
    // UI background is never repainted.
    private static final String[] PIXELS = {
            "................",
            ".ddddd....ddddd.",
            ".dHHHdd..ddHHHd.",
            ".dHSSSddddSSSHd.",
            ".dSSSBBBBBBSSSd.",
            "..dSSBSSSSBSSd..",
            "..dSSBddddBSSd..",
            "..dSSBdLLdBSSd..",
            "..dSSBdLLdBSSd..",
            "..dSSBddddBSSd..",
            "..dSSBSSSSBSSd..",
            "...dSBBBBBBSd...",
            "...dSSSSSSSSd...",
            "....dLLLLLLd....",
            "....dddddddd....",
            "................",
    };

    /**
     * Each row is scanned in runs: row 1, .ddddd....ddddd., gives fills over x + 1 to x + 6 and x
     * + 10 to x + 15, with the right edge exclusive.
     */
    static void render(GuiGraphics graphics, int x, int y) {
        for (int py = 0; py < PIXELS.length; py++) {
            String row = PIXELS[py];
            int px = 0;
            while (px < row.length()) {
                char pixel = row.charAt(px);
                int runStart = px;
                while (px < row.length() && row.charAt(px) == pixel) {
                    px++;
                }
                if (pixel == '.') {
                    // px is already past the run, so skipping still moves the scan on.
                    continue;
                }
                graphics.fill(x + runStart, y + py, x + px, y + py + 1, colour(pixel));
            }
        }
    }

    /**
     * Any letter outside this table throws IllegalArgumentException.
     */
    private static int colour(char pixel) {
        return switch (pixel) {
            case 'd' -> 0xFF292B2A;
            case 'H' -> 0xFFCED0B8;
            case 'S' -> 0xFF787C73;
            case 'B' -> 0xFFB88550;
            case 'L' -> 0xFF484D47;
            default -> throw new IllegalArgumentException("Unknown chestplate pixel");
        };
    }

    private IndustrialArmorIcon() {}
}
