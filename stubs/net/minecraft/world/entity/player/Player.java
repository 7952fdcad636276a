// Stand-in for Minecraft's net.minecraft.world.entity.player.Player: a named living entity with inventory, abilities and client messages.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.sounds.*;
import net.minecraft.tags.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.tick.*;

public abstract class Player extends LivingEntity {
  private final Inventory inventory = new Inventory(this);
  private final Abilities abilities = new Abilities();
  private final String name;
  public AbstractContainerMenu containerMenu;
  private int containerCounter;
  public final List<ClientMessage> clientMessages = new ArrayList<>();

  public Player(Level level, BlockPos pos, float yRot, String name) {
    super(EntityType.PLAYER, level);
    this.name = name;
    setUUID(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()));
    moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, 0);
  }
  public Player(Level level, String name) { this(level, BlockPos.ZERO, 0, name); }

  public static AttributeSupplier.Builder createAttributes() {
    // Lacks Minecraft's attack damage, attack speed and luck attributes.
    return createLivingAttributes().add(Attributes.MOVEMENT_SPEED, 0.1).add(Attributes.BLOCK_INTERACTION_RANGE).add(Attributes.ENTITY_INTERACTION_RANGE);
  }
  public Inventory getInventory() { return inventory; }
  public Abilities getAbilities() { return abilities; }
  public boolean isCreative() { return abilities.instabuild; }
  public boolean isLocalPlayer() { return false; }
  public boolean isControlledByLocalInstance() { return isLocalPlayer(); }
  public boolean isSecondaryUseActive() { return isShiftKeyDown(); }
  public Component getName() { return Component.literal(name); }
  public String getScoreboardName() { return name; }
  public double entityInteractionRange() { return getAttributeValue(Attributes.ENTITY_INTERACTION_RANGE); }
  public double blockInteractionRange() { return getAttributeValue(Attributes.BLOCK_INTERACTION_RANGE); }
  public SoundSource getSoundSource() { return SoundSource.PLAYERS; }
  /**
   * Minecraft's base Player discards these and its server player sends them; here they are stored.
   */
  public void displayClientMessage(Component message, boolean overlay) { clientMessages.add(new ClientMessage(message, overlay)); }

  public ItemStack getItemBySlot(EquipmentSlot slot) {
    return switch (slot) {
      case MAINHAND -> inventory.getSelected();
      case OFFHAND -> inventory.offhand.get(0);
      case BODY -> ItemStack.EMPTY;
      default -> inventory.armor.get(slot.ordinal() - 2);
    };
  }
  public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
    switch (slot) {
      case MAINHAND -> inventory.setItem(inventory.selected, stack);
      case OFFHAND -> inventory.offhand.set(0, stack);
      case BODY -> {}
      default -> inventory.armor.set(slot.ordinal() - 2, stack);
    }
  }
  public Iterable<ItemStack> getArmorSlots() { return inventory.armor; }
  /**
   * Ignores retainOwnership and adds no thrower, pickup delay or random spread, unlike Minecraft.
   */
  public ItemEntity drop(ItemStack stack, boolean retainOwnership) {
    if (stack.isEmpty()) return null;
    ItemEntity item = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
    item.setDeltaMovement(getLookAngle().scale(0.3).add(0, 0.1, 0));
    if (!level().isClientSide) level().addFreshEntity(item);
    return item;
  }
  /**
   * Numbers menus like Minecraft's server player but neither closes the open menu nor sends a
   * packet.
   */
  public OptionalInt openMenu(MenuProvider provider) {
    AbstractContainerMenu menu = provider == null ? null : provider.createMenu(containerCounter = containerCounter % 100 + 1, inventory, this);
    containerMenu = menu != null ? menu : containerMenu;
    return menu == null ? OptionalInt.empty() : OptionalInt.of(containerCounter);
  }
  /**
   * Minecraft switches back to the inventory menu instead of null.
   */
  public void closeContainer() { containerMenu = null; }

  public void tick() {
    NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
    super.tick();
    inventory.tick();
    if (!isDeadOrDying()) setPose(isShiftKeyDown() && !abilities.flying ? Pose.CROUCHING : Pose.STANDING);
    NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
  }
  public void aiStep() {
    setSpeed((float) getAttributeValue(Attributes.MOVEMENT_SPEED));
    super.aiStep();
  }
  public boolean hurt(DamageSource source, float amount) {
    return !(abilities.invulnerable && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) && super.hurt(source, amount);
  }

  public record ClientMessage(Component message, boolean overlay) {}
}
