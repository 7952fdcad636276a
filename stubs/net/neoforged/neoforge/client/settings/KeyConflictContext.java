// Stand-in for NeoForge's net.neoforged.neoforge.client.settings.KeyConflictContext: key contexts.
package net.neoforged.neoforge.client.settings;

public enum KeyConflictContext implements IKeyConflictContext { UNIVERSAL, IN_GAME }
