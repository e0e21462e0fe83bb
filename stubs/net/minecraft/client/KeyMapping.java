// Stand-in for Minecraft's KeyMapping with NeoForge's modifier: a named, rebindable key.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.settings.KeyModifier;

public class KeyMapping {
    private static final Map<String, KeyMapping> ALL = new HashMap<>();
    private static final Map<InputConstants.Key, KeyMapping> MAP = new HashMap<>();
    private final String name;
    private final InputConstants.Key defaultKey;
    InputConstants.Key key;
    KeyModifier modifier = KeyModifier.NONE;

    /**
     * The category is dropped, and the mapping is not put in MAP until resetMapping runs.
     * Minecraft's constructor records the category and adds the key to that lookup at once.
     */
    public KeyMapping(String name, int defaultKeyCode, String category) {
        this.name = name;
        defaultKey = key = InputConstants.Type.KEYSYM.getOrCreate(defaultKeyCode);
        ALL.put(name, this);
    }

    public static void resetMapping() {
        MAP.clear();
        for (KeyMapping mapping : ALL.values()) MAP.put(mapping.key, mapping);
    }

    public String getName() {
        return name;
    }

    public boolean same(KeyMapping other) {
        return key == other.key && modifier == other.modifier;
    }

    public boolean isUnbound() {
        return key == InputConstants.UNKNOWN;
    }

    public boolean isDefault() {
        return key == defaultKey && modifier == KeyModifier.NONE;
    }

    public boolean matches(int keyCode, int scanCode) {
        return InputConstants.getKey(keyCode, scanCode) == key;
    }

    public void setKeyModifierAndCode(KeyModifier modifier, InputConstants.Key key) {
        this.modifier = modifier;
        this.key = key;
    }

    public InputConstants.Key getDefaultKey() {
        return defaultKey;
    }

    public KeyModifier getDefaultKeyModifier() {
        return KeyModifier.NONE;
    }

    // "Shift + R", or the key's name alone without a modifier.
    public Component getTranslatedKeyMessage() {
        String key = this.key.getDisplayName().getString();
        String held = modifier.name().charAt(0) + modifier.name().substring(1).toLowerCase();
        return Component.literal(modifier == KeyModifier.NONE ? key : held + " + " + key);
    }
}
