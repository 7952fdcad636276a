// Stand-in for Axiomata's me.calderia.axiomata.collision.CollisionPart: one box.
package me.calderia.axiomata.collision;

import net.minecraft.world.phys.AABB;

public record CollisionPart(AABB box) {}
