// Stand-in for Mana Unification's ManaHolderAttacher: the mana holder capability of entities it
// was attached to.
package com.nyfaria.manaunification.cap;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.util.LazyOptional;

public final class ManaHolderAttacher {
    private static final Map<Entity, ManaHolder> HOLDERS = Collections.synchronizedMap(new WeakHashMap<>());
    public static ManaHolder attach(Entity entity) { return HOLDERS.computeIfAbsent(entity, e -> new ManaHolder()); }

    public static LazyOptional<ManaHolder> getHolder(Entity entity) {
        ManaHolder holder = HOLDERS.get(entity);
        return holder == null ? LazyOptional.empty() : LazyOptional.of(() -> holder);
    }
    public static ManaHolder getHolderUnwrap(Entity entity) { return HOLDERS.get(entity); }
}
