/*
 * Logs an analytics event to Amplitude. logEvent runs the caller's block against a fresh property
 * builder, then sends the collected JSON properties through the configurator's client. Because
 * getClient resets the user properties on every call, each event also refreshes the PRO flag
 * before it is sent.
 */
package app.analytics2;

import org.json.JSONException;
import org.json.JSONObject;

import analytics2.Analytics;
import analytics2.EventBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * {@link Analytics} over Amplitude: the block's parameters become the event's properties.
 */
public final class AmplitudeAnalyticsTracker implements Analytics {

    private final AmplitudeClientConfigurator configurator;

    public AmplitudeAnalyticsTracker(AmplitudeClientConfigurator configurator) {
        this.configurator = configurator;
    }

    @Override
    public void logEvent(String name, Function1<? super EventBuilder, Unit> block) {
        PropertiesBuilder builder = new PropertiesBuilder();
        block.invoke(builder);
        configurator.getClient().logEvent(name, builder.properties);
    }

    private static final class PropertiesBuilder implements EventBuilder {

        final JSONObject properties = new JSONObject();

        @Override
        public void addParam(String name, Object value) {
            try {
                properties.put(name, value);
            } catch (JSONException e) {
                // JSONObject.put rejects NaN or infinite numbers, and that checked failure reaches
                // the caller's block as an unchecked exception.
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        public String toYesNo(boolean value) {
            return EventBuilder.DefaultImpls.toYesNo(this, value);
        }
    }
}
