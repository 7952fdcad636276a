// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSource: damage type plus direct/causing entity and position.
package net.minecraft.world.damagesource;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

public class DamageSource {
  private final Holder<DamageType> type;
  private final Entity directEntity, causingEntity;
  private final Vec3 position;

  public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity, Vec3 position) {
    this.type = type;
    this.directEntity = directEntity;
    this.causingEntity = causingEntity;
    this.position = position;
  }
  public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) { this(type, directEntity, causingEntity, null); }
  public DamageSource(Holder<DamageType> type, Vec3 position) { this(type, null, null, position); }
  public Entity getDirectEntity() { return directEntity; }
  public Entity getEntity() { return causingEntity; }
  public Vec3 getSourcePosition() { return position != null ? position : directEntity != null ? directEntity.position() : null; }
  public boolean is(TagKey<DamageType> tag) { return type.is(tag); }
  public boolean is(ResourceKey<DamageType> key) { return type.is(key); }
  public String toString() { return "DamageSource (" + type.value().msgId() + ")"; }
}
