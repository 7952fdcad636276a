// Stand-in for FML's net.neoforged.fml.loading.StandInLauncher: the start; NeoForge's part and no more.
package net.neoforged.fml.loading;

import java.io.*;
import java.lang.instrument.ClassFileTransformer;
import java.security.ProtectionDomain;
import java.util.*;

import net.bytebuddy.agent.ByteBuddyAgent;
import net.minecraft.server.level.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.mixin.FMLMixinService;
import net.neoforged.fml.loading.moddiscovery.ModInfo;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class StandInLauncher {
  public record Handle(ServerLevel level, ServerPlayer player, IEventBus modBus, ModContainer container) {
  }

  static final ClassLoader LOADER = StandInLauncher.class.getClassLoader();
  private static final ThreadLocal<Boolean> TRANSFORMING = ThreadLocal.withInitial(() -> false);
  public static final List<String> MIXIN_ERRORS = new ArrayList<>();
  public static final List<String> LOADING_ISSUES = new ArrayList<>();
  private static IMixinTransformer transformer;
  static Handle handle;
  private static RuntimeException failure;

  private StandInLauncher() {
  }

  public static void main(String[] args) {
    try {
      start();
    } catch (RuntimeException e) {
      if (handle == null) throw e;
    }
    StandInHost.print(handle);
    if (!LOADING_ISSUES.isEmpty() || !MIXIN_ERRORS.isEmpty()) System.exit(1);
  }

  public static Handle handle() { return handle; }

  public static synchronized void bootMixin() {
    if (transformer != null) return;
    MixinBootstrap.init();
    MixinEnvironment.getDefaultEnvironment().setSide(FMLEnvironment.dist == Dist.CLIENT ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER);
    modInfo().table("mixins").forEach(m -> Mixins.addConfiguration(m.get("config")));
    FMLMixinService.gotoDefaultPhase();
    transformer = ((FMLMixinService) MixinService.getService()).createTransformer();
    ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
      @Override
      public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (loader == null || name == null || redefined != null || TRANSFORMING.get()
            || name.startsWith("org/spongepowered/") || name.startsWith("org/objectweb/")) return null;
        TRANSFORMING.set(true);
        try {
          byte[] out = transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
          return out == bytes ? null : out;
        } catch (Throwable t) {
          MIXIN_ERRORS.add(name + ": " + t);
          System.err.println("Mixin could not transform " + name + ": " + t);
          return null;
        } finally {
          TRANSFORMING.set(false);
        }
      }
    });
  }

  public static synchronized Handle start() {
    if (failure != null) throw failure;
    if (handle != null) return handle;
    try {
      bootMixin();
      handle = StandInHost.launch();
      List<String> issues = new ArrayList<>(MIXIN_ERRORS);
      issues.addAll(LOADING_ISSUES);
      if (!issues.isEmpty()) throw new IllegalStateException("The mod failed to load:\n  " + String.join("\n  ", issues));
      return handle;
    } catch (Exception e) {
      failure = e instanceof RuntimeException r ? r : new IllegalStateException("The stand-in host failed to start", e);
      throw failure;
    }
  }

  static ModInfo modInfo() {
    try (InputStream in = LOADER.getResourceAsStream("META-INF/neoforge.mods.toml")) {
      if (in == null) throw new IllegalStateException("No META-INF/neoforge.mods.toml on the class path");
      return ModInfo.read(in);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
