/*
 * Draws the equipment screen's frames from three textures: the vanilla inventory background and
 * two sheets in the create namespace. panel lays out the whole window, button and tab draw control
 * faces, and slot draws item frames. brown and slice are the tiling helpers shared by the others.
 * No method keeps any state; each one only draws.
 */
package com.melbezo.equipmentui.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

final class Chrome {
    static final ResourceLocation CATEGORIES = texture("stock_keeper_categories.png");
    static final ResourceLocation WIDGETS = texture("widgets.png");
    static final ResourceLocation INVENTORY = ResourceLocation.withDefaultNamespace("textures/gui/container/inventory.png");

    private static ResourceLocation texture(String path) {
        return ResourceLocation.fromNamespaceAndPath("create", "textures/gui/" + path);
    }

    static void panel(GuiGraphics g, int left, int top, boolean player) {
        // The vanilla 176 by 166 background is drawn first and then mostly painted over in grey,
        // down to 162 pixels for a player panel and 83 otherwise.
        g.blit(INVENTORY, left, top, 0, 0, 176, 166);
        g.fill(left + 4, top + 4, left + 172, top + (player ? 162 : 83), 0xFFC6C6C6);
        // The brown area runs from 22 pixels down to 142 or 72, framed by a light left line and
        // dark right and bottom lines, with a grey and a white rule beneath.
        int height = player ? 142 : 72;
        brown(g, left + 4, top + 22, 168, height - 22);
        g.vLine(left + 4, top + 22, top + height - 1, 0xFFA27C60);
        g.vLine(left + 171, top + 22, top + height - 1, 0xFF604039);
        g.hLine(left + 4, left + 171, top + height - 1, 0xFF604039);
        g.hLine(left + 4, left + 171, top + height, 0xFF8B8B8B);
        g.hLine(left + 4, left + 171, top + height + 1, 0xFFFFFFFF);
        // The 18 pixel header is a 192 pixel wide texture region narrowed to 168 with 2 pixel
        // corners kept intact.
        slice(g, CATEGORIES, left + 4, top + 4, 168, 18, 32, 0, 192, 18, 2);
    }

    private static void brown(GuiGraphics g, int left, int top, int width, int height) {
        // Tiles in 18 pixel rows so the texture is never stretched vertically; a height of 50
        // gives rows of 18, 18 and 14, each stretched only horizontally from 184 source pixels.
        for (int y = 0; y < height; y += 18) {
            int part = Math.min(18, height - y);
            g.blit(CATEGORIES, left, top + y, width, part, 36.0F, 34.0F, 184, part, 256, 256);
        }
    }

    static void tab(GuiGraphics g, int left, int top, int width, int height, boolean hovered, boolean selected, boolean enabled) {
        // Draws no background, only a faint hover tint when enabled and an underline for the
        // selected tab.
        if (hovered && enabled) {
            g.fill(left, top, left + width, top + height, 0x18FFFFFF);
        }
        if (selected) {
            g.hLine(left + 2, left + width - 3, top + height - 1, 0xFFDAC9AB);
        }
    }

    static void button(GuiGraphics g, int left, int top, int width, int height, boolean hovered, boolean focused, boolean enabled, boolean ui) {
        if (ui) {
            // The ui variant nine-slices an 18 by 18 sprite with 1 pixel edges to the requested
            // size.
            slice(g, WIDGETS, left, top, width, height, 0, 0, 18, 18, 1);
            if (hovered && enabled) g.fill(left + 1, top + 1, left + width - 1, top + height - 1, 0x18FFFFFF);
        } else {
            brown(g, left, top, width, height);
            if (hovered && enabled) g.fill(left + 1, top + 1, left + width - 1, top + height - 1, 0x18FFFFFF);
            if (focused) g.fill(left + 1, top + 1, left + width - 1, top + height - 1, 0x24E8CBA4);
            // Focus swaps the light and dark bevel colours, so the face looks pressed in.
            int light = focused ? 0xFF604039 : 0xFFB48B68;
            int dark = focused ? 0xFFD0AE83 : 0xFF604039;
            g.hLine(left, left + width - 1, top, light);
            g.vLine(left, top, top + height - 1, light);
            g.hLine(left, left + width - 1, top + height - 1, dark);
            g.vLine(left + width - 1, top, top + height - 1, dark);
        }
        // A disabled button gets a dark overlay in either variant.
        if (!enabled) g.fill(left + 1, top + 1, left + width - 1, top + height - 1, 0x38000000);
    }

    static void slot(GuiGraphics g, int inner, int top, boolean available) {
        // inner is where the 16 pixel item sits, and the 18 pixel frame from the inventory texture
        // starts one pixel up and to the left.
        int left = inner - 1;
        int y = top - 1;
        g.blit(INVENTORY, left, y, 7, 83, 18, 18);
        // An unavailable slot is dimmed and marked with a short grey dash.
        if (!available) {
            g.fill(inner, top, inner + 16, top + 16, 0x44000000);
            g.hLine(inner + 4, inner + 11, top + 7, 0xFF949494);
        }
    }

    // Nine-slice draw: corners keep their size, edges and centre stretch to fit.
    private static void slice(GuiGraphics g, ResourceLocation texture, int left, int top, int width, int height, int su, int sv, int suw, int svh, int edge) {
        // With width 168, edge 2 and a 192 wide source at u 32, the columns land at x 0, 2 and 166
        // with widths 2, 164 and 2, and read from u 32, 34 and 222 with widths 2, 188 and 2; rows
        // are worked out the same way.
        int[] dx = {0, edge, width - edge};
        int[] dy = {0, edge, height - edge};
        int[] sw = {edge, width - edge * 2, edge};
        int[] sh = {edge, height - edge * 2, edge};
        int[] tx = {su, su + edge, su + suw - edge};
        int[] ty = {sv, sv + edge, sv + svh - edge};
        int[] tw = {edge, suw - edge * 2, edge};
        int[] th = {edge, svh - edge * 2, edge};
        for (int y = 0; y < 3; y++) for (int x = 0; x < 3; x++) g.blit(texture, left + dx[x], top + dy[y], sw[x], sh[y], tx[x], ty[y], tw[x], th[y], 256, 256);
    }

    private Chrome() {}
}
