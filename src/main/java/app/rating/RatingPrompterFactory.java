/*
 * Builds a RatingPrompter for dependency injection. get asks the provider for a RatingRepository
 * on each call, so each call returns a new prompter; create and newInstance are static shortcuts
 * for wiring code.
 */
package app.rating;

import di.support.Factory;

import javax.inject.Provider;

public final class RatingPrompterFactory implements Factory<RatingPrompter> {
    private final Provider<RatingRepository> ratingRepositoryProvider;

    public RatingPrompterFactory(Provider<RatingRepository> ratingRepositoryProvider) {
        this.ratingRepositoryProvider = ratingRepositoryProvider;
    }

    public static RatingPrompterFactory create(Provider<RatingRepository> ratingRepositoryProvider) {
        return new RatingPrompterFactory(ratingRepositoryProvider);
    }

    public static RatingPrompter newInstance(RatingRepository ratingRepository) {
        return new RatingPrompter(ratingRepository);
    }

    @Override
    public RatingPrompter get() {
        return newInstance(ratingRepositoryProvider.get());
    }
}
