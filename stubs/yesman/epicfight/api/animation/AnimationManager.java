// Stand-in for Epic Fight's yesman.epicfight.api.animation.AnimationManager: animation registry (ids, names, lazy accessors).
package yesman.epicfight.api.animation;

import java.util.*;
import java.util.function.*;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.IModBusEvent;

import yesman.epicfight.api.animation.types.StaticAnimation;

public final class AnimationManager {
  private static final Map<ResourceLocation, AnimationAccessor<?>> BY_KEY = new LinkedHashMap<>();
  private static final List<AnimationAccessor<?>> BY_ID = new ArrayList<>();

  private AnimationManager() {
  }

  public interface AnimationAccessor<A extends StaticAnimation> extends Supplier<A> {
    A get();

    int id();

    ResourceLocation registryName();
  }

  private static final class LazyAccessor<A extends StaticAnimation> implements AnimationAccessor<A> {
    private final int id;
    private final ResourceLocation name;
    private final Function<AnimationAccessor<A>, A> factory;
    private A animation;

    LazyAccessor(int id, ResourceLocation name, Function<AnimationAccessor<A>, A> factory) {
      this.id = id;
      this.name = name;
      this.factory = factory;
    }

    @Override
    public synchronized A get() {
      if (animation == null) {
        animation = factory.apply(this);
        animation.loadAnimation();
        animation.postInit();
      }
      return animation;
    }

    @Override
    public int id() {
      return id;
    }

    @Override
    public ResourceLocation registryName() {
      return name;
    }

  }

  public static synchronized <A extends StaticAnimation> AnimationAccessor<A> register(ResourceLocation name,
      Function<AnimationAccessor<A>, A> factory) {
    AnimationAccessor<?> old = BY_KEY.get(name);
    LazyAccessor<A> accessor = new LazyAccessor<>(old == null ? BY_ID.size() : old.id(), name, factory);
    if (old == null) BY_ID.add(accessor);
    else BY_ID.set(old.id(), accessor);
    BY_KEY.put(name, accessor);
    return accessor;
  }

  public static AnimationAccessor<?> byKey(ResourceLocation name) {
    return BY_KEY.get(name);
  }

  public static class AnimationRegistryEvent extends Event implements IModBusEvent {
    private final Map<String, List<Consumer<AnimationBuilder>>> builders = new LinkedHashMap<>();

    public void newBuilder(String namespace, Consumer<AnimationBuilder> task) {
      builders.computeIfAbsent(namespace, key -> new ArrayList<>()).add(task);
    }
  }

  public static class AnimationBuilder {
    private final String namespace;

    public AnimationBuilder(String namespace) {
      this.namespace = namespace;
    }

    public <A extends StaticAnimation> AnimationAccessor<A> nextAccessor(String path,
        Function<AnimationAccessor<A>, A> factory) {
      return register(ResourceLocation.fromNamespaceAndPath(namespace, path), factory);
    }
  }
}
