// Stand-in for NeoForge's net.neoforged.neoforge.client.settings.KeyConflictContext: the standard key contexts.
package net.neoforged.neoforge.client.settings;

public enum KeyConflictContext implements IKeyConflictContext {
    UNIVERSAL,
    GUI,
    IN_GAME;

    /** The stand-in client shows no screen, so in-game bindings are live and GUI ones are not. */
    @Override public boolean isActive() { return this != GUI; }
}
