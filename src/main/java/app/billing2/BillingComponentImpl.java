/*
 * Wires the billing object graph by hand from an AppEnvironment: initialize() chains providers
 * from Context to SharedPreferences, LocalStore, the purchase listener, the BillingClient and its
 * wrapper, and the three getters read the resulting providers. The graph has a cycle, because the
 * purchase listener needs the BillingManager provider, which is backed by the wrapper around the
 * client that needs that listener. A DelegateFactory placeholder breaks the cycle. All wiring
 * happens in the constructor, so every provider is set before any getter can run.
 */
package app.billing2;

import android.content.Context;
import android.content.SharedPreferences;

import app.alarm.api.AppEnvironment;
import app.billing.BillingCallbacks;
import app.billing.BillingState;
import app.billing3.BillingProVersionChecker;
import app.billing3.BillingProVersionCheckerFactory;
import billing.BillingClientWrapper;
import billing.BillingClientWrapperFactory;
import billing.PurchaseUpdateListener;
import billing.PurchaseUpdateListenerFactory;
import com.android.billingclient.api.BillingClient;
import di.support.DelegateFactory;
import di.support.DoubleCheck;
import di.support.Preconditions;
import app.billing.BillingManager;
import javax.inject.Provider;
import storage.LocalStore;
import storage.LocalStoreModule;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class BillingComponentImpl
    implements BillingComponent {
  private Provider<Context> contextProvider;

  private Provider<SharedPreferences> preferencesProvider;

  private Provider<LocalStore> localStoreProvider;

  private Provider<BillingCallbacks> repositoryProvider;

  private Provider<BillingManager> dataSourceProvider;

  private Provider<PurchaseUpdateListener> mapperProvider;

  private Provider<BillingClient> clientProvider;

  private Provider<BillingClientWrapper> listenerProvider;

  private Provider<BillingProVersionChecker> sourceProvider;

  private Provider<BillingState> cacheProvider;

  private BillingComponentImpl(AppEnvironment component) {

    initialize(component);

  }

  public static BillingComponent.Factory factory() {
    return new Factory();
  }

  private void initialize(final AppEnvironment component) {
    this.contextProvider = new ContextProvider(component);
    this.preferencesProvider = PreferencesProvider.create(contextProvider);
    this.localStoreProvider = LocalStoreModule.create(preferencesProvider);
    // The getters read DoubleCheck wrappers rather than raw factories; the raw casts let the
    // LocalStore and checker providers serve as BillingCallbacks and BillingState providers.
    this.repositoryProvider = DoubleCheck.provider((Provider) localStoreProvider);
    // Empty placeholder: it is passed to PurchaseUpdateListenerFactory on the next line and only
    // gets its delegate a few lines later, so nothing may call get() on it in between.
    this.dataSourceProvider = new DelegateFactory<>();
    this.mapperProvider = PurchaseUpdateListenerFactory.create(contextProvider, repositoryProvider, dataSourceProvider);
    this.clientProvider = DoubleCheck.provider(BillingClientProvider.create(contextProvider, (Provider) mapperProvider));
    this.listenerProvider = BillingClientWrapperFactory.create(clientProvider);
    // Closes the cycle: from here dataSourceProvider resolves through a DoubleCheck over the
    // wrapper factory, so getBillingManager and the checker built below both reach the
    // BillingClientWrapper.
    DelegateFactory.setDelegate(dataSourceProvider, (Provider) DoubleCheck.provider(listenerProvider));
    this.sourceProvider = BillingProVersionCheckerFactory.create(dataSourceProvider, repositoryProvider);
    this.cacheProvider = DoubleCheck.provider((Provider) sourceProvider);
  }

  @Override
  public BillingManager getBillingManager() {
    return dataSourceProvider.get();
  }

  @Override
  public BillingCallbacks getBillingCallbacks() {
    return repositoryProvider.get();
  }

  @Override
  public BillingState getBillingState() {
    return cacheProvider.get();
  }

  private static final class ContextProvider implements Provider<Context> {
    private final AppEnvironment component;

    ContextProvider(AppEnvironment component) {
      this.component = component;
    }

    @Override
    public Context get() {
      return Preconditions.checkComponentNotNull(component.getContext());
    }
  }

  private static final class Factory implements BillingComponent.Factory {
    @Override
    public BillingComponent create(AppEnvironment component) {
      Preconditions.checkNotNull(component);

      return new BillingComponentImpl(component);
    }
  }
}
