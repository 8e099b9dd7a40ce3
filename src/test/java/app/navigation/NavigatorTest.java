/*
 * Tests the navigation component's router and navigator against real fragment managers. Commands
 * given to the router while no navigator is attached are held, then applied once a navigator
 * attaches to the holder. Screen tags become the names of back-stack entries, so shownTag reads
 * the top entry to tell which screen is in the container; root means a fragment is shown with no
 * entry. A plain FragmentActivity serves most tests, while HostActivity checks that an MvpActivity
 * attaches the navigator itself.
 */
package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import android.os.Bundle;

import app.mvp.MvpActivity;
import app.mvp.MvpPresenter;
import app.mvp.MvpView;
import app.navigation.api.NavigationProvider;
import app.navigation.cicerone.Router;
import app.navigation.cicerone.commands.Command;
import app.navigation.cicerone.commands.ReplaceCommand;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import screens.FragmentScreen;

@RunWith(RobolectricTestRunner.class)
public class NavigatorTest {
    /**
     * The id given to the container FrameLayout in both activities and to every navigator, so that
     * fragments land there.
     */
    private static final int CONTAINER = 0x7f0f0001;

    public static class ScreenFragment extends Fragment {
    }

    /**
     * The tag set here names the back-stack entry the navigator creates; every screen supplies a
     * new ScreenFragment.
     */
    static final class Screen extends FragmentScreen {
        Screen(String tag) {
            this.tag = tag;
        }

        @Override
        public Fragment createFragment() {
            return new ScreenFragment();
        }
    }

    public static class HostActivity extends MvpActivity<MvpPresenter<MvpView>, MvpView> {
        /**
         * Static because Robolectric constructs the activity itself; the test assigns this field
         * before building the activity.
         */
        static NavigationProvider navigation;

        @Override
        protected void initLayout() {
            // A presenter whose lifecycle methods do nothing, so MvpActivity can make its calls
            // without any further setup.
            presenter = new MvpPresenter<MvpView>() {
                @Override
                public void attachView(MvpView view) {
                }

                @Override
                public void destroy() {
                }

                @Override
                public void detachView() {
                }

                @Override
                public void onViewDestroyed() {
                }
            };
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(CONTAINER);
            setContentView(container);
        }

        @Override
        protected void attachNavigator() {
            super.attachNavigator();
            // On top of the base behaviour, adds to the holder a navigator on this activity's
            // container; the test shows this happens during setup and replays the router's queued
            // commands.
            navigation.getNavigatorHolder().attach(navigation.getNavigatorFactory().createNavigator(this, CONTAINER));
        }
    }

    private FragmentActivity activity;
    private NavigationProvider navigation;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(CONTAINER);
        activity.setContentView(container);
        // A new component for each test, so its router starts with no queued commands.
        navigation = NavigationComponentImpl.builder().build();
    }

    private FragmentManager fragments() {
        // Pending transactions run first, so the manager reflects every command already applied.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager();
    }

    private String shownTag() {
        Fragment shown = fragments().findFragmentById(CONTAINER);
        int count = fragments().getBackStackEntryCount();
        // Null for an empty container, root when a fragment is shown with no back stack, otherwise
        // the top entry's name; after navigating to a and then b, that name is b.
        return shown == null ? null : count == 0 ? "root" : fragments().getBackStackEntryAt(count - 1).getName();
    }

    private void attachNavigator() {
        navigation.getNavigatorHolder().attach(navigation.getNavigatorFactory().createNavigator(activity, CONTAINER));
    }

    @Test
    public void routerCommandsWaitForTheNavigatorThenChangeTheFragments() {
        Router router = navigation.getRouter();
        router.navigateTo(new Screen("a"));
        router.navigateTo(new Screen("b"));
        // No navigator is attached yet, so both commands stay queued and the container is empty.
        assertNull(fragments().findFragmentById(CONTAINER));

        attachNavigator();
        assertEquals("b", shownTag());
        // Both queued forward commands replay on attach, and each adds an entry.
        assertEquals(2, fragments().getBackStackEntryCount());

        router.exit();
        assertEquals("a", shownTag());

        router.navigateTo(new Screen("c"));
        router.navigateTo(new Screen("d"));
        // backTo pops to the entry named by the screen's tag, here a, leaving one entry; backTo
        // with null later pops every entry.
        router.backTo(new Screen("a"));
        assertEquals("a", shownTag());
        assertEquals(1, fragments().getBackStackEntryCount());

        router.backTo(null);
        assertEquals(0, fragments().getBackStackEntryCount());
    }

    @Test
    public void mvpActivityAttachesTheNavigatorOnceResumed() {
        HostActivity.navigation = navigation;
        navigation.getRouter().navigateTo(new Screen("a"));
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        assertEquals("a", shownTag());
    }

    @Test
    public void detachedNavigatorLeavesCommandsQueued() {
        attachNavigator();
        // After detach, new commands are held instead of applied.
        navigation.getNavigatorHolder().detach();
        navigation.getRouter().navigateTo(new Screen("a"));
        assertNull(fragments().findFragmentById(CONTAINER));
    }

    @Test
    public void replaceAtTheRootAddsNoBackStackEntryAndExitThenClosesTheActivity() {
        // A navigator used without the holder applies a replace at the root, which swaps the
        // fragment without adding a back-stack entry.
        navigation.getNavigatorFactory().createNavigator(activity, CONTAINER)
                .apply(new Command[]{new ReplaceCommand(new Screen("home"))});
        assertEquals("root", shownTag());

        attachNavigator();
        navigation.getRouter().navigateTo(new Screen("a"));
        navigation.getRouter().exit();
        assertEquals("root", shownTag());
        // exit with nothing left to pop finishes the activity.
        navigation.getRouter().exit();
        assertTrue(activity.isFinishing());
    }
}
