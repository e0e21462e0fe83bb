/*
 * Checks the pure decision helpers behind the menu work by feeding them hand-built lists, tags,
 * stacks and players instead of driving clicks through a menu. No test keeps fields or shares
 * state. The static entry helper builds the Slot/Item compounds that the tag and pouch cases put
 * into their lists. The expected results act as the contract: targets cycle with wrap-around, only
 * some clicks may touch an exosuit, a denial rolls back, tag edits must be unambiguous, module
 * rules depend on the piece, and the menu opens only from an allowed source.
 */
package com.melbezo.equipmentui;

import static org.junit.jupiter.api.Assertions.*;
import static net.minecraft.world.item.ArmorItem.Type.*;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

import top.ribs.scguns.item.ScgunsItems;
import top.ribs.scguns.item.animated.ExoSuitItem;
import top.theillusivec4.curios.common.inventory.container.CuriosContainer;

/** The rules the jobs rest on: AccessDecision, TagEdits, ModuleRules and OpenSource. */
class RulesTest {
    /**
     * Builds one upgrade-list entry keyed by Slot. With item false it has no Item key, which lets
     * the tag test show that an item-less entry still counts for its slot.
     */
    private static CompoundTag entry(int slot, boolean item) {
        CompoundTag entry = new CompoundTag();
        entry.putInt("Slot", slot);
        if (item) entry.put("Item", new ItemStack(ScgunsItems.PLATING).save(null, new CompoundTag()));
        return entry;
    }

    @Test
    void cycleTargetWrapsAndStartsFromAnUnknownSelection() {
        List<Integer> targets = List.of(3, 7, 40);
        // Worked cases for targets [3, 7, 40]. Stepping +1 from the last, 40, wraps to 3, and
        // stepping -1 from the first wraps to 40. A selection of 5, which is not in the list,
        // starts at the first (3) going forward and at the last (40) going back. An empty list
        // gives -1, the no-target value.
        assertEquals(3, AccessDecision.cycleTarget(targets, 40, 1));
        assertEquals(40, AccessDecision.cycleTarget(targets, 3, -1));
        assertEquals(3, AccessDecision.cycleTarget(targets, 5, 1));
        assertEquals(40, AccessDecision.cycleTarget(targets, 5, -1));
        assertEquals(-1, AccessDecision.cycleTarget(List.of(), 5, 1));
    }

    @Test
    void onlyReversibleClicksReachAnExosuit() {
        // With the first flag true, only QUICK_MOVE on a real slot passes. PICKUP on slot -999
        // (Minecraft's click outside the window), THROW and SWAP are all refused. With the flag
        // false, even a THROW outside the window is let through.
        assertTrue(AccessDecision.reversibleClick(true, 3, 42, ClickType.QUICK_MOVE));
        assertFalse(AccessDecision.reversibleClick(true, -999, 42, ClickType.PICKUP));
        assertFalse(AccessDecision.reversibleClick(true, 3, 42, ClickType.THROW));
        assertFalse(AccessDecision.reversibleClick(true, 3, 42, ClickType.SWAP));
        assertTrue(AccessDecision.reversibleClick(false, -999, 42, ClickType.THROW));
        // allowed must answer false for this mix of flags, a plain Object and null.
        assertFalse(AccessDecision.allowed(true, false, new Object(), null));
    }

    @Test
    void transactionRollsBackOnADenialDeepInTheCauseChainAndRethrowsOtherwise() {
        AtomicBoolean rolledBack = new AtomicBoolean();
        // The Denied sits two causes deep, inside an IllegalStateException inside a
        // RuntimeException, so the helper has to walk the whole cause chain. It then returns false
        // and runs the rollback.
        assertFalse(AccessDecision.transaction(() -> true,
                () -> { throw new RuntimeException(new IllegalStateException(new AccessDecision.Denied())); },
                () -> rolledBack.set(true)));
        assertTrue(rolledBack.getAndSet(false));
        // An exception with no Denied in its chain is rethrown as it is, and the rollback is not
        // run, as the next check confirms.
        assertThrows(IllegalStateException.class, () -> AccessDecision.transaction(() -> true,
                () -> { throw new IllegalStateException(); }, () -> rolledBack.set(true)));
        assertFalse(rolledBack.get());
        AtomicBoolean valid = new AtomicBoolean(true);
        // No exception here: the action itself makes the validity check fail. So the check runs
        // after the action, and a false result still triggers the rollback and a false return.
        assertFalse(AccessDecision.transaction(valid::get, () -> valid.set(false), () -> rolledBack.set(true)));
        assertTrue(rolledBack.get());
    }

