package com.eltelio.integrated_minecraft.mixin.client;

import com.eltelio.integrated_minecraft.client.PackKeybindDefaults;
import com.eltelio.integrated_minecraft.client.PackKeybindTarget;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyModifier;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Applies pack-shipped keybind defaults when a KeyMapping is constructed. The
// match-old-default rule rebinds a key the player left on its previous default while
// leaving a deliberate rebind untouched.
@Mixin(KeyMapping.class)
public abstract class PackKeybindDefaultsMixin implements PackKeybindTarget {

    @Shadow
    @Final
    private String f_90813_;

    @Shadow
    @Final
    @Mutable
    private InputConstants.Key f_90814_;

    @Shadow(remap = false)
    private KeyModifier keyModifierDefault;

    @Shadow
    private InputConstants.Key f_90816_;

    @Shadow(remap = false)
    private KeyModifier keyModifier;

    @Inject(method = "<init>*", at = @At("RETURN"))
    private void integrated_minecraft$packDefault(CallbackInfo ci) {
        integrated_minecraft$applyPackDefault();
    }

    @Override
    public void integrated_minecraft$applyPackDefault() {
        if (f_90813_ == null) {
            return;
        }
        PackKeybindDefaults.Binding pack = PackKeybindDefaults.get(f_90813_);
        if (pack == null) {
            return;
        }
        if (pack.key().equals(f_90814_) && pack.modifier() == keyModifierDefault) {
            return; // already at the pack default
        }
        boolean onOldDefault = f_90814_.equals(f_90816_) && keyModifierDefault == keyModifier;
        f_90814_ = pack.key();
        keyModifierDefault = pack.modifier();
        // Sync the active binding to the new default only for a player left on the prior
        // default; a custom rebind is preserved.
        if (onOldDefault) {
            ((KeyMapping) (Object) this).setKeyModifierAndCode(pack.modifier(), pack.key());
        }
    }
}
