package me.calderia.siegeworks.tower;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;

/** Shared set-up of the tower tests: players, wolves and engines deployed the way a player does it. */
final class TowerTesting {
    private TowerTesting() {
    }

    static ServerPlayer player(String name) {
        ServerLevel level = StandInLauncher.start().level();
        ServerPlayer player = new ServerPlayer(level.getServer(), level, name);
        level.getServer().getPlayerList().placeNewPlayer(player);
        return player;
    }

    /** Uses a deployment item on the top of the block below {@code at}; returns what it spawned. */
    static <T extends Entity> T deploy(ServerPlayer player, Item spawner, Class<T> type, BlockPos at) {
        use(player, new ItemStack(spawner), at);
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        return player.level().getEntitiesOfClass(type, new AABB(at)).get(0);
    }

    /** Uses the spawner in the main hand on the top of the block below {@code at}; returns what it answered. */
    static InteractionResult use(ServerPlayer player, ItemStack spawner, BlockPos at) {
        player.setItemInHand(InteractionHand.MAIN_HAND, spawner);
        return spawner.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(at.getCenter(), Direction.UP, at.below(), false)));
    }

    static Wolf wolf(ServerLevel level, double x, double y, double z, UUID owner) {
        Wolf wolf = EntityType.WOLF.create(level);
        wolf.moveTo(x, y, z, 0.0F, 0.0F);
        wolf.setOwnerUUID(owner);
        level.addFreshEntity(wolf);
        return wolf;
    }
}
