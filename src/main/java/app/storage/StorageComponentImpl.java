/*
 * Builds the rate-prompt chain once, in the constructor, as linked providers, and serves the
 * prompter through getRatePrompt. The Context is fetched from AppEnvironment only when a provider
 * in the chain asks for it.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.alarm.api.AppEnvironment;
import app.rating.RatingPreferencesFactory;
import app.rating.RatingPrompterFactory;
import app.ui.selection.RatePrompt;
import di.support.Preconditions;
import preferences.SharedPreferencesFactory;

import javax.inject.Provider;

/**
 * Builds Context to SharedPreferences ("panorama_prefs") to RatingPreferences to RatingPrompter.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class StorageComponentImpl implements StorageComponent {

    private final Provider<RatePrompt> ratingPrompterProvider;

    private StorageComponentImpl(AppEnvironment appEnvironment) {
        // The lambda puts off reading the context until the chain calls get, and it checks the
        // context each time it does.
        Provider<Context> contextProvider = () -> Preconditions.checkComponentNotNull(appEnvironment.getContext());
        Provider<SharedPreferences> sharedPreferencesProvider = SharedPreferencesFactory.create(contextProvider);
        // Raw casts make the factories' providers fit Provider<RatePrompt>, and the class-level
        // SuppressWarnings covers them.
        this.ratingPrompterProvider = (Provider) RatingPrompterFactory.create((Provider) RatingPreferencesFactory.create(sharedPreferencesProvider));
    }

    public static StorageComponent.Factory factory() {
        return appEnvironment -> new StorageComponentImpl(Preconditions.checkNotNull(appEnvironment));
    }

    @Override
    public RatePrompt getRatePrompt() {
        // Each call goes to the provider chain, so whether repeated calls share one instance is
        // decided by the factories, not here.
        return ratingPrompterProvider.get();
    }
}
