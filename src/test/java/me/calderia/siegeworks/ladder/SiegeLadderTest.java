/*
 * Drives siege ladders in the server level from StandInLauncher: crafting and deploying them,
 * carrying and setting them against a wall, mobs and recruits climbing them, pushing them off with
 * a forked pole, copying and reloading them, and posing Epic Fight arms on a carried ladder.
 * fill() builds the floor and wall, with the wall's height read from wallHeight, which a test must
 * set before building. Most tests start from leaning(), which deploys a ladder, has the player
 * carry it and set it against the wall face at z 203, then waits for it to settle. cleanUp()
 * removes every ladder and the terrain and resets the player.
 */
package me.calderia.siegeworks.ladder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.electronwill.nightconfig.core.CommentedConfig;

import java.util.List;

import com.talhanation.recruits.entities.AbstractRecruitEntity;

import me.calderia.siegeworks.entity.siege.SiegeLadderEntity;
import me.calderia.siegeworks.gameplay.advancement.SiegeAdvancement;
import me.calderia.siegeworks.gameplay.firearm.FirearmActions;
import me.calderia.siegeworks.gameplay.ladder.LadderCarry;
import me.calderia.siegeworks.gameplay.ladder.LadderPush;
import me.calderia.siegeworks.gameplay.movement.ladder.LadderTraversalControl;
import me.calderia.siegeworks.item.FirearmItem;
import me.calderia.siegeworks.item.SiegeLadderDeploymentItem;
import me.calderia.siegeworks.registry.SiegeworksEntities;
import me.calderia.siegeworks.registry.SiegeworksItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModList;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.config.ModConfigs;
import net.neoforged.fml.loading.StandInLauncher;

import org.joml.Vector3f;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import yesman.epicfight.api.client.event.EpicFightClientEventHooks;
import yesman.epicfight.api.client.event.types.render.PrepareModelEvent;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/** A stone floor at y 63 and a wall two blocks high (top at y 66) whose face is at z 203. */
class SiegeLadderTest {
    /**
     * Centre column of the test area; the floor spans X - 3 to X + 3 and the wall X - 2 to X + 2.
     */
    static final int X = 200;
    private static final EntityType<AbstractRecruitEntity> RECRUIT = EntityType.Builder.<AbstractRecruitEntity>of(
            (type, level) -> new AbstractRecruitEntity(type, level) { }, MobCategory.CREATURE).sized(0.6F, 1.95F).build("recruit");
    /**
     * JUnit builds a new instance for every test, so start() runs again and wallHeight is back to
     * 2 each time.
     */
    final StandInLauncher.Handle h = StandInLauncher.start();
    final ServerLevel level = h.level();
    final ServerPlayer player = h.player();
    /** How high the wall rises above the floor. */
    int wallHeight = 2;

    @AfterEach
    void cleanUp() {
        // AABB.INFINITE also catches ladders that fell or were pushed away from the wall.
        for (SiegeLadderEntity ladder : level.getEntitiesOfClass(SiegeLadderEntity.class, AABB.INFINITE)) ladder.discard();
        // Clears with the current wallHeight, which covers the wall only if the test built it with
        // the same height.
        fill(Blocks.AIR);
        player.getInventory().clearContent();
        player.stopUsingItem();
        player.clientMessages.clear();
        // Pole tests pitch the player to 37 or -10, so the pitch is put back to level.
        player.setXRot(0.0F);
    }

