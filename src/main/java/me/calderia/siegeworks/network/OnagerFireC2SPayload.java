/*
 * A client-to-server signal asking the onager the sender rides to fire; it carries no data, so its
 * type alone is the message. Encoding writes nothing, decoding returns one shared instance, and
 * handling runs as a queued task.
 */
package me.calderia.siegeworks.network;

import dev.architectury.networking.NetworkManager;

import me.calderia.siegeworks.entity.siege.OnagerEntity;
import me.calderia.siegeworks.platform.MinecraftVersionCompat;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public record OnagerFireC2SPayload() implements CustomPacketPayload {

    public static final Type<OnagerFireC2SPayload> TYPE = new Type<>(
        MinecraftVersionCompat.id("siegeworks", "onager_fire")
    );

    public static final StreamCodec<RegistryFriendlyByteBuf, OnagerFireC2SPayload> STREAM_CODEC =
        StreamCodec.ofMember(OnagerFireC2SPayload::write, OnagerFireC2SPayload::decode);

    private void write(final RegistryFriendlyByteBuf buf) {
        encode(this, buf);
    }

    @Override
    public Type<OnagerFireC2SPayload> type() {
        return TYPE;
    }

    /**
     * One instance is shared because the record has no components, so every decoded packet equals
     * every other.
     */
    public static final OnagerFireC2SPayload INSTANCE = new OnagerFireC2SPayload();

    public static void encode(
        final OnagerFireC2SPayload payload,
        final FriendlyByteBuf buffer
    ) {}

    public static OnagerFireC2SPayload decode(final FriendlyByteBuf buffer) {
        return INSTANCE;
    }

    public static void handle(final OnagerFireC2SPayload payload, final NetworkManager.PacketContext ctx) {
        ctx.queue(() -> {
            final ServerPlayer player = ctx.getPlayer() instanceof ServerPlayer sp ? sp : null;
            // The request counts only if the sender is a server player currently riding an
            // OnagerEntity; otherwise it is ignored, and if so the player is passed to
            // requestRiderFire.
            if (player != null && player.getVehicle() instanceof OnagerEntity onager) {
                onager.requestRiderFire(player);
            }
        });
    }
}
