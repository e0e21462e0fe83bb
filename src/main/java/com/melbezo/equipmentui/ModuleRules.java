/*
 * Decides which item stacks can hold modules, which of five numbered slots are open on them, which
 * modules fit, and reads and writes the module stored in a slot. Exo suit pieces keep modules as
 * entries of an Upgrades list in their upgrade data, using slots 0 to 3. Guns keep them in an
 * Attachments compound in custom data, where slot i stands for the i-th attachment type. enabled,
 * accepts and removable answer the checks a change needs, but write itself only refuses
 * out-of-range or ambiguous slots and does no type check.
 */
package com.melbezo.equipmentui;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.enchantment.EnchantmentEffectComponents;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import top.ribs.scguns.common.exosuit.ExoSuitData;
import top.ribs.scguns.common.exosuit.ExoSuitPouchHandler;
import top.ribs.scguns.common.exosuit.ExoSuitUpgrade;
import top.ribs.scguns.common.exosuit.ExoSuitUpgradeManager;
import top.ribs.scguns.item.GunItem;
import top.ribs.scguns.item.animated.ExoSuitItem;
import top.ribs.scguns.item.attachment.IAttachment;

public final class ModuleRules {
    private ModuleRules() {}

    public static boolean isTarget(ItemStack stack) {
        return !stack.isEmpty() && (stack.getItem() instanceof ExoSuitItem || stack.getItem() instanceof GunItem);
    }

    public static boolean enabled(ItemStack target, int slot) {
        if (slot < 0 || slot >= 5) return false;
        // A suit piece opens at most four slots, and fewer when its maximum upgrade slot count is
        // lower, e.g. a maximum of 2 opens only slots 0 and 1.
        if (target.getItem() instanceof ExoSuitItem exo) return slot < Math.min(4, exo.getMaxUpgradeSlots());
        // For a gun, slot i is open only if the gun's modified form can take the i-th attachment
        // type.
        if (target.getItem() instanceof GunItem gun) return slot < 5 && gun.getModifiedGun(target).canAttachType(IAttachment.Type.values()[slot]);
        return false;
    }

    /**
     * Gives a translation key: guns use the attachment type's own key, and suits name the slot by
     * armor piece, e.g. a chestplate's slot 2 gives equipment.slot.power_core and any later slot
     * gives equipment.slot.utility.
     */
    public static String slotKey(ItemStack target, int slot) {
        if (target.getItem() instanceof GunItem) return "equipment.slot." + IAttachment.Type.values()[slot].getTranslationKey();
        // Slot 0 is the plating slot for every stack that is not a gun.
        if (slot == 0) return "equipment.slot.plating";
        if (target.getItem() instanceof ExoSuitItem exo) {
            return "equipment.slot." + switch (exo.getType()) {
                case HELMET -> slot == 1 ? "hud" : "breathing";
                case CHESTPLATE -> slot == 1 ? "pauldron" : slot == 2 ? "power_core" : "utility";
                case LEGGINGS -> slot == 1 ? "knee_guard" : "utility";
                case BOOTS -> "mobility";
                default -> "unavailable";
            };
        }
        return "equipment.slot.unavailable";
    }

    public static boolean unambiguous(ItemStack target, int slot) {
        // Only suit slots can be ambiguous, since guns store one compound per attachment key.
        if (!(target.getItem() instanceof ExoSuitItem)) return true;
        return TagEdits.unambiguous(ExoSuitData.getUpgradeData(target), slot);
    }

    public static boolean accepts(ItemStack target, int slot, ItemStack module) {
        // A disabled, ambiguous or empty request is refused before the module type is looked up.
        if (!enabled(target, slot) || !unambiguous(target, slot) || module.isEmpty()) return false;
        if (target.getItem() instanceof ExoSuitItem exo) {
            // The module must be a registered suit upgrade whose type string fits this slot on
            // this armor piece.
            ExoSuitUpgrade upgrade = ExoSuitUpgradeManager.getUpgradeForItem(module);
            return upgrade != null && acceptsType(exo.getType(), slot, upgrade.getType());
        }
        // A gun takes only an attachment of exactly this slot's type that also agrees to attach to
        // this gun.
        return module.getItem() instanceof IAttachment attachment && attachment.getType() == IAttachment.Type.values()[slot] && attachment.canAttachTo(target);
    }