    private void fill(net.minecraft.world.level.block.Block block) {
        // Floor: x 197 to 203, y 63, z 186 to 206, with its walking surface at y 64.
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(X - 3, 63, 186), new BlockPos(X + 3, 63, 206)))
            level.setBlock(pos, block.defaultBlockState(), 3);
        // Wall: x 198 to 202, z 203 to 206, from y 64 up to 63 + wallHeight; with height 2 the top
        // blocks are at y 65, so the wall top is at y 66, and with height 7 it is at y 71.
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(X - 2, 64, 203), new BlockPos(X + 2, 63 + wallHeight, 206)))
            level.setBlock(pos, block.defaultBlockState(), 3);
    }

    private void stand(double x, double y, double z, float yaw, float pitch) {
        player.moveTo(x, y, z, yaw, pitch);
        // The body yaw is set to match the head so the player faces one way as a whole.
        player.setYBodyRot(yaw);
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    /** Deploys a ladder of {@code sections} on the floor and returns it. */
    private SiegeLadderEntity deploy(int sections) {
        // The default floor block sits five blocks short of the wall face, at z 198.
        return deploy(sections, new BlockPos(X, 63, 198));
    }

    private SiegeLadderEntity deploy(int sections, BlockPos floor) {
        ItemStack stack = SiegeLadderDeploymentItem.withSections(new ItemStack(SiegeworksItems.SIEGE_LADDER_SPAWNER.get()), sections);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // Uses the stack on the upward face at the block's centre, the way a click on the floor
        // would.
        stack.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(floor.getCenter(), Direction.UP, floor, false)));
        // Searches only one block around the target, and exactly one ladder must have appeared
        // there.
        List<SiegeLadderEntity> ladders = level.getEntitiesOfClass(SiegeLadderEntity.class, new AABB(floor).inflate(1.0));
        assertEquals(1, ladders.size());
        return ladders.get(0);
    }

    /** Carries a fresh ladder of {@code sections} to the wall and sets it down against it. */
    private SiegeLadderEntity leaning(int sections) {
        fill(Blocks.STONE);
        // Laid away from the wall, where it has room.
        player.setYRot(180.0F);
        SiegeLadderEntity ladder = deploy(sections);
        // Stands 1.5 blocks in front of the wall face, at z 201.5, facing +z toward it.
        stand(X + 0.5, 64.0, 201.5, 0.0F, 0.0F);
        // The first interaction picks the ladder up, one tick lets the carry take hold, the second
        // sets it down, and 40 ticks let it settle.
        ladder.interact(player, InteractionHand.MAIN_HAND);
        tick(1);
        ladder.interact(player, InteractionHand.MAIN_HAND);
        tick(40);
        return ladder;
    }

    @Test
    void spawnerDeploysTheLadderAndTheExtensionCraftAddsASectionUpToFour() {
        fill(Blocks.STONE);
        ItemStack logs = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.withDefaultNamespace("oak_log")));
        ItemStack ladder = new ItemStack(SiegeworksItems.SIEGE_LADDER_SPAWNER.get());
        for (int sections = 2; sections <= 4; sections++) {
            // Pattern: log, stick, log on the top and middle rows, with the ladder in the centre
            // of the bottom row between two logs.
            CraftingInput grid = CraftingInput.of(3, 3, List.of(logs, new ItemStack(Items.STICK), logs, logs,
                    new ItemStack(Items.STICK), logs, logs, ladder, logs));
            // Each pass crafts the previous result, so the section count rises by one per pass: 2,
            // then 3, then 4.
            ladder = level.getRecipeManager().getRecipeFor(RecipeType.CRAFTING, grid, level).orElseThrow()
                    .value().assemble(grid, level.registryAccess());
            assertEquals(sections, SiegeLadderDeploymentItem.getSections(ladder));
        }
        CraftingInput full = CraftingInput.of(3, 3, List.of(logs, new ItemStack(Items.STICK), logs, logs,
                new ItemStack(Items.STICK), logs, logs, ladder, logs));
        // A four-section ladder matches no crafting recipe, so the extension stops at four.
        assertTrue(level.getRecipeManager().getRecipeFor(RecipeType.CRAFTING, full, level).isEmpty());

        SiegeLadderEntity deployed = deploy(3);
        assertEquals(3, deployed.getSections());
        // Three sections give a length of 9.0.
        assertEquals(9.0, deployed.length());
        // Deploying uses up the held spawner.
        assertTrue(player.getMainHandItem().isEmpty());
    }

    @Test
    void deployedLadderLiesStillWhereItIsPlaced() {
        // A separate stone strip, x 187 to 201 at z 170 to 171, outside the wall area.
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(X - 13, 63, 170), new BlockPos(X + 1, 63, 171)))
            level.setBlock(pos, Blocks.STONE.defaultBlockState(), 3);
        // Yaw 90 faces -x, so the ladder is laid along the strip.
        stand(X + 1.5, 64.0, 170.5, 90.0F, 0.0F);
        for (int sections : new int[] {2, 4}) {
            SiegeLadderEntity ladder = deploy(sections, new BlockPos(X, 63, 170));
            Vec3 placed = ladder.position();
            for (int i = 0; i < 20; i++) {
                tick(1);
                // The ladder must stay within 0.1 of where it was placed on every one of 20 ticks.
                assertEquals(0.0, ladder.position().distanceTo(placed), 0.1);
            }
            // 90 degrees is the lean of a ladder lying flat, as the fallen ladder later shows.
            assertEquals(90.0, ladder.getLeanAngleDegrees(), 1.0);
            ladder.discard();
        }
        // fill() does not cover this strip, so it is cleared here.
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(X - 13, 63, 170), new BlockPos(X + 1, 63, 171)))
            level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    @Test
    void carriedLadderBlocksFirearmsAndIsSetDownLeaningOnTheWallOrFalls() {
        fill(Blocks.STONE);
        SiegeLadderEntity ladder = deploy(1);
        stand(X + 0.5, 64.0, 201.5, 0.0F, 0.0F);
        ladder.interact(player, InteractionHand.MAIN_HAND);
        tick(2);
        assertTrue(LadderCarry.isCarrying(player));
        // While carried, the ladder sits on the grip centre rendered at partial tick 1.
        assertEquals(0.0, ladder.position().distanceTo(LadderCarry.renderedGripCenter(player, 1.0F)), 1.0e-6);
        ItemStack gun = new ItemStack(SiegeworksItems.HAND_CANNON.get());
        // begin refuses to start any firearm action while a ladder is carried.
        assertFalse(FirearmActions.begin(player, gun, (FirearmItem) gun.getItem()));

        // The second interaction releases the ladder at once, before any tick.
        ladder.interact(player, InteractionHand.MAIN_HAND);
        assertFalse(LadderCarry.isCarrying(player));
        tick(40);
        // At rest on the wall's edge (z 203, y 66), its top a little beyond it.
        assertEquals(25.0, ladder.getLeanAngleDegrees(), 1.0);
        // The top rests 0.2 beyond the face at z 203.
        assertEquals(203.2, ladder.topPoint().z, 0.1);
        assertEquals(64.0, ladder.getY(), 0.1);

        // Turned away from the wall, the next ladder has nothing to lean on and falls flat.
        SiegeLadderEntity loose = deploy(1);
        // Yaw 180 faces -z, away from the wall, so nothing is there to lean on.
        stand(X + 0.5, 64.0, 200.5, 180.0F, 0.0F);
        loose.interact(player, InteractionHand.MAIN_HAND);
        tick(1);
        loose.interact(player, InteractionHand.MAIN_HAND);
        tick(60);
        assertEquals(90.0, loose.getLeanAngleDegrees(), 2.0);
        // Flat on the floor, its top lies at the floor surface, y 64.
        assertEquals(64.0, loose.topPoint().y, 0.2);
    }

    @Test
    void climberIsGuidedUpTheRungsWithoutTravelOrFallDamageAndStandsOnTheWall() {
        SiegeLadderEntity ladder = leaning(1);
        Wolf wolf = assertInstanceOf(Wolf.class, EntityType.WOLF.create(level));
        wolf.moveTo(X + 0.5, 64.0, 200.5, 0.0F, 0.0F);
        level.addFreshEntity(wolf);
        // approach hands the wolf to the ladder control; the loop runs while that control owns its
        // navigation, for at most 60 ticks.
        LadderTraversalControl.approach(wolf, ladder);
        int climbed = 0;
        for (int i = 0; i < 60 && LadderTraversalControl.ownsNavigation(wolf); i++) {
            double y = wolf.getY();
            // Vanilla travel would drop it by this, and land it with damage from this fall.
            wolf.setDeltaMovement(0.0, -1.0, 0.0);
            wolf.fallDistance = 5.0F;
            tick(1);
            // Only ticks on which the control moved it up are checked: each lifts exactly 0.2,
            // zeroes its motion and fall distance, and counts it as the ladder's one climber.
            if (LadderTraversalControl.controls(wolf) && wolf.getY() > y) {
                climbed++;
                assertEquals(y + 0.2, wolf.getY(), 1.0e-9);
                assertEquals(Vec3.ZERO, wolf.getDeltaMovement());
                assertEquals(0.0F, wolf.fallDistance);
                assertEquals(1, ladder.climberCount());
            }
        }
        tick(5);
        // At least 10 steps of 0.2 make the 2 blocks from the floor at 64 to the wall top at 66.
        assertTrue(climbed >= 10);
        assertEquals(0, ladder.climberCount());
        assertEquals(66.0, wolf.getY(), 0.01);
        // Past z 203.5 puts it over the wall, whose blocks start at z 203.
        assertTrue(wolf.getZ() > 203.5);
        // Full health shows the forced fall distance never turned into damage.
        assertEquals(wolf.getMaxHealth(), wolf.getHealth());
        wolf.discard();
    }

    @Test
    void climberStepsOffOntoTheWallTopItReaches() {
        wallHeight = 7;
        SiegeLadderEntity ladder = leaning(4);
        // A wall of height 7 has its top at y 71; the four-section ladder's top rises 3.9 above
        // it.
        assertEquals(3.9, ladder.topPoint().y - 71.0, 0.1);
        Wolf wolf = assertInstanceOf(Wolf.class, EntityType.WOLF.create(level));
        wolf.moveTo(X + 0.5, 64.0, 197.5, 0.0F, 0.0F);
        level.addFreshEntity(wolf);
        LadderTraversalControl.approach(wolf, ladder);
        double highest = 0.0;
        // Tracks the highest point reached over 100 ticks, updating after each tick.
        for (int i = 0; i < 100; i++, highest = Math.max(highest, wolf.getY())) tick(1);
        // The wolf steps off at the wall top, not at the higher ladder top, so it never rises more
        // than 0.25 above 71.
        assertEquals(71.0, highest, 0.25);
        assertEquals(71.0, wolf.getY(), 0.01);
        assertTrue(wolf.getZ() > 203.5);
        assertEquals(wolf.getMaxHealth(), wolf.getHealth());
        wolf.discard();
    }

    @Test
    void aClimberStepsUpOntoAWallTopJustAboveTheLaddersTop() {
        wallHeight = 6;
        SiegeLadderEntity ladder = leaning(2);
        // With the wall top at 70, the two-section ladder ends 0.54 below it, so the climber has
        // to step up off the ladder.
        assertEquals(-0.54, ladder.topPoint().y - 70.0, 0.05);
        Wolf wolf = assertInstanceOf(Wolf.class, EntityType.WOLF.create(level));
        wolf.moveTo(X + 0.5, 64.0, 199.5, 0.0F, 0.0F);
        level.addFreshEntity(wolf);
        LadderTraversalControl.approach(wolf, ladder);
        tick(60);
        assertEquals(70.0, wolf.getY(), 0.01);
        assertTrue(wolf.getZ() > 203.5);
        assertEquals(wolf.getMaxHealth(), wolf.getHealth());
        wolf.discard();
    }

    @Test
    void aRecruitFollowingItsOwnerClimbsTheLadderTheOwnerClimbed() {
        // The follow behaviour needs the recruits mod loaded.
        assertTrue(ModList.get().isLoaded("recruits"));
        wallHeight = 7;
        SiegeLadderEntity ladder = leaning(4);
        AbstractRecruitEntity recruit = RECRUIT.create(level);
        recruit.moveTo(X + 0.5, 64.0, 196.5, 0.0F, 0.0F);
        recruit.setOwnerUUID(player.getUUID());
        level.addFreshEntity(recruit);
        // Just up: the owner stands on the wall top by the ladder.
        stand(X + 0.5, 71.0, 204.5, 0.0F, 0.0F);
        tick(20);
        // Before the follow state is set, 20 ticks leave the recruit on the floor at exactly 64.
        assertEquals(64.0, recruit.getY());
        recruit.setFollowState(1);
        // Runs until the recruit reaches the wall top at 71, or for at most 100 ticks.
        for (int i = 0; i < 100 && recruit.getY() < 71.0; i++) {
            tick(1);
            // Guided on the rungs, the recruit's own travel does not move it.
            if (ladder.climberCount() > 0) assertEquals(Vec3.ZERO, recruit.getDeltaMovement());
        }
        tick(5);
        assertEquals(71.0, recruit.getY(), 0.01);
        assertTrue(recruit.getZ() > 203.5);
        assertEquals(recruit.getMaxHealth(), recruit.getHealth());
        assertEquals(0, ladder.climberCount());
        recruit.discard();
    }

    private TranslatableContents lastMessage() {
        // Throws when no message has been sent yet or the last one is not a translatable message.
        return (TranslatableContents) player.clientMessages.get(player.clientMessages.size() - 1).message().getContents();
    }

    /** Braces with {@code pole} from the wall top until the ladder goes; the ticks that took. */
    private int pushOff(ItemStack pole) {
        player.setItemInHand(InteractionHand.MAIN_HAND, pole);
        // Stands on the wall top at z 204.5, facing 180 toward the ladder and pitched 37 down.
        stand(X + 0.5, 64.0 + wallHeight, 204.5, 180.0F, 37.0F);
        // One use starts the brace; after that only ticks pass until the pushed message appears,
        // and the count of those ticks is returned, at most 400.
        pole.use(level, player, InteractionHand.MAIN_HAND);
        for (int ticks = 1; ticks <= 400; ticks++) {
            tick(1);
            if (lastMessage().getKey().equals("message.siegeworks.ladder.pushed")) return ticks;
        }
        throw new AssertionError("never pushed off: " + lastMessage().getKey());
    }

    @Test
    void forkedPoleOnTheWallTopRaisesThenPushesTheLadderOff() {
        SiegeLadderEntity ladder = leaning(1);
        ItemStack pole = new ItemStack(SiegeworksItems.FORKED_POLE.get());
        // Clears the recorded sounds so only the push's sounds are checked.
        level.sounds.clear();
        pushOff(pole);
        // The first argument of each pushing message is its progress; it must start at 0, never
        // fall and end at 90 or more.
        List<Integer> shown = player.clientMessages.stream().map(m -> (TranslatableContents) m.message().getContents())
                .filter(t -> t.getKey().equals("message.siegeworks.ladder.pushing")).map(t -> (Integer) t.getArgs()[0]).toList();
        assertEquals(0, shown.get(0));
        assertEquals(shown.stream().sorted().toList(), shown);
        assertTrue(shown.get(shown.size() - 1) >= 90);
        // A completed push costs the pole one point of durability.
        assertEquals(1, pole.getDamageValue());
        // The wood-break sound plays beyond z 202, by the wall.
        assertTrue(level.sounds.stream().anyMatch(sound -> sound.sound() == SoundEvents.WOOD_BREAK && sound.z() > 202.0));
        assertTrue(SiegeAdvancement.REPEL_THE_ASSAULT.isDone(player));
        // After the push no one braces the ladder any more.
        assertEquals(-1, ladder.bracerId());
        tick(40);
        // A lean below -80 means it fell flat on the far side from the wall, opposite the +25 it
        // leaned at.
        assertTrue(ladder.getLeanAngleDegrees() < -80.0F);
    }

    @Test
    void aCompletedPushEndsThePolesUseAndTheLadderFallsAway() {
        wallHeight = 7;
        SiegeLadderEntity ladder = leaning(4);
        ItemStack pole = new ItemStack(SiegeworksItems.FORKED_POLE.get());
        pushOff(pole);
        tick(80);
        // The pole's use ends by itself once the push completes.
        assertFalse(player.isUsingItem());
        assertEquals(1, pole.getDamageValue());
        assertTrue(ladder.getLeanAngleDegrees() < -80.0F);
    }

    @Test
    void aHeldUseDoesNotCatchTheLadderItPushedOff() {
        wallHeight = 4;
        SiegeLadderEntity ladder = leaning(2);
        ItemStack pole = new ItemStack(SiegeworksItems.FORKED_POLE.get());
        pushOff(pole);
        // The key stays down: the client starts a new use on the tick after the last one ends.
        for (int i = 0; i < 60; i++) {
            // Starts a new use on each tick the last one has ended; the falling ladder must still
            // not be braced again.
            if (!player.isUsingItem()) pole.use(level, player, InteractionHand.MAIN_HAND);
            tick(1);
        }
        assertTrue(ladder.getLeanAngleDegrees() < -80.0F);
    }

    @Test
    void aLadderIsCopiedAndReloadedWhereItStands() {
        wallHeight = 4;
        // Checked for a ladder leaning on the wall and for one lying flat on the floor.
        for (SiegeLadderEntity ladder : List.of(leaning(2), deploy(2, new BlockPos(X, 63, 190)))) {
            // The client's copy, placed from the spawn packet before the ladder's data arrive.
            SiegeLadderEntity seen = SiegeworksEntities.SIEGE_LADDER.get().create(new ClientLevel(Level.OVERWORLD, level.getRecipeManager()));
            // Only position, yaw and a pitch of 0 are given, as the spawn packet would, before the
            // synced data are applied.
            seen.moveTo(ladder.getX(), ladder.getY(), ladder.getZ(), ladder.getYRot(), 0.0F);
            seen.getEntityData().assignValues(ladder.getEntityData().getNonDefaultValues());
            assertEquals(ladder.position(), seen.position());
            SiegeLadderEntity loaded = SiegeworksEntities.SIEGE_LADDER.get().create(level);
            // A save and load through NBT must leave the ladder's position the same.
            loaded.load(ladder.saveWithoutId(new CompoundTag()));
            assertEquals(ladder.position(), loaded.position());
        }
    }

    @Test
    void theClientForgetsWhoBracesWhenItsLevelUnloads() {
        SiegeLadderEntity ladder = leaning(1);
        ItemStack pole = new ItemStack(SiegeworksItems.FORKED_POLE.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, pole);
        // The wall top is at 66 here, since wallHeight stays 2.
        stand(X + 0.5, 66.0, 204.5, 180.0F, 37.0F);
        pole.use(level, player, InteractionHand.MAIN_HAND);
        tick(2);
        Minecraft mc = Minecraft.getInstance();
        ClientLevel before = mc.level;
        LocalPlayer local = mc.player;
        // The original client level and player are put back in finally, so later tests use them
        // again.
        mc.level = new ClientLevel(Level.OVERWORLD, level.getRecipeManager());
        try {
            // The client's copy of the ladder, with the data the server sends it.
            SiegeLadderEntity seen = SiegeworksEntities.SIEGE_LADDER.get().create(mc.level);
            // Only the server's non-default synced values are applied, as the client receives
            // them.
            seen.getEntityData().assignValues(ladder.getEntityData().getNonDefaultValues());
            mc.level.addFreshEntity(seen);
            // Ticking the client level lets its copy of the ladder register the bracer.
            mc.level.tick();
            assertTrue(LadderPush.isBracing(player));
            mc.disconnect();
            // Disconnecting unloads the client level, and bracing must be forgotten with it.
            assertFalse(LadderPush.isBracing(player));
        } finally {
            mc.level = before;
            mc.player = local;
        }
    }

    @Test
    void fromBelowThePlayerIsToldToPushFromTheTopAndPushTimeFollowsTheConfig() {
        SiegeLadderEntity ladder = leaning(1);
        ItemStack pole = new ItemStack(SiegeworksItems.FORKED_POLE.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, pole);
        // Standing on the floor below, pitched 10 up, the player cannot brace.
        stand(X + 0.5, 64.0, 201.0, 0.0F, -10.0F);
        pole.use(level, player, InteractionHand.MAIN_HAND);
        // The player is told to push from the top, and the ladder gets no bracer.
        assertEquals("message.siegeworks.ladder.push_from_top", lastMessage().getKey());
        assertEquals(-1, ladder.bracerId());

        // Tick count for a push at the normal 2-second setting, which the finally block restores.
        int usual = pushOff(pole);
        // Removed so the ladder from the next leaning() call is the only one.
        ladder.discard();
        CommentedConfig file = ModConfigs.getModConfigs("siegeworks").stream()
                .filter(config -> config.getFileName().equals("siegeworks-server.toml"))
                .map(ModConfig::getLoadedConfig).findFirst().orElseThrow().config();
        try {
            // Doubling the push time from 2.0 to 4.0 seconds should double the ticks, a ratio of 2
            // within 0.1.
            file.set("ladder_push.seconds", 4.0);
            leaning(1);
            assertEquals(2.0, pushOff(pole) / (double) usual, 0.1);
        } finally {
            file.set("ladder_push.seconds", 2.0);
        }
    }

    @Test
    void epicFightPutsBothHandsOnTheCarriedLaddersRails() {
        assertTrue(ModList.get().isLoaded("epicfight"));
        SiegeLadderEntity ladder = deploy(1);
        stand(X + 0.5, 64.0, 199.5, 90.0F, 0.0F);
        ladder.interact(player, InteractionHand.MAIN_HAND);
        tick(1);
        LivingEntityPatch<ServerPlayer> patch = new LivingEntityPatch<>(player);
        // Posting the prepare-model event makes the rig pose the arms for the carried ladder.
        EpicFightClientEventHooks.Render.PREPARE_MODEL_TO_RENDER.post(new PrepareModelEvent(patch, 1.0F));
        OpenMatrix4f[] posed = patch.getArmature().getPoseMatrices();
        // Converts each hand joint's pose to a Mojang matrix and takes its translation as the
        // hand's position.
        Vector3f right = OpenMatrix4f.exportToMojangMatrix(posed[patch.getArmature().searchJointByName("Tool_R").getId()]).getTranslation(new Vector3f());
        Vector3f left = OpenMatrix4f.exportToMojangMatrix(posed[patch.getArmature().searchJointByName("Tool_L").getId()]).getTranslation(new Vector3f());
        // The model turns only about the vertical, so heights and the hands' spacing carry over.
        double railHeight = LadderCarry.renderedGripCenter(player, 1.0F).y - player.getY() - 1.5 / 16.0;
        assertEquals(railHeight, right.y, 0.02);
        assertEquals(railHeight, left.y, 0.02);
        // The hands sit 0.75 apart, one on each rail.
        assertEquals(0.75, right.distance(left), 0.02);
    }
}
