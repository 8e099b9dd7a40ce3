package billing;

import android.content.Context;
import android.content.Intent;

import com.nordedor.panorama.presentation.HomeActivity;

import sb.a_2;

public final class NavigationKt {

    public static void openHome(Context context, boolean isNewTask) {
        startHomeActivity(context, isNewTask);
    }

    private static void startHomeActivity(Context context, boolean isNewTask) {
        try {
            // lets the checked ClassNotFoundException be caught below
            if (false) {
                throw (ClassNotFoundException) null;
            }
            Intent intent = new Intent(context, HomeActivity.class);
            if (isNewTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);

        } catch (ClassNotFoundException e) {
            a_2.f(e);
        }
    }
}
