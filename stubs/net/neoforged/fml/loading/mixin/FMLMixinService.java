// Stand-in for FML's net.neoforged.fml.loading.mixin.FMLMixinService: Mixin's service, classes from the application loader.
package net.neoforged.fml.loading.mixin;

import java.io.*;
import java.net.URL;
import java.util.*;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public class FMLMixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
  private static IConsumer<MixinEnvironment.Phase> phaseConsumer;
  private final ClassLoader loader = FMLMixinService.class.getClassLoader();

  public static void gotoDefaultPhase() { phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT); }
  public IMixinTransformer createTransformer() { return getInternal(IMixinTransformerFactory.class).createTransformer(); }

  @Override
  public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> consumer) {
    super.wire(phase, consumer);
    phaseConsumer = consumer;
  }

  @Override public String getName() { return "FML stand-in"; }
  @Override public boolean isValid() { return true; }
  @Override protected ILogger createLogger(String name) { return new LoggerAdapterConsole(name); }
  @Override public IClassProvider getClassProvider() { return this; }
  @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
  @Override public ITransformerProvider getTransformerProvider() { return null; }
  @Override public IClassTracker getClassTracker() { return null; }
  @Override public IMixinAuditTrail getAuditTrail() { return null; }
  @Override public Collection<String> getPlatformAgents() { return List.of(); }
  @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
  @Override public MixinEnvironment.CompatibilityLevel getMinCompatibilityLevel() { return MixinEnvironment.CompatibilityLevel.JAVA_8; }
  @Override public MixinEnvironment.CompatibilityLevel getMaxCompatibilityLevel() { return MixinEnvironment.CompatibilityLevel.JAVA_17; }
  @Override public InputStream getResourceAsStream(String name) { return loader.getResourceAsStream(name); }
  @Override public URL[] getClassPath() { return new URL[0]; }
  @Override public Class<?> findClass(String name) throws ClassNotFoundException { return Class.forName(name, true, loader); }
  @Override public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException { return Class.forName(name, initialize, loader); }
  @Override public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException { return Class.forName(name, initialize, loader); }
  @Override public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true, 0); }
  @Override public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException { return getClassNode(name, runTransformers, 0); }

  @Override
  public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
    try (InputStream in = loader.getResourceAsStream(name.replace('.', '/') + ".class")) {
      if (in == null) throw new ClassNotFoundException(name);
      ClassNode node = new ClassNode();
      new ClassReader(in).accept(node, readerFlags);
      return node;
    }
  }
}
