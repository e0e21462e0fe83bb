// Stand-in for Scorched Guns' GunItem: a gun that takes some attachment types and counts the changes it is told of.
package top.ribs.scguns.item;

import java.util.Set;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.ribs.scguns.item.attachment.IAttachment;

public class GunItem extends Item {
    private final Gun gun;
    public int attachmentChanges;

    public GunItem(String id, IAttachment.Type... types) {
        super(id, 1);
        gun = new Gun(Set.of(types));
    }

    public Gun getModifiedGun(ItemStack stack) {
        return gun;
    }

    public void onAttachmentChanged(ItemStack stack) {
        attachmentChanges++;
    }

    public record Gun(Set<IAttachment.Type> types) {
        public boolean canAttachType(IAttachment.Type type) {
            return types.contains(type);
        }
    }
}