    /**
     * Maps armor piece and slot to the allowed upgrade type strings, with plating in slot 0 on
     * every piece; e.g. boots accept mobility in slot 1 and nothing in slots 2 or 3.
     */
    public static boolean acceptsType(ArmorItem.Type armor, int slot, String type) {
        if (slot < 0 || slot >= 4) return false;
        if (slot == 0) return type.equals("plating");
        return switch (armor) {
            case HELMET -> slot == 1 && type.equals("hud")
                || slot == 2 && type.equals("breathing");
            case CHESTPLATE -> slot == 1 && type.equals("pauldron")
                || slot == 2 && type.equals("power_core")
                || slot == 3 && (type.equals("utility") || type.equals("pouches"));
            case LEGGINGS -> slot == 1 && type.equals("knee_guard")
                || slot == 2 && type.equals("utility");
            case BOOTS -> slot == 1 && type.equals("mobility");
            default -> false;
        };
    }

    public static boolean removable(Player player, ItemStack target, int slot, ItemStack module) {
        if (!unambiguous(target, slot)) return false;
        if (target.getItem() instanceof ExoSuitItem) {
            ExoSuitUpgrade upgrade = ExoSuitUpgradeManager.getUpgradeForItem(module);
            // On a suit, anything but a pouch upgrade comes out freely, while pouches defer to
            // ExoSuitPouchHandler.canRemovePouch.
            return upgrade == null || !upgrade.getType().equals("pouches") || ExoSuitPouchHandler.canRemovePouch(target, module);
        }
        // Otherwise an empty slot or a creative player always passes, and a module with the
        // prevent-armor-change enchantment effect stays in.
        return module.isEmpty() || player.isCreative() || !EnchantmentHelper.has(module, EnchantmentEffectComponents.PREVENT_ARMOR_CHANGE);
    }

    public static ItemStack read(Player player, ItemStack target, int slot) {
        return read(player.registryAccess(), target, slot);
    }

    /**
     * Returns ItemStack.EMPTY for out-of-range slots, items that are neither suit nor gun, and
     * empty slots.
     */
    public static ItemStack read(HolderLookup.Provider registries, ItemStack target, int slot) {
        if (slot < 0 || slot >= 5) return ItemStack.EMPTY;
        if (target.getItem() instanceof ExoSuitItem && slot < 4) {
            ListTag upgrades = ExoSuitData.getUpgradeData(target).getList("Upgrades", Tag.TAG_COMPOUND);
            for (int i = 0; i < upgrades.size(); i++) {
                CompoundTag entry = upgrades.getCompound(i);
                // Takes the first matching entry, which is the only one when the slot is
                // unambiguous.
                if (entry.getInt("Slot") == slot && entry.contains("Item", Tag.TAG_COMPOUND)) return ItemStack.parseOptional(registries, entry.getCompound("Item"));
            }
        } else if (target.getItem() instanceof GunItem && slot < 5) {
            // Reads from a copy of the custom data; a missing key yields an empty compound, which
            // parses to an empty stack.
            CompoundTag root = target.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
            CompoundTag attachments = root.getCompound("Attachments");
            return ItemStack.parseOptional(registries, attachments.getCompound(IAttachment.Type.values()[slot].getTagKey()));
        }
        return ItemStack.EMPTY;
    }

    public static void write(Player player, ItemStack target, int slot, ItemStack module) {
        // ExoAccess.require runs before the stack is touched, and the inventory is marked changed
        // only after the write returns without throwing.
        ExoAccess.require(player, target);
        write(player.registryAccess(), target, slot, module);
        player.getInventory().setChanged();
    }

    private static void write(HolderLookup.Provider registries, ItemStack target, int slot, ItemStack module) {
        if (slot < 0 || slot >= 5 || !unambiguous(target, slot)) throw new IllegalArgumentException("Invalid or ambiguous module slot");
        if (target.getItem() instanceof ExoSuitItem && slot < 4) {
            CompoundTag tag = ExoSuitData.getUpgradeData(target);
            // An empty module becomes an empty compound, which TagEdits.exosuit treats as clearing
            // the slot, so save is only called on a non-empty stack.
            TagEdits.exosuit(tag, slot, module.isEmpty() ? new CompoundTag() : (CompoundTag) module.save(registries, new CompoundTag()));
            ExoSuitData.setUpgradeData(target, tag);
        } else if (target.getItem() instanceof GunItem && slot < 5) {
            CompoundTag root = target.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
            TagEdits.weapon(root, IAttachment.Type.values()[slot].getTagKey(),
                module.isEmpty() ? new CompoundTag() : (CompoundTag) module.save(registries, new CompoundTag()));
            // Custom data is replaced as a whole with the edited copy, and only then is the gun
            // told its attachments changed.
            target.set(DataComponents.CUSTOM_DATA, CustomData.of(root));
            ((GunItem) target.getItem()).onAttachmentChanged(target);
        }
    }

}
