/*
 * Drives the client screens through the Game host by clicking at fixed GUI coordinates worked out
 * from the panel corner, then reading back the strings each frame drew. The options file in the
 * temporary folder is reread to see what a rebinding saved. The checks cover the inventory button
 * and how it moves with the recipe book, the Curios screen and the keys tab: capture, unbinding,
 * reset, clash marks, paging, tab switching, closing, and that raw language keys never reach the
 * screen.
 */
package com.melbezo.equipmentui.client;

import static org.junit.jupiter.api.Assertions.*;

import com.melbezo.equipmentui.EquipmentMenu;

import host.Game;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J2, J9, J10, J11 on a 427 by 240 window: the panel's corner is at 125,37 (Book at +104,+61, hotbar 0 at +8,+142). */
class ClientJobsTest {
    /**
     * HINT is expected as the button's hover text, and FOOTER marks the keys tab being shown.
     */
    private static final String HINT = "Edit exosuit modules and gun attachments", FOOTER = "Click a row to bind";
    /**
     * The nine key rows in the order the screen must list them. Five fit on a page, so page one
     * shows the first five and page two the last four.
     */
    private static final List<String> NAMES = List.of("Exo Helmet", "Exo Chest", "Exo Boots", "Attachments", "Reload",
            "Unload", "Swap Ammo", "Melee", "Inspect");
    // Equipment screen: keys tab +86,+6; close +154,+6; row r value +90,+28+23r, reset +148; pages +8,+146 and +148,+146.
    private static final String KEYS = "click 212 44", MODULES = "click 134 44", HOTBAR0 = "click 134 180";
    private Game game;
    /**
     * Kept so tests can read back the saved bindings.
     */
    private Path options;

    @BeforeEach
    void start(@TempDir Path folder) throws Exception {
        options = folder.resolve("options.txt");
        game = new Game(options.toFile());
        game.run("policy allow");
    }

    private void run(String... lines) throws Exception {
        for (String line : lines) game.run(line);
    }

    /**
     * Draws a frame with the mouse at x,y, so hover texts for that spot are among the returned
     * strings.
     */
    private List<String> texts(int x, int y) {
        return game.minecraft.frame(x, y).texts;
    }

    /**
     * Keeps only the row names, in the order they were drawn.
     */
    private List<String> labels() {
        return texts(0, 0).stream().filter(NAMES::contains).toList();
    }

    /**
     * The first UiButton among the screen's children; orElseThrow fails the test when there is
     * none.
     */
    private UiButton button() {
        return (UiButton) game.minecraft.screen.children().stream().filter(UiButton.class::isInstance).findFirst().orElseThrow();
    }

    /**
     * The point 202,64 falls inside the inventory button whose corner is at 201,63.
     */
    private void open() throws Exception {
        run("inventory", "click 202 64");
    }

    @Test
    void inventoryButtonOpensTheMenu() throws Exception {
        run("give 0 minecraft:stone", "inventory");
        assertTrue(texts(202, 64).contains(HINT));
        assertEquals(List.of(201, 63), List.of(button().getX(), button().getY()));
        // Picking up the stone makes the button inactive. Putting it back lets the click open the
        // menu on both sides.
        run(HOTBAR0);
        assertFalse(button().active);
        run(HOTBAR0, "click 202 64");
        assertInstanceOf(EquipmentMenu.class, game.server.containerMenu);
        assertInstanceOf(EquipmentScreen.class, game.minecraft.screen);
    }

    @Test
    void buttonHidesUnderTheBookAndFollowsTheShiftedPanel() throws Exception {
        // The panel is centred as (width - 176) / 2, so at width 300 its corner is at x 62 and
        // 167,99 hits the recipe book, whose panel then covers the button. At 427 the book at
        // 229,98 shifts the panel, and the button is found 77 pixels right, at 279,64.
        game.minecraft.width = 300;
        run("inventory", "click 167 99");
        assertFalse(button().visible);
        game.minecraft.width = 427;
        run("inventory", "click 230 99", "click 279 64");
        assertInstanceOf(EquipmentScreen.class, game.minecraft.screen);
    }

