package app.components;

import java.util.Iterator;
import java.util.Set;

import app.components.d_2;
import app.components.f_2;
import app.components.i_2;

import app.events2.q_2;

public class HeartBeatInfoImpl implements i_2
{

    private final String globalUserAgentString;
    private final d_2 dependencies;

    HeartBeatInfoImpl(final Set<f_2> loggedLibraries, final d_2 dependencyRegistry)
    {
        // Built once from the injected set; the registry's set is read again on every call to a().
        this.globalUserAgentString = getUserAgentString( loggedLibraries );
        this.dependencies = dependencyRegistry;
    }

    public static y3.d_2<i_2> getComponent()
    {
        return y3.d_2.c( i_2.class ).b( q_2.j( f_2.class ) ).e( container -> {
            final Set<f_2> loggedLibraries = container.b( f_2.class );
            final d_2 registry = d_2.a();
            return new HeartBeatInfoImpl( loggedLibraries, registry );
        } ).c();
    }

    /**
     * Writes each entry as b() + '/' + c(), with single spaces between entries; an empty set gives
     * an empty string.
     */
    private static String getUserAgentString( final Set<f_2> loggedLibraries )
    {
        final StringBuilder stringBuilder = new StringBuilder();
        final Iterator<f_2> iterator = loggedLibraries.iterator();
        while ( iterator.hasNext() )
        {
            final f_2 version = iterator.next();
            stringBuilder.append( version.b() ).append( '/' ).append( version.c() );
            if ( iterator.hasNext() )
            {
                stringBuilder.append( ' ' );
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public String a()
    {
        // With no registry entries, the cached string is returned as is, with no trailing space.
        if ( this.dependencies.b().isEmpty() )
        {
            return this.globalUserAgentString;
        }
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append( this.globalUserAgentString ).append( ' ' ).append( getUserAgentString( dependencies.b() ) );
        return stringBuilder.toString();
    }

}
