// Stand-in for Epic Fight's yesman.epicfight.world.capabilities.item.Style: a weapon holding style.
package yesman.epicfight.world.capabilities.item;

public interface Style {
  String name();
}
