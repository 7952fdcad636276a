// Stand-in for Architectury's dev.architectury.networking.NetworkManager: payloads.
package dev.architectury.networking;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.fml.loading.*;

public final class NetworkManager {
  public enum Side { S2C, C2S }

  public interface NetworkReceiver<T> {
    void receive(T value, PacketContext context);
  }

  public interface PacketContext {
    Player getPlayer();

    void queue(Runnable runnable);
  }

  private static final Map<String, BiConsumer<CustomPacketPayload, Player>> RECEIVERS = new TreeMap<>();

  @SuppressWarnings("unchecked")
  public static <T extends CustomPacketPayload> void registerReceiver(Side side, CustomPacketPayload.Type<T> type,
      StreamCodec<? super RegistryFriendlyByteBuf, T> codec, NetworkReceiver<T> receiver) {
    RECEIVERS.put(side + " " + type.id(), (payload, player) -> {
      RegistryAccess access = player.level().registryAccess();
      RegistryFriendlyByteBuf out = new RegistryFriendlyByteBuf(access);
      codec.encode(out, (T) payload);
      receiver.receive(codec.decode(new RegistryFriendlyByteBuf(out.array(), access)), new Context(player));
    });
  }

  public static Set<String> receivers() { return RECEIVERS.keySet(); }
  /**
   * Unlike Architectury, which sends the payload to the server and queues work onto the game
   * thread, this round-trips it through the codec in memory and runs everything at once.
   */
  public static void sendToServer(CustomPacketPayload payload) { RECEIVERS.get("C2S " + payload.type().id()).accept(payload, StandInLauncher.handle().player()); }

  private record Context(Player getPlayer) implements PacketContext {
    public void queue(Runnable runnable) { runnable.run(); }
  }
}
