// Stand-in for Ars Nouveau's Networking: delivers a message to one player's client, which here
// keeps what it received.
package com.hollingsworth.arsnouveau.common.network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerPlayer;

public final class Networking {
    private static final Map<ServerPlayer, List<Object>> CLIENTS = Collections.synchronizedMap(new WeakHashMap<>());
    public static void sendToPlayerClient(Object message, ServerPlayer player) { receivedBy(player).add(message); }
    public static List<Object> receivedBy(ServerPlayer player) {
        return CLIENTS.computeIfAbsent(player, p -> Collections.synchronizedList(new ArrayList<>()));
    }
}
