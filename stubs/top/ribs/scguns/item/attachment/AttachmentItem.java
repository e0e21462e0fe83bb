// Stand-in for Scorched Guns' attachment items: attaches to a gun that takes its type.
package top.ribs.scguns.item.attachment;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.ribs.scguns.item.GunItem;

public class AttachmentItem extends Item implements IAttachment {
    private final Type type;

    public AttachmentItem(String id, Type type) {
        super(id, 1);
        this.type = type;
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public boolean canAttachTo(ItemStack gun) {
        return gun.getItem() instanceof GunItem item && item.getModifiedGun(gun).canAttachType(type);
    }
}
