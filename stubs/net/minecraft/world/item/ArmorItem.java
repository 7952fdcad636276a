// Stand-in for Minecraft's net.minecraft.world.item.ArmorItem: wearable armour for one slot.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item {
  private final Holder<ArmorMaterial> material;
  private final Type type;

  public ArmorItem(Holder<ArmorMaterial> material, Type type, Properties properties) {
    super(properties);
    this.material = material;
    this.type = type;
  }

  public Type getType() { return type; }

  public enum Type {
    HELMET(EquipmentSlot.HEAD), CHESTPLATE(EquipmentSlot.CHEST), LEGGINGS(EquipmentSlot.LEGS), BOOTS(EquipmentSlot.FEET), BODY(EquipmentSlot.BODY);

    private final EquipmentSlot slot;

    Type(EquipmentSlot slot) { this.slot = slot; }

  }
}
