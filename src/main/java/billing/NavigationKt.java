/*
 * Starts the home activity, found by class name at run time, and optionally places it in a new
 * task.
 */
package billing;

import android.content.Context;
import android.content.Intent;

import timber.log.Timber;

public final class NavigationKt {

    public static void openHome(Context context, boolean isNewTask) {
        startHomeActivity(context, isNewTask);
    }

    private static void startHomeActivity(Context context, boolean isNewTask) {
        try {
            // If the class cannot be loaded, the exception is only logged and no activity is
            // started.
            Intent intent = new Intent(context, Class.forName("com.nordedor.panorama.presentation.HomeActivity"));
            if (isNewTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);

        } catch (ClassNotFoundException e) {
            Timber.e(e);
        }
    }
}
