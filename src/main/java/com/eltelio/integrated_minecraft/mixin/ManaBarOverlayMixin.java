/*
 * Replaces the mana bar overlay's render method with one that reads the player's current and
 * maximum mana by reflection and draws the bar only while mana has changed within the last five
 * seconds. Reflection handles and the texture are static and shared, looked up lazily on first
 * use. Change tracking is per overlay instance. Each frame the code resolves the holder, reads
 * both values, updates tracking, then runs the visibility checks before laying out and drawing a
 * background strip, a proportional fill and an optional value label.
 */
package com.eltelio.integrated_minecraft.mixin;

import com.eltelio.integrated_minecraft.IntegratedMinecraft;
import com.mojang.blaze3d.systems.RenderSystem;
import com.nyfaria.manaunification.client.ManaBarOverlay;
import com.nyfaria.manaunification.config.ManaConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Optional;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.util.LazyOptional;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Unique;

@Mixin(value = ManaBarOverlay.class, priority = 500)
public class ManaBarOverlayMixin {
    @Unique
    private static final long iM$HIDE_DELAY_MS = 5000L;
    @Unique
    private static final double iM$MANA_EPSILON = 0.0001D;
    @Unique
    private static final int iM$TEXTURE_WIDTH = 83;
    @Unique
    private static final int iM$TEXTURE_HEIGHT = 22;
    @Unique
    private static final int iM$BAR_HEIGHT = 11;

    /**
     * Set on the first lookup attempt whether it succeeds or not, so a failed lookup is never
     * retried.
     */
    @Unique
    private static boolean iM$reflectionInitialized;
    @Unique
    private static Method iM$getHolderMethod;
    @Unique
    private static Method iM$getCurrentManaMethod;
    @Unique
    private static Method iM$getMaxManaMethod;
    @Unique
    private static ResourceLocation iM$manaBarTexture;
    @Unique
    private static boolean iM$loggedMixinLoad;

    /**
     * NaN means nothing has been observed yet; hasManaChanged treats it as a change, so the bar
     * shows for the full delay on first sight.
     */
    @Unique
    private double iM$lastMana = Double.NaN;
    @Unique
    private double iM$lastMaxMana = Double.NaN;
    @Unique
    private long iM$lastManaChangeTimeMs;
    @Unique
    private String iM$lastLogState = "";
    @Unique
    private long iM$lastLogTimeMs;

    /**
     * Replaces the whole target method, so none of the original rendering runs.
     */
    @Overwrite(remap = false)
    public void render(ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (!iM$loggedMixinLoad) {
            iM$loggedMixinLoad = true;
        }
        if (player == null || mc.f_91066_.f_92062_) {
            // Clearing tracking here makes the next frame with a player count as a change, which
            // shows the bar again.
            iM$resetTracking();
            iM$logState("skip:no_player_or_hidden_gui");
            return;
        }

        // Empty when the reflection lookup failed or the returned holder value is empty or of an
        // unexpected type.
        Optional<Object> holder = iM$getHolder(player);
        if (holder.isEmpty()) {
            iM$logState("skip:no_holder");
            return;
        }

        // A missing method or a non-numeric result reads as 0, which the max check below turns
        // into a skip.
        double manaAmount = iM$getManaValue(holder.get(), iM$getCurrentManaMethod);
        double maxMana = iM$getManaValue(holder.get(), iM$getMaxManaMethod);
        long nowMs = Util.m_137550_();
        // Tracking is updated before the hide checks below, so the timer stays current even while
        // the bar is not drawn.
        if (iM$hasManaChanged(manaAmount, maxMana)) {
            iM$lastMana = manaAmount;
            iM$lastMaxMana = maxMana;
            iM$lastManaChangeTimeMs = nowMs;
            iM$logState(String.format("mana_changed current=%.2f max=%.2f", manaAmount, maxMana));
        }

        if (player.m_7500_() || player.m_5833_()) {
            iM$logState("hidden:creative_or_spectator");
            return;
        }

        // Example: a change seen at 10000 ms keeps the bar visible at 14999 ms and hides it from
        // 15000 ms on.
        if (nowMs - iM$lastManaChangeTimeMs >= iM$HIDE_DELAY_MS) {
            iM$logState(String.format("hidden:idle current=%.2f max=%.2f", manaAmount, maxMana));
            return;
        }

        // Also keeps the division below from dividing by zero or by a negative maximum.
        if (maxMana <= 0.0D) {
            iM$logState("skip:max_mana_zero");
            return;
        }
        iM$logState(String.format("rendering current=%.2f max=%.2f", manaAmount, maxMana));

        // Example: 30 of 120 gives 0.25; mana above the maximum or below zero is clamped to 1 or
        // 0.
        float manaPercent = (float) (manaAmount / maxMana);
        manaPercent = Math.max(0.0F, Math.min(1.0F, manaPercent));

        // Example: a 480 by 270 screen gives baseX 149 and baseY 218 before config offsets.
        int baseX = screenWidth / 2 - 91;
        int baseY = screenHeight - 41 - iM$BAR_HEIGHT;
        // When the config flag is on and the attribute read here is above zero, the bar moves up
        // 10 pixels.
        if (ManaConfig.MANA_BAR_MOVE_FOR_ARMOR.get() && player.m_21133_(Attributes.f_22284_) > 0.0D) {
            baseY -= 10;
        }

        int x = baseX + ManaConfig.MANA_BAR_X_OFFSET.get();
        int y = baseY + ManaConfig.MANA_BAR_Y_OFFSET.get();

        // Truncates, so 0.25 gives 20 pixels of 83 and a tiny fraction gives 0, which skips the
        // fill draw.
        int fillWidth = (int) (iM$TEXTURE_WIDTH * manaPercent);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // Draws the full-width background row from the top of the texture.
        guiGraphics.m_280163_(iM$getManaBarTexture(), x, y, 0.0F, 0.0F, iM$TEXTURE_WIDTH, iM$BAR_HEIGHT, iM$TEXTURE_WIDTH, iM$TEXTURE_HEIGHT);

        if (fillWidth > 0) {
            // Draws the fill row from the same left edge, cut to fillWidth.
            guiGraphics.m_280163_(iM$getManaBarTexture(), x, y, 0.0F, iM$BAR_HEIGHT, fillWidth, iM$BAR_HEIGHT, iM$TEXTURE_WIDTH, iM$TEXTURE_HEIGHT);
        }

        if (ManaConfig.SHOW_MANA_VALUES.get()) {
            // Both values are truncated, so 45.9 of 100.0 shows as "45/100".
            String manaText = (int) manaAmount + "/" + (int) maxMana;
            int textWidth = mc.f_91062_.m_92895_(manaText);
            // Centers the label over the 83-pixel strip, so a 35-pixel label starts at x+24; with
            // the line below, textY becomes y+2.
            int textX = x + (iM$TEXTURE_WIDTH - textWidth) / 2;
            // 9 is the font line height
            int textY = y + (iM$BAR_HEIGHT - 9) / 2 + 1;
            guiGraphics.m_280056_(mc.f_91062_, manaText, textX, textY, 0xFFFFFF, true);
        }

        RenderSystem.disableBlend();
    }

