/*
 * Exercises the update notice end to end. Each test writes a JSON file that promotes a version and
 * names a homepage, sets a system property to that file's path, and runs NeoForge's version check.
 * It then reads either the client chat or the Optional that SiegeUpdateNotice.take builds from the
 * check's result. A newer version must post one translatable line carrying the version and an
 * open-URL link; the mod's own version must give nothing, and a plain http homepage must give the
 * project page as link.
 */
package me.calderia.siegeworks.update;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.level.Level;
import net.neoforged.fml.VersionChecker;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforgespi.language.IModInfo;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UpdateNoticeTest {
    /**
     * Fallback link that the second test expects once the homepage is rejected.
     */
    private static final String PROJECT_PAGE = "https://www.curseforge.com/projects/1713906";

    @TempDir
    Path dir;

    /** Writes an update JSON promoting the given version and runs the host's version check on it. */
    private IModInfo check(String version, String homepage) throws IOException {
        Path json = Files.writeString(dir.resolve("update.json"),
                "{\"homepage\": \"" + homepage + "\", \"promos\": {\"1.21.1-recommended\": \"" + version + "\"}}");
        System.setProperty("siegeworks.host.updateJson", json.toString());
        // The mod info passed to startVersionCheck is returned, so callers can fetch its outcome
        // with VersionChecker.getResult.
        IModInfo mod = StandInLauncher.start().container().getModInfo();
        // The property is cleared in finally, so a failing check cannot leave this file's path set
        // for later tests in the same JVM.
        try {
            VersionChecker.startVersionCheck(mod);
        } finally {
            System.clearProperty("siegeworks.host.updateJson");
        }
        return mod;
    }

    /**
     * Takes the click target of the second sibling, which the first test shows is the open-link
     * part of the notice.
     */
    private static String link(Component notice) {
        return notice.getSiblings().get(1).getStyle().getClickEvent().getValue();
    }

    @Test
    void aNewerVersionIsPostedToChatOnceWithItsLink() throws IOException {
        Minecraft mc = Minecraft.getInstance();
        // A client level and player are created only when absent, so a later run reuses the
        // existing ones.
        if (mc.player == null) {
            mc.level = new ClientLevel(Level.OVERWORLD, StandInLauncher.start().level().getRecipeManager());
            mc.player = new LocalPlayer(mc, mc.level, "Player");
        }
        List<Component> chat = mc.gui.getChat().messages;
        // The chat size is noted first so the assertions look only at messages the check added.
        int before = chat.size();
        check("9.0.0", "https://example.org/siegeworks");

        // Three ticks give the notice time to be posted; expecting exactly one new line afterwards
        // shows later ticks do not repeat it.
        for (int i = 0; i < 3; i++) mc.tick();

        assertEquals(before + 1, chat.size());
        Component notice = chat.get(before);
        TranslatableContents text = (TranslatableContents) notice.getContents();
        assertEquals("message.siegeworks.update.available", text.getKey());
        assertArrayEquals(new Object[] {"9.0.0"}, text.getArgs());
        assertEquals("message.siegeworks.update.open", ((TranslatableContents) notice.getSiblings().get(1).getContents()).getKey());
        assertEquals(ClickEvent.Action.OPEN_URL, notice.getSiblings().get(1).getStyle().getClickEvent().getAction());
        assertEquals("https://example.org/siegeworks", link(notice));
    }

    @Test
    void theCurrentVersionGivesNoNoticeAndANonHttpsLinkFallsBackToTheProjectPage() throws IOException {
        IModInfo mod = check(StandInLauncher.start().container().getModInfo().getVersion(), "https://example.org/siegeworks");
        assertEquals(Optional.empty(), new SiegeUpdateNotice().take(VersionChecker.getResult(mod)));

        mod = check("9.0.0", "http://example.org/siegeworks");
        // orElseThrow fails the test if no notice is built for the newer version.
        assertEquals(PROJECT_PAGE, link(new SiegeUpdateNotice().take(VersionChecker.getResult(mod)).orElseThrow()));
    }
}
