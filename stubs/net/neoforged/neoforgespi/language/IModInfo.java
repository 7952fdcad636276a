// Stand-in for NeoForge's net.neoforged.neoforgespi.language.IModInfo: mod metadata.
package net.neoforged.neoforgespi.language;

import java.net.*;
import java.util.*;

public interface IModInfo {
  String getModId();
  String getDisplayName();
  String getVersion();
  Optional<URL> getUpdateURL();
}
