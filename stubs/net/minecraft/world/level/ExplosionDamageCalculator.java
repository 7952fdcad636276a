// Stand-in for Minecraft's net.minecraft.world.level.ExplosionDamageCalculator: how an explosion treats blocks and entities.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class ExplosionDamageCalculator {
}
