/*
 * Decides whether a player may open the equipment screen: only with nothing on the cursor, and
 * only from their own inventory menu or from a Curios container that belongs to them.
 */
package com.melbezo.equipmentui;

import java.lang.reflect.Field;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public final class OpenSource {
    public static boolean allowed(Player player) {
        if (player == null) return false;
        AbstractContainerMenu menu = player.containerMenu;
        if (menu == null) return false;
        ItemStack carried = menu.getCarried();
        // Opening is refused while any stack is held on the cursor.
        if (carried == null || !carried.isEmpty()) return false;
        if (menu == player.inventoryMenu) return true;
        if (!menu.getClass().getName().equals("top.theillusivec4.curios.common.inventory.container.CuriosContainer")) return false;
        // The Curios menu must belong to this player.
        try {
            Field fieldOwner = menu.getClass().getField("player");
            // The owner is read through a public field named player; a lookup failure counts as
            // not allowed.
            return fieldOwner.getType() == Player.class && fieldOwner.get(menu) == player;
        } catch (ReflectiveOperationException | SecurityException exception) {
            return false;
        }
    }

    private OpenSource() {}
}
