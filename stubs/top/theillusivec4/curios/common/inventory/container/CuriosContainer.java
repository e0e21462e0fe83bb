// Stand-in for Curios' CuriosContainer: the player's inventory menu of the Curios screen, owned by player.
package top.theillusivec4.curios.common.inventory.container;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;

public class CuriosContainer extends InventoryMenu {
    public static final MenuType<CuriosContainer> TYPE =
            IMenuTypeExtension.create((containerId, inventory, data) -> new CuriosContainer(containerId, inventory));
    public final Player player;

    public CuriosContainer(int containerId, Inventory inventory) {
        // Adds no curio slots, unlike Curios, so the menu holds only the vanilla inventory slots.
        super(TYPE, containerId, inventory);
        player = inventory.player;
    }
}
