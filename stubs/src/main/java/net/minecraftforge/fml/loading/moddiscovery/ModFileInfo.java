// Stand-in for FML's ModFileInfo: one mod found in a mods.toml, and the root it was found in.
package net.minecraftforge.fml.loading.moddiscovery;

import java.nio.file.Path;

public record ModFileInfo(String modId, String version, Path root) {
}
