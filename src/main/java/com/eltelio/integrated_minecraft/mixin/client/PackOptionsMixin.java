package com.eltelio.integrated_minecraft.mixin.client;

import com.eltelio.integrated_minecraft.client.PackDefaults;
import com.eltelio.integrated_minecraft.client.PackKeybindTarget;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Options;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Seeds pack default options before load, re-applies pack-shipped keybind defaults
// around load and before each save, and guarantees the core resource packs are enabled.
@Mixin(Options.class)
public abstract class PackOptionsMixin {

    @Shadow
    @Final
    private File f_92110_;

    @Shadow
    public KeyMapping[] f_92059_;

    // The list of enabled resource packs.
    @Shadow
    public List<String> f_92117_;

    // Seed pack defaults before the options file is read.
    @Inject(method = "load(Z)V", at = @At("HEAD"), remap = false)
    private void integrated_minecraft$seedAndApplyDefaults(boolean useOptionsFiles, CallbackInfo ci) {
        PackDefaults.seed(f_92110_);
        integrated_minecraft$applyKeybindDefaults();
    }

    @Inject(method = "load(Z)V", at = @At("RETURN"), remap = false)
    private void integrated_minecraft$keepBasePacks(boolean useOptionsFiles, CallbackInfo ci) {
        integrated_minecraft$ensureBasePacks(); // reapply after load(), which rebuilds the enable-list from options.txt
    }

    // Re-apply before every save so the saved options always carry the keybind
    // defaults and the base packs.
    @Inject(method = "save", at = @At("HEAD"))
    private void integrated_minecraft$applyDefaultsBeforeSave(CallbackInfo ci) {
        integrated_minecraft$applyKeybindDefaults();
        integrated_minecraft$ensureBasePacks();
    }

    private void integrated_minecraft$ensureBasePacks() {
        if (f_92117_ == null) {
            return;
        }
        if (f_92117_.contains("vanilla") && f_92117_.contains("mod_resources")) {
            return;
        }
        List<String> enabled = new ArrayList<>(f_92117_);
        enabled.remove("vanilla");
        enabled.remove("mod_resources");
        enabled.add(0, "mod_resources");
        enabled.add(0, "vanilla"); // prepend so both end up first, vanilla before mod_resources
        f_92117_ = enabled;
    }

    private void integrated_minecraft$applyKeybindDefaults() {
        if (f_92059_ == null) {
            return;
        }
        for (KeyMapping mapping : f_92059_) {
            ((PackKeybindTarget) mapping).integrated_minecraft$applyPackDefault();
        }
    }
}
