// Stand-in for Mojang's InputConstants: keyboard keys, scancodes and mouse buttons.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;

public final class InputConstants {
    public static final int KEY_ESCAPE = 256;
    public static final int KEY_BACKSPACE = 259;
    public static final int KEY_DELETE = 261;
    public static final Key UNKNOWN = Type.KEYSYM.getOrCreate(-1);

    public static Key getKey(int keyCode, int scanCode) {
        return keyCode == -1 ? Type.SCANCODE.getOrCreate(scanCode) : Type.KEYSYM.getOrCreate(keyCode);
    }

    public enum Type {
        KEYSYM, SCANCODE, MOUSE;

        private final Map<Integer, Key> keys = new HashMap<>();

        // One Key a value, so keys compare by identity.
        public Key getOrCreate(int value) {
            return keys.computeIfAbsent(value, v -> new Key(this, v));
        }
    }

    public static final class Key {
        private final Type type;
        private final int value;

        private Key(Type type, int value) {
            this.type = type;
            this.value = value;
        }

        public Type getType() {
            return type;
        }

        public int getValue() {
            return value;
        }

        // GLFW codes 33-96 are their own characters.
        public Component getDisplayName() {
            // Builds literal text from the code alone in this stub, unlike Minecraft, which names
            // a key from the keyboard layout or a translation.
            return Component.literal(type == Type.MOUSE ? "Button " + (value + 1) : value == -1 ? "Not bound"
                    : type == Type.KEYSYM && value > 32 && value < 97 ? String.valueOf((char) value) : "Key " + value);
        }
    }
}
