// Stand-in for FML's test boot: applies the mixins before JUnit loads a test class.
package net.neoforged.fml.loading;

import org.junit.platform.launcher.*;

public class StandInSessionListener implements LauncherSessionListener {
  // Tests run with the optional mods counted as loaded, as the README's run command starts the mod.
  public void launcherSessionOpened(LauncherSession session) {
    System.setProperty("siegeworks.host.mods", "epicfight,recruits");
    StandInLauncher.bootMixin();
  }
}
