package me.calderia.siegeworks.integration.recruits;

import net.minecraft.world.entity.Entity;

public final class RecruitsCompat {

    private RecruitsCompat() {
    }

    public static void register() {
        throw new UnsupportedOperationException("[client]");
    }

    public static void loadComplete() {
        throw new UnsupportedOperationException("[client]");
    }

    public static void clientSetup() {
        throw new UnsupportedOperationException("[client]");
    }

    public static void livingTick(Entity entity) {
        throw new UnsupportedOperationException("[client]");
    }

    public static void serverStarting() {
        throw new UnsupportedOperationException("[client]");
    }
}
