/*
 * Gives the onager's geometry and animation files, and picks the texture by the entity's finish
 * suffix. After the parent's custom animations run, it shows the "load" bone only when the loaded
 * ammo key is a stone key or a grapeshot key.
 */
package me.calderia.siegeworks.client.entity.onager;

import me.calderia.siegeworks.client.entity.TowedSiegeModel;
import me.calderia.siegeworks.entity.siege.OnagerEntity;
import me.calderia.siegeworks.item.SiegeAmmo;
import me.calderia.siegeworks.platform.MinecraftVersionCompat;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animation.AnimationState;

public class OnagerModel extends TowedSiegeModel<OnagerEntity> {
    @Override
    public ResourceLocation getModelResource(OnagerEntity animatable) {
        return MinecraftVersionCompat.id("siegeworks", "geo/onager.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(OnagerEntity animatable) {
        // The finish suffix is spliced in before the extension, so each finish needs a matching
        // texture file.
        return MinecraftVersionCompat.id("siegeworks", "textures/entity/onager" + animatable.finishTextureSuffix() + ".png");
    }

    @Override
    public ResourceLocation getAnimationResource(OnagerEntity animatable) {
        return MinecraftVersionCompat.id("siegeworks", "animations/onager.animation.json");
    }

    @Override
    public void setCustomAnimations(OnagerEntity animatable, long instanceId, AnimationState<OnagerEntity> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);
        String ammo = animatable.getAmmoLoaded();
        // Any ammo key that is neither stone nor grapeshot hides the bone.
        getBone("load").ifPresent(geoBone -> geoBone.setHidden(!SiegeAmmo.isStoneAmmoKey(ammo)
                && !SiegeAmmo.isGrapeshotAmmoKey(ammo)));
    }
}
