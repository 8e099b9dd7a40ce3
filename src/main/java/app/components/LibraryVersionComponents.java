package app.components;

import android.content.Context;

import app.components.f_2;

import app.events2.d_2;
import app.events2.e_2;
import app.events2.q_2;

public class LibraryVersionComponents {

    public interface VersionExtractor<T> {
        String extract(T t);
    }

    public static d_2<?> createVersionComponent(final String str, final String str2) {
        return d_2.i(f_2.a( str, str2 ), f_2.class);
    }

    /**
     * Declares Context as a dependency, so the container can supply it when buildComponent runs.
     */
    public static d_2<?> createContextComponent(final String str, final VersionExtractor<Context> versionExtractor) {
        return d_2.j(f_2.class).b(q_2.i(Context.class)).e(container -> LibraryVersionComponents.buildComponent(str, versionExtractor, container)).c();
    }


    private static f_2 buildComponent(String libraryName, VersionExtractor<Context> extractor, e_2 componentContainer) {
        Context context = (Context) componentContainer.a(Context.class);
        // The extractor runs each time the component is built, not when it is registered.
        return f_2.a( libraryName, extractor.extract(context) );
    }
}
