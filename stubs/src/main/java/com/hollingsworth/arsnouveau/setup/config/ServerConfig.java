// Stand-in for Ars Nouveau's ServerConfig: the mana values the project and the stand-in read.
package com.hollingsworth.arsnouveau.setup.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class ServerConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder().push("mana");
    public static final ForgeConfigSpec.ConfigValue<Integer> INIT_MAX_MANA = BUILDER.define("initMax", 100);
    public static final ForgeConfigSpec.ConfigValue<Integer> GLYPH_MAX_BONUS = BUILDER.define("glyphmax", 15);
    public static final ForgeConfigSpec.ConfigValue<Integer> TIER_MAX_BONUS = BUILDER.define("tierMax", 50);
    public static final ForgeConfigSpec.ConfigValue<Double> INIT_MANA_REGEN = BUILDER.define("initRegen", 5.0D);
    public static final ForgeConfigSpec.ConfigValue<Double> GLYPH_REGEN_BONUS = BUILDER.define("glyphRegen", 0.33D);
    public static final ForgeConfigSpec.ConfigValue<Double> TIER_REGEN_BONUS = BUILDER.define("tierRegen", 1.0D);

}
