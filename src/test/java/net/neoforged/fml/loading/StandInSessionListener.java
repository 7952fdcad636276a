// Stand-in for FML's test boot: installs the Mixin transformer before JUnit loads any test class.
package net.neoforged.fml.loading;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Tests that need the running mod call StandInLauncher.start(); this only makes sure the mixins come first. */
public class StandInSessionListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        StandInLauncher.bootMixin();
    }
}
