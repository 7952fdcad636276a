// Stand-in for FML's net.neoforged.fml.loading.StandInHost: the launch.
package net.neoforged.fml.loading;

import dev.architectury.event.*;
import dev.architectury.event.events.common.*;
import dev.architectury.networking.*;
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import me.calderia.axiomata.*;
import net.minecraft.client.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.locale.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.server.packs.*;
import net.minecraft.server.packs.resources.*;
import net.minecraft.world.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.config.*;
import net.neoforged.fml.event.*;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.fml.loading.moddiscovery.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.living.*;
import net.neoforged.neoforge.event.entity.player.PlayerEvent.*;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.*;
import net.neoforged.neoforge.event.server.*;
import net.neoforged.neoforge.event.tick.*;
import net.neoforged.neoforge.registries.*;
import net.neoforged.neoforgespi.language.*;
import org.objectweb.asm.*;

final class StandInHost {
  private static final List<String> LAST = List.of("item", "entity_type", "block", "mob_effect", "fluid", "sound_event");

  static void print(StandInLauncher.Handle h) {
    IModInfo info = h.container().getModInfo();
    String id = info.getModId();
    PrintStream out = System.out;
    out.println("Started " + info.getDisplayName() + " " + info.getVersion() + " (" + FMLEnvironment.dist + "; mods loaded: " + ModList.get().loadedIds() + ")");
    for (Registry<?> r : BuiltInRegistries.REGISTRY) out.printf("registry %-30s %3d %s entries%n", r.key().location(), r.keySet().stream().filter(k -> k.getNamespace().equals(id)).count(), id);
    for (ModConfig c : ModConfigs.getModConfigs(id)) {
      out.printf("config   %-7s %-30s %s%n", c.getType(), c.getFileName(), c.getLoadedConfig() == null ? "not loaded" : c.getLoadedConfig().config().valueMap().size() + " values");
    }
    NetworkManager.receivers().forEach(r -> out.println("payload  " + r));
    if (h.level() != null) {
      out.println("recipes  " + h.level().getRecipeManager().getRecipes().stream().filter(r -> r.id().getNamespace().equals(id)).count() + " " + id + " recipes loaded");
      out.println("level    " + h.level().getGameTime() + " ticks, player " + h.player().getName().getString() + " at " + h.player().position());
    }
    StandInLauncher.ISSUES.forEach(issue -> out.println("ISSUE    " + issue));
  }

  private interface Stage {
    void run() throws Exception;
  }

  private static void stage(String name, Stage stage) {
    try {
      stage.run();
    } catch (Throwable e) {
      // A failing stage only adds an issue, with reflective wrappers unwrapped to their cause, and
      // launching continues.
      StandInLauncher.ISSUES.add(name + ": " + (e instanceof InvocationTargetException || e instanceof ExceptionInInitializerError ? e.getCause() : e));
    }
  }

