/*
 * Extends the deployment item so the ladder it spawns takes its section count from the stack's
 * custom data under the key Sections and sits half its thickness above the floor. useOn calls
 * create before it moves the entity and checks for room, so the section count is already set when
 * the room check measures the ladder.
 */
package me.calderia.siegeworks.item;

import java.util.List;
import java.util.function.Supplier;

import me.calderia.siegeworks.entity.siege.SiegeLadderEntity;
import me.calderia.siegeworks.platform.MinecraftVersionCompat;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/** Deploys a siege ladder of as many sections as the stack records (1 to 4, 1 when unset). */
public class SiegeLadderDeploymentItem extends SiegeDeploymentItem {

    public SiegeLadderDeploymentItem(Supplier<? extends EntityType<?>> entityType, Properties properties) {
        super(entityType, properties);
    }

    /**
     * The custom data is read as a copy, and a missing key reads as 0, which the clamp lifts to 1.
     * A stored value above MAX_SECTIONS reads as MAX_SECTIONS.
     */
    public static int getSections(ItemStack stack) {
        return Mth.clamp(MinecraftVersionCompat.customData(stack).getInt("Sections"), 1, SiegeLadderEntity.MAX_SECTIONS);
    }

    /**
     * The count is clamped before it is written, so the stored value is always in range. The stack
     * is edited in place and the same stack is returned.
     */
    public static ItemStack withSections(ItemStack stack, int sections) {
        MinecraftVersionCompat.editCustomData(stack,
                tag -> tag.putInt("Sections", Mth.clamp(sections, 1, SiegeLadderEntity.MAX_SECTIONS)));
        return stack;
    }

    @Override
    protected Entity create(Level level, ItemStack stack) {
        // EntityType.create can return null; the instanceof test passes null through, and useOn
        // then fails.
        Entity entity = super.create(level, stack);
        if (entity instanceof SiegeLadderEntity ladder) ladder.setSections(getSections(stack));
        return entity;
    }

    /** The ladder lies on its underside: its foot, in the middle of its thickness, is half that thickness up. */
    @Override
    protected double clearance() {
        return SiegeLadderEntity.HALF_THICKNESS;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // Shows the clamped count, so an unset stack shows 1.
        tooltip.add(Component.translatable("item.siegeworks.siege_ladder_spawner.sections", getSections(stack)));
    }
}
