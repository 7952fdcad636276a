package me.calderia.siegeworks.data.profile;

/**
 * Per-engine finishing costs: honeycombs to wax it and copper ingots to bronze it.
 */
public record SiegeEngineProfile(int waxHoneycomb, int bronzeCopper) {
}
