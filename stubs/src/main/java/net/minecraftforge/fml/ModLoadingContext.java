// Stand-in for FML's ModLoadingContext: the mod being constructed and the configs it registers.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public final class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private final List<ModConfig> configs = new ArrayList<>();
    private String activeNamespace = "minecraft";
    public static ModLoadingContext get() { return INSTANCE; }
    /** The host's part: the id of the mod whose @Mod class it constructs next. */
    public void setActiveNamespace(String modId) { activeNamespace = modId; }
    /**
     * Unlike FML, configs go here, not to a mod container.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) { configs.add(new ModConfig(type, spec, activeNamespace)); }
    public List<ModConfig> getConfigs() { return configs; }
}
