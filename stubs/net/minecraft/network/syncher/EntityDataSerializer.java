// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataSerializer: value kind of a data slot.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {}
