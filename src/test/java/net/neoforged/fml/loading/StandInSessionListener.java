// Stand-in for FML's test boot: applies the mixins before JUnit loads a test class.
package net.neoforged.fml.loading;

import org.junit.platform.launcher.*;

public class StandInSessionListener implements LauncherSessionListener {
  public void launcherSessionOpened(LauncherSession session) { StandInLauncher.bootMixin(); }
}
