// Stand-in for FML's net.neoforged.fml.loading.mixin.FMLMixinServiceBootstrap: names the Mixin service below.
package net.neoforged.fml.loading.mixin;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

public class FMLMixinServiceBootstrap implements IMixinServiceBootstrap {
  @Override public String getName() { return "FML stand-in"; }
  @Override public String getServiceClassName() { return FMLMixinService.class.getName(); }

  @Override
  public void bootstrap() {
  }
}
