package com.eltelio.integrated_minecraft.mixin.client;

import java.net.URI;

import net.minecraft.Util;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Adds the Discord and Bisect links to the pause menu in place of its "Return to
// Menu"/"Disconnect" button, moving that button and everything below it down by one
// row.
@Mixin(Screen.class)
public abstract class PauseScreenCommunityLinksMixin {

    @Unique
    private static final String integrated_minecraft$DISCORD_URL = "https://chat.example/invite/community";
    @Unique
    private static final String integrated_minecraft$BISECT_URL = "https://hosting.example/partner";

    @Unique
    private Button integrated_minecraft$discordButton;

    @Shadow
    protected abstract GuiEventListener m_142416_(GuiEventListener widget);

    @Inject(method = {"init(Lnet/minecraft/client/Minecraft;II)V", "rebuildWidgets()V"}, at = @At("TAIL"))
    private void integrated_minecraft$addCommunityLinks(CallbackInfo ci) {
        // The mixin targets every Screen; only the pause screen gets the links.
        Screen self = (Screen) (Object) this;
        if (!(self instanceof PauseScreen)) return;

        // Links already added to this screen's current widgets.
        if (self.m_6702_().contains(integrated_minecraft$discordButton)) return;

        // Anchor to whichever menu.returnToMenu/menu.disconnect button exists.
        AbstractWidget quitButton = null;
        Component quitLabel = Component.m_237115_("menu.returnToMenu");
        Component disconnectLabel = Component.m_237115_("menu.disconnect");
        for (GuiEventListener child : self.m_6702_()) {
            if (child instanceof AbstractWidget widget) {
                if (widget.m_6035_().equals(quitLabel) || widget.m_6035_().equals(disconnectLabel)) {
                    quitButton = widget;
                    break;
                }
            }
        }
        if (quitButton == null) return;

        final int gap = 4;
        final int halfWidth = (quitButton.m_5711_() - gap) / 2;
        final int height = quitButton.m_93694_();
        final int left = quitButton.m_252754_();
        final int quitY = quitButton.m_252907_();

        // Push the quit button and everything at or below it down by one row.
        for (GuiEventListener child : self.m_6702_()) {
            if (child instanceof AbstractWidget widget && widget.m_252907_() >= quitY) {
                widget.m_253211_(widget.m_252907_() + height + gap);
            }
        }

        integrated_minecraft$discordButton = Button.m_253074_(
                        Component.m_237113_("Discord"),
                        btn -> Util.m_137581_().m_137648_(URI.create(integrated_minecraft$DISCORD_URL)))
                .m_252987_(left, quitY, halfWidth, height)
                .m_253136_();
        m_142416_(integrated_minecraft$discordButton);

        int bisectX = left + halfWidth + gap;
        m_142416_(Button.m_253074_(
                        Component.m_237113_("Bisect 25% Off"),
                        btn -> Util.m_137581_().m_137648_(URI.create(integrated_minecraft$BISECT_URL)))
                .m_252987_(bisectX, quitY, halfWidth, height)
                .m_253136_());
    }
}
