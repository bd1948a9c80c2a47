// Stand-in for Mana Unification's ManaConfig: the mana bar settings.
package com.nyfaria.manaunification.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class ManaConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder().push("client");
    public static final ForgeConfigSpec.ConfigValue<Boolean> MANA_BAR_MOVE_FOR_ARMOR = BUILDER.define("manaBarMoveForArmor", true);
    public static final ForgeConfigSpec.ConfigValue<Integer> MANA_BAR_X_OFFSET = BUILDER.define("manaBarXOffset", 0);
    public static final ForgeConfigSpec.ConfigValue<Integer> MANA_BAR_Y_OFFSET = BUILDER.define("manaBarYOffset", 0);
    public static final ForgeConfigSpec.ConfigValue<Boolean> SHOW_MANA_VALUES = BUILDER.define("showManaValues", true);

}
