// Stand-in for NeoForge's net.neoforged.neoforge.common.util.FakePlayer: a server player no person controls.
package net.neoforged.neoforge.common.util;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/** The library takes a GameProfile; the stand-in player is named by a plain string. */
public class FakePlayer extends ServerPlayer {
    public FakePlayer(ServerLevel level, String name) { super(level.getServer(), level, name); }
}
