/*
 * Drives the equipment menu end to end through the Game host, where each command line changes the
 * server player's inventory, game mode or the exosuit policy, then ticks the server. open() sends
 * the Open payload from the client and reads back whatever menu the server player ended up with.
 * click and press send slot clicks and button presses through the client game mode under the
 * client menu's container id. Inventory indices follow Minecraft's layout, so 38 is the chest
 * armour slot, 39 the head slot and 40 the offhand.
 */
package com.melbezo.equipmentui;

import static org.junit.jupiter.api.Assertions.*;
import static net.minecraft.world.inventory.ClickType.*;

import com.melbezo.equipmentui.client.EquipmentScreen;
import com.melbezo.steamsteelcore.compat.ExoSuitAccessPolicy;

import host.Game;

import java.nio.file.Path;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import top.ribs.scguns.common.exosuit.ExoSuitData;
import top.ribs.scguns.item.GunItem;
import top.ribs.scguns.item.ScgunsItems;

/** J1 and J3 to J8, through the payload and the menu as the game joins them. Menu slots: 0-4 modules, 33-41 hotbar. */
class ServerJobsTest {
    /**
     * A new host per test, each with its own options file under JUnit's temporary folder.
     */
    private Game game;

    /**
     * Game's constructor clears the exosuit rule, so the policy is set to allow here. Tests that
     * need a refusal switch it with policy deny.
     */
    @BeforeEach
    void start(@TempDir Path folder) throws Exception {
        game = new Game(folder.resolve("options.txt").toFile());
        game.run("policy allow");
    }

    private void run(String... lines) throws Exception {
        for (String line : lines) game.run(line);
    }

    /**
     * Returns null when the server did not open an EquipmentMenu, for example for a spectator.
     * Callers that chain targetIndex() therefore expect a menu to have opened.
     */
    private EquipmentMenu open() {
        PacketDistributor.sendToServer(EquipmentUi.Open.INSTANCE);
        return game.server.containerMenu instanceof EquipmentMenu menu ? menu : null;
    }

    /**
     * Slot numbers are menu slots, not inventory indices: 0-4 are the modules and 33-41 the
     * hotbar, so click(34, ...) touches inventory slot 1.
     */
    private void click(int slot, int button, ClickType type) {
        game.minecraft.gameMode.handleInventoryMouseClick(game.player.containerMenu.containerId, slot, button, type, game.player);
    }

    /**
     * Besides the named constants, an id can be an inventory index: press(38) selects the chest
     * armour target.
     */
    private void press(int id) {
        game.minecraft.gameMode.handleInventoryButtonClick(game.player.containerMenu.containerId, id);
    }

    private ItemStack item(int slot) {
        return game.server.getInventory().getItem(slot);
    }

    /**
     * Reads the exosuit's Upgrades list straight from the server-side stack.
     */
    private ListTag upgrades(int slot) {
        return ExoSuitData.getUpgradeData(item(slot)).getList("Upgrades", Tag.TAG_COMPOUND);
    }

    @Test
    void modLoads() {
        // The menu type must be registered, and the open payload must be registered for the server
        // side under version "1".
        assertNotNull(EquipmentUi.MENU.get());
        assertEquals("1", PayloadRegistrar.TO_SERVER.get(ResourceLocation.fromNamespaceAndPath(EquipmentUi.ID, "open")).version());
    }

    @Test
    void opensOnFirstEditableTargetFromOwnCuriosMenu() throws Exception {
        // The rifle in slot 2 has the lower index, yet the chestplate at 38 is expected as the
        // target, and the server and client menus must agree on it.
        run("give 2 scguns:rifle", "give 38 scguns:exo_chestplate", "curios");
        assertEquals(38, open().targetIndex());
        assertEquals(38, ((EquipmentMenu) game.player.containerMenu).targetIndex());
        assertInstanceOf(EquipmentScreen.class, game.minecraft.screen);
    }

