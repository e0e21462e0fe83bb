// Stand-in for Minecraft's Item: an id in the one item registry, a stack limit and a display name.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class Item {
    public static final Map<String, Item> REGISTRY = new HashMap<>();
    private final String id;
    private final int maxStackSize;

    public Item(String id, int maxStackSize) {
        this.id = id;
        this.maxStackSize = maxStackSize;
        REGISTRY.put(id, this);
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    /** "scguns:exo_chestplate" is named "Exo Chestplate". */
    public String getName() {
        return Pattern.compile("\\b[a-z]").matcher(id.substring(id.indexOf(':') + 1).replace('_', ' '))
                .replaceAll(letter -> letter.group().toUpperCase());
    }

    @Override
    public String toString() {
        return id;
    }
}
