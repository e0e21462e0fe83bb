/*
 * Fixed pixel positions for the equipment screen; module slots sit 18 pixels apart from x 44, so
 * index 2 lands at 80.
 */
package com.melbezo.equipmentui;

public final class EquipmentLayout {
    public static final int SHORTCUT_X = 77;
    public static final int SHORTCUT_Y = 23;

    public static int moduleX(int index) {
        return 44 + index * 18;
    }

    private EquipmentLayout() {
    }
}