    @Test
    void tagEditsRefuseDuplicateSlotsAndClearEveryEntryOfASlot() {
        CompoundTag data = new CompoundTag();
        // Slot 1 appears twice, slot 0 once without an Item, and slot 2 once, four entries in all.
        ListTag upgrades = new ListTag();
        upgrades.add(entry(1, true));
        upgrades.add(entry(1, true));
        upgrades.add(entry(0, false));
        upgrades.add(entry(2, true));
        data.put("Upgrades", upgrades);
        assertFalse(TagEdits.unambiguous(data, 1));
        // An edit of the doubled slot 1 must throw rather than pick one of its two entries.
        assertThrows(IllegalArgumentException.class, () -> TagEdits.exosuit(data, 1, new CompoundTag()));
        // Writing an empty compound to slot 0 removes that entry, so four entries become three
        // while both slot-1 entries stay.
        TagEdits.exosuit(data, 0, new CompoundTag());
        assertEquals(3, data.getList("Upgrades", Tag.TAG_COMPOUND).size());
        // Setting Scope and then writing an empty compound to it must leave the Attachments
        // compound with no keys.
        TagEdits.weapon(data, "Scope", entry(0, true));
        TagEdits.weapon(data, "Scope", new CompoundTag());
        assertTrue(data.getCompound("Attachments").isEmpty());
    }

    @Test
    void moduleRulesFollowThePieceTheCapsAndTheRemovalRules() {
        // Each case pairs an armour piece and a module slot with a module type. The same index
        // accepts different types on different pieces: plating fits helmet slot 0, but a pauldron
        // does not fit helmet slot 1.
        assertTrue(ModuleRules.acceptsType(HELMET, 0, "plating"));
        assertTrue(ModuleRules.acceptsType(CHESTPLATE, 3, "pouches"));
        assertTrue(ModuleRules.acceptsType(LEGGINGS, 2, "utility"));
        assertFalse(ModuleRules.acceptsType(HELMET, 1, "pauldron"));
        assertFalse(ModuleRules.acceptsType(BOOTS, 2, "mobility"));
        ItemStack light = new ItemStack(new ExoSuitItem("test:light_boots", BOOTS, 1));
        // For these boots slot 0 is enabled and slot 1 is not, and the exo chestplate has no slot
        // 4. On the pistol, slot 0 is off while slot 1 is on.
        assertTrue(ModuleRules.enabled(light, 0));
        assertFalse(ModuleRules.enabled(light, 1));
        assertFalse(ModuleRules.enabled(new ItemStack(ScgunsItems.EXO_CHESTPLATE), 4));
        ItemStack pistol = new ItemStack(ScgunsItems.PISTOL);
        assertFalse(ModuleRules.enabled(pistol, 0));
        assertTrue(ModuleRules.enabled(pistol, 1));

        ServerPlayer player = new ServerPlayer(new Level(false));
        ItemStack suit = new ItemStack(ScgunsItems.EXO_CHESTPLATE);
        ItemStack pouch = new ItemStack(ScgunsItems.POUCH);
        // Removal depends on contents. An empty pouch comes out of chest slot 3, but once its
        // Items list holds an entry it does not.
        assertTrue(ModuleRules.removable(player, suit, 3, pouch));
        CompoundTag contents = new CompoundTag();
        ListTag items = new ListTag();
        items.add(entry(0, true));
        contents.put("Items", items);
        pouch.set(DataComponents.CUSTOM_DATA, CustomData.of(contents));
        assertFalse(ModuleRules.removable(player, suit, 3, pouch));
        // A silencer carrying the binding curse stays in for this player until gameMode is set to
        // creative, after which it may be removed.
        ItemStack cursed = new ItemStack(ScgunsItems.SILENCER);
        CompoundTag enchantments = new CompoundTag();
        enchantments.putInt("minecraft:binding_curse", 1);
        cursed.set(DataComponents.ENCHANTMENTS, enchantments);
        assertFalse(ModuleRules.removable(player, pistol, 1, cursed));
        player.gameMode = "creative";
        assertTrue(ModuleRules.removable(player, pistol, 1, cursed));
    }

    @Test
    void openSourceWantsAnEmptyCursorAndOnesOwnCuriosMenu() {
        ServerPlayer player = new ServerPlayer(new Level(false));
        ServerPlayer other = new ServerPlayer(new Level(false));
        player.containerMenu = new CuriosContainer(1, player.getInventory());
        // The player's own Curios menu with nothing carried allows opening. Carrying the plating
        // refuses it, and so does a Curios menu built on another player's inventory.
        assertTrue(OpenSource.allowed(player));
        player.containerMenu.setCarried(new ItemStack(ScgunsItems.PLATING));
        assertFalse(OpenSource.allowed(player));
        player.containerMenu = new CuriosContainer(1, other.getInventory());
        assertFalse(OpenSource.allowed(player));
    }
}
