package app.rating;

import app.ui.selection.RatePrompt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RatingPrompter implements RatePrompt {
    /**
     * PROMPT_PERIOD is multiplied in int: 1000*60*60*24*3 = 259,200,000 ms fits, but a period of
     * 25 days or more would overflow before widening to long.
     */
    public static final Companion Companion = new Companion(null);

    /** Delay after the first launch before a prompt may be shown, in milliseconds. */
    private static final long PROMPT_PERIOD = 1000 * 60 * 60 * 24 * 3; // Three days

    /** The number of launches between each prompt. */
    private static final long PROMPT_LAUNCH_COUNT = 10;

    /** The number of launches before the first prompt. */
    private static final long BASE_LAUNCH_COUNT = PROMPT_LAUNCH_COUNT * 2;

    /** The Play Store page of the app. */
    private static final String URL_PLAY_STORE = "https://play.google.com/store/apps/details?id=com.example.panorama";

    private final RatingRepository ratingRepository;

    public RatingPrompter(RatingRepository ratingRepository) {
        Intrinsics.checkNotNullParameter(ratingRepository, "ratingRepository");
        this.ratingRepository = ratingRepository;
    }

    /** Counts this launch and stores the first launch time if none is stored yet. */
    @Override
    public void countLaunch() {
        ratingRepository.incrementLaunchCount();

        // A stored 0 means no first launch time has been recorded. Only a call that finds 0 stores
        // the current time; later calls keep the first value.
        long firstLaunchTime = ratingRepository.getFirstLaunchTime();

        // Ensure the first launch time is set
        if (firstLaunchTime == 0) {
            ratingRepository.setFirstLaunchTime(Clock.INSTANCE.currentTimeMillis());
        }
    }

    @Override
    public String getPlayStoreUrl() {
        return URL_PLAY_STORE;
    }

    /** Marks the app rated, which ends the prompts. */
    @Override
    public void stopPrompting() {
        ratingRepository.markRated();
    }

    /** Returns <code>true</code> if the user should be prompted to rate the app or <code>false</code> otherwise. */
    @Override
    public boolean shouldPrompt() {
        boolean shouldRate; // User should be prompted to rate?

        // Example: launch counts 20, 30 and 40 pass the count test, while 10 and 25 fail. The time
        // test also needs 259,200,000 ms since the first launch time. If that time is still 0, the
        // time test passes for any real clock value.
        if (!ratingRepository.isRated()) {
            // Get the launch count
            long count = ratingRepository.getLaunchCount();

            // Prompt once enough launches have passed, on every tenth launch, and after the delay since the first launch
            shouldRate = !ratingRepository.isRated() && (count >= BASE_LAUNCH_COUNT && count % PROMPT_LAUNCH_COUNT == 0) && (Clock.INSTANCE.currentTimeMillis() >= ratingRepository.getFirstLaunchTime() + PROMPT_PERIOD);
        } else {
            shouldRate = false;
        }

        return shouldRate;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
