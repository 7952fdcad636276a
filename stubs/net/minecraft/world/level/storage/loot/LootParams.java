// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.LootParams: the parameters a loot roll sees.
package net.minecraft.world.level.storage.loot;

import java.util.*;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

import org.jetbrains.annotations.Nullable;

public class LootParams {
  private final ServerLevel level;
  private final Map<LootContextParam<?>, Object> params;

  public LootParams(ServerLevel level, Map<LootContextParam<?>, Object> params) { this.level = level; this.params = Map.copyOf(params); }

  public ServerLevel getLevel() { return level; }

  public static class Builder {
    private final ServerLevel level;
    private final Map<LootContextParam<?>, Object> params = new HashMap<>();

    public Builder(ServerLevel level) { this.level = level; }

    public ServerLevel getLevel() { return level; }
    public <T> Builder withParameter(LootContextParam<T> param, T value) { params.put(param, value); return this; }
    public <T> Builder withOptionalParameter(LootContextParam<T> param, @Nullable T value) {
      if (value == null) params.remove(param); else params.put(param, value);
      return this;
    }
    public LootParams create(@Nullable Object paramSet) { return new LootParams(level, params); }
  }
}
