package me.calderia.siegeworks.entity.projectile;

import java.util.UUID;

import me.calderia.axiomata.ballistics.BallisticProjectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * A hwacha rocket.
 */
public class SingijeonProjectile extends BallisticProjectile {

    public SingijeonProjectile(EntityType<? extends SingijeonProjectile> type, Level level) {
        super(type, level);
    }

    /** The volley the launching hwacha started, or null. */
    public @Nullable UUID advancementVolley() {
        throw new UnsupportedOperationException("[tower]");
    }
}
