/*
 * Defines the mod's common config, which holds one list of strings, gravestone_curios_blacklist,
 * inside a general section.
 */
package com.eltelio.integrated_minecraft.config;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The mod's common configuration.
 */
public class ConfigForge {

    public final General general;

    public ConfigForge(ForgeConfigSpec.Builder configBuilder) {
        // Everything defined between push and pop is nested under general, so the full key becomes
        // general.gravestone_curios_blacklist.
        configBuilder.push("general");
        general = new General(configBuilder);
        configBuilder.pop();
    }

    public static class General {

        public final ForgeConfigSpec.ConfigValue<List<? extends String>> gravestoneCuriosBlacklist;

        General(ForgeConfigSpec.Builder configBuilder) {
            // The list defaults to empty, and its element check accepts only String values.
            gravestoneCuriosBlacklist = configBuilder
                    .comment("Item registry names that Gravestone does not put back into their curios slots")
                    .defineList("gravestone_curios_blacklist", List.of(), obj -> obj instanceof String);
        }
    }
}
