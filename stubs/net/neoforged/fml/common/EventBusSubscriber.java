// Stand-in for FML's net.neoforged.fml.common.EventBusSubscriber: bus subscriber.
package net.neoforged.fml.common;

import java.lang.annotation.*;
import net.neoforged.api.distmarker.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface EventBusSubscriber {
  Dist[] value() default {Dist.CLIENT, Dist.DEDICATED_SERVER};

  String modid() default "";

  Bus bus() default Bus.GAME;

  enum Bus { GAME, MOD }
}
