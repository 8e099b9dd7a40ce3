package app.rating;

import di.support.d_2;

public final class RatingPrompterFactory implements d_2<RatingPrompter> {
    private final ja.a_2<RatingRepository> provider;

    public RatingPrompterFactory(ja.a_2<RatingRepository> provider) {
        this.provider = provider;
    }

    public static RatingPrompterFactory create(ja.a_2<RatingRepository> provider) {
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
