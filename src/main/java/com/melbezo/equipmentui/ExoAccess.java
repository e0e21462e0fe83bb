/*
 * Gate for editing exosuit items. Non-exosuit items and any client-side check always pass; on the
 * server it asks a policy method looked up by name through reflection. The lookup runs once and is
 * cached, and a failed lookup logs an error and leaves the method null, which AccessDecision
 * treats as a denial.
 */
package com.melbezo.equipmentui;

import com.mojang.logging.LogUtils;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import top.ribs.scguns.item.animated.ExoSuitItem;

public final class ExoAccess {
    private static Method method;
    /**
     * Set before the lookup is tried, so a failed lookup is never retried.
     */
    private static boolean resolved;

    private ExoAccess() {
    }

    /**
     * Synchronized so that concurrent first calls perform the lookup only once.
     */
    private static synchronized Method resolve() {
        if (resolved) {
            return method;
        }
        resolved = true;
        try {
            Class<?> policy = Class.forName("com.melbezo.steamsteelcore.compat.ExoSuitAccessPolicy",
                    true, ExoAccess.class.getClassLoader());
            method = policy.getMethod("canUse", ServerPlayer.class);
            // Instance methods or a non-boolean return type are sent to the failure path, as if
            // the method were missing.
            if (!Modifier.isStatic(method.getModifiers()) || method.getReturnType() != boolean.class) {
                throw new NoSuchMethodException("Expected public static boolean canUse(ServerPlayer)");
            }
        } catch (ReflectiveOperationException | RuntimeException | LinkageError error) {
            method = null;
            LogUtils.getLogger().error("EQUIPMENT_UI_EXOSUIT_GATE_UNAVAILABLE: exosuit editing disabled; weapon attachments unaffected");
        }
        return method;
    }

    public static boolean canEdit(Player actor, ItemStack target) {
        if (!(target.getItem() instanceof ExoSuitItem)) {
            return true;
        }
        // The client always passes; editing is enforced by the server-side checks.
        if (actor.level().isClientSide) {
            return true;
        }
        return actor instanceof ServerPlayer && AccessDecision.allowed(true, false, actor, resolve());
    }

    /**
     * The Denied thrown here is what AccessDecision.transaction recognizes to roll back.
     */
    public static void require(Player actor, ItemStack target) {
        if (!canEdit(actor, target)) {
            throw new AccessDecision.Denied();
        }
    }
}
