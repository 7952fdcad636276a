// Stand-in for Minecraft's net.minecraft.client.resources.language.I18n: translation lookups through Component.
package net.minecraft.client.resources.language;

import net.minecraft.network.chat.Component;

public final class I18n {
  private I18n() {
  }

  public static boolean exists(String key) {
    return !Component.translatable(key).getString().equals(key);
  }

  public static String get(String key, Object... args) {
    return Component.translatable(key, args).getString();
  }
}
