// Stand-in for Minecraft's Level: its side, game time and entities.
package net.minecraft.world.level;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public class Level {
    public static final ResourceKey<Registry<Level>> DIMENSION = ResourceKey.m_135788_(new ResourceLocation("dimension"));
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(DIMENSION, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(DIMENSION, new ResourceLocation("the_nether"));
    public final boolean f_46443_;
    /**
     * This is a plain field set by hand here, while Minecraft's getGameTime reads the level data
     * that each server tick advances.
     */
    public long gameTime;
    private final List<Entity> entities = new CopyOnWriteArrayList<>();
    public Level(boolean clientSide) { this.f_46443_ = clientSide; }
    public long m_46467_() { return gameTime; }
    public boolean m_7967_(Entity entity) { return entities.add(entity); }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(entity -> entity.m_20191_().m_82381_(box) && predicate.test(entity)).toList();
    }
}
