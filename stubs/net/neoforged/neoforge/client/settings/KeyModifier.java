// Stand-in for NeoForge's KeyModifier: the modifier key a binding needs.
package net.neoforged.neoforge.client.settings;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.EnumSet;
import java.util.Set;

public enum KeyModifier {
    NONE, SHIFT, CONTROL, ALT;

    // The modifiers held now; the host sets them.
    public static final Set<KeyModifier> HELD = EnumSet.noneOf(KeyModifier.class);

    public static KeyModifier getActiveModifier() {
        for (KeyModifier modifier : HELD) return modifier;
        return NONE;
    }

    // GLFW 340-342 and 344-346 are the left and right shift, control and alt keys.
    public static boolean isKeyCodeModifier(InputConstants.Key key) {
        int value = key.getValue();
        return key.getType() == InputConstants.Type.KEYSYM && value >= 340 && value <= 346 && value != 343;
    }
}
