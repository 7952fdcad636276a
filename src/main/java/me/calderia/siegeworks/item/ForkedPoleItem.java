package me.calderia.siegeworks.item;

import me.calderia.siegeworks.entity.siege.SiegeLadderEntity;
import me.calderia.siegeworks.gameplay.ladder.LadderPush;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Held in use while looking at a leaning ladder, braces it every tick until it goes. */
public class ForkedPoleItem extends Item {
    /** How far, and how nearly in view, a ladder that cannot be braced is still answered. */
    private static final double SEARCH = 8.0D;
    private static final double IN_VIEW = 0.8D;

    public ForkedPoleItem(Properties properties) {
        super(properties);
    }

    /**
     * Braces the ladder in reach; a ladder in view that cannot be braced from here is still asked,
     * so that its brace tells the player to push from the top.
     */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        SiegeLadderEntity ladder = LadderPush.ladderLookedAt(player);
        if (ladder == null) ladder = inView(player);
        if (ladder == null) return super.use(level, player, hand);
        ladder.braceWith(player, hand);
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(player.getItemInHand(hand));
    }

    @Override
    public void onUseTick(Level level, LivingEntity user, ItemStack stack, int remainingTicks) {
        SiegeLadderEntity ladder = user instanceof Player player ? LadderPush.ladderLookedAt(player) : null;
        if (ladder == null || ladder.braceWith((Player) user, user.getUsedItemHand())) user.stopUsingItem();
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity user) {
        return 72000;
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.SPEAR;
    }

    private static SiegeLadderEntity inView(Player player) {
        Vec3 eye = player.getEyePosition();
        for (SiegeLadderEntity ladder : player.level().getEntitiesOfClass(SiegeLadderEntity.class,
                player.getBoundingBox().inflate(SEARCH))) {
            Vec3 middle = ladder.position().lerp(ladder.topPoint(), 0.5D).subtract(eye);
            if (!ladder.isCarried() && middle.normalize().dot(player.getLookAngle()) > IN_VIEW) return ladder;
        }
        return null;
    }
}
