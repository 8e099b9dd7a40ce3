/*
 * Process-wide singleton that wraps Context service binding. bindService forwards to
 * doBindService, which refuses to bind when the intent names an explicit component whose package
 * is stopped; in that case it logs a warning and returns false. Otherwise it returns the result of
 * Context.bindService. unbindService passes straight to the context.
 */
package app.connection;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import com.google.android.gms.common.util.ClientLibraryUtils;

/**
 * Service connection tracking class.
 */

public class ConnectionTracker {

    /**
     * Volatile so that the unlocked first read in getInstance sees a fully constructed instance
     * once another thread has published it.
     */
    private static volatile ConnectionTracker instance = null;
    private static final Object lock = new Object(); // monitor

    private ConnectionTracker() {}

    /**
     * Double-checked: the lock is taken only while instance is null, and the second check stops
     * two racing threads from creating two trackers.
     */
    public static ConnectionTracker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        return instance;
    }

    public boolean bindService(Context context,
                               Intent intent,
                               ServiceConnection serviceConnection,
                               int flags) {
        return doBindService(context, context.getClass().getName(),intent, serviceConnection, flags);
    }

    @SuppressLint("UntrackedBindService")
    public void unbindService(Context context,
                              ServiceConnection serviceConnection) {
        context.unbindService(serviceConnection);
    }

    public final boolean doBindService(Context context, String className, Intent intent, ServiceConnection serviceConnection, int flags) {
        // Implicit intents have no component, so they skip the stopped-package check and go
        // straight to bindService.
        ComponentName componentName = intent.getComponent();
        if (componentName != null &&
                ClientLibraryUtils.isPackageStopped(context, componentName.getPackageName())) {
            Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
            return false;
        }
        return context.bindService(intent, serviceConnection, flags);
    }
}
