package me.calderia.siegeworks.entity.base;

import me.calderia.axiomata.ballistics.BallisticProjectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * A projectile thrown by a siege engine; mantlets screen these differently from small arms.
 */
public class SiegeProjectile extends BallisticProjectile {

    public SiegeProjectile(EntityType<? extends SiegeProjectile> type, Level level) {
        super(type, level);
    }
}
