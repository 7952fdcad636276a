/*
 * A hwacha rocket that adds one optional value to the ballistic projectile: the id of the volley
 * it was launched in. It writes that id to the save data and reads it back, so a reloaded rocket
 * still belongs to its volley.
 */
package me.calderia.siegeworks.entity.projectile;

import java.util.UUID;

import me.calderia.axiomata.ballistics.BallisticProjectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * A hwacha rocket.
 */
public class SingijeonProjectile extends BallisticProjectile {

    /**
     * This is null for a rocket that is not tied to a volley, and then nothing is written for it.
     */
    private @Nullable UUID advancementVolley;

    public SingijeonProjectile(EntityType<? extends SingijeonProjectile> type, Level level) {
        super(type, level);
    }

    /** The volley the launching hwacha started, or null. */
    public @Nullable UUID advancementVolley() {
        return advancementVolley;
    }

    /** Set by the launching hwacha to the id HwachaVolleys.start gave the volley. */
    public void setAdvancementVolley(@Nullable UUID volley) {
        advancementVolley = volley;
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        if (advancementVolley != null) tag.putUUID("AdvancementVolley", advancementVolley);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // A missing entry restores null rather than keeping a stale id.
        advancementVolley = tag.hasUUID("AdvancementVolley") ? tag.getUUID("AdvancementVolley") : null;
    }
}
