/*
 * Creates an Amplitude configurator on each get from three providers, which are read only then and
 * not when the factory is built. Nothing is cached, so each get returns a new configurator whose
 * initialized flag starts false, and its first getClient calls initialize on the client it
 * received.
 */
package app.analytics2;

import android.content.Context;

import com.amplitude.api.AmplitudeClient;

import app.billing.BillingCallbacks;
import di.support.Factory;

import javax.inject.Provider;

public final class AmplitudeClientConfiguratorFactory implements Factory<AmplitudeClientConfigurator> {

    private final Provider<AmplitudeClient> clientProvider;
    private final Provider<BillingCallbacks> billingCallbacksProvider;
    private final Provider<Context> contextProvider;

    public AmplitudeClientConfiguratorFactory(Provider<AmplitudeClient> clientProvider, Provider<BillingCallbacks> billingCallbacksProvider, Provider<Context> contextProvider) {
        this.clientProvider = clientProvider;
        this.billingCallbacksProvider = billingCallbacksProvider;
        this.contextProvider = contextProvider;
    }

    public static AmplitudeClientConfiguratorFactory create(Provider<AmplitudeClient> clientProvider, Provider<BillingCallbacks> billingCallbacksProvider, Provider<Context> contextProvider) {
        return new AmplitudeClientConfiguratorFactory(clientProvider, billingCallbacksProvider, contextProvider);
    }

    @Override
    public AmplitudeClientConfigurator get() {
        // The argument order must match the configurator constructor: client, billing callbacks,
        // context.
        return new AmplitudeClientConfigurator(clientProvider.get(), billingCallbacksProvider.get(), contextProvider.get());
    }
}
