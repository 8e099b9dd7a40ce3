/*
 * Checks the launch-count rate prompt across simulated process restarts. Every launch builds a new
 * RatePrompt from StorageComponentImpl, so only what was written to shared preferences carries
 * over, and the tests read and rewrite that state through RatingPreferences. Moving the stored
 * first-launch time back four days gets past the three-day wait; the tests then record which
 * launch numbers would show the dialog.
 */
package app.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.alarm.api.AppEnvironment;
import app.alarm.api.DateHelper;
import app.storage.StorageComponentImpl;
import app.ui.selection.RatePrompt;
import preferences.SharedPreferencesFactory;

@RunWith(RobolectricTestRunner.class)
public class RatingPrompterTest {

    /**
     * 4 × 24 × 60 × 60 × 1000 = 345,600,000 ms, more than the three days the prompt waits.
     */
    private static final long FOUR_DAYS = 4L * 24 * 60 * 60 * 1000;

    private final Context context = RuntimeEnvironment.getApplication();

    /** A new prompter each time, as after a process restart: only the stored state carries over. */
    private RatePrompt prompter() {
        return StorageComponentImpl.factory().create(new AppEnvironment() {
            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public DateHelper getDateHelper() {
                return null;
            }
        }).getRatePrompt();
    }

    private RatingRepository stored() {
        return new RatingPreferences(SharedPreferencesFactory.provideSharedPreferences(context));
    }

    /** One home start as the presenter runs it: ask first, then record the launch. */
    private boolean launch() {
        RatePrompt prompter = prompter();
        // Asks before counting, so launch n decides on the n − 1 launches recorded before it.
        boolean shown = prompter.shouldPrompt();
        prompter.countLaunch();
        return shown;
    }

    /**
     * Runs launches from through to, both included, and returns the numbers of those that would
     * prompt.
     */
    private List<Integer> launchesShowingTheDialog(int from, int to) {
        List<Integer> shown = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            if (launch()) {
                shown.add(i);
            }
        }
        return shown;
    }

    @Test
    public void promptsAfterTwentyLaunchesThenEveryTenthOnceThreeDaysHavePassed() {
        // Launch 1 stores the first-launch time, which is then moved four days back.
        launch();
        long firstLaunch = stored().getFirstLaunchTime();
        assertTrue(firstLaunch > 0);
        stored().setFirstLaunchTime(firstLaunch - FOUR_DAYS);

        // Launch 21 sees 20 recorded launches and prompts, then 31 does; 41 would be next, so
        // launches 2 to 40 show exactly these two.
        assertEquals(Arrays.asList(21, 31), launchesShowingTheDialog(2, 40));
        assertEquals(40, stored().getLaunchCount());
    }

    @Test
    public void noPromptWithinThreeDaysOfTheFirstLaunch() {
        // All 31 launches fall within moments of the first one, so none passes the three-day wait.
        assertEquals(Arrays.asList(), launchesShowingTheDialog(1, 31));
    }

    @Test
    public void rateOrNoThanksStopsThePromptForGood() {
        launch();
        stored().setFirstLaunchTime(stored().getFirstLaunchTime() - FOUR_DAYS);
        // After launches 2 to 20, 20 launches are recorded, so a new prompter's next check is due.
        launchesShowingTheDialog(2, 20);
        RatePrompt prompter = prompter();
        assertTrue(prompter.shouldPrompt());

        // Stands for the dialog's rate or no-thanks answer, which marks the app as rated.
        prompter.stopPrompting();

        assertTrue(stored().isRated());
        assertFalse(prompter().shouldPrompt());
        launch();
        stored().setFirstLaunchTime(stored().getFirstLaunchTime() - FOUR_DAYS);
        // Even with time moved back again and launches well past 21 and 31, nothing prompts once
        // rated.
        assertEquals(Arrays.asList(), launchesShowingTheDialog(2, 41));
    }
}
