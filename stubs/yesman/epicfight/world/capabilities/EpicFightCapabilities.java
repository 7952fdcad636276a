// Stand-in for Epic Fight's yesman.epicfight.world.capabilities.EpicFightCapabilities: entity patches and item capabilities.
package yesman.epicfight.world.capabilities;

import com.google.gson.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.Function;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;

import yesman.epicfight.api.event.EpicFightEventHooks;
import yesman.epicfight.api.event.types.registry.WeaponCapabilityPresetRegistryEvent;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

public final class EpicFightCapabilities {
  private static final Map<LivingEntity, LivingEntityPatch<?>> PATCHES = new WeakHashMap<>();
  private static final Map<Item, CapabilityItem> ITEMS = new HashMap<>();
  private static Map<ResourceLocation, Function<Item, CapabilityItem.Builder>> presets;

  private EpicFightCapabilities() {
  }

  public static synchronized void reloadWeaponPresets() {
    WeaponCapabilityPresetRegistryEvent event = new WeaponCapabilityPresetRegistryEvent(new HashMap<>());
    EpicFightEventHooks.Registry.WEAPON_CAPABILITY_PRESET.post(event);
    presets = event.getTypeEntry();
    ITEMS.clear();
  }

  public static synchronized CapabilityItem getItemStackCapability(ItemStack stack) {
    if (stack.isEmpty()) return CapabilityItem.EMPTY;
    if (presets == null) reloadWeaponPresets();
    return ITEMS.computeIfAbsent(stack.getItem(), EpicFightCapabilities::load);
  }

  private static CapabilityItem load(Item item) {
    ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
    String path = "data/" + id.getNamespace() + "/capabilities/weapons/" + id.getPath() + ".json";
    InputStream in = EpicFightCapabilities.class.getClassLoader().getResourceAsStream(path);
    if (in == null) return CapabilityItem.EMPTY;
    try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
      JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
      Function<Item, CapabilityItem.Builder> preset = presets.get(ResourceLocation.parse(json.get("type").getAsString()));
      return preset == null ? CapabilityItem.EMPTY : preset.apply(item).build();
    } catch (Exception e) {
      throw new IllegalStateException("Cannot read weapon capability " + path, e);
    }
  }
}
