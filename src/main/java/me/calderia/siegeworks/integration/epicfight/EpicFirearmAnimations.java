/*
 * Registers the firearm animations with Epic Fight and builds the item capability that chooses
 * among them. build must run before capability or arquebusPose, because both read the static
 * accessors it fills. At runtime the capability reads the action string stored on the main-hand
 * firearm through activeAction and maps it to a living motion with actionMotion. Epic Fight then
 * plays LIVE for idle and reload motions and AIM for aim motions.
 */
package me.calderia.siegeworks.integration.epicfight;

import me.calderia.siegeworks.item.FirearmItem;
import me.calderia.siegeworks.platform.MinecraftVersionCompat;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.LivingMotion;
import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.api.animation.Pose;
import yesman.epicfight.api.animation.types.DirectStaticAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.capabilities.item.RangedWeaponCapability;
import yesman.epicfight.world.capabilities.item.Style;

public final class EpicFirearmAnimations {
    /**
     * Filled by build; it stays null until build has run.
     */
    public static AnimationManager.AnimationAccessor<? extends StaticAnimation> LIVE;
    private static AnimationManager.AnimationAccessor<? extends StaticAnimation> AIM;
    private static AnimationManager.AnimationAccessor<StaticAnimation> ARQUEBUS_RIGHT;
    private static AnimationManager.AnimationAccessor<StaticAnimation> ARQUEBUS_LEFT;

    private EpicFirearmAnimations() {
    }

    public static void build(AnimationManager.AnimationBuilder builder) {
        // The viewmodel is registered first so that both firearm animations below can be handed
        // its accessor.
        AnimationManager.AnimationAccessor<DirectStaticAnimation> viewmodel = builder.nextAccessor("firearm/viewmodel", EpicFirearmAnimation::viewmodel);
        LIVE = builder.nextAccessor("firearm/actions", id -> new EpicFirearmAnimation(id, false, viewmodel));
        AIM = builder.nextAccessor("firearm/aim", id -> new EpicFirearmAnimation(id, true, viewmodel));
        // The arquebus clips are ordinary keyframed animations; arquebusPose samples them by pitch
        // instead of playing them over time.
        ARQUEBUS_RIGHT = builder.nextAccessor("firearm/arquebus_aim_right", id -> new StaticAnimation(true, id,
                Armatures.BIPED));
        ARQUEBUS_LEFT = builder.nextAccessor("firearm/arquebus_aim_left", id -> new StaticAnimation(true, id,
                Armatures.BIPED));
    }

    // Maps pitch from [-90, 90] degrees onto the clip's [0, 1] time range
    static Pose arquebusPose(boolean left, float pitch) {
        // Example: pitch -90 samples time 0, pitch 0 samples 0.5 and pitch 45 samples 0.75; no
        // clamping is done here.
        return (left ? ARQUEBUS_LEFT : ARQUEBUS_RIGHT).get().getRawPose((pitch + 90.0F) / 180.0F);
    }

    public static CapabilityItem.Builder capability() {
        RangedWeaponCapability.Builder builder = RangedWeaponCapability.builder()
                .zoomInType(CapabilityItem.ZoomInType.NONE);
        // Idle and reload share LIVE, because its pose comes from the rig rather than from the
        // motion type.
        builder.addAnimationsModifier(LivingMotions.IDLE, LIVE);
        builder.addAnimationsModifier(LivingMotions.AIM, AIM);
        builder.addAnimationsModifier(LivingMotions.RELOAD, LIVE);
        return builder.constructor(FirearmCapability::new);
    }

    private static final class FirearmCapability extends RangedWeaponCapability {
        FirearmCapability(CapabilityItem.Builder builder) {
            // The cast goes through Object because the parameter has the base builder type;
            // capability always passes a RangedWeaponCapability.Builder.
            super((RangedWeaponCapability.Builder) (Object) builder);
        }

        @Override
        public Style getStyle(LivingEntityPatch<?> patch) {
            return CapabilityItem.Styles.ONE_HAND;
        }

        @Override
        public LivingMotion getLivingMotion(LivingEntityPatch<?> patch, InteractionHand hand) {
            // A null motion for the off hand leaves that hand to Epic Fight's defaults.
            if (hand != InteractionHand.MAIN_HAND) return null;
            LivingEntity entity = patch.getOriginal();
            String action = EpicFirearmAnimations.activeAction(entity);
            LivingMotion motion = EpicFirearmAnimations.actionMotion(action);
            // In first person the firearm animation always plays: any action other than AIM or
            // FIRE, including none at all, maps to RELOAD and therefore to LIVE.
            if (patch.isFirstPerson()) return motion == LivingMotions.AIM ? motion : LivingMotions.RELOAD;
            if (motion != null) return motion;
            // In third person with no active action, RELOAD is still returned on the client while
            // EpicFirearmMotion reports a reload handoff. Otherwise null falls back to the default
            // motion.
            return entity.level().isClientSide && EpicFirearmMotion.reloadHandoff(entity, action, false) ? LivingMotions.RELOAD : null;
        }
    }

    static String activeAction(LivingEntity entity) {
        // An empty string stands for no action, and actionMotion maps it to null.
        if (!(entity.getMainHandItem().getItem() instanceof FirearmItem)) return "";
        String action = MinecraftVersionCompat.customData(entity.getMainHandItem()).getString("FirearmAction");
        // Reload steps stay active even when the item is not being used
        if (actionMotion(action) == LivingMotions.RELOAD) return action;
        // AIM, FIRE and any unlisted value count only while the main hand is actively being used.
        return entity.isUsingItem() && entity.getUsedItemHand() == InteractionHand.MAIN_HAND ? action : "";
    }

    static LivingMotion actionMotion(String action) {
        // Any other string, including the empty one, yields null.
        return switch (action) {
            case "POWDER", "BALL", "RAM", "INSERT_MATCH", "LIGHT_MATCH", "EXTINGUISH_MATCH" -> LivingMotions.RELOAD;
            case "AIM", "FIRE" -> LivingMotions.AIM;
            default -> null;
        };
    }
}
