package me.calderia.siegeworks.entity.siege;

import me.calderia.siegeworks.entity.base.AbstractSiegeEntity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class SiegeLadderEntity extends AbstractSiegeEntity {

    public SiegeLadderEntity(EntityType<? extends SiegeLadderEntity> type, Level level) {
        super(type, level);
    }

    public void braceWith(Player player, InteractionHand hand) {
        throw new UnsupportedOperationException("[ladders]");
    }

    public boolean isCarried() {
        throw new UnsupportedOperationException("[ladders]");
    }

    public boolean isFullyBuilt() {
        throw new UnsupportedOperationException("[ladders]");
    }

    public float getLeanAngleDegrees() {
        throw new UnsupportedOperationException("[ladders]");
    }

    public Vec3 topPoint() {
        throw new UnsupportedOperationException("[ladders]");
    }

    public Vec3 uphillVector() {
        throw new UnsupportedOperationException("[ladders]");
    }

    public int climberCount() {
        throw new UnsupportedOperationException("[ladders]");
    }

    public void pushOffWall() {
        throw new UnsupportedOperationException("[ladders]");
    }

    public int bracerId() {
        throw new UnsupportedOperationException("[ladders]");
    }
}
