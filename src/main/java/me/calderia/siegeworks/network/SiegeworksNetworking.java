/*
 * Binds each client-to-server fire payload's type, codec and handler through Architectury's
 * networking. It also gives client code one path for sending payloads to the server, and register
 * has to have run before either payload is sent.
 */
package me.calderia.siegeworks.network;

import dev.architectury.networking.NetworkManager;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class SiegeworksNetworking {

    private SiegeworksNetworking() {
    }

    /** Registers the client-to-server payloads; run on both sides while the mod is constructed. */
    public static void register() {
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, FirearmFireC2SPayload.TYPE,
                FirearmFireC2SPayload.STREAM_CODEC, FirearmFireC2SPayload::handle);
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, OnagerFireC2SPayload.TYPE,
                OnagerFireC2SPayload.STREAM_CODEC, OnagerFireC2SPayload::handle);
    }

    public static void sendToServer(CustomPacketPayload payload) {
        NetworkManager.sendToServer(payload);
    }
}
