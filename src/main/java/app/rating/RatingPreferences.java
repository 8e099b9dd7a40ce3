package app.rating;

import android.content.SharedPreferences;

/**
 * {@link RatingRepository} over SharedPreferences. {@link #isRated()} is false until
 * {@link #markRated()}, which the prompter calls once the user chose Rate or No thanks.
 */
public final class RatingPreferences implements RatingRepository {

    private static final String KEY_RATED = "key_rating_rated";
    private static final String KEY_LAUNCH_COUNT = "key_rating_launch_count";
    private static final String KEY_FIRST_LAUNCH_TIME = "key_rating_first_launch_time";

    private final SharedPreferences preferences;

    public RatingPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** Marks the app rated, which turns the prompt off for good, and drops the counts. */
    @Override
    public void markRated() {
        preferences.edit()
                .putBoolean(KEY_RATED, true)
                .remove(KEY_LAUNCH_COUNT)
                .remove(KEY_FIRST_LAUNCH_TIME)
                .apply();
    }

    @Override
    public long getLaunchCount() {
        return preferences.getLong(KEY_LAUNCH_COUNT, 0);
    }

    @Override
    public void incrementLaunchCount() {
        preferences.edit().putLong(KEY_LAUNCH_COUNT, getLaunchCount() + 1).apply();
    }

    @Override
    public boolean isRated() {
        return preferences.getBoolean(KEY_RATED, false);
    }

    @Override
    public long getFirstLaunchTime() {
        return preferences.getLong(KEY_FIRST_LAUNCH_TIME, 0);
    }

    @Override
    public void setFirstLaunchTime(long time) {
        preferences.edit().putLong(KEY_FIRST_LAUNCH_TIME, time).apply();
    }
}
