// Stand-in for NeoForge's net.neoforged.neoforge.client.settings.IKeyConflictContext: when a key binding is live.
package net.neoforged.neoforge.client.settings;

public interface IKeyConflictContext {
  boolean isActive();

}
