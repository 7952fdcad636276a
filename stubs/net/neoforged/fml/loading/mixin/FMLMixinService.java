// Stand-in for FML's net.neoforged.fml.loading.mixin.FMLMixinService: the Mixin service and its properties.
package net.neoforged.fml.loading.mixin;

import java.io.*;
import java.net.*;
import java.util.*;
import org.objectweb.asm.*;
import org.objectweb.asm.tree.*;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.MixinEnvironment.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.*;

@SuppressWarnings("unchecked")
public class FMLMixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
  private record Key(String name) implements IPropertyKey {
  }

  private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
  private static IConsumer<Phase> phaseConsumer;
  private final ClassLoader loader = getClass().getClassLoader();

  public static void gotoDefaultPhase() { phaseConsumer.accept(Phase.DEFAULT); }
  public IMixinTransformer createTransformer() { return getInternal(IMixinTransformerFactory.class).createTransformer(); }

  public void wire(Phase phase, IConsumer<Phase> consumer) { super.wire(phase, consumer); phaseConsumer = consumer; }

  public String getName() { return "FML stand-in"; }
  public boolean isValid() { return true; }
  protected ILogger createLogger(String name) { return new LoggerAdapterConsole(name); }
  public IClassProvider getClassProvider() { return this; }
  public IClassBytecodeProvider getBytecodeProvider() { return this; }
  public ITransformerProvider getTransformerProvider() { return null; }
  public IClassTracker getClassTracker() { return null; }
  public IMixinAuditTrail getAuditTrail() { return null; }
  public Collection<String> getPlatformAgents() { return List.of(); }
  public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
  public InputStream getResourceAsStream(String name) { return loader.getResourceAsStream(name); }
  public URL[] getClassPath() { return new URL[0]; }
  public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
  public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, loader); }
  public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }
  public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true, 0); }
  public ClassNode getClassNode(String name, boolean transform) throws ClassNotFoundException, IOException { return getClassNode(name, transform, 0); }

  /**
   * The transform flag is ignored in this stub, so the class is always read unchanged from the
   * loader's resource; Mixin's bytecode provider contract expects transformers to run when the
   * flag is true.
   */
  public ClassNode getClassNode(String name, boolean transform, int flags) throws ClassNotFoundException, IOException {
    try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
      if (in == null) throw new ClassNotFoundException(name);
      ClassNode node = new ClassNode();
      new ClassReader(in).accept(node, flags);
      return node;
    }
  }

  public IPropertyKey resolveKey(String name) { return new Key(name); }
  public <T> T getProperty(IPropertyKey key) { return (T) PROPERTIES.get(key); }
  public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
  public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) PROPERTIES.getOrDefault(key, defaultValue); }
  public String getPropertyString(IPropertyKey key, String defaultValue) { return Objects.toString(PROPERTIES.get(key), defaultValue); }
}
