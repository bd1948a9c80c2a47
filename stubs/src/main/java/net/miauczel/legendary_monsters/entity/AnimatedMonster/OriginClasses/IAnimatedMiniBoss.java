// Stand-in for Legendary Monsters' IAnimatedMiniBoss: a mini-boss that heals when it has no target
// and shrugs off damage while its target keeps out of its reach.
package net.miauczel.legendary_monsters.entity.AnimatedMonster.OriginClasses;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class IAnimatedMiniBoss extends Mob {
    public IAnimatedMiniBoss(Level level) { super(level); }

    public void regainHealthWithoutTarget(float regenerationPerTick, float procTimeInTicks) {
        if (m_5448_() == null && m_9236_().m_46467_() % (long) procTimeInTicks == 0L) { m_5634_(regenerationPerTick); }
    }

    public boolean hurt(DamageSource source, float damage) {
        if (isTargetCheesing(16.0F, 6.0F)) { return false; }
        m_21153_(m_21223_() - damage);
        return true;
    }
    public boolean isTargetCheesing(float range, float verticalRange) {
        LivingEntity target = m_5448_();
        if (target == null) { return false; }
        AABB reach = m_20191_().m_82400_(range);
        AABB box = target.m_20191_();
        return !box.m_82381_(new AABB(reach.minX(), m_20191_().minY() - verticalRange, reach.minZ(), reach.maxX(),
                m_20191_().maxY() + verticalRange, reach.maxZ()));
    }
}
