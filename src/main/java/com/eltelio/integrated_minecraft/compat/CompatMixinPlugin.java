/*
 * Decides whether the Mixin framework applies each mixin in this config, by requiring that every
 * mod listed for that mixin appear in Forge's loading mod list. The incoming mixin class name has
 * its package prefix stripped and is looked up in a fixed table. A mixin without a table entry
 * always applies. The remaining plugin callbacks do nothing.
 */
package com.eltelio.integrated_minecraft.compat;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraftforge.fml.loading.LoadingModList;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

/**
 * Mixin compatibility plugin — prevents compatibility mixins from being applied
 * when the target mod is not loaded.
 */
public class CompatMixinPlugin implements IMixinConfigPlugin {

    /**
     * Stripping this prefix turns a full name into a table key such as
     * "client.EmiReloadManagerMixin".
     */
    private static final String MIXIN_PACKAGE = "com.eltelio.integrated_minecraft.mixin.";

    /**
     * Keys are relative to MIXIN_PACKAGE, and each list holds mod ids that must all be loaded.
     * Map.ofEntries rejects duplicate keys with an exception when the class is initialised.
     */
    private static final Map<String, List<String>> REQUIRED_MODS = Map.ofEntries(
            Map.entry("client.EidolonJEIRegistryMixin", List.of("eidolon", "jei")),
            Map.entry("client.EidolonWorktableContainerAccessor", List.of("eidolon", "jei")),
            Map.entry("client.JemiRecipeHandlerMixin", List.of("emi", "jei")),
            Map.entry("client.EmiReloadManagerMixin", List.of("emi")),
            Map.entry("MoonlightFakeLevelMixin", List.of("moonlight")),
            Map.entry("client.FieldGuideCacheMixin", List.of("fieldguide")),
            Map.entry("AlexsCavesBiomeConditionMixin", List.of("alexscaves")),
            Map.entry("AlexsCavesRarityMixin", List.of("alexscaves")),
            Map.entry("AlexsCavesNoiseMemoMixin", List.of("alexscaves")),
            Map.entry("AlexsCavesCavePieceAccessor", List.of("alexscaves")),
            Map.entry("AlexsCavesFerrocaveCullMixin", List.of("alexscaves")),
            Map.entry("AlexsCavesDinoBowlCullMixin", List.of("alexscaves")),
            Map.entry("client.ArsSkyTextureHandlerMixin", List.of("ars_nouveau")),
            Map.entry("client.ArsSkyBlockRendererMixin", List.of("ars_nouveau")),
            Map.entry("client.StellarViewFogCacheMixin", List.of("stellarview"))
    );

    private static boolean isModLoaded(final String modId) {
        // If LoadingModList.get() returns null, every mod counts as absent, so every gated mixin
        // is skipped.
        final LoadingModList modList = LoadingModList.get();
        return modList != null && modList.getModFileById(modId) != null;
    }

    @Override
    public boolean shouldApplyMixin(final String targetClassName, final String mixinClassName) {
        String shortName = mixinClassName;
        // A name outside the package is looked up unchanged.
        if (shortName.startsWith(MIXIN_PACKAGE)) {
            shortName = shortName.substring(MIXIN_PACKAGE.length());
        }
        // For example, "com.eltelio.integrated_minecraft.mixin.client.JemiRecipeHandlerMixin"
        // becomes "client.JemiRecipeHandlerMixin", which maps to ["emi", "jei"].
        final List<String> required = REQUIRED_MODS.get(shortName);
        if (required == null) {
            return true;
        }
        // allMatch stops at the first missing mod, so the mixin is applied only when every listed
        // mod is present.
        return required.stream().allMatch(CompatMixinPlugin::isModLoaded);
    }

    /**
     * These are no-op callbacks, and getMixins adds no mixins beyond those in the config.
     */
    @Override public void onLoad(final String mixinPackage) {}
    @Override public String getRefMapperConfig() { return null; }
    @Override public void acceptTargets(final Set<String> myTargets, final Set<String> otherTargets) {}
    @Override public List<String> getMixins() { return null; }
    @Override public void preApply(final String targetClassName, final ClassNode targetClass, final String mixinClassName, final IMixinInfo mixinInfo) {}
    @Override public void postApply(final String targetClassName, final ClassNode targetClass, final String mixinClassName, final IMixinInfo mixinInfo) {}
}
