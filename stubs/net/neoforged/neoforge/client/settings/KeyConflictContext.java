// Stand-in for NeoForge's net.neoforged.neoforge.client.settings.KeyConflictContext: the standard key contexts.
package net.neoforged.neoforge.client.settings;

public enum KeyConflictContext implements IKeyConflictContext {
  UNIVERSAL,
  GUI,
  IN_GAME;

  @Override public boolean isActive() { return this != GUI; }
}
