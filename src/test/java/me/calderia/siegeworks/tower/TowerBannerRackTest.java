/*
 * Covers the siege tower's banner rack: banners fill the slots one per use with a message naming
 * the slot, and filling the last slot grants the FLY_YOUR_COLOURS advancement. Shears take the
 * last banner back into the inventory, or drop it at the player when there is no room. A player
 * without use access is refused, and banners survive a save and load and are drawn on the tower.
 * Shorn banners that drop as items are discarded in cleanUp along with the recorded owners and
 * towers.
 */
package me.calderia.siegeworks.tower;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import me.calderia.siegeworks.client.entity.siegetower.SiegeTowerRenderer;
import me.calderia.siegeworks.entity.siege.SiegeTowerEntity;
import me.calderia.siegeworks.gameplay.advancement.SiegeAdvancement;
import me.calderia.siegeworks.registry.SiegeworksEntities;
import me.calderia.siegeworks.registry.SiegeworksItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class TowerBannerRackTest {
    private final ServerLevel level = StandInLauncher.start().level();
    private final List<Entity> spawned = new ArrayList<>();

    @AfterEach
    void cleanUp() {
        spawned.forEach(Entity::discard);
        // AABB.INFINITE catches a dropped banner wherever it landed.
        level.getEntitiesOfClass(ItemEntity.class, AABB.INFINITE).forEach(Entity::discard);
    }

    private SiegeTowerEntity tower(ServerPlayer owner, int x) {
        spawned.add(owner);
        SiegeTowerEntity tower = TowerTesting.deploy(owner, SiegeworksItems.SIEGE_TOWER_SPAWNER.get(), SiegeTowerEntity.class, new BlockPos(x, 64, 400));
        spawned.add(tower);
        return tower;
    }

    private static void use(SiegeTowerEntity tower, Player player, ItemStack held) {
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        tower.interact(player, InteractionHand.MAIN_HAND);
    }

    private static TranslatableContents lastMessage(Player player) {
        // Reads the key and arguments of the player's latest chat message; it throws if no message
        // was received or if the latest one is not translatable.
        return (TranslatableContents) player.clientMessages.get(player.clientMessages.size() - 1).message().getContents();
    }

    @Test
    void bannersFillTheRackInTurnAndShearsTakeTheLastBack() {
        ServerPlayer owner = TowerTesting.player("Standard");
        SiegeTowerEntity tower = tower(owner, 400);
        ItemStack banners = new ItemStack(Items.WHITE_BANNER, 5);

        for (int slot = 1; slot <= SiegeTowerEntity.BANNER_SLOTS; slot++) {
            // Checked before each install, so only filling the last slot grants the advancement.
            assertFalse(SiegeAdvancement.FLY_YOUR_COLOURS.isDone(owner));
            use(tower, owner, banners);
            assertEquals("message.siegeworks.siege_tower.banner_installed", lastMessage(owner).getKey());
            // The message arguments are the slot just filled and the slot count.
            assertArrayEquals(new Object[] {slot, SiegeTowerEntity.BANNER_SLOTS}, lastMessage(owner).getArgs());
        }
        // With one banner taken per install, five leaving one means the rack has four slots.
        assertEquals(1, banners.getCount());
        assertTrue(SiegeAdvancement.FLY_YOUR_COLOURS.isDone(owner));

        use(tower, owner, banners);
        // A full rack is refused with its own message and takes nothing.
        assertEquals("message.siegeworks.siege_tower.banners_full", lastMessage(owner).getKey());
        assertEquals(1, banners.getCount());

        ItemStack shears = new ItemStack(Items.SHEARS);
        // setItemInHand replaced the leftover banner with the shears, so the one white banner
        // stack found afterwards is the banner shorn off the last slot.
        use(tower, owner, shears);
        assertEquals(1, shears.getDamageValue());
        assertTrue(tower.getBanners().get(SiegeTowerEntity.BANNER_SLOTS - 1).isEmpty());
        assertFalse(tower.getBanners().get(SiegeTowerEntity.BANNER_SLOTS - 2).isEmpty());
        assertEquals(1, owner.getInventory().items.stream().filter(stack -> stack.is(Items.WHITE_BANNER)).count());

        // With no room left, the banner shorn off drops at the player.
        for (int i = 0; i < owner.getInventory().items.size(); i++) owner.getInventory().items.set(i, new ItemStack(Items.STICK, 64));
        // The loop also overwrote the hand slot, and use puts the shears back; with the inventory
        // full, the shorn banner drops as an item.
        use(tower, owner, shears);
        assertTrue(level.getEntitiesOfClass(ItemEntity.class, AABB.INFINITE).stream().anyMatch(item -> item.getItem().is(Items.WHITE_BANNER)));
        assertEquals(2, shears.getDamageValue());
    }

    @Test
    void aPlayerWithoutUseAccessIsRefusedTheRackAndTheCoverings() {
        ServerPlayer owner = TowerTesting.player("Castellan");
        SiegeTowerEntity tower = tower(owner, 404);
        ServerPlayer stranger = TowerTesting.player("Raider");
        spawned.add(stranger);
        ItemStack banner = new ItemStack(Items.WHITE_BANNER);
        ItemStack hides = new ItemStack(Items.LEATHER, 32);

        use(tower, stranger, banner);
        use(tower, stranger, hides);
        assertFalse(tower.hasLeatherBottom());
        // The owner fits a bottom covering so the stranger's shears have something to be refused
        // from taking off.
        use(tower, owner, new ItemStack(Items.LEATHER, 32));
        use(tower, stranger, new ItemStack(Items.SHEARS));

        assertEquals("message.siegeworks.siege_tower.customization_not_owner", lastMessage(stranger).getKey());
        // One refusal message for each of the stranger's three attempts, with the banner and hide
        // stacks left whole.
        assertEquals(3, stranger.clientMessages.size());
        assertEquals(1, banner.getCount());
        assertEquals(32, hides.getCount());
        assertTrue(tower.getBanners().get(0).isEmpty());
        assertTrue(tower.hasLeatherBottom());
    }

    @Test
    void bannersSurviveSaveAndLoadAndAreDrawnOnTheTower() {
        ServerPlayer owner = TowerTesting.player("Herald");
        SiegeTowerEntity tower = tower(owner, 408);
        use(tower, owner, new ItemStack(Items.WHITE_BANNER, 2));
        // The hand still holds the same stack, now down to one banner, which fills the second
        // slot.
        use(tower, owner, owner.getMainHandItem());

        SiegeTowerEntity loaded = SiegeworksEntities.SIEGE_TOWER_ENTITY.get().create(level);
        // The fresh tower gets its state only from the saved tag, so the banners it holds came
        // through save and load.
        loaded.load(tower.saveWithoutId(new CompoundTag()));
        assertTrue(loaded.getBanners().get(0).is(Items.WHITE_BANNER) && loaded.getBanners().get(1).is(Items.WHITE_BANNER));
        assertTrue(loaded.getBanners().get(2).isEmpty());

        var renderer = Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(loaded);
        assertInstanceOf(SiegeTowerRenderer.class, renderer);
        // The banner atlas render type, under which the banner cloth's vertices are collected.
        RenderType cloth = RenderType.entityNoOutline(ModelBakery.BANNER_BASE.atlasLocation());
        // Each render gets its own immediate buffer source, so the two vertex counts are kept
        // apart.
        MultiBufferSource.BufferSource withBanners = MultiBufferSource.immediate();
        renderer.render(loaded, 0.0F, 0.0F, new PoseStack(), withBanners, LightTexture.FULL_BRIGHT);
        loaded.getBanners().removeLast();
        MultiBufferSource.BufferSource withOne = MultiBufferSource.immediate();
        renderer.render(loaded, 0.0F, 0.0F, new PoseStack(), withOne, LightTexture.FULL_BRIGHT);

        assertFalse(withOne.vertices(cloth).isEmpty());
        assertEquals(2 * withOne.vertices(cloth).size(), withBanners.vertices(cloth).size());
    }
}
