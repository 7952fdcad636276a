// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.LootParams: the parameters a loot roll sees.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.*;

public class LootParams {
  public static class Builder {
    private final ServerLevel level;
    /** The radius of a blast whose drops decay, which survives_explosion reads; null otherwise. */
    public Float explosionRadius;

    public Builder(ServerLevel level) { this.level = level; }
    public ServerLevel getLevel() { return level; }
  }
}
