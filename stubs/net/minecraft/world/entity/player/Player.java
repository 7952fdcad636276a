// Stand-in for Minecraft's net.minecraft.world.entity.player.Player: a named living entity with inventory, abilities and client messages.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.jetbrains.annotations.Nullable;

public abstract class Player extends LivingEntity {
  public static final EntityDimensions STANDING_DIMENSIONS = EntityDimensions.scalable(0.6f, 1.8f).withEyeHeight(1.62f);
  private static final EntityDimensions CROUCHING_DIMENSIONS = EntityDimensions.scalable(0.6f, 1.5f).withEyeHeight(1.27f);
  private static final EntityDimensions SMALL_DIMENSIONS = EntityDimensions.scalable(0.6f, 0.6f).withEyeHeight(0.4f);

  private final Inventory inventory = new Inventory(this);
  private final Abilities abilities = new Abilities();
  private final String name;
  @Nullable
  public AbstractContainerMenu containerMenu;
  private int containerCounter;
  public final List<ClientMessage> clientMessages = new ArrayList<>();

  public Player(Level level, BlockPos pos, float yRot, String name) {
    super(EntityType.PLAYER, level);
    this.name = name;
    setUUID(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, 0.0f);
  }
  public Player(Level level, String name) { this(level, BlockPos.ZERO, 0.0f, name); }

  public static AttributeSupplier.Builder createAttributes() {
    return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1)
      .add(Attributes.ATTACK_SPEED).add(Attributes.LUCK).add(Attributes.BLOCK_INTERACTION_RANGE, 4.5)
      .add(Attributes.ENTITY_INTERACTION_RANGE, 3.0).add(Attributes.ATTACK_KNOCKBACK);
  }

  public Inventory getInventory() { return inventory; }
  public Abilities getAbilities() { return abilities; }
  public boolean isCreative() { return abilities.instabuild; }
  @Override
  public boolean isSpectator() { return false; }
  public boolean isLocalPlayer() { return false; }
  @Override
  public boolean isControlledByLocalInstance() { return isLocalPlayer(); }
  public boolean isSecondaryUseActive() { return isShiftKeyDown(); }
  public boolean mayBuild() { return abilities.mayBuild; }
  @Override
  public Component getName() { return Component.literal(name); }
  @Override
  public String getScoreboardName() { return name; }
  public double entityInteractionRange() { return getAttributeValue(Attributes.ENTITY_INTERACTION_RANGE); }
  public double blockInteractionRange() { return getAttributeValue(Attributes.BLOCK_INTERACTION_RANGE); }
  @Override
  public HumanoidArm getMainArm() { return HumanoidArm.RIGHT; }
  @Override
  public SoundSource getSoundSource() { return SoundSource.PLAYERS; }

  public void displayClientMessage(Component message, boolean overlay) { clientMessages.add(new ClientMessage(message, overlay)); }

  @Override
  public ItemStack getItemBySlot(EquipmentSlot slot) {
    return switch (slot) {
      case MAINHAND -> inventory.getSelected();
      case OFFHAND -> inventory.offhand.get(0);
      case BODY -> ItemStack.EMPTY;
      default -> inventory.armor.get(slot.getIndex());
    };
  }
  @Override
  public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
    switch (slot) {
      case MAINHAND -> inventory.setItem(inventory.selected, stack);
      case OFFHAND -> inventory.offhand.set(0, stack);
      case BODY -> { }
      default -> inventory.armor.set(slot.getIndex(), stack);
    }
  }
  @Override
  public Iterable<ItemStack> getArmorSlots() { return inventory.armor; }
  @Nullable
  public ItemEntity drop(ItemStack stack, boolean retainOwnership) { return drop(stack, false, retainOwnership); }
  @Nullable
  public ItemEntity drop(ItemStack stack, boolean throwRandomly, boolean retainOwnership) {
    if (stack.isEmpty()) return null;
    ItemEntity item = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
    item.setPickUpDelay(40);
    if (retainOwnership) item.setThrower(this);
    if (!throwRandomly) {
      Vec3 look = getLookAngle().scale(0.3);
      item.setDeltaMovement(look.x, look.y + 0.1, look.z);
    }
    if (!level().isClientSide) level().addFreshEntity(item);
    return item;
  }

  public OptionalInt openMenu(@Nullable MenuProvider provider) {
    if (provider == null) return OptionalInt.empty();
    containerCounter = containerCounter % 100 + 1;
    AbstractContainerMenu menu = provider.createMenu(containerCounter, inventory, this);
    if (menu == null) return OptionalInt.empty();
    containerMenu = menu;
    return OptionalInt.of(containerCounter);
  }
  public void closeContainer() { containerMenu = null; }

  @Override
  public EntityDimensions getDimensions(Pose pose) {
    return switch (pose) {
      case CROUCHING -> CROUCHING_DIMENSIONS;
      case SWIMMING, FALL_FLYING, SPIN_ATTACK -> SMALL_DIMENSIONS;
      case SLEEPING, DYING -> EntityDimensions.fixed(0.2f, 0.2f).withEyeHeight(0.2f);
      default -> STANDING_DIMENSIONS;
    };
  }
  @Override
  public void tick() {
    NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
    super.tick();
    inventory.tick();
    Pose want = isShiftKeyDown() && !abilities.flying ? Pose.CROUCHING : Pose.STANDING;
    if (!isSwimming() && !isFallFlying() && !isDeadOrDying() && getPose() != want) setPose(want);
    NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
  }
  @Override
  public void aiStep() {
    setSpeed((float) getAttributeValue(Attributes.MOVEMENT_SPEED));
    super.aiStep();
  }
  @Override
  public boolean hurt(DamageSource source, float amount) {
    if (isInvulnerableTo(source)) return false;
    if (abilities.invulnerable && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) return false;
    return super.hurt(source, amount);
  }
  @Override
  public boolean isPushable() { return !abilities.flying && super.isPushable(); }

  @Override
  public void addAdditionalSaveData(CompoundTag tag) {
    super.addAdditionalSaveData(tag);
    tag.putInt("SelectedItemSlot", inventory.selected);
    CompoundTag a = new CompoundTag();
    a.putBoolean("invulnerable", abilities.invulnerable);
    a.putBoolean("flying", abilities.flying);
    a.putBoolean("mayfly", abilities.mayfly);
    a.putBoolean("instabuild", abilities.instabuild);
    a.putBoolean("mayBuild", abilities.mayBuild);
    tag.put("abilities", a);
  }
  @Override
  public void readAdditionalSaveData(CompoundTag tag) {
    super.readAdditionalSaveData(tag);
    inventory.selected = tag.getInt("SelectedItemSlot");
    if (tag.contains("abilities")) {
      CompoundTag a = tag.getCompound("abilities");
      abilities.invulnerable = a.getBoolean("invulnerable");
      abilities.flying = a.getBoolean("flying");
      abilities.mayfly = a.getBoolean("mayfly");
      abilities.instabuild = a.getBoolean("instabuild");
      abilities.mayBuild = a.getBoolean("mayBuild");
    }
  }

  public record ClientMessage(Component message, boolean overlay) {
  }
}
