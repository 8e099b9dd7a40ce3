package app.rating;

import di.support.Factory;

import javax.inject.Provider;

public final class RatingPrompterFactory implements Factory<RatingPrompter> {
    private final Provider<RatingRepository> provider;

    public RatingPrompterFactory(Provider<RatingRepository> provider) {
        this.provider = provider;
    }

    public static RatingPrompterFactory create(Provider<RatingRepository> provider) {
        return new RatingPrompterFactory(provider);
    }

    /**
     * Usable without a factory instance when a repository is already at hand.
     */
    public static RatingPrompter newInstance(RatingRepository ratingRepository) {
        return new RatingPrompter(ratingRepository);
    }

    /**
     * Each call builds a new RatingPrompter from the provider's current repository; nothing is
     * cached here.
     */
    @Override
    public RatingPrompter get() {
        return newInstance(provider.get());
    }
}
