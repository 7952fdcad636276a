package me.calderia.siegeworks.entity.projectile;

import java.util.UUID;

import me.calderia.axiomata.ballistics.BallisticProjectile;
import me.calderia.siegeworks.data.profile.SiegeProfileCatalogs;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * A round shot in flight, flying by its physics profile and striking with damage scaled by its
 * speed.
 */
public class CannonProjectile extends BallisticProjectile {

    private ResourceLocation profile;
    private UUID blockActor;

    public CannonProjectile(EntityType<? extends CannonProjectile> type, Level level) {
        super(type, level);
    }

    protected LivingEntity livingTarget(Entity entity) {
        return entity instanceof LivingEntity living ? living : null;
    }

    public void setPhysicsProfile(ResourceLocation profile) {
        this.profile = profile;
        var physics = SiegeProfileCatalogs.PROJECTILES.get(profile);
        gravity = physics.gravity();
        drag = physics.drag();
    }

    /**
     * Blocks the shot reaches are acted on as this player.
     */
    public void reachBlocksAs(UUID player) {
        blockActor = player;
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        if (profile != null) tag.putString("Profile", profile.toString());
        if (blockActor != null) tag.putUUID("BlockActor", blockActor);
        tag.putDouble("BaseDamage", baseDamage);
        tag.putDouble("ReferenceSpeed", referenceSpeed);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // The profile is applied again so the loaded shot keeps its gravity and drag.
        if (tag.contains("Profile")) setPhysicsProfile(ResourceLocation.parse(tag.getString("Profile")));
        blockActor = tag.hasUUID("BlockActor") ? tag.getUUID("BlockActor") : null;
        baseDamage = tag.getDouble("BaseDamage");
        referenceSpeed = tag.getDouble("ReferenceSpeed");
    }
}
