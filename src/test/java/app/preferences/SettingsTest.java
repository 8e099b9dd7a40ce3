/*
 * Exercises the Settings screen reached from the home activity's toolbar menu, under Robolectric
 * with a 1000dp-high screen qualifier. Each test opens settings with openSettings, clicks list
 * rows by adapter position and then checks shared preferences, AppCompatDelegate's night mode, the
 * latest dialog's text or the fragment in the home container. Export and import go through
 * ShadowContentResolver stream suppliers registered on one URI, so the backup that was written is
 * the one read back. The @After restores the process-wide default night mode, which one test
 * changes.
 */
package app.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.nordedor.panorama.App;
import com.nordedor.panorama.R;
import com.nordedor.panorama.presentation.HomeActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.function.BooleanSupplier;

import app.billing.api.BillingProvider;
import app.notes.api.NoteStoreModule;
import app.runner.ApiRegistryProvider;
import kotlin.jvm.internal.Reflection;

/** Settings as a user reaches it: the app starts, the dashboard's menu item opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class SettingsTest {
    /**
     * Set by each test from openSettings.
     */
    private HomeActivity home;

    public static <T> T api(Class<T> key) {
        // The application must implement ApiRegistryProvider or the cast fails; the Kotlin class
        // of key is the registry's lookup key.
        return (T) ((ApiRegistryProvider) RuntimeEnvironment.getApplication()).getApiRegistry().getApi(Reflection.getOrCreateKotlinClass(key));
    }

    /** Starts the app and opens Settings from the dashboard's toolbar menu. */
    public static HomeActivity openSettings() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Lets startup work finish before the menu action. The second idle lets the fragment
        // transaction that opens Settings run.
        ShadowLooper.idleMainLooper();
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.delete, 0);
        ShadowLooper.idleMainLooper();
        return home;
    }

    public static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.homeContainer);
    }

    /** Clicks the toolbar's navigation (back / close) button. */
    public static void clickNavigation(HomeActivity home) {
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // Clicks each ImageButton that is a direct child of the toolbar, then idles so the
        // navigation it triggers runs.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Joins every TextView's text depth-first, each followed by "\n", and does not look inside a
     * TextView. A dialog titled "Permission denied" with one message line gives "Permission
     * denied\n" plus the message and "\n".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            result.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return result.toString();
    }

    private static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty string when no dialog is open or it was dismissed, so contains checks just keep
        // polling.
        return dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView());
    }

    /** Runs the main looper until condition holds, giving background work up to five seconds. */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, five seconds. It does not fail by itself; the caller's next
        // assertion reports a timeout.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    private int notes() {
        // Counts the first list the store's stream emits.
        return api(NoteStoreModule.class).getNoteStore().observeNotes().blockingFirst().size();
    }

    /**
     * findViewHolderForAdapterPosition only finds rows that are laid out; the tall screen
     * qualifier gives row 5 room.
     */
    private void click(int position) {
        ((RecyclerView) home.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void resetNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void choosingDarkIsStoredAppliedAndAppliedAgainAtAppStart() {
        home = openSettings();
        // The bottom sheet stays hidden until a row asks for it.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.from(home.findViewById(R.id.sheet)).getState());
        // Row 0 and then the sheet's second option choose dark.
        click(0);
        home.findViewById(R.id.second_option_view).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // Resets the mode and reruns App.onCreate as a fresh start; getting YES back shows the
        // choice was stored and reapplied.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void paletteSwitchPersists() {
        home = openSettings();
        click(4);

        // Row 4 flips the expanded-palette switch, written under this key.
        assertTrue(home.getSharedPreferences("panorama_prefs", 0).getBoolean("key_expanded_color_palette", false));
    }

    @Test
    public void exportThenImportOfThePickedBackupAddsItsNotes() throws Exception {
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Each read builds a new stream over everything written so far, so the import sees the
        // whole export.
        Uri savedUri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), 1);
        ShadowContentResolver media = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        media.registerOutputStreamSupplier(savedUri, () -> saved);
        media.registerInputStreamSupplier(savedUri, () -> new ByteArrayInputStream(saved.toByteArray()));
        // Granted up front, so the export row writes at once instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        home = openSettings();
        int before = notes();
        // The import check below needs at least one note in the store when the app starts.
        assertTrue(before > 0);
        click(1);
        idleUntil(() -> dialogTexts().contains("Backup saved"));

        String message = dialogTexts();
        // The message ends with the file name, from the "panorama-notes-backup-" prefix on, and
        // trim drops the "\n" that texts appended. It must equal the display name the export
        // inserted into MediaStore.
        String filename = message.substring(message.indexOf("panorama-notes-backup-")).trim();
        assertEquals(filename, media.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        // The backup is a JSON array holding one element per note.
        assertEquals(before, new JSONArray(saved.toString("UTF-8")).length());

        ShadowDialog.getLatestDialog().dismiss();
        click(2);
        // Row 2 asks the system document picker for a file; the result handed back picks the
        // backup just saved.
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(savedUri));
        idleUntil(() -> dialogTexts().contains("Backup imported"));
        // Import adds the backup's notes to the existing ones, so every note now appears twice.
        assertEquals(2 * before, notes());
    }

    @Test
    public void deniedStoragePermissionShowsTheExplanationWithTheDeniedTitle() {
        home = openSettings();
        click(1);
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // Without a grant, the export row first requests write access.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();

        String dialog = dialogTexts();
        // The dialog's title comes first, then the explanation.
        assertTrue(dialog, dialog.startsWith("Permission denied\nSaving a backup needs access to the device storage."));
    }

    @Test
    public void historyOpensAndBackReturnsToSettings() {
        home = openSettings();
        Fragment settings = shown(home);
        // Row 3 opens the archive; system back returns to Settings, and the toolbar's navigation
        // button returns to the dashboard.
        click(3);
        assertEquals("ArchiveFragment", shown(home).getClass().getSimpleName());

        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(settings.getClass(), shown(home).getClass());
        clickNavigation(home);
        assertEquals("DashboardFragment", shown(home).getClass().getSimpleName());
    }

    @Test
    public void upgradeRowShowsAndItsPurchaseEndsWithoutPRO() {
        home = openSettings();
        // The upgrade row's title and subtitle appear in this order, right before About.
        assertTrue(texts(home.findViewById(R.id.recycler_view)).contains("Upgrade to PRO\nNo ads, and support the app\nAbout"));
        click(5);

        // The purchase flow ends without a connected billing client, so the upgrade row stays.
        assertFalse(api(BillingProvider.class).getBillingCallbacks().isConnected());
        assertTrue(texts(home.findViewById(R.id.recycler_view)).contains("Upgrade to PRO"));
    }
}
