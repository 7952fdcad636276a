// Stand-in for Minecraft's net.minecraft.client.resources.PlayerSkin: skin texture and arm model of a player.
package net.minecraft.client.resources;

import net.minecraft.resources.ResourceLocation;

public record PlayerSkin(ResourceLocation texture, String textureUrl, ResourceLocation capeTexture, ResourceLocation elytraTexture,
    Model model, boolean secure) {
  public enum Model {
    SLIM("slim"),
    WIDE("default");

    private final String id;

    Model(String id) {
      this.id = id;
    }

    public String id() {
      return id;
    }
  }
}
