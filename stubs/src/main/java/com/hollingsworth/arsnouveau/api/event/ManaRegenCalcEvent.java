// Stand-in for Ars Nouveau's ManaRegenCalcEvent: posted with a player's mana regen.
package com.hollingsworth.arsnouveau.api.event;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public class ManaRegenCalcEvent extends Event {
    private final LivingEntity entity;
    private final double regen;

    public ManaRegenCalcEvent(LivingEntity entity, double regen) {
        this.entity = entity;
        this.regen = regen;
    }
    public LivingEntity getEntity() { return entity; }
    public double getRegen() { return regen; }
}
