// Stand-in for Epic Fight's yesman.epicfight.world.capabilities.EpicFightCapabilities: capabilities.
package yesman.epicfight.world.capabilities;

import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import yesman.epicfight.api.event.EpicFightEventHooks;
import yesman.epicfight.api.event.types.registry.WeaponCapabilityPresetRegistryEvent;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

public class EpicFightCapabilities {
  // data/<ns>/capabilities/weapons/<item>.json: {"type": "<preset id>"}
  public static CapabilityItem getItemStackCapability(ItemStack stack) {
    ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
    var in = stack.isEmpty() ? null : EpicFightCapabilities.class.getClassLoader()
        .getResourceAsStream("data/" + id.getNamespace() + "/capabilities/weapons/" + id.getPath() + ".json");
    // Only the type field of the weapon file is read, so other fields that Epic Fight's weapon
    // files can set, such as attributes, have no effect here.
    var preset = in == null ? null : EpicFightEventHooks.Registry.WEAPON_CAPABILITY_PRESET.post(new WeaponCapabilityPresetRegistryEvent())
        .getTypeEntry().get(ResourceLocation.parse(JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().get("type").getAsString()));
    return preset == null ? CapabilityItem.EMPTY : preset.apply(stack.getItem()).build();
  }
}
