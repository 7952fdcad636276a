// Stand-in for Epic Fight's yesman.epicfight.api.event.EpicFightEventHooks: hooks.
package yesman.epicfight.api.event;

import yesman.epicfight.api.event.types.registry.WeaponCapabilityPresetRegistryEvent;

public class EpicFightEventHooks {
  public static class Registry {
    public static final EventHook<WeaponCapabilityPresetRegistryEvent> WEAPON_CAPABILITY_PRESET = new EventHook<>();
  }
}
