// Stand-in for Scorched Guns' Keybinds: its nine key mappings.
package top.ribs.scguns.client;

import net.minecraft.client.KeyMapping;

public final class Keybinds {
    private static final String[] ACTIONS = {"enable_exo_helmet", "enable_exo_chestplate", "enable_exo_boots",
            "attachments", "reload", "unload", "swap_ammo", "melee", "inspect"};
    // GLFW codes: N, J, B, Z, R, U, X, V, I.
    private static final int[] KEYS = {78, 74, 66, 90, 82, 85, 88, 86, 73};

    // New mappings at their defaults, for the host to give to Options.
    public static KeyMapping[] create() {
        KeyMapping[] mappings = new KeyMapping[ACTIONS.length];
        for (int i = 0; i < mappings.length; i++) {
            mappings[i] = new KeyMapping("key.scguns." + ACTIONS[i], KEYS[i], "key.categories.scguns");
        }
        return mappings;
    }

    private Keybinds() {}
}
