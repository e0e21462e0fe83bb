// Example host, not part of the mod: does the loader's and the game's part so that the mod runs here.
// As the loader it constructs EquipmentUi on a mod bus, registers the @EventBusSubscriber classes and posts the
// registration events; as the game it makes one world with a server and a client side and one player, then turns
// commands from standard input into that player's clicks and keys (see README).
package host;

import com.melbezo.equipmentui.EquipmentUi;
import com.melbezo.equipmentui.client.EquipmentClient;
import com.melbezo.steamsteelcore.compat.ExoSuitAccessPolicy;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.settings.KeyModifier;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import top.ribs.scguns.client.Keybinds;
import top.ribs.scguns.item.ScgunsItems;
import top.theillusivec4.curios.client.gui.CuriosScreen;
import top.theillusivec4.curios.common.inventory.container.CuriosContainer;

public final class Game {
    /** The game bus outlives a world, so the subscribers go on it once. */
    private static boolean subscribed;
    public final Minecraft minecraft;
    public final ServerPlayer server = new ServerPlayer(new Level(false));
    public final LocalPlayer player = new LocalPlayer(new Level(true));
    private int mouseX, mouseY;

    public Game(File options) {
        Language.load("minecraft", "scguns", EquipmentUi.ID);
        List.of(Items.STONE, ScgunsItems.RIFLE); // loads the item classes, so that their ids are known
        IEventBus modBus = BusBuilder.builder().build();
        new EquipmentUi(modBus);
        // Only these two classes are registered, by hand, whereas NeoForge's loader finds every
        // @EventBusSubscriber class itself. Game-bus subscribers are added only for the first
        // Game, since NeoForge.EVENT_BUS is static.
        for (Class<?> subscriber : List.of(EquipmentClient.class, EquipmentClient.Registration.class)) {
            EventBusSubscriber info = subscriber.getAnnotation(EventBusSubscriber.class);
            if (!List.of(info.value()).contains(Dist.CLIENT)) continue;
            if (info.bus() == EventBusSubscriber.Bus.MOD) modBus.register(subscriber);
            else if (!subscribed) NeoForge.EVENT_BUS.register(subscriber);
        }
        subscribed = true;
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterMenuScreensEvent());
        MenuScreens.register(CuriosContainer.TYPE, CuriosScreen::new);
        ExoSuitAccessPolicy.rule = null;
        minecraft = new Minecraft(new Options(options, Keybinds.create()));
        minecraft.player = player;
        server.remote = player;
        player.remote = server;
    }

    /** Runs one command line, then a server tick and a frame; returns what the player sees. */
    public String run(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        List<String> flags = List.of(words);
        KeyModifier.HELD.clear();
        if (flags.contains("shift")) KeyModifier.HELD.add(KeyModifier.SHIFT);
        if (flags.contains("ctrl")) KeyModifier.HELD.add(KeyModifier.CONTROL);
        if (flags.contains("alt")) KeyModifier.HELD.add(KeyModifier.ALT);
        switch (words[0]) {
            case "give" -> {
                Item item = Item.REGISTRY.get(words[2]);
                if (item == null) throw new IllegalArgumentException("unknown item " + words[2]);
                server.getInventory().setItem(Integer.parseInt(words[1]), new ItemStack(item, words.length > 3 ? Integer.parseInt(words[3]) : 1));
            }
            case "item" -> System.out.println(server.getInventory().getItem(Integer.parseInt(words[1])));
            case "mode" -> {
                if (!List.of("survival", "creative", "spectator").contains(words[1])) throw new IllegalArgumentException("unknown mode " + words[1]);
                server.gameMode = player.gameMode = words[1];
            }
            case "policy" -> {
                if (!List.of("allow", "deny").contains(words[1])) throw new IllegalArgumentException("policy allow or deny");
                boolean allow = words[1].equals("allow");
                ExoSuitAccessPolicy.rule = someone -> allow;
            }
            case "inventory" -> {
                if (minecraft.screen != null) minecraft.screen.onClose();
                minecraft.setScreen(new InventoryScreen(player));
            }
            case "curios" -> server.openMenu(new SimpleMenuProvider((id, inventory, owner) -> new CuriosContainer(id, inventory),
                    Component.literal("Curios")), buffer -> {});
            case "click" -> {
                mouseX = Integer.parseInt(words[1]);
                mouseY = Integer.parseInt(words[2]);
                minecraft.screen.mouseClicked(mouseX, mouseY, flags.contains("right") ? 1 : 0);
            }
            case "key" -> minecraft.screen.keyPressed(Integer.parseInt(words[1]), 0, 0);
            case "scroll" -> minecraft.screen.mouseScrolled(mouseX, mouseY, 0, Double.parseDouble(words[1]));
            case "shot" -> {
                if (words.length > 3) {
                    mouseX = Integer.parseInt(words[2]);
                    mouseY = Integer.parseInt(words[3]);
                }
                ImageIO.write(minecraft.frame(mouseX, mouseY).image, "png", new File(words[1]));
            }
            default -> throw new IllegalArgumentException("unknown command " + words[0]);
        }
        // One server tick per command, whereas the game ticks twenty times a second on its own.
        server.tick();
        if (minecraft.screen != null) minecraft.frame(mouseX, mouseY); // the game draws between inputs
        return "screen: " + (minecraft.screen == null ? "none" : minecraft.screen.getClass().getSimpleName())
                + ", cursor: " + server.containerMenu.getCarried();
    }

    public static void main(String[] args) throws Exception {
        Game game = new Game(new File("target/options.txt"));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            if (line.isBlank()) continue;
            try {
                System.out.println(game.run(line));
            } catch (Exception error) {
                System.out.println("error: " + error);
            }
        }
    }
}
