// Stand-in for Minecraft's client: the player, options, open screen and a frame drawn into an image.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static Minecraft instance;
    public Player player;
    public Font font = new Font();
    public Options options;
    public MultiPlayerGameMode gameMode = new MultiPlayerGameMode(this);
    public Screen screen;
    // The window size in GUI pixels.
    public int width = 427, height = 240;

    public Minecraft(Options options) {
        this.options = options;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public void setScreen(Screen screen) {
        // The replaced screen is not told it was removed, unlike Minecraft's setScreen, which
        // calls removed() on it first.
        this.screen = screen;
        if (screen != null) screen.init(this, width, height);
    }

    public GuiGraphics frame(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics(width, height);
        NeoForge.EVENT_BUS.post(new ScreenEvent.Render.Pre(screen));
        screen.render(graphics, mouseX, mouseY, 0);
        return graphics;
    }
}
