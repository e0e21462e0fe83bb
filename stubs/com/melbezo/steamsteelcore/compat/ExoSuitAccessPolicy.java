// Stand-in for SteamSteel Core's ExoSuitAccessPolicy: answers from the rule the host sets; no one until it is set.
package com.melbezo.steamsteelcore.compat;

import java.util.function.Predicate;

import net.minecraft.server.level.ServerPlayer;

public final class ExoSuitAccessPolicy {
    public static Predicate<ServerPlayer> rule;

    public static boolean canUse(ServerPlayer player) {
        return rule != null && rule.test(player);
    }
}
