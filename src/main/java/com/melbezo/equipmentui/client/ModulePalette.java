/*
 * Maps an armour type and module slot index to two things: a translucent overlay colour, where 0
 * means none, and the translation key for that slot's tooltip.
 */
package com.melbezo.equipmentui.client;

import net.minecraft.world.item.ArmorItem;

public final class ModulePalette {
    /**
     * All colours share alpha 0x20; the coloured slots per type are helmet 3, chestplate 4,
     * leggings 3 and boots 2, and any other slot gives 0.
     */
    public static int tint(ArmorItem.Type type, int slot) {
        return switch (type) {
            case HELMET -> switch (slot) {
                case 0 -> 0x20FF0000;
                case 1 -> 0x2000FF00;
                case 2 -> 0x200000FF;
                default -> 0;
            };
            case CHESTPLATE -> switch (slot) {
                case 0 -> 0x20FF0000;
                case 1 -> 0x20FFFF00;
                case 2 -> 0x20FF00FF;
                case 3 -> 0x2000FFFF;
                default -> 0;
            };
            case LEGGINGS -> switch (slot) {
                case 0 -> 0x20FF0000;
                case 1 -> 0x20808080;
                case 2 -> 0x2000FFFF;
                default -> 0;
            };
            case BOOTS -> switch (slot) {
                case 0 -> 0x20FF0000;
                case 1 -> 0x2000FF00;
                default -> 0;
            };
            // Any other armour type gets no tint.
            default -> 0;
        };
    }

    public static String tooltipKey(ArmorItem.Type type, int slot) {
        // Slot 0 is plating for every type; otherwise the suffix is chosen per type, so CHESTPLATE
        // slot 2 gives equipment.slot.power_core and BOOTS slot 3 gives
        // equipment.slot.unavailable.
        if (slot == 0) return "equipment.slot.plating";
        return "equipment.slot." + switch (type) {
            case HELMET -> switch (slot) {
                case 1 -> "hud";
                case 2 -> "breathing";
                default -> "unavailable";
            };
            case CHESTPLATE -> switch (slot) {
                case 1 -> "pauldron";
                case 2 -> "power_core";
                case 3 -> "utility";
                default -> "unavailable";
            };
            case LEGGINGS -> switch (slot) {
                case 1 -> "knee_guard";
                case 2 -> "utility";
                default -> "unavailable";
            };
            case BOOTS -> slot == 1 ? "mobility" : "unavailable";
            default -> "unavailable";
        };
    }

    private ModulePalette() {}
}
