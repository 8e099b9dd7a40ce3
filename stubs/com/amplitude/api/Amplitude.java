// Stand-in for the Amplitude Android SDK's entry point (com.amplitude:android-sdk), an outside
// analytics service that no registry here serves. Only the member the app calls.
package com.amplitude.api;

public final class Amplitude {

    private static final AmplitudeClient INSTANCE = new AmplitudeClient();

    private Amplitude() {
    }

    /** The one client of the process. */
    public static AmplitudeClient getInstance() {
        return INSTANCE;
    }
}
