// Stand-in for Epic Fight's yesman.epicfight.world.capabilities.item.Style: style.
package yesman.epicfight.world.capabilities.item;

public interface Style {}
