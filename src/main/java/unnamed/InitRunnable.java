package unnamed;

import android.content.Context;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;

import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Emoji metadata load that ComponentHelper (kind 5, holding the application context) runs on its
 * executor: loads through the device's default emoji font config and reports to the callback; the
 * executor shuts down once the load ends either way.
 */
public final class InitRunnable implements Runnable {
    public final ComponentHelper loader;
    public final EmojiCompat.MetadataRepoLoaderCallback callback;
    public final ThreadPoolExecutor executor;

    public InitRunnable(ComponentHelper loader, EmojiCompat.MetadataRepoLoaderCallback callback, ThreadPoolExecutor executor) {
        this.loader = loader;
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public final void run() {
        try {
            EmojiCompat.Config config = DefaultEmojiCompatConfig.create((Context) this.loader.mCompat);
            if (config == null) {
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
            ((androidx.emoji2.text.FontRequestEmojiCompatConfig) config).setLoadingExecutor(this.executor);
            // The config's loader is protected; it is reached the one way open outside its package.
            Method getLoader = EmojiCompat.Config.class.getDeclaredMethod("getMetadataRepoLoader");
            getLoader.setAccessible(true);
            ((EmojiCompat.MetadataRepoLoader) getLoader.invoke(config)).load(new EmojiCompat.MetadataRepoLoaderCallback() {
                @Override
                public void onLoaded(MetadataRepo metadataRepo) {
                    try {
                        callback.onLoaded(metadataRepo);
                    } finally {
                        executor.shutdown();
                    }
                }

                @Override
                public void onFailed(Throwable throwable) {
                    try {
                        callback.onFailed(throwable);
                    } finally {
                        executor.shutdown();
                    }
                }
            });
        } catch (Throwable throwable) {
            this.callback.onFailed(throwable);
            this.executor.shutdown();
        }
    }
}
