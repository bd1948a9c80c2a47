// Stand-in for Ars Nouveau's ClientInfo: the client's sky render target.
package com.hollingsworth.arsnouveau.client;

import com.mojang.blaze3d.pipeline.RenderTarget;

public final class ClientInfo {
    public static RenderTarget skyRenderTarget;

}
