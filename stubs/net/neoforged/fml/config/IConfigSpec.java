// Stand-in for FML's net.neoforged.fml.config.IConfigSpec: what a config file must hold, and who reads it.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.*;

public interface IConfigSpec {
  boolean isEmpty();

  default void validateSpec(ModConfig config) {
  }

  boolean isCorrect(UnmodifiableCommentedConfig config);

  void correct(CommentedConfig config);

  void acceptConfig(ILoadedConfig config);

  interface ILoadedConfig {
    CommentedConfig config();

    void save();
  }
}
