/*
 * Builds Firebase components that contribute LibraryVersion entries into a set.
 * createVersionComponent registers a fixed value made from two given strings, while
 * createContextComponent declares a required Context dependency and defers creation to
 * buildComponent. That fetches the Context from the container when the component is resolved and
 * passes it to the extractor to get the string paired with the library name.
 */
package com.google.firebase.platforminfo;

import android.content.Context;

import com.google.firebase.components.Component;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public class LibraryVersionComponents {

    public interface VersionExtractor<T> {
        String extract(T t);
    }

    public static Component<?> createVersionComponent(final String str, final String str2) {
        return Component.intoSet(LibraryVersion.create( str, str2 ), LibraryVersion.class);
    }

    public static Component<?> createContextComponent(final String str, final VersionExtractor<Context> versionExtractor) {
        return Component.intoSetBuilder(LibraryVersion.class).add(Dependency.required(Context.class)).factory(container -> LibraryVersionComponents.buildComponent(str, versionExtractor, container)).build();
    }


    private static LibraryVersion buildComponent(String libraryName, VersionExtractor<Context> extractor, ComponentContainer componentContainer) {
        Context context = (Context) componentContainer.get(Context.class);
        return LibraryVersion.create( libraryName, extractor.extract(context) );
    }
}
