// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), an outside analytics
// service that no registry here serves. It sends nothing: it keeps the events it is given, so they
// can be read back. Only the members the app calls, plus getLoggedEvents to read them.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private final List<Pair<String, Bundle>> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        events.add(Pair.create(name, params == null ? new Bundle() : new Bundle(params)));
    }

    public synchronized List<Pair<String, Bundle>> getLoggedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }
}
