// Stand-in for NeoForge's IPayloadContext: the sending player's server side; work runs at once on the one thread.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    Player player();

    default void enqueueWork(Runnable task) {
        task.run();
    }
}
