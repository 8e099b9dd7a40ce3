/*
 * Asks both providers on each call and passes the results to the NoteSource constructor; whether
 * the DAO and mapper are shared depends on those providers.
 */
package notes.source;

import app.notes.data.NoteDao;

import di.support.Factory;

import javax.inject.Provider;

import note.mapper.NoteMapper;

/**
 * Builds a new NoteSource on every get.
 */
public final class NoteSourceFactory implements Factory<NoteSource> {
    private final Provider<NoteDao> daoProvider;

    private final Provider<NoteMapper> mapperProvider;

    public NoteSourceFactory(Provider<NoteDao> daoProvider, Provider<NoteMapper> mapperProvider) {
        this.daoProvider = daoProvider;
        this.mapperProvider = mapperProvider;
    }

    /**
     * Static alternative to the public constructor, with identical behaviour.
     */
    public static NoteSourceFactory create(Provider<NoteDao> daoProvider, Provider<NoteMapper> mapperProvider) {
        return new NoteSourceFactory(daoProvider, mapperProvider);
    }

    @Override
    public NoteSource get() {
        // The DAO provider is asked before the mapper provider.
        return new NoteSource(daoProvider.get(), mapperProvider.get());
    }
}
