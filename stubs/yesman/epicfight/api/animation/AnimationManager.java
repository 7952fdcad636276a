// Stand-in for Epic Fight's yesman.epicfight.api.animation.AnimationManager: registry.
package yesman.epicfight.api.animation;

import java.util.function.*;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import yesman.epicfight.api.animation.types.StaticAnimation;

public class AnimationManager {
  private static int nextId;

  public interface AnimationAccessor<A extends StaticAnimation> extends Supplier<A> {
    int id();
    ResourceLocation registryName();
  }

  public static <A extends StaticAnimation> AnimationAccessor<A> register(ResourceLocation name, Function<AnimationAccessor<A>, A> factory) {
    int id = nextId++;
    return new AnimationAccessor<>() {
      A animation;

      public synchronized A get() {
        if (animation == null) {
          animation = factory.apply(this);
          animation.loadAnimation();
          animation.postInit();
        }
        return animation;
      }

      public int id() { return id; }
      public ResourceLocation registryName() { return name; }
    };
  }

  // Each builder task runs as it is added.
  public static class AnimationRegistryEvent extends Event implements IModBusEvent {
    public void newBuilder(String namespace, Consumer<AnimationBuilder> task) { task.accept(new AnimationBuilder(namespace)); }
  }

  public static class AnimationBuilder {
    private final String namespace;
    public AnimationBuilder(String namespace) { this.namespace = namespace; }

    public <A extends StaticAnimation> AnimationAccessor<A> nextAccessor(String path, Function<AnimationAccessor<A>, A> factory) {
      return register(ResourceLocation.fromNamespaceAndPath(namespace, path), factory);
    }
  }
}
