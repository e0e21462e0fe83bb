// Stand-in for NeoForge's PayloadRegistrar: records the server's handler of each payload type.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public final class PayloadRegistrar {
    public static final Map<ResourceLocation, ToServer<?>> TO_SERVER = new HashMap<>();
    private final String version;

    public PayloadRegistrar(String version) {
        this.version = version;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        // Registering the same id again silently replaces the earlier entry here, while NeoForge's
        // registry rejects a payload id registered twice.
        TO_SERVER.put(type.id(), new ToServer<>(version, codec, handler));
        return this;
    }

    public record ToServer<T extends CustomPacketPayload>(String version,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
    }
}
