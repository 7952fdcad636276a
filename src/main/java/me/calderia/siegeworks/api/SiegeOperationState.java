package me.calderia.siegeworks.api;

/**
 * What a siege engine is doing, synced to clients for its animation and renderer.
 */
public enum SiegeOperationState {
    IDLE,
    WINDING,
    READY,
    FIRING
}
