/*
 * A client-to-server signal asking to fire the held firearm; the packet carries no data, so its
 * type alone is the message. The codec writes nothing and decodes to one shared instance, and the
 * handler queues a task that hands the sending player to FirearmActions.requestFire.
 */
package me.calderia.siegeworks.network;

import dev.architectury.networking.NetworkManager;

import me.calderia.siegeworks.gameplay.firearm.FirearmActions;
import me.calderia.siegeworks.platform.MinecraftVersionCompat;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public record FirearmFireC2SPayload() implements CustomPacketPayload {

    public static final Type<FirearmFireC2SPayload> TYPE = new Type<>(
        MinecraftVersionCompat.id("siegeworks", "firearm_fire")
    );

    /**
     * ofMember pairs the instance write, which delegates to the empty encode, with decode, which
     * reads no bytes.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, FirearmFireC2SPayload> STREAM_CODEC =
        StreamCodec.ofMember(FirearmFireC2SPayload::write, FirearmFireC2SPayload::decode);

    private void write(final RegistryFriendlyByteBuf buf) {
        encode(this, buf);
    }

    @Override
    public Type<FirearmFireC2SPayload> type() {
        return TYPE;
    }

    public static final FirearmFireC2SPayload INSTANCE = new FirearmFireC2SPayload();

    public static void encode(
        final FirearmFireC2SPayload payload,
        final FriendlyByteBuf buffer
    ) {}

    public static FirearmFireC2SPayload decode(final FriendlyByteBuf buffer) {
        return INSTANCE;
    }

    public static void handle(final FirearmFireC2SPayload payload, final NetworkManager.PacketContext ctx) {
        ctx.queue(() -> {
            // Only a server-side player can fire; any other sender resolves to null and the
            // request is dropped.
            final ServerPlayer player = ctx.getPlayer() instanceof ServerPlayer sp ? sp : null;
            if (player != null) {
                FirearmActions.requestFire(player);
            }
        });
    }
}
