/*
 * Checks two ownership rules: SiegeAccess.allows decides who may use an engine, and
 * SiegeAdvancement.isOpponent decides whether a player opposes an owned entity. Owners come from
 * the deploying player, the owner UUID passed to TowerTesting.wolf, or a resolver registered with
 * SiegePlayerAttributionRegistry, and alliance comes from the server scoreboard's teams. Each test
 * adds its own team names, since vanilla addPlayerTeam throws on a name already on the scoreboard.
 */
package me.calderia.siegeworks.tower;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.calderia.siegeworks.api.SiegePlayerAttributionRegistry;
import me.calderia.siegeworks.entity.siege.SiegeTowerEntity;
import me.calderia.siegeworks.gameplay.advancement.SiegeAdvancement;
import me.calderia.siegeworks.gameplay.ownership.SiegeAccess;
import me.calderia.siegeworks.registry.SiegeworksEntities;
import me.calderia.siegeworks.registry.SiegeworksItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class OwnershipTest {
    private final ServerLevel level = StandInLauncher.start().level();
    private final Scoreboard scoreboard = level.getServer().getScoreboard();
    private final List<Entity> spawned = new ArrayList<>();

    @AfterEach
    void cleanUp() {
        spawned.forEach(Entity::discard);
    }

    /**
     * Joins the player to the team by scoreboard name when one is given; a null team leaves the
     * player on none. The player is recorded for cleanup either way.
     */
    private ServerPlayer player(String name, PlayerTeam team) {
        ServerPlayer player = TowerTesting.player(name);
        if (team != null) scoreboard.addPlayerToTeam(player.getScoreboardName(), team);
        spawned.add(player);
        return player;
    }

    @Test
    void theOwnerAndTheirTeamUseAnEngineAndOthersAreRefused() {
        PlayerTeam red = scoreboard.addPlayerTeam("red"), blue = scoreboard.addPlayerTeam("blue");
        ServerPlayer owner = player("Builder", red), mate = player("Mate", red);
        ServerPlayer rival = player("Rival", blue), loner = player("Loner", null);
        SiegeTowerEntity tower = TowerTesting.deploy(owner, SiegeworksItems.SIEGE_TOWER_SPAWNER.get(), SiegeTowerEntity.class, new BlockPos(500, 64, 500));
        spawned.add(tower);

        // The owner and a teammate may use the tower; a player on another team and one on no team
        // may not.
        assertTrue(SiegeAccess.allows(owner, tower, SiegeAccess.Action.USE));
        assertTrue(SiegeAccess.allows(mate, tower, SiegeAccess.Action.USE));
        assertFalse(SiegeAccess.allows(rival, tower, SiegeAccess.Action.USE));
        assertFalse(SiegeAccess.allows(loner, tower, SiegeAccess.Action.USE));

        // Made straight from the entity type rather than deployed, so it has no owner, and then
        // even the rival is allowed.
        SiegeTowerEntity unowned = SiegeworksEntities.SIEGE_TOWER_ENTITY.get().create(level);
        assertTrue(SiegeAccess.allows(rival, unowned, SiegeAccess.Action.USE));
    }

    @Test
    void opponentsFollowOwnersTeamsAndRegisteredResolvers() {
        PlayerTeam green = scoreboard.addPlayerTeam("green"), gold = scoreboard.addPlayerTeam("gold");
        ServerPlayer shooter = player("Archer", green), ally = player("Squire", green);
        ServerPlayer enemy = player("Foe", gold), loner = player("Hermit", null);
        // Each wolf is owned by the given UUID, or by nobody for null.
        Wolf own = TowerTesting.wolf(level, 510, 64, 510, shooter.getUUID());
        Wolf allied = TowerTesting.wolf(level, 511, 64, 510, ally.getUUID());
        Wolf hostile = TowerTesting.wolf(level, 512, 64, 510, enemy.getUUID());
        Wolf stray = TowerTesting.wolf(level, 513, 64, 510, null);
        spawned.addAll(List.of(own, allied, hostile, stray));

        assertFalse(SiegeAdvancement.isOpponent(shooter, own));
        assertFalse(SiegeAdvancement.isOpponent(shooter, allied));
        assertTrue(SiegeAdvancement.isOpponent(shooter, hostile));
        // A player on no team opposes every other owner.
        assertTrue(SiegeAdvancement.isOpponent(loner, allied));
        // A wolf with no owner is no opponent, even to a player on a team.
        assertFalse(SiegeAdvancement.isOpponent(shooter, stray));

        UUID claimed = ally.getUUID();
        // The resolver names the ally as the stray's player, so the stray now counts as on the
        // ally's team: the enemy opposes it and the shooter still does not.
        SiegePlayerAttributionRegistry.register(entity -> entity == stray ? claimed : null);
        assertTrue(SiegeAdvancement.isOpponent(enemy, stray));
        assertFalse(SiegeAdvancement.isOpponent(shooter, stray));
    }

    @Test
    void anOfflineOwnersTeamMatesStillUseTheirEngineAndDoNotOpposeTheirWolf() {
        PlayerTeam teal = scoreboard.addPlayerTeam("teal"), pink = scoreboard.addPlayerTeam("pink");
        ServerPlayer owner = player("Absent", teal), mate = player("Warden", teal), rival = player("Intruder", pink);
        SiegeTowerEntity tower = TowerTesting.deploy(owner, SiegeworksItems.SIEGE_TOWER_SPAWNER.get(), SiegeTowerEntity.class, new BlockPos(520, 64, 500));
        Wolf wolf = TowerTesting.wolf(level, 521, 64, 510, owner.getUUID());
        spawned.addAll(List.of(tower, wolf));
        // Takes the owner off the server's player list, so the checks below run against an owner
        // who is not online.
        level.getServer().getPlayerList().remove(owner);

        mate.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.WHITE_BANNER));
        // Installing a banner needs use access, so the filled first slot shows the mate was let
        // in.
        tower.interact(mate, InteractionHand.MAIN_HAND);
        assertFalse(tower.getBanners().get(0).isEmpty());
        assertFalse(SiegeAdvancement.isOpponent(mate, wolf));
        // The rival is still refused and still opposes the wolf, so the offline owner's team is
        // still known.
        assertFalse(SiegeAccess.allows(rival, tower, SiegeAccess.Action.USE));
        assertTrue(SiegeAdvancement.isOpponent(rival, wolf));
    }
}