    @Unique
    private boolean iM$hasManaChanged(double manaAmount, double maxMana) {
        if (Double.isNaN(iM$lastMana) || Double.isNaN(iM$lastMaxMana)) {
            return true;
        }
        return Math.abs(manaAmount - iM$lastMana) > iM$MANA_EPSILON || Math.abs(maxMana - iM$lastMaxMana) > iM$MANA_EPSILON;
    }

    @Unique
    private void iM$resetTracking() {
        iM$lastMana = Double.NaN;
        iM$lastMaxMana = Double.NaN;
        iM$lastManaChangeTimeMs = 0L;
    }

    @Unique
    private void iM$logState(String state) {
        long nowMs = Util.m_137550_();
        // Replaces the stored state only when it differs from the last one or 5000 ms have passed
        // since the last replacement.
        if (!state.equals(iM$lastLogState) || nowMs - iM$lastLogTimeMs >= 5000L) {
            iM$lastLogState = state;
            iM$lastLogTimeMs = nowMs;
        }
    }

    @Unique
    private static Optional<Object> iM$getHolder(Player player) {
        if (!iM$initReflection()) {
            return Optional.empty();
        }
        try {
            Object holderResult = iM$getHolderMethod.invoke(null, player);
            if (holderResult instanceof LazyOptional<?> lazyOptional) {
                // The identity map widens the wildcard type to Optional<Object>.
                return lazyOptional.resolve().map(value -> value);
            }
            if (holderResult instanceof Optional<?> optional && optional.isPresent()) {
                return Optional.of(optional.get());
            }
        } catch (ReflectiveOperationException e) {
            IntegratedMinecraft.LOGGER.error("Integrated Minecraft: Failed to resolve Mana Unification mana holder", e);
        }
        return Optional.empty();
    }

    @Unique
    private static double iM$getManaValue(Object holder, Method method) {
        if (method == null) {
            return 0.0D;
        }
        try {
            Object value = method.invoke(holder);
            if (value instanceof Number number) {
                return number.doubleValue();
            }
        } catch (ReflectiveOperationException e) {
            IntegratedMinecraft.LOGGER.error("Integrated Minecraft: Failed to read Mana Unification mana value", e);
        }
        return 0.0D;
    }

    @Unique
    private static ResourceLocation iM$getManaBarTexture() {
        if (iM$manaBarTexture != null) {
            return iM$manaBarTexture;
        }
        try {
            Field textureField = ManaBarOverlay.class.getDeclaredField("MANA_BAR_TEXTURE");
            textureField.setAccessible(true);
            iM$manaBarTexture = (ResourceLocation) textureField.get(null);
        } catch (ReflectiveOperationException e) {
            IntegratedMinecraft.LOGGER.error("Integrated Minecraft: Failed to access Mana Unification mana bar texture", e);
            iM$manaBarTexture = new ResourceLocation("manaunification", "textures/gui/manabar.png");
        }
        return iM$manaBarTexture;
    }

    @Unique
    private static boolean iM$initReflection() {
        if (iM$reflectionInitialized) {
            return iM$getHolderMethod != null && iM$getCurrentManaMethod != null && iM$getMaxManaMethod != null;
        }
        iM$reflectionInitialized = true;
        try {
            Class<?> attacherClass = Class.forName("com.nyfaria.manaunification.cap.ManaHolderAttacher");
            iM$getHolderMethod = attacherClass.getMethod("getHolder", Entity.class);
            Class<?> holderClass = Class.forName("com.nyfaria.manaunification.cap.ManaHolder");
            iM$getCurrentManaMethod = holderClass.getMethod("getCurrentMana");
            iM$getMaxManaMethod = holderClass.getMethod("getMaxMana");
            IntegratedMinecraft.LOGGER.info("Integrated Minecraft: Mana overlay reflection initialized");
            return true;
        } catch (ReflectiveOperationException e) {
            IntegratedMinecraft.LOGGER.error("Integrated Minecraft: Failed to initialize Mana Unification reflection hooks: {}", e.toString(), e);
            iM$getHolderMethod = null;
            iM$getCurrentManaMethod = null;
            iM$getMaxManaMethod = null;
            return false;
        }
    }
}
