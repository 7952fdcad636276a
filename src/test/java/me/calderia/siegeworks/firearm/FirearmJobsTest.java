/*
 * Runs firearm jobs on the server with a real level and player. It covers how long a hand cannon
 * takes to load powder, a ball and the ramrod, the action-bar hints when something is missing, and
 * creative loading. It also covers the arquebus match being inserted, lit, put out and soaked, and
 * firing through the client-to-server fire request. Other tests check hits on players and blocks,
 * a projectile's save and load, the return of borrowed items however a job ends, and the tooltip.
 * Each test starts with the player at (0.5, 0, 0.5) looking along +z with zero pitch, and teardown
 * resets hands, inventory, sneaking, creative mode and projectiles.
 */
package me.calderia.siegeworks.firearm;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import me.calderia.siegeworks.entity.projectile.FirearmProjectile;
import me.calderia.siegeworks.gameplay.advancement.SiegeAdvancement;
import me.calderia.siegeworks.gameplay.firearm.FirearmLoad;
import me.calderia.siegeworks.gameplay.firearm.FirearmLoad.Charge;
import me.calderia.siegeworks.gameplay.firearm.FirearmStack;
import me.calderia.siegeworks.item.RoundShotItem;
import me.calderia.siegeworks.network.FirearmFireC2SPayload;
import me.calderia.siegeworks.network.SiegeworksNetworking;
import me.calderia.siegeworks.platform.MinecraftVersionCompat;
import me.calderia.siegeworks.registry.SiegeworksEntities;
import me.calderia.siegeworks.registry.SiegeworksItems;
import me.calderia.siegeworks.registry.SiegeworksSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FirearmJobsTest {
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeEach
    void start() {
        var handle = StandInLauncher.start();
        level = handle.level();
        player = handle.player();
        // Yaw 0 faces +z, so targets and walls placed at larger z lie straight ahead of the
        // muzzle.
        player.setPos(0.5, 0, 0.5);
        player.setYRot(0);
        player.setXRot(0);
    }

    @AfterEach
    void clean() {
        player.stopUsingItem();
        player.getInventory().clearContent();
        player.setShiftKeyDown(false);
        player.getAbilities().instabuild = false;
        player.getInventory().selected = 0;
        // Projectiles left by a test are removed so `shots()` in the next test starts empty.
        level.getEntitiesOfClass(FirearmProjectile.class, AABB.INFINITE).forEach(FirearmProjectile::discard);
    }

    private ItemStack hold(Item gun, FirearmLoad load) {
        ItemStack stack = new ItemStack(gun);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        FirearmStack.save(stack, load);
        return stack;
    }

    private boolean use(ItemStack gun) {
        // A use counts as started only when it returns CONSUME. One level tick follows, so every
        // timing below includes that first tick.
        boolean used = gun.use(level, player, InteractionHand.MAIN_HAND).getResult() == InteractionResult.CONSUME;
        level.tick();
        return used;
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    private static String key(Component component) {
        return ((TranslatableContents) component.getContents()).getKey();
    }

    private String actionBar() {
        // Reads the key of the latest message sent to the player, which is where the hints appear.
        return key(player.clientMessages.get(player.clientMessages.size() - 1).message());
    }

    private boolean played(SoundEvent sound) {
        return level.sounds.stream().anyMatch(s -> s.sound() == sound);
    }

    private List<FirearmProjectile> shots() {
        return level.getEntitiesOfClass(FirearmProjectile.class, AABB.INFINITE);
    }

    private void fire() {
        // The arquebus test reads the new shot right after this call, so the request is handled
        // here without a level tick.
        SiegeworksNetworking.sendToServer(FirearmFireC2SPayload.INSTANCE);
    }

    @Test
    void aHandCannonLoadsPowderThenABallOfItsCaliberThenTheRamrod() {
        ItemStack gun = hold(SiegeworksItems.HAND_CANNON.get(), FirearmLoad.EMPTY);
        // Two powder in the off hand, so one spent charge leaves a count of 1 to check.
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(SiegeworksItems.BLACK_POWDER.get(), 2));
        assertTrue(use(gun));
        // Counting the tick in use, the charge is still EMPTY after 44 ticks and becomes POWDER on
        // the 45th.
        tick(43);
        assertEquals(Charge.EMPTY, FirearmStack.load(gun).charge());
        tick(1);
        assertEquals(Charge.POWDER, FirearmStack.load(gun).charge());
        assertEquals(1, player.getOffhandItem().getCount());
        // After 40 more ticks the use has ended.
        tick(40);
        assertFalse(player.isUsingItem());

        // The ball is borrowed from the hotbar and the powder goes back to the off hand after.
        player.getInventory().setItem(3, RoundShotItem.withCaliber(new ItemStack(SiegeworksItems.CANNON_BALL.get()), 25));
        assertTrue(use(gun));
        assertTrue(player.getOffhandItem().is(SiegeworksItems.CANNON_BALL.get()));
        // The ball is in after 40 ticks. After 40 more the powder is back in the off hand and slot
        // 3 is empty, because the ball was used up.
        tick(40);
        assertEquals(Charge.BALL, FirearmStack.load(gun).charge());
        tick(40);
        assertTrue(player.getOffhandItem().is(SiegeworksItems.BLACK_POWDER.get()));
        assertTrue(player.getInventory().getItem(3).isEmpty());

        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(SiegeworksItems.FIREARM_RAMROD.get()));
        assertTrue(use(gun));
        // Ramming takes up to 90 ticks, costs the ramrod 1 durability and stores "READY" under the
        // stack's Firearm tag.
        tick(90);
        assertEquals(Charge.READY, FirearmStack.load(gun).charge());
        assertEquals(1, player.getOffhandItem().getDamageValue());
        assertEquals("READY", MinecraftVersionCompat.customData(gun).getCompound("Firearm").getString("Charge"));
    }

    @Test
    void theActionBarNamesWhatIsMissingOrTheBallCaliberWanted() {
        ItemStack gun = hold(SiegeworksItems.HAND_CANNON.get(), FirearmLoad.EMPTY);
        // With nothing in the off hand the use fails and the hint names the empty charge.
        assertFalse(use(gun));
        assertEquals("firearm.siegeworks.charge.empty", actionBar());

        FirearmStack.save(gun, new FirearmLoad(Charge.POWDER, 0, false));
        // A 30-caliber ball does not fit the hand cannon. The hint carries the caliber it needs,
        // 25.
        player.setItemInHand(InteractionHand.OFF_HAND, RoundShotItem.withCaliber(new ItemStack(SiegeworksItems.CANNON_BALL.get()), 30));
        assertFalse(use(gun));
        Component hint = player.clientMessages.get(player.clientMessages.size() - 1).message();
        assertEquals("firearm.siegeworks.ball_caliber", key(hint));
        assertEquals(25, ((TranslatableContents) hint.getContents()).getArgs()[0]);
    }

    @Test
    void creativeLoadingSpendsNothing() {
        player.getAbilities().instabuild = true;
        ItemStack gun = hold(SiegeworksItems.HAND_CANNON.get(), FirearmLoad.EMPTY);
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(SiegeworksItems.BLACK_POWDER.get()));
        use(gun);
        tick(50);
        assertEquals(Charge.POWDER, FirearmStack.load(gun).charge());
        // In creative mode the powder still loads, but the off-hand count stays at 1.
        assertEquals(1, player.getOffhandItem().getCount());
    }

    @Test
    void anArquebusMatchIsInsertedLitPutOutAndDrownedByWater() {
        ItemStack gun = hold(SiegeworksItems.ARQUEBUS.get(), FirearmLoad.EMPTY);
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.STRING));
        use(gun);
        // The string becomes a match with SHOTS_PER_MATCH shots within 25 ticks, including the use
        // tick, and is used up.
        tick(24);
        assertEquals(FirearmLoad.SHOTS_PER_MATCH, FirearmStack.load(gun).matchShots());
        assertTrue(player.getOffhandItem().isEmpty());

        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.FLINT_AND_STEEL));
        // Flint and steel lights the match within 21 ticks, losing 1 durability and playing its
        // sound. The extra 40 ticks let the job finish.
        use(gun);
        tick(20);
        assertTrue(FirearmStack.load(gun).matchLit());
        assertEquals(1, player.getOffhandItem().getDamageValue());
        assertTrue(played(SoundEvents.FLINTANDSTEEL_USE));
        tick(40);

        player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        // Sneaking with an empty off hand puts the match out within 13 ticks.
        player.setShiftKeyDown(true);
        use(gun);
        tick(12);
        assertFalse(FirearmStack.load(gun).matchLit());

        // A lit match with 5 shots left and no charge. One tick with water at eye level unlights
        // it and changes nothing else.
        FirearmStack.save(gun, new FirearmLoad(Charge.EMPTY, 5, true));
        BlockPos eye = BlockPos.containing(player.getEyePosition());
        level.setBlock(eye, Blocks.WATER.defaultBlockState(), 3);
        tick(1);
        level.setBlock(eye, Blocks.AIR.defaultBlockState(), 3);
        assertEquals(new FirearmLoad(Charge.EMPTY, 5, false), FirearmStack.load(gun));
    }

    @Test
    void anArquebusAimsAndFiresAtOnceOnTheFireRequest() {
        ItemStack gun = hold(SiegeworksItems.ARQUEBUS.get(), new FirearmLoad(Charge.READY, 16, true));
        // Using a ready arquebus starts aiming, which the stack shows with the AIM action tag.
        assertTrue(use(gun));
        assertEquals("AIM", MinecraftVersionCompat.customData(gun).getString("FirearmAction"));
        fire();
        FirearmProjectile shot = shots().get(0);
        // The ball leaves at about 4 blocks a tick, starting 0.4 blocks ahead of the eye along the
        // look direction.
        assertEquals(4.0, shot.getDeltaMovement().length(), 0.1);
        assertEquals(player.getEyePosition().add(player.getLookAngle().scale(0.4)).distanceTo(shot.position()), 0, 1e-6);
        assertSame(player, shot.getOwner());
        // Firing empties the charge, uses one of the 16 match shots, leaves the match lit and
        // costs the gun 1 durability.
        assertEquals(new FirearmLoad(Charge.EMPTY, 15, true), FirearmStack.load(gun));
        assertEquals(1, gun.getDamageValue());
        assertTrue(played(SiegeworksSounds.FIREARM_FIRE.get()));
    }

    @Test
    void aHandCannonStrikesItsFlintAtTickTwelveAndFiresAtTickThirtyTwo() {
        ItemStack gun = hold(SiegeworksItems.HAND_CANNON.get(), new FirearmLoad(Charge.READY, 0, false));
        // A hand cannon has no match. The flint and steel in hotbar slot 2 is moved into the off
        // hand once firing starts.
        player.getInventory().setItem(2, new ItemStack(Items.FLINT_AND_STEEL));
        use(gun);
        level.sounds.clear();
        fire();
        assertTrue(player.getOffhandItem().is(Items.FLINT_AND_STEEL));
        // The flint is struck 12 ticks after the request, and the ball leaves on tick 12 + 19 + 1
        // = 32 at about 3 blocks a tick.
        tick(11);
        assertFalse(played(SoundEvents.FLINTANDSTEEL_USE));
        tick(1);
        assertTrue(played(SoundEvents.FLINTANDSTEEL_USE));
        tick(19);
        assertTrue(shots().isEmpty());
        tick(1);
        assertEquals(3.0, shots().get(0).getDeltaMovement().length(), 0.1);
        assertEquals(Charge.EMPTY, FirearmStack.load(gun).charge());
        // Once the job ends the flint and steel is back in slot 2 with 1 durability used.
        tick(40);
        assertEquals(1, player.getInventory().getItem(2).getDamageValue());
    }

    @Test
    void withoutALitMatchTheFireRequestOnlyHints() {
        ItemStack gun = hold(SiegeworksItems.ARQUEBUS.get(), new FirearmLoad(Charge.READY, 16, false));
        use(gun);
        // An unlit match means no shot, a lighting hint, and a charge still READY.
        fire();
        assertTrue(shots().isEmpty());
        assertEquals("firearm.siegeworks.require.light", actionBar());
        assertEquals(Charge.READY, FirearmStack.load(gun).charge());
    }

    @Test
    void anArquebusShotWoundsAnArmouredOpponentForPaviaAndABlockHitSoundsAndDusts() {
        // A player in an iron helmet 5 blocks ahead on the firing line.
        ServerPlayer target = new ServerPlayer(player.server, level, "Target");
        target.setPos(0.5, 0, 5.5);
        target.setItemSlot(EquipmentSlot.HEAD, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("iron_helmet"))));
        level.addFreshEntity(target);
        ItemStack gun = hold(SiegeworksItems.ARQUEBUS.get(), new FirearmLoad(Charge.READY, 16, true));
        use(gun);
        fire();
        tick(3);
        // The target is removed before the checks so it does not stay in the level.
        target.discard();
        assertTrue(target.getHealth() < target.getMaxHealth());
        assertTrue(SiegeAdvancement.PAVIA.isDone(player));

        // A stone block 4 blocks ahead at eye height. The gun is reloaded, and aiming restarts,
        // for a second shot.
        BlockPos wall = BlockPos.containing(player.getEyePosition()).offset(0, 0, 4);
        level.setBlock(wall, Blocks.STONE.defaultBlockState(), 3);
        player.stopUsingItem();
        FirearmStack.save(gun, new FirearmLoad(Charge.READY, 16, true));
        use(gun);
        level.sounds.clear();
        fire();
        tick(3);
        level.setBlock(wall, Blocks.AIR.defaultBlockState(), 3);
        assertTrue(played(Blocks.STONE.defaultBlockState().getSoundType().getHitSound()));
        // A block hit plays the stone's hit sound and emits block particles in a burst of 5.
        assertTrue(level.particles.stream().anyMatch(p -> p.options() instanceof BlockParticleOption && p.count() == 5));
    }

    @Test
    void aSavedShotKeepsItsProfileDamageAndReferenceSpeed() {
        ItemStack gun = hold(SiegeworksItems.ARQUEBUS.get(), new FirearmLoad(Charge.READY, 16, true));
        use(gun);
        fire();
        // The first shot is saved, removed and loaded into a new projectile, so everything checked
        // below comes from the saved tag.
        var tag = new CompoundTag();
        shots().get(0).saveWithoutId(tag);
        shots().get(0).discard();
        FirearmProjectile loaded = new FirearmProjectile(SiegeworksEntities.FIREARM_BALL.get(), level);
        loaded.load(tag);
        ServerPlayer target = new ServerPlayer(player.server, level, "Loaded");
        // The target stands at z 6 and the shot starts at (0, 11, 0) moving 4 blocks a tick in z,
        // so it reaches the target on the second tick.
        target.setPos(0, 10, 6);
        level.addFreshEntity(target);
        loaded.setPos(0, 11, 0);
        // Near the reference speed of 80 blocks a second the hit deals about the arquebus's 12.
        loaded.setDeltaMovement(new Vec3(0, 0, 4));
        level.addFreshEntity(loaded);
        tick(1);
        // After one tick the speed in z is 4 × 0.99 = 3.96 and gravity has given y -0.02; both
        // come from the loaded shot.
        assertEquals(3.96, loaded.getDeltaMovement().z, 1e-9);
        assertEquals(-0.02, loaded.getDeltaMovement().y, 1e-9);
        tick(1);
        target.discard();
        // The expected damage is 12 × 0.99 = 11.88. That is the same 0.99 ratio as 3.96 to the
        // reference of 4 blocks a tick, or 80 a second.
        assertEquals(target.getMaxHealth() - 12 * 0.99, target.getHealth(), 0.01);
    }

    @Test
    void releasingSwitchingQuittingOrDyingPutsTheBorrowedItemBack() {
        // Four ways to end a job: releasing use, switching hotbar slot, logging out and dying.
        List<Runnable> endings = List.of(
                player::releaseUsingItem,
                () -> player.getInventory().selected = 1,
                () -> NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player)),
                () -> NeoForge.EVENT_BUS.post(new LivingDeathEvent(player, level.damageSources().generic())));
        for (Runnable ending : endings) {
            // Each round reselects slot 0, holds a fresh empty gun, puts powder in slot 4 and a
            // stick in the off hand. The use then borrows the powder into the off hand.
            player.getInventory().selected = 0;
            ItemStack gun = hold(SiegeworksItems.HAND_CANNON.get(), FirearmLoad.EMPTY);
            player.getInventory().setItem(4, new ItemStack(SiegeworksItems.BLACK_POWDER.get()));
            player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.STICK));
            use(gun);
            assertTrue(player.getOffhandItem().is(SiegeworksItems.BLACK_POWDER.get()));
            ending.run();
            // One tick after the job ends the stick and the powder are back where they were, and
            // the gun no longer has an action tag.
            tick(1);
            assertTrue(player.getOffhandItem().is(Items.STICK));
            assertTrue(player.getInventory().getItem(4).is(SiegeworksItems.BLACK_POWDER.get()));
            assertFalse(MinecraftVersionCompat.customData(gun).contains("FirearmAction"));
            player.stopUsingItem();
        }
    }

    @Test
    void theTooltipShowsBoreCaliberChargeAndMatch() {
        ItemStack gun = hold(SiegeworksItems.ARQUEBUS.get(), new FirearmLoad(Charge.READY, 12, true));
        List<Component> lines = new ArrayList<>();
        // The tooltip lines are caliber (15 for the arquebus), then charge, then match. The match
        // line holds the shot count and a nested lit or unlit component.
        gun.getItem().appendHoverText(gun, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        assertEquals("item.siegeworks.round_shot.caliber", key(lines.get(0)));
        assertEquals(15, ((TranslatableContents) lines.get(0).getContents()).getArgs()[0]);
        assertEquals("firearm.siegeworks.charge.ready", key(lines.get(1)));
        Object[] match = ((TranslatableContents) lines.get(2).getContents()).getArgs();
        assertEquals(12, match[0]);
        assertEquals("firearm.siegeworks.lit", key((Component) match[1]));
    }
}
