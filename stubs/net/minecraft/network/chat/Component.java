// Stand-in for Minecraft's Component: a text, literal or looked up in the language files.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, args);
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent empty() {
        return literal("");
    }
}
