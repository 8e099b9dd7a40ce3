/*
 * Injection factory that builds a new MediaStoreFileManager on each get, asking the provider for
 * the Context at that moment rather than at construction.
 */
package notes.backup;

import android.content.Context;
import javax.inject.Provider;
import di.support.Factory;

/**
 * Factory of the MediaStoreFileManager.
 */
public final class MediaStoreFileManagerFactory implements Factory<MediaStoreFileManager> {

    private final Provider<Context> contextProvider;

    public MediaStoreFileManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static MediaStoreFileManagerFactory create(Provider<Context> contextProvider) {
        return new MediaStoreFileManagerFactory(contextProvider);
    }

    /**
     * Construction path for callers that already hold a Context; get delegates here.
     */
    public static MediaStoreFileManager newInstance(Context context) {
        return new MediaStoreFileManager(context);
    }

    @Override
    public MediaStoreFileManager get() {
        return newInstance(
            contextProvider.get()
        );
    }
}
