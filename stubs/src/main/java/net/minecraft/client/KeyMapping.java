// Stand-in for Minecraft's KeyMapping with Forge's key modifiers: a named binding, its default and
// its current key.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.settings.KeyModifier;

public class KeyMapping {
    private final String f_90813_;
    private final InputConstants.Key f_90814_;
    private KeyModifier keyModifierDefault;
    private InputConstants.Key f_90816_;
    private KeyModifier keyModifier;

    public KeyMapping(String name, KeyModifier modifier, InputConstants.Key key, String category) {
        this.f_90813_ = name;
        this.f_90814_ = key;
        this.f_90816_ = key;
        this.keyModifierDefault = modifier;
        this.keyModifier = modifier;
    }
    public String m_90860_() { return f_90813_; }
    public InputConstants.Key getDefaultKey() { return f_90814_; }
    public KeyModifier getDefaultKeyModifier() { return keyModifierDefault; }
    public InputConstants.Key getKey() { return f_90816_; }
    public KeyModifier getKeyModifier() { return keyModifier; }

    public void setKeyModifierAndCode(KeyModifier modifier, InputConstants.Key key) {
        this.keyModifier = modifier;
        this.f_90816_ = key;
    }
}