    @Test
    void opensWithoutTargetAndNotForSpectators() throws Exception {
        // Stone is no target, so in survival the menu still opens with target -1, while a
        // spectator gets no menu at all.
        run("give 0 minecraft:stone", "mode spectator");
        assertNull(open());
        run("mode survival");
        assertEquals(-1, open().targetIndex());
    }

    @Test
    void exosuitModulesGoInAndOut() throws Exception {
        // A pouch whose custom data holds an Items entry, which the module rules treat as not
        // removable.
        ItemStack fullPouch = new ItemStack(ScgunsItems.POUCH);
        CompoundTag pouch = new CompoundTag();
        ListTag items = new ListTag();
        items.add(new ItemStack(ScgunsItems.PLATING).save(null, new CompoundTag()));
        pouch.put("Items", items);
        fullPouch.set(DataComponents.CUSTOM_DATA, CustomData.of(pouch));
        run("give 38 scguns:exo_chestplate", "give 0 scguns:plating_module 2", "give 2 minecraft:stone");
        game.server.getInventory().setItem(1, fullPouch);
        // Trace: picking up the two plating modules, clicking module slot 0 and putting the rest
        // back leaves a count of 1 in inventory slot 0. Shift-clicking the pouch from inventory
        // slot 1 then gives the chestplate two upgrades, with the plating first at Slot 0.
        open();
        click(33, 0, PICKUP);
        click(0, 0, PICKUP);
        click(33, 0, PICKUP);
        click(34, 0, QUICK_MOVE);
        assertEquals(2, upgrades(38).size());
        assertEquals(0, upgrades(38).getCompound(0).getInt("Slot"));
        assertEquals("scguns:plating_module", upgrades(38).getCompound(0).getCompound("Item").getString("id"));
        assertEquals(1, item(0).getCount());
        // Shift-clicking the filled pouch out is refused, while the plating comes back and stacks
        // to 2 in slot 0, leaving only the Slot 3 entry.
        click(3, 0, QUICK_MOVE);
        click(0, 0, QUICK_MOVE);
        assertEquals(1, upgrades(38).size());
        assertEquals(3, upgrades(38).getCompound(0).getInt("Slot"));
        assertEquals(2, item(0).getCount());
    }

    @Test
    void gunAttachmentsAndTheTargetSlotLock() throws Exception {
        run("give 0 scguns:rifle", "give 1 scguns:scope", "give 2 scguns:grip");
        // The grip is given the binding curse, which keeps it attached for a survival player
        // below.
        item(2).set(DataComponents.ENCHANTMENTS, new CompoundTag());
        item(2).getOrDefault(DataComponents.ENCHANTMENTS, new CompoundTag()).putInt("minecraft:binding_curse", 1);
        // The rifle item counts attachment changes. Reading the count first lets the check below
        // expect a difference of exactly two, one per attachment.
        int changes = ((GunItem) ScgunsItems.RIFLE).attachmentChanges;
        assertEquals(0, open().targetIndex());
        click(34, 0, QUICK_MOVE);
        click(35, 0, QUICK_MOVE);
        CompoundTag attachments = item(0).getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getCompound("Attachments");
        assertEquals("scguns:scope", attachments.getCompound("Scope").getString("id"));
        assertTrue(attachments.contains("Under_Barrel", Tag.TAG_COMPOUND));
        assertEquals(changes + 2, ((GunItem) ScgunsItems.RIFLE).attachmentChanges);
        // In survival the cursed grip stays on, and its inventory slot 2 is empty because the grip
        // went onto the gun.
        click(3, 0, QUICK_MOVE);
        assertTrue(item(2).isEmpty());
        // In creative the grip comes off into inventory slot 8, and a click on module slot 0 takes
        // the scope onto the cursor.
        run("mode creative");
        click(3, 0, QUICK_MOVE);
        click(0, 0, PICKUP);
        assertEquals(ScgunsItems.GRIP, item(8).getItem());
        assertEquals(ScgunsItems.SCOPE_ITEM, game.server.containerMenu.getCarried().getItem());
        // With the scope put back and the cursor empty, both a pickup on the target's own hotbar
        // slot 33 and swapping slot 35 with hotbar 0 must leave the rifle where it is.
        click(0, 0, PICKUP);
        click(33, 0, PICKUP);
        click(35, 0, SWAP);
        assertEquals(ScgunsItems.RIFLE, item(0).getItem());
        assertTrue(game.server.containerMenu.getCarried().isEmpty());
    }

