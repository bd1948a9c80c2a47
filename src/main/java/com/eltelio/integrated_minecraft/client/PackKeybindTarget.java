package com.eltelio.integrated_minecraft.client;

/** A key mapping that can take a pack-shipped default binding. */
public interface PackKeybindTarget {
    /** Applies the pack's default binding to this mapping where appropriate. */
    void integrated_minecraft$applyPackDefault();
}
