// Stand-in for Epic Fight's yesman.epicfight.api.event.types.registry.WeaponCapabilityPresetRegistryEvent: preset event.
package yesman.epicfight.api.event.types.registry;

import java.util.*;
import java.util.function.Function;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

public class WeaponCapabilityPresetRegistryEvent {
  private final Map<ResourceLocation, Function<Item, CapabilityItem.Builder>> typeEntry = new HashMap<>();
  public Map<ResourceLocation, Function<Item, CapabilityItem.Builder>> getTypeEntry() { return typeEntry; }
}
