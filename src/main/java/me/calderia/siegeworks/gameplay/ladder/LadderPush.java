package me.calderia.siegeworks.gameplay.ladder;

import dev.architectury.event.CompoundEventResult;
import dev.architectury.event.events.common.InteractionEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.calderia.axiomata.collision.CollidableStructure;
import me.calderia.axiomata.collision.StructureCollisionResolver;
import me.calderia.axiomata.collision.StructureGeometry;
import me.calderia.axiomata.collision.system.StructureCollisionSystem;
import me.calderia.siegeworks.config.SiegeworksServerConfig;
import me.calderia.siegeworks.entity.siege.SiegeLadderEntity;
import me.calderia.siegeworks.gameplay.advancement.SiegeAdvancement;
import me.calderia.siegeworks.item.ForkedPoleItem;
import me.calderia.siegeworks.platform.MinecraftVersionCompat;
import me.calderia.siegeworks.registry.SiegeworksItems;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Manual pushing of a leaning assault ladder off the wall.
 *
 * <p>Any item tagged {@code #siegeworks:ladder_pushers}, or any item held by a player whose reach
 * bonus is at least the configured minimum, can brace the ladder. Bracing accumulates progress
 * over time; a steeper starting lean and more climbers make the push slower, and a contact higher
 * up the ladder gives more leverage. A completed push damages the held tool by one point.
 *
 * <p>Braces seen on ladders are also recorded in {@link #SEEN_BRACED}, by bracer id.
 */
public final class LadderPush {

    public static final TagKey<Item> PUSHERS = TagKey.create(Registries.ITEM,
            MinecraftVersionCompat.id("siegeworks", "ladder_pushers"));

    /** Ticks without bracing after which a brace starts over. */
    private static final int BRACE_GAP_TICKS = 8;
    /** The pusher's feet may not be below the contact by more than this. */
    private static final double BELOW_CONTACT = 2.5;
    /** How far the pusher may stand from the contact against the ladder's uphill direction. */
    private static final double WALL_SIDE_ALLOWANCE = 0.75;
    /** Lean at or below which a held ladder is left alone, and below which it is never lifted. */
    private static final double MIN_HELD_LEAN_DEGREES = 2.0;

    /** Greatest distance of the contact from the look ray. */
    private static final double LOOK_TOLERANCE = 1.0;

    /** How far to look for a ladder worth bracing. */
    private static final double LADDER_SEARCH = 24.0;

    /** The footing must be higher than the ladder's foot by more than this. */
    private static final double FOOTING_REACH = 0.05;

    /** Bracer entity id to the ladder last seen being braced by it. */
    private static final Map<Integer, SiegeLadderEntity> SEEN_BRACED = new HashMap<>();

    /**
     * One brace per bracing player, keyed by their UUID.
     */
    private final Map<UUID, Brace> braces = new HashMap<>();

    /* ------------------------------------------------------------------ */
    /*  Who may push, and what                                             */
    /* ------------------------------------------------------------------ */

    /** Hooks main-hand right-click with push items other than the forked pole. */
    public static void register() {
        InteractionEvent.RIGHT_CLICK_ITEM.register((player, hand) -> {
            ItemStack carried = player.getItemInHand(hand);
            if (hand == InteractionHand.MAIN_HAND
                    && !(carried.getItem() instanceof ForkedPoleItem)
                    && isPusher(player, carried)) {
                SiegeLadderEntity ladder = ladderLookedAt(player);
                // Passing when no ladder is in view leaves the item's normal use alone.
                if (ladder == null) return CompoundEventResult.pass();
                ladder.braceWith(player, hand);
                return CompoundEventResult.interruptFalse(carried);
            }
            return CompoundEventResult.pass();
        });
    }

    /** The braceable ladder `player` looks at with the nearest contact, or null. */
    @Nullable
    public static SiegeLadderEntity ladderLookedAt(Player player) {
        SiegeLadderEntity found = null;
        double nearest = Double.POSITIVE_INFINITY;
        double footing = footingHeight(player);
        if (Double.isNaN(footing)) return null;
        for (SiegeLadderEntity ladder : player.level().getEntitiesOfClass(SiegeLadderEntity.class,
                player.getBoundingBox().inflate(LADDER_SEARCH))) {
            Vec3 contact = bracePoint(ladder, player, footing);
            // Distances are squared and only compared, and the nearest contact wins.
            if (contact != null && player.getEyePosition().distanceToSqr(contact) < nearest) {
                found = ladder;
                nearest = player.getEyePosition().distanceToSqr(contact);
            }
        }
        return found;
    }

    /**
     * The point where {@code player} braces {@code ladder}, or null when they cannot: the ladder is
     * carried, not fully built or leaning less than 3°, its top is not above its foot, the pusher
     * has no footing above the ladder's foot, the contact is out of reach or not looked at, the
     * pusher stands too far against the uphill direction or too far below the contact, or a block
     * or another structure lies between the eye and the contact.
     */
    @Nullable
    private static Vec3 bracePoint(SiegeLadderEntity ladder, Player player, double footing) {
        // The 3° limit is stricter than MIN_HELD_LEAN_DEGREES, so a brace cannot start on a ladder
        // that heldLean would leave alone.
        if (ladder.isCarried() || !ladder.isFullyBuilt()
                || Math.abs(ladder.getLeanAngleDegrees()) < 3.0F) return null;
        Vec3 tip = ladder.topPoint();
        if (tip.y <= ladder.getY()) return null;                      // top not above the foot
        // The pusher must stand clearly above the ladder's foot, so pushing from the ground is
        // refused.
        if (Double.isNaN(footing) || footing <= ladder.getY() + FOOTING_REACH) return null;

        Vec3 eye = player.getEyePosition();
        // Half a block beyond the interaction range, so a contact at the edge of reach still
        // counts.
        double reach = MinecraftVersionCompat.entityInteractionRange(player) + 0.5;
        Vec3 look = player.getLookAngle();

        // Nearest point of the ladder, from foot to top, to the look ray within reach.
        Vec3 contact = closestOnSpan(eye, look.scale(reach), ladder.position(), tip);
        if (contact == null) return null;

        Vec3 toContact = contact.subtract(eye);
        double along = toContact.dot(look);
        // Rejects contacts behind the eye, and those beyond reach apart from a rounding margin.
        if (along <= 0.0 || toContact.lengthSqr() > reach * reach + 1.0e-6) return null;
        // The perpendicular distance from the look ray must be at most LOOK_TOLERANCE.
        if (toContact.subtract(look.scale(along)).lengthSqr() > LOOK_TOLERANCE * LOOK_TOLERANCE) return null;

        Vec3 offset = player.position().subtract(contact);
        Vec3 uphill = ladder.uphillVector();
        // Only the horizontal offset is tested, so height does not count against the uphill
        // allowance.
        if (offset.x * uphill.x + offset.z * uphill.z < -WALL_SIDE_ALLOWANCE) return null;
        if (player.getY() < contact.y - BELOW_CONTACT) return null;
        // Blocks between the eye and the contact obstruct the brace.
        BlockHitResult block = player.level().clip(new ClipContext(eye, contact, ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE, player));
        if (block.getType() != HitResult.Type.MISS) return null;
        // Other structures crossing the segment obstruct it too.
        for (CollidableStructure structure : StructureCollisionSystem.structuresNear(player,
                        new AABB(eye, contact).inflate(0.001))) {
            // The ladder being braced is skipped, since the contact lies on it.
            if (structure == ladder) continue;
            if (StructureCollisionResolver
                    .clipSegment(structure.collisionTransform(),
                            StructureGeometry.solid(structure),
                            eye, contact, 0.0).isPresent()) return null;
        }
        return contact;
    }

    /**
     * The height the pusher stands on, or NaN when riding, moving upward, or standing on nothing:
     * first the block collision below the feet, otherwise the highest supporting structure.
     */
    private static double footingHeight(Player player) {
        // Riding and rising are excluded, so a jump cannot give footing.
        if (player.isPassenger() || player.getDeltaMovement().y > 1.0e-4) return Double.NaN;
        double probe = 0.05;
        Vec3 drop = new Vec3(0.0, -probe, 0.0);
        AABB box = player.getBoundingBox();
        double allowed = Entity.collideBoundingBox(player, drop, box, player.level(), List.of()).y;
        // Less movement than the full probe drop means a collision stopped it, so the pusher
        // stands on a block.
        if (allowed > drop.y + 1.0e-7) {                               // something stood to collide with
            return player.getY() + allowed;
        }
        double highest = Double.NaN;
        for (CollidableStructure structure
                : StructureCollisionSystem.structuresNear(
                        player, box.expandTowards(drop))) {
            StructureCollisionResolver.ResolvedMovement support =
                    StructureCollisionResolver.resolveMovement(
                            structure, box, drop, 0.0);
            if (!support.isSupported()) continue;
            double top = player.getY() + support.allowed().y;
            // Among supporting structures, the highest top is the footing.
            if (Double.isNaN(highest) || top > highest) highest = top;
        }
        return highest;
    }

    /**
     * The point of the segment from {@code b0} to {@code b1}, limited to its part within the length
     * of {@code ray} from {@code eye}, closest to the ray {@code eye + s * ray}, s in [0, 1]; null
     * when no part of the segment is within that reach.
     */
    @Nullable
    private static Vec3 closestOnSpan(Vec3 eye, Vec3 ray, Vec3 b0, Vec3 b1) {
        Vec3 alongSpan = b1.subtract(b0);
        Vec3 fromEye = eye.subtract(b0);
        double rayRay = ray.lengthSqr();
        double spanSpan = alongSpan.lengthSqr();
        double spanFrom = alongSpan.dot(fromEye);

        // Keep only the part of the segment inside the reach sphere.
        double a = spanSpan;
        double b = spanFrom;
        double c = fromEye.lengthSqr() - rayRay;
        double quadratic = b * b - a * c;
        // If the line misses the sphere, or the span has almost no length, there is no contact.
        if (quadratic < 0.0 || a < 1.0e-8) return null;
        double root = Math.sqrt(quadratic);
        double t0 = Math.max(0.0, (b - root) / a);
        double t1 = Math.min(1.0, (b + root) / a);
        if (t0 > t1) return null;
        b0 = b0.add(alongSpan.scale(t0));
        alongSpan = alongSpan.scale(t1 - t0);
        spanSpan = alongSpan.lengthSqr();
        // A clipped span reduced to a point is that point.
        if (spanSpan < 1.0e-8) return b0;
        fromEye = eye.subtract(b0);
        double rayB = ray.dot(alongSpan);
        double eyeRay = ray.dot(fromEye);
        double eyeB = alongSpan.dot(fromEye);

        double denominator = rayRay * spanSpan - rayB * rayB;
        // Closest points of the ray and the clipped span. Near-parallel directions fall back to
        // the eye end of the ray.
        double tRay = denominator > 1.0e-8 ? (rayB * eyeB - spanSpan * eyeRay) / denominator : 0.0;
        tRay = Mth.clamp(tRay, 0.0, 1.0);
        double tSeg = Mth.clamp((rayB * tRay + eyeB) / spanSpan, 0.0, 1.0);
        return b0.add(alongSpan.scale(tSeg));
    }

    /**
     * Whether {@code stack} braces a ladder: it is tagged, or the configured minimum reach bonus is
     * positive and the player's reach bonus reaches it.
     */
    public static boolean isPusher(Player player, ItemStack stack) {
        if (stack.isEmpty()) return false;
        if (stack.is(PUSHERS)) return true;
        double requiredBonus = SiegeworksServerConfig.getLadderPushMinReachBonus();
        // A minimum of zero or less turns off reach-based pushing, leaving only tagged items.
        return requiredBonus > 0.0 && MinecraftVersionCompat.entityReachBonus(player) >= requiredBonus;
    }

    /** Whether {@code player} is currently able to brace {@code ladder}. */
    public static boolean canBrace(SiegeLadderEntity ladder, Player player) {
        return bracePoint(ladder, player, footingHeight(player)) != null;
    }

    /** The time to raise it from {@code leanDegrees}, for {@code climbers}. */
    public static int requiredTicks(float leanDegrees, int climbers) {
        // For example, with 2 s base time, 0.5 per 45° and 0.25 per climber, a 45° lean with 2
        // climbers needs 2 × 1.5 × 1.5 = 4.5 s, which is 90 ticks.
        double seconds = SiegeworksServerConfig.getLadderPushSeconds()
                * (1.0 + SiegeworksServerConfig.getLadderPushPer45Degrees() * Math.abs(leanDegrees) / 45.0)
                * (1.0 + SiegeworksServerConfig.getLadderPushPerClimber() * climbers);
        // At least one tick, so the progress step never divides by zero.
        return Math.max(1, Mth.ceil(seconds * 20.0));
    }

    /* ------------------------------------------------------------------ */
    /*  Bracing                                                            */
    /* ------------------------------------------------------------------ */

    /**
     * Applies the effort since the player's last brace tick, pushing the ladder off when complete;
     * true when this brace pushed it off.
     */
    public boolean brace(SiegeLadderEntity ladder, Player player, InteractionHand hand, long gameTime) {
        Vec3 contact = bracePoint(ladder, player, footingHeight(player));
        if (contact == null) {
            // Any failed brace discards that player's progress.
            braces.remove(player.getUUID());
            player.displayClientMessage(Component.translatable("message.siegeworks.ladder.push_from_top"), true);
            return false;
        }
        Brace brace = braces.get(player.getUUID());
        // A brace starts over after a gap; it keeps the lean it started from, and progress grows
        // with the elapsed ticks scaled by how high up the ladder the contact is.
        boolean fresh = brace == null || gameTime - brace.lastTick > BRACE_GAP_TICKS || gameTime < brace.lastTick;
        // The lean the brace began from stays fixed, so the required time does not change while
        // the ladder is being raised.
        float lean = fresh ? ladder.getLeanAngleDegrees() : brace.initialLean;
        int required = requiredTicks(lean, ladder.climberCount());
        // Contact height as a fraction of the ladder's rise. Half-way up gives 0.5 and halves the
        // rate. The top is always above the foot here, because bracePoint returned a point.
        double leverage = Mth.clamp((contact.y - ladder.getY()) / (ladder.topPoint().y - ladder.getY()), 0.0, 1.0);
        // A fresh brace earns nothing on its first tick. For example, with 90 required ticks and
        // leverage 0.5, a 4-tick step adds about 0.022.
        double progress = fresh ? 0.0 : brace.progress + (gameTime - brace.lastTick) * leverage / required;

        if (progress >= 1.0) {
            // Every bracer's progress is discarded once the ladder goes.
            braces.clear();
            ladder.pushOffWall();
            ItemStack held = player.getItemInHand(hand);
            // Only the forked pole earns the advancement, but any pushing item takes the damage.
            if (held.is(SiegeworksItems.FORKED_POLE.get())) {
                SiegeAdvancement.REPEL_THE_ASSAULT.award(player);
            }
            MinecraftVersionCompat.damageHeldItem(held, 1, player, hand);
            ladder.level().playSound(null, ladder.topPoint().x, ladder.topPoint().y,
                    ladder.topPoint().z, SoundEvents.WOOD_BREAK, SoundSource.BLOCKS, 1.0F, 0.7F);
            player.displayClientMessage(Component.translatable("message.siegeworks.ladder.pushed"), true);
            return true;
        }
        braces.put(player.getUUID(), new Brace(progress, lean, gameTime, player.getId()));
        // Capped at 99 so that 100% is shown only by the pushed message.
        int percent = Math.min(99, (int) (progress * 100.0));
        player.displayClientMessage(Component.translatable("message.siegeworks.ladder.pushing", percent), true);
        return false;
    }

    /** Drops lapsed braces and returns the entity id of one remaining bracer, or -1. */
    public int activeBracer(long gameTime) {
        braces.values().removeIf(brace -> gameTime - brace.lastTick > BRACE_GAP_TICKS);
        // The map is unordered, so with several bracers any one of them may be returned.
        return braces.values().stream().mapToInt(Brace::entityId).findFirst().orElse(-1);
    }

    /** Whether {@code entity} is the bracer of a ladder it was last seen bracing that is still present. */
    public static boolean isBracing(LivingEntity entity) {
        SiegeLadderEntity ladder = LadderPush.SEEN_BRACED.get(entity.getId());
        // The ladder's current bracer must still be this entity; a stale entry counts as not
        // bracing.
        return ladder != null && !ladder.isRemoved() && ladder.bracerId() == entity.getId();
    }

    /**
     * Records the current bracer of {@code ladder} in {@link #SEEN_BRACED}, dropping what this or
     * any removed ladder recorded before.
     */
    public static void seen(SiegeLadderEntity ladder) {
        // Clearing first keeps each ladder under at most one bracer id and drops removed ladders.
        SEEN_BRACED.values().removeIf(known -> known == ladder || known.isRemoved());
        // A negative bracer id records nothing.
        if (ladder.bracerId() >= 0 && !ladder.isRemoved()) {
            SEEN_BRACED.put(ladder.bracerId(), ladder);
        }
    }

    /** Forgets every seen brace. */
    public static void forgetSeen() {
        SEEN_BRACED.clear();
    }

    /** The hand `entity` is using an item with, or the main hand when it uses none. */
    public static InteractionHand bracingHand(LivingEntity entity) {
        return entity.isUsingItem() ? entity.getUsedItemHand() : InteractionHand.MAIN_HAND;
    }

    /** 0..1: the greatest progress of the braces being made right now. */
    public double progress() {
        // Each brace is capped at 1.0, and with no braces the result is 0.
        return braces.values().stream().mapToDouble(b -> Math.min(1.0, b.progress)).max().orElse(0.0);
    }

    /**
     * The lean, in degrees, of a ladder of the given length raised from {@code startDegrees}: its
     * horizontal offset shrinks by {@code progress} times the configured lift, but never below that
     * of {@link #MIN_HELD_LEAN_DEGREES}.
     */
    public static double heldLean(double startDegrees, double length, double progress) {
        double from = Math.toRadians(Math.abs(startDegrees));
        double floor = Math.toRadians(MIN_HELD_LEAN_DEGREES);
        if (from <= floor || length <= 0.0) {
            return startDegrees;                  // a rest the pusher cannot improve is left alone
        }
        // The horizontal offset length·sin(lean) shrinks by progress × lift, but not below the 2°
        // offset. For example, length 6, 30°, lift 1 and progress 0.5 give 3 − 0.5 = 2.5, which is
        // asin(2.5/6) ≈ 24.6°.
        double offset = Math.max(length * Math.sin(from) - progress * SiegeworksServerConfig.getLadderPushLiftBlocks(), length * Math.sin(floor));
        // The sign of the starting lean is kept.
        return Math.copySign(Math.toDegrees(Math.asin(offset / length)), startDegrees);
    }

    private record Brace(double progress, float initialLean, long lastTick, int entityId) {
    }
}
