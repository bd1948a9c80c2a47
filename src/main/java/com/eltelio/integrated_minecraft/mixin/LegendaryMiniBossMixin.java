/*
 * Mixin into IAnimatedMiniBoss that changes two behaviours: it blocks idle health regeneration
 * while a matching player is near, and it narrows the cheesing check inside hurt. The two
 * injections are independent and share no state.
 */
package com.eltelio.integrated_minecraft.mixin;

import net.miauczel.legendary_monsters.entity.AnimatedMonster.OriginClasses.IAnimatedMiniBoss;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(IAnimatedMiniBoss.class)
public abstract class LegendaryMiniBossMixin {

    /**
     * Injected at HEAD of regainHealthWithoutTarget, so cancelling skips the whole regeneration
     * step for that call and health stays unchanged.
     */
    @Inject(method = "regainHealthWithoutTarget", at = @At("HEAD"), cancellable = true, remap = false)
    private void integrated_minecraft$noRegenNearPlayers(float regenerationPerTick, float procTimeInTicks, CallbackInfo ci) {
        // The double cast is required because the mixin class is not statically a Mob; at runtime
        // this is the mini-boss.
        Mob miniBoss = (Mob) (Object) this;
        // A player counts only if m_6084_ is true and both m_5833_ and m_7500_ are false; any
        // match cancels.
        if (!miniBoss.m_9236_().m_6443_(Player.class, miniBoss.m_20191_().m_82400_(32.0D), (player) -> player.m_6084_() && !player.m_5833_() && !player.m_7500_()).isEmpty()) {
            ci.cancel();
        }
    }

    @Redirect(
            method = "hurt",
            at = @At(value = "INVOKE", remap = false,
                    target = "Lnet/miauczel/legendary_monsters/entity/AnimatedMonster/OriginClasses/IAnimatedMiniBoss;isTargetCheesing(FF)Z")
    )
    private boolean integrated_minecraft$onlyRealCheese(IAnimatedMiniBoss instance,
                                                        float range, float verticalRange,
                                                        DamageSource source, float damage) {
        // The original check runs only when m_5448_ is a Player and the damage source's m_7639_ is
        // that same object, so other hits never count.
        return instance.m_5448_() instanceof Player player && source.m_7639_() == player && instance.isTargetCheesing(range, verticalRange);
    }
}
