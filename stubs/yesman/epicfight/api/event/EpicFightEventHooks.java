// Stand-in for Epic Fight's yesman.epicfight.api.event.EpicFightEventHooks: common event hooks.
package yesman.epicfight.api.event;

import yesman.epicfight.api.event.types.registry.WeaponCapabilityPresetRegistryEvent;

public final class EpicFightEventHooks {
  private EpicFightEventHooks() {
  }

  public static final class Registry {
    public static final EventHook<WeaponCapabilityPresetRegistryEvent> WEAPON_CAPABILITY_PRESET = new EventHook<>();

    private Registry() {
    }
  }
}
