/*
 * Makes the hardware graph an AppEnvironment and declares a Factory that builds it from a Context.
 */
package app.hardware;

import android.content.Context;

import app.alarm.api.AppEnvironment;

public interface HardwareComponent extends AppEnvironment {

    interface Factory {

        HardwareComponent create(Context context);
    }
}
