/*
 * Declares the mod's items in one Architectury deferred register, so each item is built only when
 * the game's item registry is filled. Most entries are default items from plain(). The others come
 * from platform factories in SiegePlatform, from BlockItems tied to blocks in SiegeworksBlocks, or
 * from an anonymous Item subclass. Other code holds the public RegistrySupplier fields, which
 * resolve only after register() has run during setup. The lambdas call get() on block suppliers,
 * so those blocks must be registered by the time the items are.
 */
package me.calderia.siegeworks.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import me.calderia.siegeworks.item.ForkedPoleItem;
import me.calderia.siegeworks.item.RoundShotItem;
import me.calderia.siegeworks.platform.SiegeClientPlatform;
import me.calderia.siegeworks.platform.SiegePlatform;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class SiegeworksItems {

    /**
     * Holds every entry below under the siegeworks namespace; nothing reaches the game's item
     * registry until register() is called.
     */
    private static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create("siegeworks", Registries.ITEM);

    /**
     * Both firearms come from the same platform factory and differ only in the flag passed with
     * the id.
     */
    public static final RegistrySupplier<Item> HAND_CANNON =
            ITEMS.register("hand_cannon", () -> SiegePlatform.firearm("hand_cannon", false));
    public static final RegistrySupplier<Item> ARQUEBUS =
            ITEMS.register("arquebus", () -> SiegePlatform.firearm("arquebus", true));

    /** Round shot of any caliber; the caliber is kept on the stack, 120 mm when it has none. */
    public static final RegistrySupplier<Item> CANNON_BALL =
            ITEMS.register("cannon_ball", () -> new RoundShotItem(SiegeworksBlocks.CANNON_BALL.get(), new Item.Properties(), 120));
    public static final RegistrySupplier<Item> GIANT_CANNON_BALL = plain("giant_cannon_ball");
    public static final RegistrySupplier<Item> BLACK_POWDER = plain("black_powder");
    public static final RegistrySupplier<Item> RAMROD = plain("ramrod");
    /**
     * Setting a durability makes this ramrod a damageable item that does not stack, unlike the
     * plain RAMROD above.
     */
    public static final RegistrySupplier<Item> FIREARM_RAMROD =
            ITEMS.register("firearm_ramrod", () -> new Item(new Item.Properties().durability(64)));
    public static final RegistrySupplier<Item> FORKED_POLE =
            ITEMS.register("forked_pole", () -> new ForkedPoleItem(new Item.Properties().durability(128)));

    public static final RegistrySupplier<Item> CASTING_TABLE =
            ITEMS.register("casting_table", () -> new BlockItem(SiegeworksBlocks.CASTING_TABLE.get(), new Item.Properties()));
    /**
     * Limited to one per stack; its only behaviour is opening the manual screen when used.
     */
    public static final RegistrySupplier<Item> SIEGE_MANUAL =
            ITEMS.register("siege_manual", () -> new Item(new Item.Properties().stacksTo(1)) {
                @Override
                public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
                    // The screen is reached only through the client platform, so a server never loads it.
                    if (level.isClientSide) SiegeClientPlatform.openManual();
                    // The held stack is returned unchanged, so nothing is used up; sidedSuccess
                    // reports success on the client and consume on the server.
                    return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), level.isClientSide);
                }
            });

    /** The incendiary pot: onager ammunition that can also be set down as a block. */
    public static final RegistrySupplier<Item> FIRE_PROJECTILE =
            ITEMS.register("fire_projectile", () -> new BlockItem(SiegeworksBlocks.INCENDIARY_POT.get(), new Item.Properties().stacksTo(16)));
    /**
     * These ammunition items are default items from plain(), with no behaviour of their own in
     * this class.
     */
    public static final RegistrySupplier<Item> GRAPESHOT = plain("grapeshot");
    public static final RegistrySupplier<Item> CLAY_POT = plain("clay_pot");
    public static final RegistrySupplier<Item> TOWER_CROSSBOW_BOLT = plain("tower_crossbow_bolt");
    public static final RegistrySupplier<Item> ARCBALLISTA_BOLT = plain("arcballista_bolt");
    public static final RegistrySupplier<Item> SO_SINGIJEON = plain("so_singijeon");
    public static final RegistrySupplier<Item> JUNG_SINGIJEON = plain("jung_singijeon");

    /**
     * The deployment items are given the entity's supplier itself rather than its value, so
     * resolving the entity type is left to the factory.
     */
    public static final RegistrySupplier<Item> ONAGER_SPAWNER =
            ITEMS.register("onager_spawner", () -> SiegePlatform.deploymentItem(SiegeworksEntities.ONAGER, new Item.Properties().stacksTo(1)));
    /**
     * The siege ladder goes through its own ladder factory; the onager, mantlet and siege tower
     * share deploymentItem.
     */
    public static final RegistrySupplier<Item> SIEGE_LADDER_SPAWNER =
            ITEMS.register("siege_ladder_spawner", () -> SiegePlatform.ladderDeploymentItem(SiegeworksEntities.SIEGE_LADDER, new Item.Properties().stacksTo(1)));
    public static final RegistrySupplier<Item> MANTLET_SPAWNER =
            ITEMS.register("mantlet_spawner", () -> SiegePlatform.deploymentItem(SiegeworksEntities.MANTLET, new Item.Properties().stacksTo(1)));
    public static final RegistrySupplier<Item> SIEGE_TOWER_SPAWNER =
            ITEMS.register("siege_tower_spawner", () -> SiegePlatform.deploymentItem(SiegeworksEntities.SIEGE_TOWER_ENTITY, new Item.Properties().stacksTo(1)));
    public static final RegistrySupplier<Item> TOWER_CROSSBOW_SPAWNER = plain("tower_crossbow_spawner");

    private SiegeworksItems() {
    }

    /**
     * Registers an item with default properties under the given id and returns its supplier.
     */
    private static RegistrySupplier<Item> plain(String id) {
        return ITEMS.register(id, () -> new Item(new Item.Properties()));
    }

    /**
     * Hands the collected entries to the platform; this has to run during mod setup, and until it
     * does, get() on the fields above has no item to return.
     */
    public static void register() {
        ITEMS.register();
    }
}