  private static List<Class<?>> annotated(String... descriptors) throws Exception {
    List<Class<?>> found = new ArrayList<>();
    for (URL root : Collections.list(StandInLauncher.LOADER.getResources(""))) {
      // Finds classes by searching the raw bytes of .class files under file: roots for a
      // descriptor, instead of FML's scan data; other roots are skipped.
      if (root.getProtocol().equals("file")) try (Stream<Path> files = Files.walk(Path.of(root.toURI()))) {
        for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
          byte[] bytes = Files.readAllBytes(file);
          if (Stream.of(descriptors).anyMatch(new String(bytes, "ISO-8859-1")::contains)) {
            found.add(Class.forName(new ClassReader(bytes).getClassName().replace('/', '.'), false, StandInLauncher.LOADER));
          }
        }
      }
    }
    return found;
  }

  private static void bridgeArchitectury() {
    IEventBus bus = NeoForge.EVENT_BUS;
    bus.addListener(PlayerTickEvent.Post.class, e -> TickEvent.PLAYER_POST.invoker().tick(e.getEntity()));
    bus.addListener(PlayerLoggedOutEvent.class, e -> PlayerEvent.PLAYER_QUIT.invoker().quit((ServerPlayer) e.getEntity()));
    bus.addListener(LivingDeathEvent.class, e -> {
      if (EntityEvent.LIVING_DEATH.invoker().die(e.getEntity(), e.getSource()).isFalse()) e.setCanceled(true);
    });
    bus.addListener(RightClickItem.class, e -> {
      EventResult result = InteractionEvent.RIGHT_CLICK_ITEM.invoker().click(e.getEntity(), e.getHand()).result();
      if (result.isPresent()) {
        e.setCanceled(true);
        e.setCancellationResult(result.isTrue() ? InteractionResult.SUCCESS : InteractionResult.FAIL);
      }
    });
  }

  static void launch() throws Exception {
    ModInfo info = StandInLauncher.modInfo();
    String id = info.getModId();
    Dist dist = FMLEnvironment.dist;
    IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).setExceptionHandler((bus, event, listeners, i, t) -> { }).build();
    ModContainer container = new ModContainer(info, modBus);
    ModList.get().addLoaded(id, container);
    info.table("dependencies." + id).stream().filter(d -> "required".equals(d.get("type"))).forEach(d -> ModList.get().addLoaded(d.get("modId"), null));
    ModList.get().addLoaded("axiomata", container);
    stage("construct architectury", StandInHost::bridgeArchitectury);
    stage("construct axiomata", Axiomata::init);
    StandInLauncher.handle = new StandInLauncher.Handle(null, null, modBus, container);

    List<Class<?>> annotated = annotated("Lnet/neoforged/fml/common/Mod;", "Lnet/neoforged/fml/common/EventBusSubscriber;");
    for (Class<?> c : annotated) {
      EventBusSubscriber s = c.getAnnotation(EventBusSubscriber.class);
      if (s != null && List.of("", id).contains(s.modid()) && List.of(s.value()).contains(dist)) {
        stage("subscribe " + c.getName(), () -> (s.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c));
      }
    }
    for (Class<?> c : annotated) {
      Mod mod = c.getAnnotation(Mod.class);
      if (mod != null && id.equals(mod.value()) && List.of(mod.dist()).contains(dist)) {
        Constructor<?> k = c.getConstructors()[0];
        // Parameters other than IEventBus and ModContainer all receive the dist, where FML rejects
        // unsupported constructor argument types.
        stage("construct " + c.getName(), () -> k.newInstance(Stream.of(k.getParameterTypes()).map(t -> t == IEventBus.class ? modBus : t == ModContainer.class ? container : dist).toArray()));
      }
    }
    Consumer<Boolean> configs = server -> ModConfigs.getModConfigs(id).stream().filter(c -> (c.getType() == ModConfig.Type.SERVER) == server)
        .forEach(c -> stage("load config " + c.getFileName(), c::loadDefaults));
    configs.accept(false);

    List<Registry<?>> registries = new ArrayList<>();
    BuiltInRegistries.REGISTRY.forEach(registries::add);
    // Sorting by negated index puts sound_event, fluid, mob_effect, block, entity_type, item first
    // in that order, then all unlisted registries (index -1 becomes 1).
    registries.sort(Comparator.comparingInt(r -> -LAST.indexOf(r.key().location().getPath())));
    for (Registry<?> registry : registries) stage("register " + registry.key().location(), () -> modBus.post(new RegisterEvent(registry.key(), registry)));

    stage("common setup", () -> modBus.post(new FMLCommonSetupEvent()));
    boolean epicFight = ModList.get().isLoaded("epicfight");
    if (epicFight) stage("epic fight animations", () -> modBus.post(new yesman.epicfight.api.animation.AnimationManager.AnimationRegistryEvent()));
    if (dist == Dist.CLIENT) {
      stage("client setup", () -> modBus.post(new FMLClientSetupEvent()));
      stage("key mappings", () -> modBus.post(new RegisterKeyMappingsEvent(Minecraft.getInstance().options)));
      stage("menu screens", () -> modBus.post(new RegisterMenuScreensEvent()));
      stage("entity renderers", () -> modBus.post(new EntityRenderersEvent.RegisterRenderers()));
      if (epicFight) stage("epic fight renderers", yesman.epicfight.client.events.engine.RenderEngine.getInstance()::registerRenderers);
      stage("particle providers", () -> modBus.post(new RegisterParticleProvidersEvent()));
      stage("reload listeners", () -> {
        RegisterClientReloadListenersEvent event = modBus.post(new RegisterClientReloadListenersEvent());
        event.listeners.forEach(l -> l.reload(Minecraft.getInstance().getResourceManager()));
      });
    }
    stage("load complete", () -> modBus.post(new FMLLoadCompleteEvent()));
    stage("language", () -> Language.inject(Language.loadDefault()));
    VersionChecker.startVersionCheck(info);

    MinecraftServer server = new MinecraftServer();
    ServerLevel level = new ServerLevel(server);
    stage("recipes", () -> server.getRecipeManager().load(new MultiPackResourceManager(PackType.SERVER_DATA)));
    configs.accept(true);
    stage("server starting", () -> NeoForge.EVENT_BUS.post(new ServerStartingEvent(server)));
    ServerPlayer player = new ServerPlayer(server, level, "Player");
    StandInLauncher.handle = new StandInLauncher.Handle(level, player, modBus, container);
    stage("player join", () -> server.getPlayerList().placeNewPlayer(player));
    stage("ticking", () -> {
      // Exactly 20 ticks run on the calling thread.
      for (int i = 0; i < 20; i++) server.tickServer(() -> true);
    });
  }
}
