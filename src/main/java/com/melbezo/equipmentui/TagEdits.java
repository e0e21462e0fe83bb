/*
 * Edits raw item NBT for module slots. Suit upgrades live as Slot and Item compounds in an
 * Upgrades list, and gun attachments live as compounds under keys of an Attachments compound. Both
 * edit methods change the passed tag in place.
 */
package com.melbezo.equipmentui;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;

public final class TagEdits {
    private TagEdits() {}

    public static boolean unambiguous(CompoundTag data, int slot) {
        ListTag upgrades = data.getList("Upgrades", Tag.TAG_COMPOUND);
        int found = 0;
        for (int i = 0; i < upgrades.size(); i++) {
            if (upgrades.getCompound(i).getInt("Slot") == slot && upgrades.getCompound(i).contains("Item", Tag.TAG_COMPOUND)) {
                found++;
            }
        }
        // Zero or one item entry counts as unambiguous, so an empty slot passes, but two entries
        // with Slot 1 make slot 1 ambiguous.
        return found <= 1;
    }

    public static void exosuit(CompoundTag data, int slot, CompoundTag module) {
        if (slot < 0 || slot >= 4 || !unambiguous(data, slot)) {
            throw new IllegalArgumentException("Invalid or ambiguous module slot");
        }
        ListTag upgrades = data.getList("Upgrades", Tag.TAG_COMPOUND);
        ListTag edited = new ListTag();
        // Rebuilds the list without any entry for this slot and appends the new one last; e.g.
        // entries for slots 0 and 2 come back ordered 2, 0 after writing slot 0.
        for (int i = 0; i < upgrades.size(); i++) {
            CompoundTag upgrade = upgrades.getCompound(i);
            if (upgrade.getInt("Slot") != slot) edited.add(upgrade.copy());
        }
        if (!module.isEmpty()) {
            CompoundTag upgrade = new CompoundTag();
            upgrade.putInt("Slot", slot);
            upgrade.put("Item", module.copy());
            edited.add(upgrade);
        }
        data.put("Upgrades", edited);
    }

    public static void weapon(CompoundTag data, String key, CompoundTag module) {
        CompoundTag attachments = data.getCompound("Attachments");
        if (module.isEmpty()) {
            attachments.remove(key);
        } else {
            attachments.put(key, module.copy());
        }
        // When Attachments is missing, getCompound hands back a detached empty compound, so it has
        // to be put back to keep the edit.
        data.put("Attachments", attachments);
    }
}
