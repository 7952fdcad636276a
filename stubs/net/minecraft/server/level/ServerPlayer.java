// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer: a player on a server level, with a connection-free send list.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public final ServerPlayerGameMode gameMode;
    private final PlayerAdvancements advancements;
    /** What the server would send to this player's client (payloads, packets), in order. */
    public final List<Object> sentPackets = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, BlockPos.ZERO, 0.0f, name);
        this.server = server;
        this.gameMode = new ServerPlayerGameMode(this);
        this.advancements = new PlayerAdvancements(server, this);
    }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }
    public PlayerAdvancements getAdvancements() { return advancements; }
    public void send(Object packet) { sentPackets.add(packet); }
    @Override
    public boolean isSpectator() { return gameMode != null && gameMode.getGameModeForPlayer() == GameType.SPECTATOR; }
    @Override
    public boolean isCreative() { return gameMode != null && gameMode.getGameModeForPlayer() == GameType.CREATIVE; }
    @Override
    public void tick() {
        super.tick();
        if (containerMenu != null) containerMenu.broadcastChanges();
    }
    @Override
    public void closeContainer() {
        if (containerMenu != null) containerMenu.removed(this);
        super.closeContainer();
    }
}
