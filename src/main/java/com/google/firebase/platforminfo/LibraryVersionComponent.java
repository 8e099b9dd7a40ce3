package com.google.firebase.platforminfo;

import android.content.Context;

import com.google.firebase.components.Component;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public class LibraryVersionComponent {

    public interface VersionExtractor<T> {
        String extract(T t);
    }

    public static Component<?> create(final String libraryName, final String version) {
        return Component.intoSet(LibraryVersion.create( libraryName, version ), LibraryVersion.class);
    }

    /**
     * Declares Context as a dependency, so the container can supply it when createLibraryVersion runs.
     */
    public static Component<?> fromContext(final String libraryName, final VersionExtractor<Context> versionExtractor) {
        return Component.intoSetBuilder(LibraryVersion.class).add(Dependency.required(Context.class)).factory(container -> LibraryVersionComponent.createLibraryVersion(libraryName, versionExtractor, container)).build();
    }


    private static LibraryVersion createLibraryVersion(String libraryName, VersionExtractor<Context> extractor, ComponentContainer container) {
        Context context = container.get(Context.class);
        // The extractor runs each time the component is built, not when it is registered.
        return LibraryVersion.create( libraryName, extractor.extract(context) );
    }
}
