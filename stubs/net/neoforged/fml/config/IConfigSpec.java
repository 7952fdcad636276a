// Stand-in for FML's net.neoforged.fml.config.IConfigSpec: config spec.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.*;

public interface IConfigSpec {
  boolean isEmpty();
  boolean isCorrect(UnmodifiableCommentedConfig config);
  void correct(CommentedConfig config);
  void acceptConfig(ILoadedConfig config);
  /**
   * Has no save(), unlike NeoForge's.
   */
  interface ILoadedConfig {
    CommentedConfig config();
  }
}
