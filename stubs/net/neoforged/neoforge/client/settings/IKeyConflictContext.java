// Stand-in for NeoForge's net.neoforged.neoforge.client.settings.IKeyConflictContext: key context.
package net.neoforged.neoforge.client.settings;

public interface IKeyConflictContext {
}