    @Test
    void curiosScreenIsRecognised() throws Exception {
        run("curios", "click 202 64");
        assertInstanceOf(EquipmentScreen.class, game.minecraft.screen);
    }

    @Test
    void keysTabRebindsUnbindsResetsAndMarksClashes() throws Exception {
        // Reversing the options' mapping array first shows that the row order does not come from
        // that array.
        Collections.reverse(Arrays.asList(game.minecraft.options.keyMappings));
        open();
        run(KEYS);
        assertEquals(NAMES.subList(0, 5), labels());
        // Trace on row 4: capture starts, and a shift press alone does not end it. K (code 75)
        // pressed with shift then saves KEYSYM.75 with SHIFT. Delete (261) saves -1, which is
        // unbound, and the reset at x 274 restores the default, code 82, without a modifier.
        run("click 216 158", "key 340 shift", "key 75 shift");
        assertTrue(Files.readAllLines(options).contains("key.scguns.reload:KEYSYM.75:SHIFT"));
        run("click 216 158", "key 261");
        assertTrue(Files.readAllLines(options).contains("key.scguns.reload:KEYSYM.-1:NONE"));
        run("click 274 158");
        assertTrue(Files.readAllLines(options).contains("key.scguns.reload:KEYSYM.82:NONE"));
        // Binding row 0 to code 69, which another mapping already uses, draws a "!" and names that
        // mapping at the hovered spot.
        run("click 216 66", "key 69");
        assertTrue(texts(216, 66).containsAll(List.of("!", "Conflicts with: Open/Close Inventory")));
    }

    @Test
    void escapeCancelsACapture() throws Exception {
        open();
        // Escape (256) during capture leaves the binding at R and keeps the screen open.
        run(KEYS, "click 216 158", "key 256");
        assertTrue(texts(0, 0).containsAll(List.of(FOOTER, "R")));
        assertInstanceOf(EquipmentScreen.class, game.minecraft.screen);
    }

    @Test
    void keyPagesStayInBounds() throws Exception {
        open();
        run(KEYS);
        // On page one, previous page at 134,184 and scroll 1 both keep the first five rows. Next
        // page twice and scroll -1 stay on the last page's four rows.
        for (String step : List.of("click 134 184", "scroll 1")) {
            run(step);
            assertEquals(NAMES.subList(0, 5), labels(), step);
        }
        for (String step : List.of("click 274 184", "click 274 184", "scroll -1")) {
            run(step);
            assertEquals(NAMES.subList(5, 9), labels(), step);
        }
    }

    @Test
    void tabsSwitchWithAnEmptyCursorAndCloseEndsTheMenu() throws Exception {
        run("give 0 minecraft:stone");
        open();
        run(KEYS);
        assertTrue(texts(0, 0).contains(FOOTER));
        run(MODULES);
        assertTrue(texts(0, 0).contains("Remove"));
        // With stone on the cursor the keys tab does not open, so the modules tab's Remove is
        // still drawn.
        run(HOTBAR0, KEYS);
        assertTrue(texts(0, 0).contains("Remove"));
        // The close button at 280,44 ends the menu: no client screen, and the server back on its
        // inventory menu.
        run("click 280 44");
        assertNull(game.minecraft.screen);
        assertSame(game.server.inventoryMenu, game.server.containerMenu);
    }

    @Test
    void framesDrawOnlyLanguageTexts() throws Exception {
        run("give 38 scguns:exo_chestplate");
        open();
        // The mouse at 264,90 adds that spot's hover texts to those of the modules tab.
        List<String> drawn = new ArrayList<>(texts(264, 90));
        assertTrue(drawn.containsAll(List.of("Modules", "Keys", "Remove", "Exo Chestplate", "0/4", "Upgrades: 0 of 4")), drawn::toString);
        run(KEYS);
        List<String> keys = texts(134, 66);
        assertTrue(keys.containsAll(List.of(FOOTER, "Exo Helmet", "Toggle Exo Helmet", "↺")), keys::toString);
        drawn.addAll(keys);
        // No drawn string may begin with the equipment. or key. prefix.
        assertTrue(drawn.stream().noneMatch(text -> text.startsWith("equipment.") || text.startsWith("key.")), drawn::toString);
    }
}
