/*
 * Stores rating state: a rated flag, a launch count and the first launch time.
 */
package app.rating;

public interface RatingRepository {
    void markRated();

    long getLaunchCount();

    void incrementLaunchCount();

    boolean isRated();

    long getFirstLaunchTime();

    void setFirstLaunchTime(long time);
}
