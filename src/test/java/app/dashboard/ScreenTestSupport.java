/*
 * Shared helpers that start the real HomeActivity under Robolectric, reach the app's note store
 * through its ServiceLocator, and drive screens by touch and click. Tests seed notes with insert
 * or archived, start the app, and then wrap checks in waitFor, since the UI updates only as the
 * main looper runs. screen runs pending fragment transactions so that it finds a fragment just
 * committed. rows and shown read the list adapter's contents, while row and swipeAction find a
 * note's bound view by its text.
 */
package app.dashboard;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.nordedor.panorama.R;
import com.nordedor.panorama.presentation.HomeActivity;
import com.nordedor.uikit.custom_view.swipe_layout.SwipeToActionLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.notes.NoteStore;
import app.notes.api.NoteStoreModule;
import app.notes.model.Note;
import app.notes.model.NoteType;
import app.runner.ServiceLocator;
import app.ui.list.BindingViewHolder;
import app.ui.list.ListItem;
import kotlin.jvm.internal.Reflection;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import storage.LocalStore;
import swipe.action.SwipeActionViewData;
import ui.binding.SwipeItemBinding;
import ui.list.delegates.NoteDelegate;
import ui.list.delegates.TextDelegate;

/** Starts the real app (App, HomeActivity) and works its screens as a user does. */
public final class ScreenTestSupport {
    private ScreenTestSupport() {
    }

    public static HomeActivity startApp() {
        // setup() takes the activity through create, start and resume; the first screen arrives by
        // a fragment transaction, so this waits until the home container holds one.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> screen(activity) != null);
        return activity;
    }

    /** The fragment the app shows in its home container. */
    public static Fragment screen(HomeActivity activity) {
        // Without running pending transactions, a screen just navigated to would not yet be found
        // in the container.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.homeContainer);
    }

    public static Parcelable arguments(Fragment screen) {
        // Screens keep their parcelable arguments under this bundle key.
        return screen.requireArguments().getParcelable("bundle_key_arguments");
    }

    public static void setPro() {
        Context context = RuntimeEnvironment.getApplication();
        // Tests treat the connected flag in these preferences as PRO status; it must be written
        // before the activity that reads it starts.
        new LocalStore(context.getSharedPreferences("panorama_prefs", Context.MODE_PRIVATE)).setConnected(true);
    }

    public static NoteStore store() {
        return ((NoteStoreModule) ServiceLocator.of(RuntimeEnvironment.getApplication())
                .get(Reflection.getOrCreateKotlinClass(NoteStoreModule.class))).getNoteStore();
    }

    public static long insert(String text, NoteType type, long reminderTime) {
        // Id 0 is passed for the new note, and the id the store returns is used from then on; the
        // other fields are fixed values.
        return store().insertNote(new Note(0L, text, 1000L, 1, 2, type, reminderTime, 0L, false)).blockingGet();
    }

    public static long archived(String text) {
        long id = insert(text, NoteType.DEFAULT, 0L);
        // deleteNote with true archives the note rather than erasing it: the note then appears in
        // observeArchivedNotes.
        store().deleteNote(String.valueOf(id), true).blockingAwait();
        return id;
    }

    public static Note stored(long id) {
        return store().getNote(String.valueOf(id)).blockingGet();
    }

    /**
     * Polls up to 200 times. Each round advances the main looper by 20 ms so that posted and
     * delayed work runs, checks the condition, then sleeps 10 ms of real time, which gives threads
     * other than the main one time to progress. In total that allows 4 s of looper time before
     * failing with an AssertionError.
     */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met");
    }

    @SuppressWarnings("unchecked")
    public static List<ListItem> rows(RecyclerView list) {
        List<ListItem> items = ((ListDelegationAdapter<List<ListItem>>) list.getAdapter()).getItems();
        // An adapter whose items were never set yields an empty list instead of null.
        return items == null ? new ArrayList<>() : items;
    }

    /** The section header ("# " and its id) or note text of each row, in order. */
    public static List<String> shown(RecyclerView list) {
        List<String> labels = new ArrayList<>();
        for (ListItem row : rows(list)) {
            // Rows of other kinds, such as the empty state, add no label.
            if (row instanceof TextDelegate.TextViewData) {
                labels.add("# " + row.getId());
            } else if (row instanceof NoteDelegate.NoteViewData) {
                labels.add(((Note) ((NoteDelegate.NoteViewData) row).getParcel()).getText());
            }
        }
        return labels;
    }

    public static SwipeItemBinding row(RecyclerView list, String text) {
        // Only rows attached as child views are searched, so this first waits for the text in the
        // adapter and fails if that row is not laid out on screen.
        waitFor(() -> shown(list).contains(text));
        for (int i = 0; i < list.getChildCount(); i++) {
            BindingViewHolder<?, ?> holder = (BindingViewHolder<?, ?>) list.getChildViewHolder(list.getChildAt(i));
            Object item = holder.getItem();
            if (item instanceof NoteDelegate.NoteViewData
                    && ((Note) ((NoteDelegate.NoteViewData) item).getParcel()).getText().equals(text)) {
                return (SwipeItemBinding) holder.getBinding();
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static void touch(View view, int action, float x, long time) {
        // Down time is 0 with the given event time; y is the view's vertical middle, and the meta
        // state is 0.
        MotionEvent event = MotionEvent.obtain(0, time, action, x, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        // recycle returns the event to the pool once it has been dispatched.
        event.recycle();
    }

    /** Swipes the row open from its end, then taps the action with the id. */
    public static void swipeAction(RecyclerView list, String text, String actionId) {
        SwipeToActionLayout layout = row(list, text).swipeLayout;
        int width = layout.getWidth();
        // Drags from 5 px inside the end edge leftward by 395 px over 30 ms; with a width of 1000,
        // the touch goes down at 995, moves through 900 to 600 and lifts at 600.
        touch(layout, MotionEvent.ACTION_DOWN, width - 5, 0);
        touch(layout, MotionEvent.ACTION_MOVE, width - 100, 10);
        touch(layout, MotionEvent.ACTION_MOVE, width - 400, 20);
        touch(layout, MotionEvent.ACTION_UP, width - 400, 30);
        // getClickAvailable reports whether the layout ended open with its actions tappable; a
        // closed layout means the drag did not register.
        if (!layout.getClickAvailable()) throw new AssertionError("the swipe did not open the row");
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Action views carry their SwipeActionViewData as the tag, which is how the wanted
            // action is found.
            View child = layout.getChildAt(i);
            if (child.getTag() instanceof SwipeActionViewData
                    && ((SwipeActionViewData) child.getTag()).getId().equals(actionId)) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("no action " + actionId);
    }
}
