/*
 * Runs timed firearm actions on the server: each loading step, aiming, and firing is a per-player
 * Session that the item's use ticks advance. begin or requestFire picks an operation and calls
 * start, which records the Session and stamps the weapon's custom data. tick then checks the
 * materials each tick, applies the load change and spends materials at the commit tick, plays
 * cues, and ends at the duration. cancel is the single teardown path: it drops the Session,
 * returns any borrowed hotbar item and clears the stamp. The register hooks call it when the
 * player stops using the weapon, quits or dies.
 */
package me.calderia.siegeworks.gameplay.firearm;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.EntityEvent;
import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.event.events.common.TickEvent;

import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import me.calderia.axiomata.loading.LoadingProgress;
import me.calderia.siegeworks.data.profile.SiegeProfileCatalogs;
import me.calderia.siegeworks.entity.projectile.FirearmProjectile;
import me.calderia.siegeworks.gameplay.audio.ArtilleryLoadingSounds;
import me.calderia.siegeworks.gameplay.ladder.LadderCarry;
import me.calderia.siegeworks.item.FirearmItem;
import me.calderia.siegeworks.item.RoundShotItem;
import me.calderia.siegeworks.platform.MinecraftVersionCompat;
import me.calderia.siegeworks.registry.SiegeworksEntities;
import me.calderia.siegeworks.registry.SiegeworksItems;
import me.calderia.siegeworks.registry.SiegeworksSounds;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class FirearmActions {
    /**
     * Hand-cannon fire timeline: the offhand flint and steel strikes at tick 12 and the shot
     * leaves after a 20-tick fuse, so HAND_CANNON_SHOT_TICK is 32.
     */
    public static final int HAND_CANNON_IGNITION_TICK = 12;
    public static final int HAND_CANNON_FUSE_TICKS = 20;
    public static final int HAND_CANNON_SHOT_TICK = HAND_CANNON_IGNITION_TICK + HAND_CANNON_FUSE_TICKS;
    /**
     * At most one active session per player, looked up by player. Weak keys let an entry vanish
     * once nothing else holds the Player.
     */
    private static final Map<Player, Session> SESSIONS = new WeakHashMap<>();

    private FirearmActions() {
    }

    public static void register() {
        // Server-side watchdog: it ends a session, aiming included, as soon as the player stops
        // using the item or the used or main-hand stack is no longer the exact session weapon
        // (identity, not equality).
        TickEvent.PLAYER_POST.register(player -> {
            if (player.level().isClientSide()) return;

            Session session = SESSIONS.get(player);
            if (session != null && (
                    !player.isUsingItem()
                            || player.getUseItem() != session.weapon
                            || player.getMainHandItem() != session.weapon
            )) cancelActive(player);
        });

        // Quitting or dying also cancels, so a borrowed hotbar item is swapped back before the
        // player is gone.
        PlayerEvent.PLAYER_QUIT.register(FirearmActions::cancelActive);
        EntityEvent.LIVING_DEATH.register((entity, source) -> {
            if (entity instanceof Player player && !player.level().isClientSide()) {
                cancelActive(player);
            }

            // The death hook only cleans up; pass() leaves the death itself alone.
            return EventResult.pass();
        });
    }

    private static void cancelActive(Player player) {
        Session session = SESSIONS.get(player);
        if (session != null) cancel(player, session.weapon);
    }

    /**
     * Turns the profile's projectile diameter into an integer caliber that must equal a cannon
     * ball's caliber. For example, diameter 0.0175 gives 17.5, which rounds to 18. A missing
     * diameter gives 0.
     */
    public static int caliber(FirearmItem item) {
        double diameter = SiegeProfileCatalogs.PROJECTILES.get(item.profile()).diameter().orElse(0.0);
        return (int) Math.round(diameter * 1000.0);
    }

    public static boolean begin(Player player, ItemStack stack, FirearmItem item) {
        // A new action cannot start while another item use is already running.
        if (player.isSpectator() || player.isUsingItem() || LadderCarry.isCarrying(player)) return false;
        // Clears any leftover session for this player first, so its hotbar swap is restored before
        // a new one may be taken.
        cancelActive(player);

        FirearmLoad load = FirearmStack.load(stack);
        Selection selection = select(player, load, item);
        // With no material to apply, a READY weapon can still start a session so the player can
        // aim. Any other charge state only shows the next-step hint.
        if (selection == null && load.charge() != FirearmLoad.Charge.READY) {
            player.displayClientMessage(nextActionHint(player, item), true);
            return false;
        }

        // The hotbar swap is built while the arguments are evaluated, before start runs, so the
        // offhand that start snapshots is already the borrowed item. A null operation means
        // aiming.
        start(
                player,
                stack,
                selection == null ? null : selection.operation(),
                selection == null ? null : HotbarSwap.take(player, selection.hotbarSlot())
        );
        return true;
    }

    /**
     * Reads the main-hand weapon, not a passed stack. A READY weapon with an unmet fire
     * requirement names that requirement. A POWDER charge reports the ball caliber needed. Every
     * other state names the charge.
     */
    public static Component nextActionHint(Player player, FirearmItem item) {
        FirearmLoad load = FirearmStack.load(player.getMainHandItem());
        if (load.charge() == FirearmLoad.Charge.READY) {
            FirearmLoad.FireRequirement requirement = fireRequirement(player, item);
            if (requirement != FirearmLoad.FireRequirement.NONE) {
                return Component.translatable(
                        "firearm.siegeworks.require." + requirement.name().toLowerCase(Locale.ROOT)
                );
            }
        }

        if (load.charge() == FirearmLoad.Charge.POWDER) {
            return Component.translatable("firearm.siegeworks.ball_caliber", caliber(item));
        }

        return Component.translatable("firearm.siegeworks.charge." + load.charge().name().toLowerCase(Locale.ROOT));
    }

    /**
     * Same test as begin but with no side effects, and it does not check whether an item is
     * already in use.
     */
    public static boolean canBegin(Player player, ItemStack stack, FirearmItem item) {
        FirearmLoad load = FirearmStack.load(stack);
        return !player.isSpectator()
                && !LadderCarry.isCarrying(player)
                && (load.charge() == FirearmLoad.Charge.READY || select(player, load, item) != null);
    }

    /**
     * Picks the next operation in priority order: the offhand material, then extinguishing the
     * match when sneaking with an empty offhand, then the best hotbar material. A slot of -1 means
     * the offhand is used and nothing is swapped.
     */
    private static Selection select(Player player, FirearmLoad load, FirearmItem item) {
        ItemStack offhand = player.getOffhandItem();
        FirearmLoad.Operation manual = operation(load, item, offhand);
        if (manual != null) return new Selection(manual, -1);

        if (player.isShiftKeyDown() && offhand.isEmpty() && load.accepts(
                FirearmLoad.Operation.EXTINGUISH_MATCH,
                item.matchlock()
        )) {
            return new Selection(FirearmLoad.Operation.EXTINGUISH_MATCH, -1);
        }

        Inventory inventory = player.getInventory();
        Selection best = null;
        // Scans every hotbar slot except the held one. The lowest-ordinal operation wins, and on a
        // tie the first slot stays because only a strictly smaller operation replaces it.
        for (int slot = 0; slot < Inventory.getSelectionSize(); slot++) {
            if (slot == inventory.selected) continue;

            FirearmLoad.Operation candidate = operation(load, item, inventory.getItem(slot));
            // Sneaking never lights the match from the hotbar, so the extinguish gesture cannot
            // turn into lighting by accident.
            if (candidate == null
                    || player.isShiftKeyDown() && candidate == FirearmLoad.Operation.LIGHT_MATCH) {
                continue;
            }
            if (best == null || candidate.compareTo(best.operation()) < 0) {
                best = new Selection(candidate, slot);
            }
        }

        return best;
    }

    /**
     * The checks run in a fixed order (ramrod, powder, ball, match cord, flint and steel), and the
     * first operation the load accepts with a matching material wins. An empty stack yields null.
     */
    private static FirearmLoad.Operation operation(FirearmLoad load, FirearmItem item, ItemStack material) {
        if (material.isEmpty()) return null;

        boolean matchlock = item.matchlock();
        if (load.accepts(FirearmLoad.Operation.RAM, matchlock)
                && material.is(SiegeworksItems.FIREARM_RAMROD.get())) {
            return FirearmLoad.Operation.RAM;
        }
        if (load.accepts(FirearmLoad.Operation.POWDER, matchlock)
                && material.is(SiegeworksItems.BLACK_POWDER.get())) {
            return FirearmLoad.Operation.POWDER;
        }
        if (load.accepts(FirearmLoad.Operation.BALL, matchlock)
                && matchesBall(material, item)) {
            return FirearmLoad.Operation.BALL;
        }
        if (load.accepts(FirearmLoad.Operation.INSERT_MATCH, matchlock)
                && material.is(Items.STRING)) {
            return FirearmLoad.Operation.INSERT_MATCH;
        }
        return load.accepts(FirearmLoad.Operation.LIGHT_MATCH, matchlock)
                && material.is(Items.FLINT_AND_STEEL)
                ? FirearmLoad.Operation.LIGHT_MATCH
                : null;
    }

    /**
     * A ball only fits if it is this mod's cannon ball and its caliber exactly matches the
     * weapon's rounded caliber.
     */
    private static boolean matchesBall(ItemStack material, FirearmItem item) {
        return material.is(SiegeworksItems.CANNON_BALL.get())
                && RoundShotItem.caliber(material) == caliber(item);
    }

    /**
     * Returns the first non-selected hotbar slot holding flint and steel, or -1 if there is none.
     */
    private static int hotbarIgniter(Player player) {
        Inventory inventory = player.getInventory();
        for (int slot = 0; slot < Inventory.getSelectionSize(); slot++) {
            if (slot != inventory.selected && inventory.getItem(slot).is(Items.FLINT_AND_STEEL)) {
                return slot;
            }
        }

        return -1;
    }

    public static FirearmLoad.FireRequirement fireRequirement(Player player, FirearmItem item) {
        // A matchlock always counts as having an igniter. Otherwise flint and steel in the offhand
        // or on the hotbar will do.
        boolean igniter = item.matchlock()
                || player.getOffhandItem().is(Items.FLINT_AND_STEEL)
                || hotbarIgniter(player) >= 0;
        return FirearmStack.load(player.getMainHandItem()).fireRequirement(item.matchlock(), igniter);
    }

    /**
     * Stamps the action name (AIM when the operation is null) and its start tick into the weapon's
     * custom data. The stamp is cleared only by cancel.
     */
    private static void start(Player player, ItemStack stack, FirearmLoad.Operation operation, HotbarSwap swap) {
        long time = player.level().getGameTime();
        // Overwrites any earlier session without cancelling it. requestFire relies on this to turn
        // an aiming session into a firing one.
        SESSIONS.put(player, new Session(stack, player.getOffhandItem(), operation, time, swap));
        MinecraftVersionCompat.editCustomData(stack, tag -> {
            tag.putString("FirearmAction", operation == null ? "AIM" : operation.name());
            tag.putLong("FirearmActionStart", time);
        });
    }

    public static void requestFire(Player player) {
        Session session = SESSIONS.get(player);
        // Firing is only possible from an aiming session (operation null) whose weapon is still
        // the exact stack in use and in the main hand.
        if (session == null
                || session.operation != null
                || !player.isUsingItem()
                || player.getUseItem() != session.weapon
                || player.getMainHandItem() != session.weapon
                || !(session.weapon.getItem() instanceof FirearmItem item)) {
            return;
        }
        if (fireRequirement(player, item) != FirearmLoad.FireRequirement.NONE) {
            player.displayClientMessage(nextActionHint(player, item), true);
            return;
        }

        // The hotbar is searched for an igniter only for a hand cannon with no flint and steel
        // already in the offhand. Otherwise no swap is made.
        int igniterSlot = item.matchlock() || player.getOffhandItem().is(Items.FLINT_AND_STEEL)
                ? -1
                : hotbarIgniter(player);
        start(player, session.weapon, FirearmLoad.Operation.FIRE, HotbarSwap.take(player, igniterSlot));
        // A matchlock fire commits at tick 0, so ticking right away shoots on the same call,
        // without waiting for the next use tick.
        if (item.matchlock()) tick(player, session.weapon, item);
    }

    /**
     * Total length of each action in ticks. FIRE is its commit tick plus 32: 64 for a hand cannon
     * and 32 for a matchlock.
     */
    public static int duration(FirearmLoad.Operation operation, boolean matchlock) {
        return switch (operation) {
            case RAM -> matchlock ? 190 : 150;
            case POWDER -> 80;
            case BALL -> 70;
            case LIGHT_MATCH -> 60;
            case INSERT_MATCH -> 24;
            case EXTINGUISH_MATCH -> 12;
            case FIRE -> commitTick(operation, matchlock) + 32;
        };
    }

    /**
     * The tick at which an action takes effect. Inserting or putting out the match commits only at
     * its last tick (24 or 12), so cutting it short changes nothing.
     */
    public static int commitTick(FirearmLoad.Operation operation, boolean matchlock) {
        return switch (operation) {
            case RAM -> matchlock ? 104 : 90;
            case POWDER -> 45;
            case BALL -> 39;
            case LIGHT_MATCH -> 20;
            case FIRE -> matchlock ? 0 : HAND_CANNON_SHOT_TICK;
            case INSERT_MATCH, EXTINGUISH_MATCH -> duration(operation, matchlock);
        };
    }

    /**
     * Advances the caller's session by one use tick. Any mismatch between session, passed stack
     * and main hand ends the item use. An aiming session has nothing to advance.
     */
    public static void tick(Player player, ItemStack stack, FirearmItem item) {
        Session session = SESSIONS.get(player);
        if (session == null || session.weapon != stack || player.getMainHandItem() != stack) {
            player.stopUsingItem();
            return;
        }
        if (session.operation == null) return;

        // The age is measured from the game time stored by start, so it keeps counting correctly
        // even if ticks are skipped.
        int age = (int) (player.level().getGameTime() - session.start);
        // The action-bar progress text is refreshed only every fourth tick.
        if (age % 4 == 0) {
            player.displayClientMessage(
                    Component.translatable(
                            "firearm.siegeworks.action_progress",
                            Component.translatable(
                                    "firearm.siegeworks.action."
                                            + session.operation.name().toLowerCase(Locale.ROOT)
                            ),
                            LoadingProgress.bar(age, duration(session.operation, item.matchlock()))
                    ),
                    true
            );
        }

        // A hand cannon needs the flint and steel to still be in the offhand at tick 12, or the
        // shot is abandoned. The ignited flag keeps the strike sound to a single play.
        if (!item.matchlock()
                && session.operation == FirearmLoad.Operation.FIRE
                && age >= HAND_CANNON_IGNITION_TICK
                && !session.ignited) {
            if (!player.getOffhandItem().is(Items.FLINT_AND_STEEL)) {
                player.stopUsingItem();
                cancel(player, stack);
                return;
            }

            player.level().playSound(
                    null,
                    player.blockPosition(),
                    SoundEvents.FLINTANDSTEEL_USE,
                    SoundSource.PLAYERS,
                    0.7f,
                    1.0f
            );
            session.ignited = true;
        }

        if (!session.committed) {
            // Every action watches the offhand except a matchlock FIRE, whose lit match is part of
            // the weapon.
            boolean needsOffhand = session.operation != FirearmLoad.Operation.FIRE || !item.matchlock();
            ItemStack material = player.getOffhandItem();
            // Before the commit, the session cancels if the hotbar swap was disturbed or the
            // offhand no longer holds the same item and data in at least the starting count. This
            // stops a player from swapping the material out mid-action.
            if (session.swap != null && !session.swap.intact(player)
                    || needsOffhand
                    && (!MinecraftVersionCompat.isSameItemAndData(material, session.material)
                    || material.getCount() < session.material.getCount())) {
                player.stopUsingItem();
                cancel(player, stack);
                return;
            }

            // The load is read again at commit time, since it may have changed since the action
            // began.
            if (age >= commitTick(session.operation, item.matchlock())) {
                FirearmLoad load = FirearmStack.load(stack);
                if (!load.accepts(session.operation, item.matchlock())
                        || session.operation == FirearmLoad.Operation.BALL && !matchesBall(material, item)) {
                    player.stopUsingItem();
                    cancel(player, stack);
                    return;
                }
                // Firing commits only if a projectile was actually spawned. A failed shot cancels
                // without changing the load or spending anything.
                if (session.operation == FirearmLoad.Operation.FIRE && !shoot(player, item)) {
                    player.stopUsingItem();
                    cancel(player, stack);
                    return;
                }

                // The completed load is saved before materials are spent. After this point
                // committed stops the offhand check, so the lower count after shrinking no longer
                // cancels the session.
                FirearmStack.save(stack, load.complete(session.operation, item.matchlock()));
                // Players in creative (instabuild) spend nothing.
                if (!player.getAbilities().instabuild) {
                    switch (session.operation) {
                        case POWDER, BALL, INSERT_MATCH -> material.shrink(1);
                        case RAM, LIGHT_MATCH -> MinecraftVersionCompat.damageHeldItem(material, 1, player, InteractionHand.OFF_HAND);
                        case FIRE -> {
                            if (!item.matchlock()) {
                                MinecraftVersionCompat.damageHeldItem(material, 1, player, InteractionHand.OFF_HAND);
                            }
                            MinecraftVersionCompat.damageHeldItem(stack, 1, player, InteractionHand.MAIN_HAND);
                            // A weapon that broke from this shot ends the session at once, since
                            // the stack it refers to is now empty.
                            if (stack.isEmpty()) {
                                player.stopUsingItem();
                                cancel(player, stack);
                                return;
                            }
                        }
                    }
                }
                if (session.operation == FirearmLoad.Operation.LIGHT_MATCH) {
                    player.level().playSound(
                            null,
                            player.blockPosition(),
                            SoundEvents.FLINTANDSTEEL_USE,
                            SoundSource.PLAYERS,
                            0.7f,
                            1.0f
                    );
                }
                session.committed = true;
            }
        }

        // Sound cues still play after the commit until the duration runs out.
        playLoadingSounds(player, session, age, item.matchlock());

        if (age >= duration(session.operation, item.matchlock())) {
            player.stopUsingItem();
            cancel(player, stack);
        }
    }

    /**
     * Each cue fires when the age first reaches its tick. soundTick holds the last age seen, so a
     * cue plays once even if ticks are skipped. FIRE and EXTINGUISH_MATCH have no case here, so
     * they play no cue.
     */
    private static void playLoadingSounds(Player player, Session session, int age, boolean matchlock) {
        if (!(player.level() instanceof ServerLevel level)) return;

        Vec3 position = player.position().add(0.0, 1.0, 0.0);
        switch (session.operation) {
            case POWDER -> {
                if (session.soundTick < 30 && age >= 30) {
                    player.level().playSound(
                            null,
                            player.blockPosition(),
                            SiegeworksSounds.FIREARM_POWDER.get(),
                            SoundSource.PLAYERS,
                            0.45f,
                            1.0f
                    );
                }
            }
            case BALL -> {
                int tick = commitTick(FirearmLoad.Operation.BALL, matchlock);
                if (session.soundTick < tick && age >= tick) {
                    ArtilleryLoadingSounds.playAmmunition(level, position, 1.0f, 1.0f);
                }
            }
            case RAM -> {
                // Ram strokes fall at 35%, the commit tick and 74% of the duration. For a hand
                // cannon that is 52, 90 and 111 of 150 ticks, and for a matchlock 66, 104 and 140
                // of 190.
                int duration = duration(FirearmLoad.Operation.RAM, matchlock);
                int feed = duration * 35 / 100;
                int seat = commitTick(FirearmLoad.Operation.RAM, matchlock);
                int withdraw = duration * 74 / 100;

                if (session.soundTick < feed && age >= feed) {
                    ArtilleryLoadingSounds.playRamStroke(level, position, 0.65f, 1.2f);
                }
                if (session.soundTick < seat && age >= seat) {
                    ArtilleryLoadingSounds.playRamStroke(level, position, 1.0f, 1.15f);
                }
                // The withdraw stroke plays only if the ramrod is still in the offhand, since the
                // commit's damage may have broken it.
                if (session.soundTick < withdraw && age >= withdraw
                        && player.getOffhandItem().is(SiegeworksItems.FIREARM_RAMROD.get())) {
                    ArtilleryLoadingSounds.playRamStroke(level, position, 0.6f, 1.25f);
                }
            }
            case INSERT_MATCH -> {
                int tick = commitTick(session.operation, matchlock);
                if (session.soundTick < tick && age >= tick) {
                    player.level().playSound(
                            null,
                            player.blockPosition(),
                            SoundEvents.BUNDLE_INSERT,
                            SoundSource.PLAYERS,
                            0.45f,
                            0.95f
                    );
                }
            }
            case LIGHT_MATCH -> {
            }
        }

        session.soundTick = age;
    }

    /**
     * Removes the session only if it belongs to this exact weapon stack, then returns any borrowed
     * hotbar item. The action bar is cleared only when an operation was showing progress.
     */
    public static void cancel(Player player, ItemStack stack) {
        Session session = SESSIONS.get(player);
        if (session != null && session.weapon == stack) {
            SESSIONS.remove(player);
            if (session.swap != null) session.swap.restore(player);
            if (session.operation != null) {
                player.displayClientMessage(Component.empty(), true);
            }
        }

        // The action stamp is stripped from the stack even when no matching session exists, so no
        // stale marker stays on the weapon.
        if (MinecraftVersionCompat.customData(stack).contains("FirearmAction")) {
            MinecraftVersionCompat.editCustomData(stack, tag -> {
                tag.remove("FirearmAction");
                tag.remove("FirearmActionStart");
            });
        }
    }

    /**
     * Spawns the ball from the weapon profile's physics. It returns false on the client, when the
     * reference speed is not positive, when damage is missing, or when the entity is not added.
     */
    private static boolean shoot(Player player, FirearmItem item) {
        if (!(player.level() instanceof ServerLevel level)) return false;

        var physics = SiegeProfileCatalogs.PROJECTILES.get(item.profile());
        double speed = physics.directHit().referenceSpeed().orElse(0.0);
        if (speed <= 0.0 || physics.directHit().damage().isEmpty()) return false;

        Vec3 eye = player.getEyePosition();
        Vec3 direction = player.getLookAngle();
        // The muzzle sits 0.4 blocks along the look direction. If a solid block lies between eye
        // and muzzle, the ball spawns at the eye instead so it does not start inside the wall.
        Vec3 muzzle = eye.add(direction.scale(0.4));
        BlockHitResult wallCheck = level.clip(new ClipContext(
                eye,
                muzzle,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                player
        ));
        if (wallCheck.getType() != HitResult.Type.MISS) muzzle = eye;

        FirearmProjectile projectile = new FirearmProjectile(SiegeworksEntities.FIREARM_BALL.get(), level);
        projectile.setPhysicsProfile(item.profile());
        projectile.setOwner(player);
        projectile.reachBlocksAs(player.getUUID());
        projectile.setFiredFromArquebus(item.matchlock());
        projectile.setBaseDamage(physics.directHit().damage().get());
        projectile.setReferenceSpeed(speed);
        projectile.setPos(muzzle.x, muzzle.y, muzzle.z);
        // The speed is divided by 20 to get the per-tick velocity that shoot expects. The
        // matchlock spreads less (0.6) than the hand cannon (1.5).
        projectile.shoot(
                direction.x,
                direction.y,
                direction.z,
                (float) (speed / 20.0),
                item.matchlock() ? 0.6f : 1.5f
        );
        if (!level.addFreshEntity(projectile)) return false;
        // Records the game tick of the shot on the held weapon.
        MinecraftVersionCompat.editCustomData(player.getMainHandItem(), tag -> {
            tag.putLong("FirearmShotAt", level.getGameTime());
        });

        level.playSound(
                null,
                muzzle.x,
                muzzle.y,
                muzzle.z,
                SiegeworksSounds.FIREARM_FIRE.get(),
                SoundSource.PLAYERS,
                3.0f,
                item.matchlock() ? 1.02f : 0.9f
        );
        return true;
    }

    /**
     * Mutable per-player action state. weapon is compared by identity, and material is a snapshot
     * of the offhand taken when the action started.
     */
    private static final class Session {
        final ItemStack weapon;
        final ItemStack material;
        final FirearmLoad.Operation operation;
        final long start;
        final HotbarSwap swap;
        /**
         * Set once the commit tick has been applied, which stops any second commit and the offhand
         * checks.
         */
        boolean committed;
        boolean ignited;
        /**
         * Starts at -1 so the first call of playLoadingSounds sees every cue at age 0 or later as
         * not yet played.
         */
        int soundTick = -1;

        Session(
                ItemStack weapon,
                ItemStack material,
                FirearmLoad.Operation operation,
                long start,
                HotbarSwap swap
        ) {
            this.weapon = weapon;
            // The offhand is copied, so later changes to the live stack cannot alter the baseline
            // that tick compares against.
            this.material = material.copy();
            this.operation = operation;
            this.start = start;
            this.swap = swap;
        }
    }

    /**
     * A temporary exchange: the hotbar item in slot goes to the offhand (borrowed), and the old
     * offhand item moves into that slot (displaced).
     */
    private record HotbarSwap(int slot, ItemStack borrowed, ItemStack displaced) {
        static HotbarSwap take(Player player, int slot) {
            // A negative slot means no swap is needed, and the null result is what the session
            // stores.
            if (slot < 0) return null;

            Inventory inventory = player.getInventory();
            HotbarSwap swap = new HotbarSwap(slot, inventory.getItem(slot), player.getOffhandItem());
            inventory.setItem(slot, swap.displaced);
            player.setItemInHand(InteractionHand.OFF_HAND, swap.borrowed);
            inventory.setChanged();
            return swap;
        }

        /**
         * Checks by identity that both stacks are still where take put them. Two empty stacks also
         * count as a match.
         */
        boolean intact(Player player) {
            return sameStack(player.getInventory().getItem(slot), displaced)
                    && sameStack(player.getOffhandItem(), borrowed);
        }

        /**
         * Does nothing if the player has moved either stack. Otherwise the borrowed stack goes
         * back to its slot even if it was shrunk or damaged, and the displaced item returns to the
         * offhand.
         */
        void restore(Player player) {
            if (!intact(player)) return;
            player.getInventory().setItem(slot, player.getOffhandItem());
            player.setItemInHand(InteractionHand.OFF_HAND, displaced);
            player.getInventory().setChanged();
        }

        private static boolean sameStack(ItemStack current, ItemStack expected) {
            return current == expected || (current.isEmpty() && expected.isEmpty());
        }
    }

    /**
     * A hotbarSlot of -1 means the operation uses the offhand as it is.
     */
    private record Selection(FirearmLoad.Operation operation, int hotbarSlot) {
    }
}
