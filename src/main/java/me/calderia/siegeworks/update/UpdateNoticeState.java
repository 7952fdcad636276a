/*
 * Turns version-check outcomes into at most one clickable update message. The first non-pending
 * call to take sets a single finished flag, so every later call returns empty, even when that
 * first result was not outdated.
 */
package me.calderia.siegeworks.update;

import java.net.URI;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;

/**
 * Chat-fallback state so a pending version-check result never becomes a player message, and the
 * notice is produced at most once.
 */
public final class UpdateNoticeState {
    private static final String CURSEFORGE_URL = "https://www.curseforge.com/projects/1713906";

    private boolean finished;

    public boolean finished() {
        return this.finished;
    }

    public Optional<Component> take(boolean pending, boolean outdated, String target, String url) {
        // Pending results leave the flag unset, so a later completed result can still produce the
        // notice.
        if (this.finished || pending) {
            return Optional.empty();
        }
        // The flag is set before the outdated check, so an up-to-date or target-less result also
        // ends all further notices.
        this.finished = true;
        if (!outdated || target == null) {
            return Optional.empty();
        }
        Component link = Component.translatable("message.siegeworks.update.open")
                .withStyle(style -> style.withColor(ChatFormatting.YELLOW).withUnderlined(true)
                        .withClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, downloadUrl(url))));
        return Optional.of(Component.translatable("message.siegeworks.update.available", target).append(" ").append(link));
    }

    private static String downloadUrl(String url) {
        if (url != null) {
            try {
                URI uri = URI.create(url);
                if ("https".equalsIgnoreCase(uri.getScheme()) && uri.getHost() != null) {
                    return url;
                }
            } catch (IllegalArgumentException ignored) {
                // Malformed URL: fall back to the project page.
            }
        }
        return CURSEFORGE_URL;
    }
}
