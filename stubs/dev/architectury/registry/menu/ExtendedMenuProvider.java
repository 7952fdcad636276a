// Stand-in for Architectury's dev.architectury.registry.menu.ExtendedMenuProvider: menu provider.
package dev.architectury.registry.menu;

import net.minecraft.network.*;
import net.minecraft.world.*;

public interface ExtendedMenuProvider extends MenuProvider {
  void saveExtraData(FriendlyByteBuf buf);
}
