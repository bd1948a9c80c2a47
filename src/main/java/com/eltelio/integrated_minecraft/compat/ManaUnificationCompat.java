/*
 * Reaches another mod's mana capability through reflection, loading its attacher and holder
 * classes by name so this class compiles and loads without that mod. The first call to any public
 * method runs initReflection, which caches three Method handles in static fields; each public
 * method then goes through getHolder to get the entity's holder object and invokes a method on it.
 * Any reflection failure is logged and reported as null, 0 or false.
 */
package com.eltelio.integrated_minecraft.compat;

import com.eltelio.integrated_minecraft.IntegratedMinecraft;

import java.lang.reflect.Method;

import net.minecraft.world.entity.Entity;

public final class ManaUnificationCompat {

    private static final String ATTACHER_CLASS = "com.nyfaria.manaunification.cap.ManaHolderAttacher";
    private static final String HOLDER_CLASS = "com.nyfaria.manaunification.cap.ManaHolder";

    /**
     * Set before the lookup is tried, so the lookups run only on the first call and a failed
     * attempt is not retried.
     */
    private static boolean reflectionInitialized;
    private static Method getHolderMethod;
    private static Method getCurrentManaMethod;
    private static Method consumeManaMethod;

    private ManaUnificationCompat() {
    }

    /**
     * Invokes the static getHolderUnwrap with a null receiver; returns null for a null entity or
     * when reflection is unavailable.
     */
    public static Object getHolder(final Entity entity) {
        if (entity == null || !initReflection()) {
            return null;
        }
        try {
            return getHolderMethod.invoke(null, entity);
        } catch (final ReflectiveOperationException exception) {
            IntegratedMinecraft.LOGGER.error("Integrated Minecraft: Failed to resolve Mana Unification holder", exception);
            return null;
        }
    }

    public static double getCurrentMana(final Entity entity) {
        final Object holder = ManaUnificationCompat.getHolder(entity);
        if (holder == null) {
            return 0D;
        }
        try {
            // Casting to Number accepts any numeric return type from the holder.
            return ((Number) getCurrentManaMethod.invoke(holder)).doubleValue();
        } catch (final ReflectiveOperationException exception) {
            IntegratedMinecraft.LOGGER.error("Integrated Minecraft: Failed to read Mana Unification mana", exception);
            return 0D;
        }
    }

    public static double getMaxMana(final Entity entity) {
        final Object holder = ManaUnificationCompat.getHolder(entity);
        if (holder == null) {
            return 0D;
        }
        try {
            // Looked up on the holder's runtime class on each call instead of cached, so a missing
            // getMaxMana only affects this method and not initReflection.
            final Method getMaxManaMethod = holder.getClass().getMethod("getMaxMana");
            return ((Number) getMaxManaMethod.invoke(holder)).doubleValue();
        } catch (final ReflectiveOperationException exception) {
            IntegratedMinecraft.LOGGER.error("Integrated Minecraft: Failed to read Mana Unification max mana", exception);
            return 0D;
        }
    }

    /**
     * Failures read as 0 mana, so an amount of 0 or less gives true even with no holder, while any
     * positive amount then gives false.
     */
    public static boolean hasMana(final Entity entity, final double amount) {
        return ManaUnificationCompat.getCurrentMana(entity) >= amount;
    }

    public static boolean consumeMana(final Entity entity, final double amount) {
        final Object holder = ManaUnificationCompat.getHolder(entity);
        if (holder == null) {
            return false;
        }
        try {
            final Object result = consumeManaMethod.invoke(holder, amount);
            // A null or non-Boolean result counts as not consumed.
            return result instanceof Boolean && (Boolean) result;
        } catch (final ReflectiveOperationException exception) {
            IntegratedMinecraft.LOGGER.error("Integrated Minecraft: Failed to consume Mana Unification mana", exception);
            return false;
        }
    }

    private static boolean initReflection() {
        if (ManaUnificationCompat.reflectionInitialized) {
            // Later calls report whether all three handles were found on the first attempt.
            return ManaUnificationCompat.getHolderMethod != null
                    && ManaUnificationCompat.getCurrentManaMethod != null
                    && ManaUnificationCompat.consumeManaMethod != null;
        }
        ManaUnificationCompat.reflectionInitialized = true;
        try {
            final Class<?> attacherClass = Class.forName(ATTACHER_CLASS);
            final Class<?> holderClass = Class.forName(HOLDER_CLASS);
            ManaUnificationCompat.getHolderMethod = attacherClass.getMethod("getHolderUnwrap", Entity.class);
            ManaUnificationCompat.getCurrentManaMethod = holderClass.getMethod("getCurrentMana");
            ManaUnificationCompat.consumeManaMethod = holderClass.getMethod("consumeMana", double.class);
            return true;
        } catch (final ReflectiveOperationException exception) {
            IntegratedMinecraft.LOGGER.error("Integrated Minecraft: Failed to initialize Mana Unification reflection", exception);
            // Clears handles assigned before the failing lookup, so a partial set, such as
            // getHolderUnwrap found but consumeMana missing, reads as unavailable.
            ManaUnificationCompat.getHolderMethod = null;
            ManaUnificationCompat.getCurrentManaMethod = null;
            ManaUnificationCompat.consumeManaMethod = null;
            return false;
        }
    }
}
