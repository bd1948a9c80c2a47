package com.eltelio.integrated_minecraft.compat;

import com.bawnorton.mixinsquared.api.MixinCanceller;

import java.util.List;
import java.util.Set;

/**
 * MixinSquared canceller — disables the listed mixins from other mods.
 */
public class CompatMixinCanceller implements MixinCanceller {

    /** Mixin classes that should be cancelled via MixinSquared. */
    private static final Set<String> CANCELLED = Set.of(
            "me.srrapero720.chloride.mixins.impl.jei_rei_emi.JeiOverlayMixin"
    );

    @Override
    public boolean shouldCancel(final List<String> targetClassNames, final String mixinClassName) {
        return CANCELLED.contains(mixinClassName);
    }
}
