// Stand-in for Minecraft's net.minecraft.world.InteractionResultHolder: a result plus the resulting object.
package net.minecraft.world;

public class InteractionResultHolder<T> {
  private final InteractionResult result;
  private final T object;

  public InteractionResultHolder(InteractionResult result, T object) {
    this.result = result;
    this.object = object;
  }

  public static <T> InteractionResultHolder<T> success(T t) { return new InteractionResultHolder<>(InteractionResult.SUCCESS, t); }
  public static <T> InteractionResultHolder<T> consume(T t) { return new InteractionResultHolder<>(InteractionResult.CONSUME, t); }
  public static <T> InteractionResultHolder<T> pass(T t) { return new InteractionResultHolder<>(InteractionResult.PASS, t); }
  public static <T> InteractionResultHolder<T> fail(T t) { return new InteractionResultHolder<>(InteractionResult.FAIL, t); }
}
