package me.calderia.siegeworks.entity.projectile;

import java.util.UUID;

import me.calderia.axiomata.ballistics.BallisticProjectile;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * A round shot in flight, flying by its physics profile and striking with damage scaled by its
 * speed.
 */
public class CannonProjectile extends BallisticProjectile {

    public CannonProjectile(EntityType<? extends CannonProjectile> type, Level level) {
        super(type, level);
    }

    @Override
    protected BallisticProjectile.EntityImpact impactTarget(Entity entity, Vec3 hitPoint) {
        throw new UnsupportedOperationException("[firearms]");
    }

    protected LivingEntity livingTarget(Entity entity) {
        throw new UnsupportedOperationException("[firearms]");
    }

    protected void playPenetrationReport(ServerLevel level, Vec3 pos) {
    }

    protected void playImpactReport(ServerLevel level, Vec3 pos, float volume, float pitch) {
    }

    public void setPhysicsProfile(ResourceLocation profile) {
        throw new UnsupportedOperationException("[firearms]");
    }

    public void reachBlocksAs(UUID player) {
        throw new UnsupportedOperationException("[firearms]");
    }

    public void setBaseDamage(double damage) {
        throw new UnsupportedOperationException("[firearms]");
    }

    public void setReferenceSpeed(double speed) {
        throw new UnsupportedOperationException("[firearms]");
    }
}
