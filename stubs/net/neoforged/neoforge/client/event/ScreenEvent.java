// Stand-in for NeoForge's ScreenEvent: posted on NeoForge.EVENT_BUS when a screen is set up and drawn.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.Event;

public abstract class ScreenEvent extends Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    public abstract static class Init extends ScreenEvent {
        protected Init(Screen screen) {
            super(screen);
        }

        // After the screen's own init().
        public static class Post extends Init {
            public Post(Screen screen) {
                super(screen);
            }

            public void addListener(GuiEventListener listener) {
                getScreen().children().add(listener);
            }
        }
    }

    public abstract static class Render extends ScreenEvent {
        protected Render(Screen screen) {
            super(screen);
        }

        // Before the screen draws a frame.
        public static class Pre extends Render {
            public Pre(Screen screen) {
                super(screen);
            }
        }
    }
}
