/*
 * Adapts a NeoForge version-check result for UpdateNoticeState by reducing its status to pending
 * and outdated flags and passing on the target version as text and the result's URL. The wrapped
 * state decides whether a notice is returned.
 */
package me.calderia.siegeworks.update;

import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.neoforged.fml.VersionChecker;

/**
 * Formats one completed NeoForge version-check result into at most one client chat notice.
 */
public final class SiegeUpdateNotice {
    private final UpdateNoticeState state = new UpdateNoticeState();

    public boolean finished() {
        return state.finished();
    }

    /**
     * BETA_OUTDATED counts as outdated too, and a null target stays null, so no notice is built
     * for it.
     */
    public Optional<Component> take(VersionChecker.CheckResult result) {
        return state.take(
                result.status() == VersionChecker.Status.PENDING,
                result.status() == VersionChecker.Status.OUTDATED || result.status() == VersionChecker.Status.BETA_OUTDATED,
                result.target() == null ? null : result.target().toString(),
                result.url());
    }
}