    @Test
    void removeAllEmptiesTheTarget() throws Exception {
        run("give 38 scguns:exo_chestplate", "give 0 scguns:plating_module", "give 1 scguns:pauldron_module");
        open();
        click(33, 0, QUICK_MOVE);
        click(34, 0, QUICK_MOVE);
        assertEquals(2, upgrades(38).size());
        // REMOVE_ALL clears both upgrades. The plating lands in inventory slot 8 and the pauldron
        // in slot 7, not in the slots they came from.
        press(EquipmentMenu.REMOVE_ALL);
        assertEquals(0, upgrades(38).size());
        assertEquals(ScgunsItems.PLATING, item(8).getItem());
        assertEquals(ScgunsItems.PAULDRON, item(7).getItem());
    }

    @Test
    void targetsAreChosenAndCycled() throws Exception {
        // Worked order: opening picks the helmet at 39, and press(38) selects the chestplate. NEXT
        // then gives 5, 40 and 5 again, and PREVIOUS returns to 40, with the client menu
        // following.
        run("give 39 scguns:exo_helmet", "give 38 scguns:exo_chestplate", "give 5 scguns:rifle", "give 40 scguns:pistol");
        EquipmentMenu menu = open();
        assertEquals(39, menu.targetIndex());
        press(38);
        assertEquals(38, menu.targetIndex());
        press(EquipmentMenu.NEXT_TARGET);
        assertEquals(5, menu.targetIndex());
        press(EquipmentMenu.NEXT_TARGET);
        assertEquals(40, menu.targetIndex());
        press(EquipmentMenu.NEXT_TARGET);
        assertEquals(5, menu.targetIndex());
        press(EquipmentMenu.PREVIOUS_TARGET);
        assertEquals(40, ((EquipmentMenu) game.player.containerMenu).targetIndex());
    }

    @Test
    void policyGatesExosuits() throws Exception {
        // While the policy denies, the chestplate is skipped and the rifle at 3 becomes the
        // target. After going back to the inventory and allowing it, 38 is chosen.
        run("policy deny", "give 38 scguns:exo_chestplate", "give 3 scguns:rifle");
        assertEquals(3, open().targetIndex());
        run("inventory", "policy allow", "give 0 minecraft:stone 5", "give 1 scguns:plating_module");
        assertEquals(38, open().targetIndex());
        // THROW on hotbar 0 is refused while an exosuit is the target, so all five stone stay.
        click(33, 0, THROW);
        assertEquals(5, item(0).getCount());
        // This rule holds only while the cursor is empty, so the pickup below breaks it mid-click.
        // The plating goes back to slot 1, the cursor is empty again, and the server falls back to
        // its inventory menu.
        ExoSuitAccessPolicy.rule = player -> player.containerMenu.getCarried().isEmpty();
        click(34, 0, PICKUP);
        assertEquals(ScgunsItems.PLATING, item(1).getItem());
        assertTrue(game.server.containerMenu.getCarried().isEmpty());
        assertSame(game.server.inventoryMenu, game.server.containerMenu);
        assertEquals(38, open().targetIndex());
        // A denial while the menu is open closes it on the server and clears the client screen by
        // the end of that command's tick.
        run("policy deny");
        assertSame(game.server.inventoryMenu, game.server.containerMenu);
        assertNull(game.minecraft.screen);
    }
}
