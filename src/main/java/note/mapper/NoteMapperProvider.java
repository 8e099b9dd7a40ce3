/*
 * Factory that returns a new NoteMapper on every get. The shared provider instance is created
 * lazily by the Holder class on the first getInstance call.
 */
package note.mapper;

import di.support.Factory;

public final class NoteMapperProvider implements Factory<NoteMapper> {
    private static final class Holder {

        private static final NoteMapperProvider instance = new NoteMapperProvider();
    }

    public static NoteMapperProvider getInstance() {
        return Holder.instance;
    }

    public static NoteMapper create() {
        return new NoteMapper();
    }

    @Override
    public NoteMapper get() {
        return create();
    }
}
