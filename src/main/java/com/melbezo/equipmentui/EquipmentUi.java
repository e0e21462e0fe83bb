/*
 * Mod entry point that registers the equipment menu type and a client-to-server open payload. The
 * menu type's client factory reads the target index the server writes into the open buffer, so
 * both sides build EquipmentMenu with the same index. The open handler runs on the server thread,
 * closes any other container, rechecks its conditions, picks the first editable target and opens
 * the menu.
 */
package com.melbezo.equipmentui;

import com.mojang.logging.LogUtils;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(EquipmentUi.ID)
public final class EquipmentUi {
    /**
     * Also the namespace for the menu type and the payload type.
     */
    public static final String ID = "steamsteel_equipment_ui";
    private static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, ID);
    public static final DeferredHolder<MenuType<?>, MenuType<EquipmentMenu>> MENU =
            MENUS.register("equipment", () -> IMenuTypeExtension.create(
                    (containerId, inventory, data) -> new EquipmentMenu(containerId, inventory, data.readVarInt())));

    public EquipmentUi(IEventBus modBus) {
        MENUS.register(modBus);
        modBus.addListener(EquipmentUi::registerNetwork);
        LogUtils.getLogger().info("STEAMSTEEL_EQUIPMENT_UI_1_0_6: native module colors/spacing and owned Curios inventory shortcut; SSC access and reversible transfers retained");
    }

    private static void registerNetwork(RegisterPayloadHandlersEvent event) {
        // Protocol version "1"; the payload carries no fields, so the request only asks the server
        // to open the menu.
        event.registrar("1").playToServer(Open.TYPE, Open.CODEC, (packet, context) -> context.enqueueWork(() -> {
            if (!(context.player() instanceof ServerPlayer player)
                    || !player.isAlive()
                    || player.isSpectator()
                    || !OpenSource.allowed(player)) {
                return;
            }
            // Closing first makes sure the new menu replaces the player's inventory menu rather
            // than another container.
            if (player.containerMenu != player.inventoryMenu) {
                player.closeContainer();
            }
            // Checked again after closing, so the menu opens only if the player is back on the
            // inventory menu and the source check still passes.
            if (player.containerMenu != player.inventoryMenu || !OpenSource.allowed(player)) {
                return;
            }
            // May be -1, which opens the menu with no target bound.
            int target = EquipmentMenu.firstTarget(player);
            player.openMenu(new SimpleMenuProvider(
                            (containerId, inventory, actor) -> new EquipmentMenu(containerId, inventory, target),
                            Component.translatable("equipment.ui.title")),
                    buffer -> buffer.writeVarInt(target));
        }));
    }

    /**
     * Empty marker payload; the unit codec writes no bytes and always decodes to INSTANCE.
     */
    public record Open() implements CustomPacketPayload {
        public static final Open INSTANCE = new Open();
        public static final Type<Open> TYPE = new Type<>(
                ResourceLocation.fromNamespaceAndPath(ID, "open"));
        public static final StreamCodec<RegistryFriendlyByteBuf, Open> CODEC = StreamCodec.unit(INSTANCE);

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }
}
