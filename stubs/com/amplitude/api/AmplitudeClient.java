// Stand-in for the Amplitude Android SDK's client (com.amplitude:android-sdk), an outside
// analytics service that no registry here serves. It sends nothing: it keeps the events and the
// user properties it is given, so they can be read back. Only the members the app calls, plus
// getLoggedEvents to read them.
package com.amplitude.api;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AmplitudeClient {

    /** One logged event: its type and a copy of its properties. */
    public static final class Event {
        public final String eventType;
        public final JSONObject eventProperties;
        public final JSONObject userProperties;

        Event(String eventType, JSONObject eventProperties, JSONObject userProperties) {
            this.eventType = eventType;
            this.eventProperties = eventProperties;
            this.userProperties = userProperties;
        }
    }

    private final List<Event> events = new ArrayList<>();
    private Context context;
    private JSONObject userProperties = new JSONObject();

    public synchronized AmplitudeClient initialize(Context context, String apiKey) {
        this.context = context.getApplicationContext();
        return this;
    }

    public synchronized void setUserProperties(JSONObject userProperties) {
        this.userProperties = copy(userProperties);
    }

    /** Events logged before initialize are dropped, as the client has nowhere to send them. */
    public synchronized void logEvent(String eventType, JSONObject eventProperties) {
        if (context == null) {
            return;
        }
        events.add(new Event(eventType, copy(eventProperties), copy(userProperties)));
    }

    public synchronized List<Event> getLoggedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    private static JSONObject copy(JSONObject source) {
        try {
            return new JSONObject(source == null ? "{}" : source.toString());
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
