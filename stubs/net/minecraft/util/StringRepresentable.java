// Stand-in for Minecraft's net.minecraft.util.StringRepresentable: enums with a serialized name.
package net.minecraft.util;

import java.util.function.Supplier;

import com.mojang.serialization.*;

public interface StringRepresentable {
  String getSerializedName();

  static <E extends Enum<E> & StringRepresentable> Codec<E> fromEnum(Supplier<E[]> values) {
    return Codec.STRING.comapFlatMap(name -> {
      for (E e : values.get()) if (e.getSerializedName().equals(name)) return DataResult.success(e);
      return DataResult.error(() -> "Unknown element name: " + name);
    }, StringRepresentable::getSerializedName);
  }
}
