package app.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.amplitude.api.Amplitude;
import com.nordedor.panorama.R;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import app.billing.api.BillingProvider;
import app.di.base.ServiceProvider;
import app.notes.NoteStore;
import app.notes.api.NoteStoreModule;
import app.runner.RunnerProvider;
import app.settings.SettingsRepository;
import app.settings.ThemeMode;
import components.RepositoryComponent;
import kotlin.jvm.internal.Reflection;

@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenHost.App.class, qualifiers = "h1000dp")
public class SettingsTest {
    private ScreenHost host;

    private static <T> T api(Class<T> key) {
        return (T) ((RunnerProvider) RuntimeEnvironment.getApplication()).getRunner().run(Reflection.getOrCreateKotlinClass(key));
    }

    private static SettingsRepository settings() {
        return api(RepositoryComponent.class).getRepository();
    }

    private static NoteStore notes() {
        return api(NoteStoreModule.class).getNoteStore();
    }

    /** The backup file as MediaStore would store it, under the uri its insert returns. */
    private final ByteArrayOutputStream saved = new ByteArrayOutputStream();
    private final Uri savedUri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), 1);

    private void open() {
        ShadowContentResolver media = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        media.registerOutputStreamSupplier(savedUri, () -> saved);
        media.registerInputStreamSupplier(savedUri, () -> new ByteArrayInputStream(saved.toByteArray()));
        ScreenHost.fragment = SettingsFragments.createFragment();
        host = Robolectric.buildActivity(ScreenHost.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list() {
        return host.findViewById(R.id.recycler_view);
    }

    private void click(int position) {
        list().findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : ScreenHost.texts(dialog.getWindow().getDecorView());
    }

    @After
    public void resetNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void rowsShowInOrderWithTheUpgradeRowWhileUnpaid() {
        open();
        assertEquals("Theme\nFollow system\nExport notes\nSave all notes to a backup file\n"
                        + "Import notes\nAdd the notes of a backup file\nHistory\nArchived notes\n"
                        + "Expanded colour palette\n\n\nUpgrade to PRO\nNo ads, and support the app\nAbout\n\n",
                ScreenHost.texts(list()));
    }

    @Test
    public void choosingDarkInTheThemeSheetStoresAndAppliesIt() {
        open();
        click(0);
        host.findViewById(R.id.second_option_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ThemeMode.DARK, settings().getThemeMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void paletteSwitchPersists() {
        open();
        click(4);

        assertTrue(settings().isExpandedColorPalette());
        assertTrue(host.getSharedPreferences("panorama_prefs", 0).getBoolean("key_expanded_color_palette", false));
    }

    @Test
    public void exportWritesTheNotesToTheFileTheMessageNames() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open();
        click(1);
        ScreenHost.idleUntil(() -> dialogTexts().contains("Backup saved"));

        String message = dialogTexts();
        String filename = message.substring(message.indexOf("panorama-notes-backup-")).trim();
        ShadowContentResolver media = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        assertEquals(filename, media.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals(notes().observeNotes().blockingFirst().size(), new JSONArray(saved.toString("UTF-8")).length());
    }

    @Test
    public void importOfAPickedBackupAddsItsNotes() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        open();
        api(ServiceProvider.class).getService().export().blockingGet();
        int before = notes().observeNotes().blockingFirst().size();
        click(2);

        Intent picker = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(savedUri));
        ScreenHost.idleUntil(() -> dialogTexts().contains("Backup imported"));

        assertEquals(2 * before, notes().observeNotes().blockingFirst().size());
    }

    @Test
    public void historyAndAboutRowsOpenTheirScreens() {
        open();
        click(3);
        click(6);

        assertEquals(java.util.Arrays.asList("archive", "about"), host.opened);
    }

    @Test
    public void upgradeWithoutAStoreEndsUnpaid() {
        open();
        click(5);

        List<com.amplitude.api.AmplitudeClient.Event> events = Amplitude.getInstance().getLoggedEvents();
        assertEquals("Settings - Click upgrade error", events.get(events.size() - 1).eventType);
        assertFalse(api(BillingProvider.class).getBillingCallbacks().isConnected());
        assertTrue(ScreenHost.texts(list()).contains("Upgrade to PRO"));
    }

    @Test
    public void deniedStoragePermissionShowsTheExplanationWithTheDeniedTitle() {
        open();
        click(1);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(host).getLastRequestedPermission().requestedPermissions[0]);

        ScreenHost.fragment.onRequestPermissionsResult(1000, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        String dialog = dialogTexts();
        assertTrue(dialog, dialog.startsWith("Permission denied\nSaving a backup needs access to the device storage."));
    }

    @Test
    public void backClosesTheScreen() {
        open();
        Toolbar toolbar = host.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getNavigationIcon());
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }

        assertTrue(host.isFinishing());
    }
}
