// Stand-in for Minecraft's net.minecraft.client.resources.language.I18n: translations.
package net.minecraft.client.resources.language;

import net.minecraft.network.chat.*;

public final class I18n {
  public static boolean exists(String key) { return !Component.translatable(key).getString().equals(key); }
}
