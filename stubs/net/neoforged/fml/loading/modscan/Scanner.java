// Stand-in for FML's net.neoforged.fml.loading.modscan.Scanner: finds annotated classes without loading them.
package net.neoforged.fml.loading.modscan;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import org.objectweb.asm.*;

public final class Scanner {
  public record AnnotationData(String annotationType, String className, Map<String, Object> values) {
  }

  private Scanner() {
  }

  public static List<AnnotationData> scan(ClassLoader loader, Class<?>... annotations) throws IOException {
    List<String> wanted = Stream.of(annotations).map(a -> "L" + a.getName().replace('.', '/') + ";").toList();
    Map<String, AnnotationData> found = new LinkedHashMap<>();
    for (URL root : Collections.list(loader.getResources(""))) {
      if (!root.getProtocol().equals("file")) continue;
      try (Stream<Path> files = Files.walk(Path.of(root.toURI()))) {
        files.filter(p -> p.toString().endsWith(".class")).forEach(p -> {
          try {
            read(Files.readAllBytes(p), wanted, found);
          } catch (IOException e) {
            throw new UncheckedIOException(e);
          }
        });
      } catch (URISyntaxException e) {
        throw new IOException(e);
      }
    }
    return new ArrayList<>(found.values());
  }

  private static void read(byte[] bytes, List<String> wanted, Map<String, AnnotationData> found) {
    ClassReader reader = new ClassReader(bytes);
    String className = reader.getClassName().replace('/', '.');
    reader.accept(new ClassVisitor(Opcodes.ASM9) {
      @Override
      public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
        if (!wanted.contains(descriptor)) return null;
        String type = descriptor.substring(1, descriptor.length() - 1).replace('/', '.');
        Map<String, Object> values = new LinkedHashMap<>();
        found.putIfAbsent(type + " " + className, new AnnotationData(type, className, values));
        return collector(values::put);
      }
    }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
  }

  private static AnnotationVisitor collector(java.util.function.BiConsumer<String, Object> out) {
    return new AnnotationVisitor(Opcodes.ASM9) {
      @Override public void visit(String name, Object value) { out.accept(name, value); }
      @Override public void visitEnum(String name, String descriptor, String value) { out.accept(name, value); }

      @Override
      public AnnotationVisitor visitArray(String name) {
        List<Object> list = new ArrayList<>();
        out.accept(name, list);
        return collector((n, v) -> list.add(v));
      }
    };
  }
}
