/*
 * Builds a single list entry on the Forge config builder it is given and keeps its handle,
 * defaulting to two netherite armor names.
 */
package com.eltelio.integrated_minecraft.config;

import java.util.Arrays;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Ars Nouveau perk integration configuration.
 */
public class ConfigPerkForge {

    /**
     * Handle to the "perk_armors" list; its value is only available once the built spec is loaded.
     */
    public final ForgeConfigSpec.ConfigValue<List<? extends String>> perkArmors;

    public ConfigPerkForge(ForgeConfigSpec.Builder configBuilder) {
        configBuilder.comment("Settings related to Ars Nouveau perk integration");
        // The predicate checks each element, so only String entries pass validation.
        perkArmors = configBuilder
                .comment("List of armor registry names that should get thread slots")
                .defineList("perk_armors", Arrays.asList(
                        "minecraft:netherite_chestplate",
                        "minecraft:netherite_leggings"
                ), obj -> obj instanceof String);
    }
}
