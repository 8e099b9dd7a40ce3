/*
 * Pairs the NoteSource provider with NoteStoreImpl and asks it for a source on each call, so any
 * sharing of the source depends on that provider.
 */
package notes.store;

import di.support.Factory;

import javax.inject.Provider;

import notes.source.NoteSource;

/**
 * Builds a new NoteStoreImpl on every get.
 */
public final class NoteStoreFactory implements Factory<NoteStoreImpl> {
    private final Provider<NoteSource> sourceProvider;

    public NoteStoreFactory(Provider<NoteSource> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    /**
     * Same result as calling the constructor.
     */
    public static NoteStoreFactory create(Provider<NoteSource> sourceProvider) {
        return new NoteStoreFactory(sourceProvider);
    }

    @Override
    public NoteStoreImpl get() {
        return new NoteStoreImpl(sourceProvider.get());
    }
}
