package me.calderia.siegeworks.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.UnmodifiableCommentedConfig;

import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.jetbrains.annotations.Nullable;

/**
 * The server config as registered: it hands every call to the spec it wraps, so the file can
 * later carry values over from renamed keys without changing how it is registered.
 */
public final class MigratingServerConfigSpec implements IConfigSpec {

    private final ModConfigSpec delegate;

    public MigratingServerConfigSpec(ModConfigSpec delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public boolean isCorrect(UnmodifiableCommentedConfig config) {
        return delegate.isCorrect(config);
    }

    @Override
    public void correct(CommentedConfig config) {
        delegate.correct(config);
    }

    @Override
    public void acceptConfig(@Nullable ILoadedConfig config) {
        delegate.acceptConfig(config);
    }
}
