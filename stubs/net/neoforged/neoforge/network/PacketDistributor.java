// Stand-in for NeoForge's PacketDistributor: encodes a payload, decodes it and runs the server's handler for the client's player.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) {
        deliver(PayloadRegistrar.TO_SERVER.get(payload.type().id()), payload);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(PayloadRegistrar.ToServer<T> handler, CustomPacketPayload payload) {
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        handler.codec().encode(buffer, (T) payload);
        // Handles it at once on this thread; NeoForge sends it and the server handles it later.
        handler.handler().handle(handler.codec().decode(buffer), () -> Minecraft.getInstance().player.remote);
    }
}
