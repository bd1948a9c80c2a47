/*
 * Forge's entry point for the mod. Static initialisation defines the common config on one builder
 * and then builds its spec. The constructor registers that spec with Forge and then calls the
 * register method of ClimateSampleCache, LevelSaveFmlCache, TickWatchdog and
 * GravestoneCuriosCompat, in that order.
 */
package com.eltelio.integrated_minecraft;

import com.eltelio.integrated_minecraft.compat.ClimateSampleCache;
import com.eltelio.integrated_minecraft.compat.GravestoneCuriosCompat;
import com.eltelio.integrated_minecraft.config.ConfigForge;
import com.eltelio.integrated_minecraft.server.LevelSaveFmlCache;
import com.eltelio.integrated_minecraft.server.TickWatchdog;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(IntegratedMinecraft.MOD_ID)
public class IntegratedMinecraft {
    public static final String MOD_ID = "integrated_minecraft";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private static final ForgeConfigSpec.Builder CONFIG_BUILDER = new ForgeConfigSpec.Builder();
    public static final ConfigForge CONFIG = new ConfigForge(CONFIG_BUILDER);
    /**
     * Static fields initialise in textual order, and the spec holds only the values defined on the
     * builder before build(), so CONFIG has to be created on the line above first.
     */
    public static final ForgeConfigSpec CONFIG_SPEC = CONFIG_BUILDER.build();

    public IntegratedMinecraft() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, CONFIG_SPEC);
        ClimateSampleCache.register();
        LevelSaveFmlCache.register();
        TickWatchdog.register();
        GravestoneCuriosCompat.register();
    }

    /**
     * Builds an id in this mod's namespace: prefix("x") gives integrated_minecraft:x.
     */
    public static ResourceLocation prefix(String path) {
        return new ResourceLocation(MOD_ID, path);
    }
}
