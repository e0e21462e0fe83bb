/*
 * Decision helpers for the equipment menu. They gate exosuit editing through a policy method
 * supplied by the caller, filter which clicks may touch an exosuit target, cycle through candidate
 * inventory indices, and run a validate, mutate and revalidate transaction that rolls back when
 * authorization is lost. No state is kept here: callers pass in the predicates, actions and
 * method.
 */
package com.melbezo.equipmentui;

import java.lang.reflect.Method;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.world.inventory.ClickType;

public final class AccessDecision {
    private AccessDecision() {
    }

    /**
     * Passes outright when the target is not an exosuit or the snapshot flag is set. Otherwise a
     * missing subject or method, any result other than TRUE, or any reflective or linkage failure
     * denies, so errors fail closed.
     */
    public static boolean allowed(boolean exoSuit, boolean protectedSnapshot, Object subject, Method canUse) {
        if (!exoSuit || protectedSnapshot) {
            return true;
        }
        if (subject == null || canUse == null) {
            return false;
        }
        try {
            // invoke(null, ...) calls the method as static; a null or non-Boolean return is also
            // treated as a denial.
            return Boolean.TRUE.equals(canUse.invoke(null, subject));
        } catch (ReflectiveOperationException | RuntimeException | LinkageError error) {
            return false;
        }
    }

    public static boolean reversibleClick(boolean exoSuitTarget, int slotId, int slotCount, ClickType type) {
        if (!exoSuitTarget) {
            return true;
        }
        // Exosuit targets only allow clicks on real slots with pickup, quick move or pickup-all.
        return slotId >= 0
                && slotId < slotCount
                && (type == ClickType.PICKUP || type == ClickType.QUICK_MOVE || type == ClickType.PICKUP_ALL);
    }

    /**
     * Example: targets [36, 38, 40], selected 40, delta +1 gives floorMod(2 + 1, 3) = 0, so 36. A
     * selection not in the list picks the first entry when moving forward and the last when moving
     * backward. An empty list yields -1.
     */
    public static int cycleTarget(List<Integer> targets, int selected, int delta) {
        if (targets.isEmpty()) {
            return -1;
        }
        int index = targets.indexOf(selected);
        if (index < 0) {
            return targets.get(delta > 0 ? 0 : targets.size() - 1);
        }
        return targets.get(Math.floorMod(index + delta, targets.size()));
    }

    /**
     * A Denied thrown by the mutation, or raised by the post-check, anywhere in the exception's
     * cause chain triggers rollback and returns false. Any other runtime exception propagates
     * without rollback.
     */
    public static boolean transaction(BooleanSupplier valid, Runnable mutation, Runnable rollback) {
        if (!valid.getAsBoolean()) {
            return false;
        }
        try {
            mutation.run();
            if (!valid.getAsBoolean()) {
                throw new Denied();
            }
            return true;
        } catch (RuntimeException error) {
            if (!containsDenial(error)) {
                throw error;
            }
            rollback.run();
            return false;
        }
    }

    private static boolean containsDenial(Throwable error) {
        // The walk is capped at 32 causes, so a cyclic cause chain cannot loop forever.
        for (int i = 0; error != null && i < 32; i++, error = error.getCause()) {
            if (error instanceof Denied) {
                return true;
            }
        }
        return false;
    }

    public static final class Denied extends RuntimeException {
        public Denied() {
            super("Exosuit editing is no longer authorized");
        }
    }
}
