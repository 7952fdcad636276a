// Stand-in for FML's net.neoforged.fml.loading.StandInHost: the launch once mixins are in place (mod, events, level).
package net.neoforged.fml.loading;

import dev.architectury.networking.NetworkManager;

import java.lang.reflect.*;

import me.calderia.axiomata.Axiomata;
import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.config.*;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.fml.loading.moddiscovery.ModInfo;
import net.neoforged.fml.loading.modscan.Scanner;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

final class StandInHost {
  private static final List<String> FIRST = List.of("sound_event", "fluid", "mob_effect", "block", "entity_type", "item");

  private StandInHost() {
  }

  static void print(StandInLauncher.Handle h) {
    String id = h.container().getModId();
    System.out.println("Started " + h.container().getModInfo().getDisplayName() + " " + h.container().getModInfo().getVersion()
        + " (" + FMLEnvironment.dist + "; mods loaded: " + ModList.get().loadedIds() + ")");
    for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
      long count = registry.keySet().stream().filter(k -> k.getNamespace().equals(id)).count();
      System.out.printf("registry %-30s %3d %s entries%n", registry.key().location(), count, id);
    }
    for (ModConfig config : ModConfigs.getModConfigs(id)) {
      Object values = config.getLoadedConfig() == null ? "not loaded" : config.getLoadedConfig().config().valueMap().size() + " values";
      System.out.printf("config   %-7s %-30s %s%n", config.getType(), config.getFileName(), values);
    }
    NetworkManager.receivers().forEach(r -> System.out.println("payload  " + r));
    VersionChecker.CheckResult update = VersionChecker.getResult(h.container().getModInfo());
    System.out.println("update   " + update.status() + (update.target() == null ? "" : " " + update.target() + " " + update.url()));
    if (h.level() != null) System.out.println("recipes  " + h.level().getRecipeManager().getRecipes().stream().filter(r -> r.id().getNamespace().equals(id)).count() + " " + id + " recipes loaded");
    if (h.level() != null) System.out.println("level    " + h.level().getGameTime() + " ticks, player " + h.player().getName().getString() + " at " + h.player().position());
    StandInLauncher.MIXIN_ERRORS.forEach(error -> System.out.println("MIXIN    " + error));
    StandInLauncher.LOADING_ISSUES.forEach(issue -> System.out.println("ISSUE    " + issue));
  }

  private static void stage(String name, Stage stage) {
    try {
      stage.run();
    } catch (Exception | LinkageError e) {
      Throwable cause = e instanceof ExceptionInInitializerError && e.getCause() != null ? e.getCause() : e;
      StandInLauncher.LOADING_ISSUES.add(name + ": " + cause);
    }
  }

  private interface Stage {
    void run() throws Exception;
  }

  static StandInLauncher.Handle launch() throws Exception {
    ModInfo info = StandInLauncher.modInfo();
    String id = info.getModId();
    IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).allowPerPhasePost().setExceptionHandler((bus, event, listeners, i, t) -> { }).build();
    ModContainer container = new ModContainer(info, modBus);
    ModList.get().addLoaded(id, container);
    info.table("dependencies." + id).stream().filter(d -> "required".equals(d.get("type")))
        .forEach(d -> ModList.get().addLoaded(d.get("modId"), null));
    ModList.get().addLoaded("axiomata", container);
    stage("construct axiomata", Axiomata::init);
    StandInLauncher.Handle started = new StandInLauncher.Handle(null, null, modBus, container);
    StandInLauncher.handle = started;

    List<Scanner.AnnotationData> scan = Scanner.scan(StandInLauncher.LOADER, Mod.class, EventBusSubscriber.class);
    for (Scanner.AnnotationData a : scan) {
      if (a.annotationType().equals(EventBusSubscriber.class.getName()) && id.equals(a.values().getOrDefault("modid", id)) && onThisSide(a)) {
        IEventBus bus = "MOD".equals(a.values().get("bus")) ? modBus : NeoForge.EVENT_BUS;
        stage("subscribe " + a.className(), () -> bus.register(Class.forName(a.className(), true, StandInLauncher.LOADER)));
      }
    }
    for (Scanner.AnnotationData a : scan) {
      if (a.annotationType().equals(Mod.class.getName()) && id.equals(a.values().get("value")) && onThisSide(a)) {
        stage("construct " + a.className(), () -> construct(Class.forName(a.className(), true, StandInLauncher.LOADER), modBus, container));
      }
    }
    ModConfigs.getModConfigs(id).stream().filter(c -> c.getType() != ModConfig.Type.SERVER).forEach(c -> stage("load config " + c.getFileName(), c::loadDefaults));

    List<Registry<?>> registries = new ArrayList<>();
    BuiltInRegistries.REGISTRY.forEach(registries::add);
    registries.sort(Comparator.comparingInt(r -> FIRST.contains(r.key().location().getPath()) ? FIRST.indexOf(r.key().location().getPath()) : FIRST.size()));
    for (Registry<?> registry : registries) stage("register " + registry.key().location(), () -> modBus.post(new RegisterEvent(registry.key(), registry)));

    stage("common setup", () -> modBus.post(new FMLCommonSetupEvent()));
    if (FMLEnvironment.dist == Dist.CLIENT) {
      stage("client setup", () -> modBus.post(new FMLClientSetupEvent()));
      stage("key mappings", () -> modBus.post(new RegisterKeyMappingsEvent(Minecraft.getInstance().options)));
      stage("menu screens", () -> modBus.post(new RegisterMenuScreensEvent()));
      stage("entity renderers", () -> modBus.post(new EntityRenderersEvent.RegisterRenderers()));
    }
    stage("load complete", () -> modBus.post(new FMLLoadCompleteEvent()));
    stage("language", () -> Language.inject(Language.loadDefault()));
    VersionChecker.startVersionCheck(info);

    MinecraftServer server = new MinecraftServer();
    ServerLevel level = new ServerLevel(server);
    stage("recipes", () -> server.getRecipeManager().load(new MultiPackResourceManager(PackType.SERVER_DATA)));
    ModConfigs.getModConfigs(id).stream().filter(c -> c.getType() == ModConfig.Type.SERVER).forEach(c -> stage("load config " + c.getFileName(), c::loadDefaults));
    stage("server starting", () -> NeoForge.EVENT_BUS.post(new ServerStartingEvent(server)));
    ServerPlayer player = new ServerPlayer(server, level, "Player");
    started = new StandInLauncher.Handle(level, player, modBus, container);
    StandInLauncher.handle = started;
    stage("player join", () -> server.getPlayerList().placeNewPlayer(player));
    stage("ticking", () -> {
      for (int i = 0; i < 20; i++) server.tickServer(() -> true);
    });
    return started;
  }

  @SuppressWarnings("unchecked")
  private static boolean onThisSide(Scanner.AnnotationData a) {
    Object dists = a.values().get(a.annotationType().equals(Mod.class.getName()) ? "dist" : "value");
    return dists == null || ((List<Object>) dists).contains(FMLEnvironment.dist.name());
  }

  private static void construct(Class<?> modClass, IEventBus modBus, ModContainer container) throws Exception {
    Constructor<?> constructor = modClass.getConstructors()[0];
    Object[] args = new Object[constructor.getParameterCount()];
    for (int i = 0; i < args.length; i++) {
      Class<?> type = constructor.getParameterTypes()[i];
      args[i] = type == IEventBus.class ? modBus : type == ModContainer.class ? container : type == Dist.class ? FMLEnvironment.dist : null;
      if (args[i] == null) throw new IllegalStateException(modClass + " asks for an unsupported " + type);
    }
    try {
      constructor.newInstance(args);
    } catch (InvocationTargetException e) {
      throw e.getCause() instanceof Exception cause ? cause : e;
    }
  }
}
