/*
 * Publishes a user-agent string of library name/version pairs to the Firebase components
 * container. Its component factory takes the container's set of LibraryVersion entries and the
 * registrar from its static accessor, and hands both to the constructor. getUserAgent joins the
 * text formatted from the injected set with the registrar's entries, so versions registered after
 * construction still appear in the result.
 */
package com.google.firebase.platforminfo;

import java.util.Iterator;
import java.util.Set;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public class HeartBeatInfoImpl implements UserAgentPublisher
{

    private final String globalUserAgentString;
    private final GlobalLibraryVersionRegistrar dependencies;

    HeartBeatInfoImpl(final Set<LibraryVersion> loggedLibraries, final GlobalLibraryVersionRegistrar dependencyRegistry)
    {
        // Built once from the injected set; the registry's set is read again on every call to getUserAgent().
        this.globalUserAgentString = getUserAgentString( loggedLibraries );
        this.dependencies = dependencyRegistry;
    }

    public static Component<UserAgentPublisher> getComponent()
    {
        // Declaring the set dependency is what lets the factory below call container.setOf for
        // LibraryVersion.
        return Component.builder( UserAgentPublisher.class ).add( Dependency.setOf( LibraryVersion.class ) ).factory( container -> {
            final Set<LibraryVersion> loggedLibraries = container.setOf( LibraryVersion.class );
            final GlobalLibraryVersionRegistrar registry = GlobalLibraryVersionRegistrar.getInstance();
            return new HeartBeatInfoImpl( loggedLibraries, registry );
        } ).build();
    }

    /**
     * Writes each entry as getLibraryName() + '/' + getVersion(), with single spaces between entries; an empty set gives
     * an empty string.
     */
    private static String getUserAgentString( final Set<LibraryVersion> loggedLibraries )
    {
        final StringBuilder stringBuilder = new StringBuilder();
        final Iterator<LibraryVersion> iterator = loggedLibraries.iterator();
        while ( iterator.hasNext() )
        {
            final LibraryVersion version = iterator.next();
            stringBuilder.append( version.getLibraryName() ).append( '/' ).append( version.getVersion() );
            if ( iterator.hasNext() )
            {
                stringBuilder.append( ' ' );
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public String getUserAgent()
    {
        // With an empty registrar the cached text is returned alone, so no separating space is
        // appended.
        if ( this.dependencies.getRegisteredVersions().isEmpty() )
        {
            return this.globalUserAgentString;
        }
        final StringBuilder stringBuilder = new StringBuilder();
        // Example: cached "a/1 b/2" and registrar entries {c/3} give "a/1 b/2 c/3".
        stringBuilder.append( this.globalUserAgentString ).append( ' ' ).append( getUserAgentString( dependencies.getRegisteredVersions() ) );
        return stringBuilder.toString();
    }

}
