// Stand-in for FML's net.neoforged.fml.loading.StandInLauncher: the start.
package net.neoforged.fml.loading;

import java.lang.instrument.*;
import java.security.*;
import java.util.*;
import net.bytebuddy.agent.*;
import net.minecraft.server.level.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.loading.mixin.*;
import net.neoforged.fml.loading.moddiscovery.*;
import org.spongepowered.asm.launch.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public final class StandInLauncher {
  public record Handle(ServerLevel level, ServerPlayer player, IEventBus modBus, ModContainer container) { }

  static final ClassLoader LOADER = StandInLauncher.class.getClassLoader();
  private static final ThreadLocal<Boolean> TRANSFORMING = ThreadLocal.withInitial(() -> false);
  public static final List<String> ISSUES = new ArrayList<>();
  private static IMixinTransformer transformer;
  static Handle handle;
  private static boolean started;

  public static void main(String[] args) {
    try {
      start();
    } catch (RuntimeException e) { if (handle == null) throw e; }
    StandInHost.print(handle);
    if (!ISSUES.isEmpty()) System.exit(1);
  }

  public static Handle handle() { return handle; }

  public static synchronized void bootMixin() {
    if (transformer != null) return;
    MixinBootstrap.init();
    MixinEnvironment.getDefaultEnvironment().setSide(FMLEnvironment.dist == Dist.CLIENT ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER);
    modInfo().table("mixins").forEach(m -> Mixins.addConfiguration(m.get("config")));
    FMLMixinService.gotoDefaultPhase();
    transformer = ((FMLMixinService) MixinService.getService()).createTransformer();
    // Applies mixins through a Java agent instead of FML's transforming loader; bootstrap,
    // redefined, re-entrant, Mixin and ASM classes pass unchanged.
    ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
      public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (loader == null || name == null || redefined != null || TRANSFORMING.get() || name.startsWith("org/spongepowered/") || name.startsWith("org/objectweb/")) return null;
        TRANSFORMING.set(true);
        try {
          byte[] out = transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
          return out == bytes ? null : out;
        } catch (Throwable t) {
          ISSUES.add("mixin " + name + ": " + t);
          return null;
        } finally {
          TRANSFORMING.set(false);
        }
      }
    });
  }

  public static synchronized Handle start() {
    if (!started) {
      started = true;
      try {
        bootMixin();
        StandInHost.launch();
      } catch (Exception e) { ISSUES.add("launch: " + e); }
    }
    if (!ISSUES.isEmpty()) throw new IllegalStateException("The mod failed to load:\n  " + String.join("\n  ", ISSUES));
    return handle;
  }

  static ModInfo modInfo() { return ModInfo.read(LOADER.getResourceAsStream("META-INF/neoforge.mods.toml")); }
}
