// Stand-in for Architectury's dev.architectury.networking.NetworkManager: payload receivers and a loop-back send.
package dev.architectury.networking;

import java.util.*;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.loading.StandInLauncher;

public final class NetworkManager {
  public enum Side {
    S2C,
    C2S
  }

  @FunctionalInterface
  public interface NetworkReceiver<T> {
    void receive(T value, PacketContext context);
  }

  public interface PacketContext {
    Player getPlayer();

    void queue(Runnable runnable);
  }

  private record Receiver<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, NetworkReceiver<T> receiver) {
  }

  private static final Map<Side, Map<ResourceLocation, Receiver<?>>> RECEIVERS = Map.of(Side.S2C, new LinkedHashMap<>(), Side.C2S, new LinkedHashMap<>());

  private NetworkManager() {
  }

  public static <T extends CustomPacketPayload> void registerReceiver(Side side, CustomPacketPayload.Type<T> type,
      StreamCodec<? super RegistryFriendlyByteBuf, T> codec, NetworkReceiver<T> receiver) {
    if (RECEIVERS.get(side).putIfAbsent(type.id(), new Receiver<>(codec, receiver)) != null) {
      throw new IllegalStateException("Payload " + type.id() + " is already registered for " + side);
    }
  }

  public static List<String> receivers() {
    List<String> out = new ArrayList<>();
    RECEIVERS.forEach((side, map) -> map.keySet().forEach(id -> out.add(side + " " + id)));
    out.sort(null);
    return out;
  }

  public static void sendToServer(CustomPacketPayload payload) {
    StandInLauncher.Handle handle = StandInLauncher.handle();
    if (handle == null) throw new IllegalStateException("No server to send " + payload.type().id() + " to");
    deliver(Side.C2S, payload, handle.player());
  }

  @SuppressWarnings("unchecked")
  private static <T extends CustomPacketPayload> void deliver(Side side, CustomPacketPayload payload, Player player) {
    Receiver<T> receiver = (Receiver<T>) RECEIVERS.get(side).get(payload.type().id());
    if (receiver == null) throw new IllegalStateException("No " + side + " receiver for payload " + payload.type().id());
    RegistryAccess access = player.level().registryAccess();
    RegistryFriendlyByteBuf out = new RegistryFriendlyByteBuf(access);
    receiver.codec().encode(out, (T) payload);
    T decoded = receiver.codec().decode(new RegistryFriendlyByteBuf(out.array(), access));
    receiver.receiver().receive(decoded, new PacketContext() {
      public Player getPlayer() { return player; }
      public void queue(Runnable runnable) { runnable.run(); }
    });
  }
}
