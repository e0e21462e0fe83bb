// Stand-in for Minecraft's RegistryFriendlyByteBuf: bytes written and read back as VarInts.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;

public class RegistryFriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private int read;

    public RegistryFriendlyByteBuf writeVarInt(int value) {
        for (; (value & ~0x7F) != 0; value >>>= 7) bytes.write(value & 0x7F | 0x80);
        bytes.write(value);
        return this;
    }

    public int readVarInt() {
        byte[] data = bytes.toByteArray();
        int value = 0;
        // No five-byte limit is checked here, unlike Minecraft's readVarInt.
        for (int shift = 0; ; shift += 7) {
            int next = data[read++];
            value |= (next & 0x7F) << shift;
            if ((next & 0x80) == 0) return value;
        }
    }
}
