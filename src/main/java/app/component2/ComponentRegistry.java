/*
 * Implements ApiRegistry as a fixed map from Kotlin class keys to lazily built feature components,
 * with eleven keys. Each value is a LazyValue around a zero-argument factory; getApi finds the
 * entry, builds it on the first request and returns the cached object after that. A key names the
 * interface callers cast the result to, while the value may be a component of another type, such
 * as the HardwareComponent under AppEnvironment. Asking for any class outside the map ends in
 * IllegalArgumentException.
 */
package app.component2;

import android.content.Context;
import app.alarm.AlarmComponent;
import app.alarm.AlarmComponentImpl;
import app.alarm.api.AppEnvironment;
import app.alarm.scheduling.ReminderDependencies;
import app.di.analytics.AnalyticsComponent;
import app.di.analytics.AnalyticsComponentImpl;
import app.billing.api.BillingProvider;
import app.billing2.BillingComponent;
import app.billing2.BillingComponentImpl;
import app.component.api.ComponentHolder;
import analytics.AnalyticsProvider;
import app.di.base.ServiceComponent;
import app.di.base.ServiceComponentImpl;
import app.di.base.ServiceProvider;
import app.di.preferences.PreferencesProvider;
import app.hardware.HardwareComponent;
import app.hardware.HardwareComponentImpl;
import app.navigation.api.NavigationProvider;
import app.notes.api.NoteStoreModule;
import preferences.DaggerPreferencesComponent;
import preferences.PreferencesComponent;
import components.RepositoryComponent;
import notification.reminder.ReminderModule;
import app.runner.ApiRegistry;
import app.storage.StorageComponent;
import app.storage.StorageComponentImpl;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import notes.di.NotesComponent;
import notes.di.NotesComponentImpl;
import notifications.di.NotificationComponentImpl;

import java.util.Map;

/**
 * Registry that lazily creates feature APIs, keyed by their Kotlin class.
 */
public final class ComponentRegistry implements ApiRegistry {
    /**
     * Read only by HardwareApiFactory; no other factory touches the context.
     */
    private final Context appContext;
    /**
     * Never changed after the constructor; each LazyValue builds its component at most once per
     * registry.
     */
    private final Map<KClass<?>, LazyValue<?>> apiFactories;

    /**
     * Nothing is built in the constructor. Factories run on first getApi() for their key and pull
     * their own dependencies through getApi() again. The AppEnvironment factory uses only the
     * context, so it is the root every other factory leads to. A dependency cycle would recurse
     * without end, because the LazyValue lock is reentrant and the value is still null.
     */
    public ComponentRegistry(Context context) {
        this.appContext = context;

        // Its HardwareComponent is stored under the AppEnvironment key, so it is what every other
        // factory receives when it casts getApi's result to AppEnvironment.
        final class HardwareApiFactory extends Lambda<HardwareComponent> implements Function0<HardwareComponent> {
            HardwareApiFactory() {
                // Arity 0 matches Function0, whose invoke takes no parameters; every factory here
                // passes the same value.
                super(0);
            }

            @Override
            public final HardwareComponent invoke() {
                return HardwareComponentImpl.factory().create(ComponentRegistry.this.appContext);
            }
        }

        // Registered under AnalyticsProvider. AlarmApiFactory depends on it, so building the alarm
        // entry also pulls in billing.
        final class AnalyticsApiFactory extends Lambda<AnalyticsComponent> implements Function0<AnalyticsComponent> {
            AnalyticsApiFactory() {
                super(0);
            }

            @Override
            public final AnalyticsComponent invoke() {
                // The first call here also builds the AppEnvironment and BillingProvider
                // entries if they do not exist yet.
                return AnalyticsComponentImpl.factory().create(
                        (AppEnvironment) ComponentRegistry.this.getApi(Reflection.getOrCreateKotlinClass(AppEnvironment.class)),
                        (BillingProvider) ComponentRegistry.this.getApi(Reflection.getOrCreateKotlinClass(BillingProvider.class))
                );
            }
        }

        // Depends only on the environment entry; besides direct lookups, AnalyticsApiFactory
        // requests it.
        final class BillingApiFactory extends Lambda<BillingComponent> implements Function0<BillingComponent> {
            BillingApiFactory() {
                super(0);
            }

            @Override
            public final BillingComponent invoke() {
                return BillingComponentImpl.factory().create((AppEnvironment) ComponentRegistry.this.getApi(Reflection.getOrCreateKotlinClass(AppEnvironment.class)));
            }
        }

        // Registered under NoteStoreModule. ServiceApiFactory and AlarmApiFactory both request it,
        // and LazyValue caching gives them the same NotesComponent.
        final class NotesApiFactory extends Lambda<NotesComponent> implements Function0<NotesComponent> {
            NotesApiFactory() {
                super(0);
            }

            @Override
            public final NotesComponent invoke() {
                return NotesComponentImpl.factory().create((AppEnvironment) ComponentRegistry.this.getApi(Reflection.getOrCreateKotlinClass(AppEnvironment.class)));
            }
        }

        // Stored under the RepositoryComponent key, so callers must look it up by that class and
        // not by PreferencesComponent.
        final class PreferencesApiFactory extends Lambda<PreferencesComponent> implements Function0<PreferencesComponent> {
            PreferencesApiFactory() {
                super(0);
            }

            @Override

            public final PreferencesComponent invoke() {
                return DaggerPreferencesComponent.builder().create((AppEnvironment) ComponentRegistry.this.getApi(Reflection.getOrCreateKotlinClass(AppEnvironment.class)));
            }
        }

        // Stored under the PreferencesProvider key; the StorageComponent must be castable to that
        // type where callers use it.
        final class StorageApiFactory extends Lambda<StorageComponent> implements Function0<StorageComponent> {
            StorageApiFactory() {
                super(0);
            }

            @Override

            public final StorageComponent invoke() {
                return StorageComponentImpl.factory().create((AppEnvironment) ComponentRegistry.this.getApi(Reflection.getOrCreateKotlinClass(AppEnvironment.class)));
            }
        }

        // Registered under ReminderModule; AlarmApiFactory consumes it as its fourth argument.
        final class NotificationApiFactory extends Lambda<ReminderModule> implements Function0<ReminderModule> {
            NotificationApiFactory() {
                super(0);
            }

            @Override
            public final ReminderModule invoke() {
                return NotificationComponentImpl.factory().create((AppEnvironment) ComponentRegistry.this.getApi(Reflection.getOrCreateKotlinClass(AppEnvironment.class)));
            }
        }

        // Registered under ServiceProvider; needs the environment and notes entries, built in that
        // order.
        final class ServiceApiFactory extends Lambda<ServiceComponent> implements Function0<ServiceComponent> {
            ServiceApiFactory() {
                super(0);
            }

            @Override
            public final ServiceComponent invoke() {
                return ServiceComponentImpl.factory().create((AppEnvironment) ComponentRegistry.this.getApi(Reflection.getOrCreateKotlinClass(AppEnvironment.class)), (NoteStoreModule) ComponentRegistry.this.getApi(Reflection.getOrCreateKotlinClass(NoteStoreModule.class)));
            }
        }

        // Deepest chain in the map. On a fresh registry, getApi(ReminderDependencies) evaluates
        // its arguments left to right: it builds AppEnvironment, then AnalyticsProvider (reusing
        // AppEnvironment and building BillingProvider), then NoteStoreModule, then ReminderModule,
        // and finally itself, six entries in all.
        final class AlarmApiFactory extends Lambda<AlarmComponent> implements Function0<AlarmComponent> {
            AlarmApiFactory() {
                super(0);
            }

            @Override
            public final AlarmComponent invoke() {
                return AlarmComponentImpl.builder().create((AppEnvironment) ComponentRegistry.this.getApi(Reflection.getOrCreateKotlinClass(AppEnvironment.class)), (AnalyticsProvider) ComponentRegistry.this.getApi(Reflection.getOrCreateKotlinClass(AnalyticsProvider.class)), (NoteStoreModule) ComponentRegistry.this.getApi(Reflection.getOrCreateKotlinClass(NoteStoreModule.class)), (ReminderModule) ComponentRegistry.this.getApi(Reflection.getOrCreateKotlinClass(ReminderModule.class)));
            }
        }

        // keys are raw KClass instances, so the map is built untyped
        this.apiFactories = (Map) MapsKt.mapOf(
                TuplesKt.to(Reflection.getOrCreateKotlinClass(AppEnvironment.class), new LazyValue<>(new HardwareApiFactory())),
                TuplesKt.to(Reflection.getOrCreateKotlinClass(NavigationProvider.class), new LazyValue<>(NavigationSupplier.INSTANCE)),
                TuplesKt.to(Reflection.getOrCreateKotlinClass(AnalyticsProvider.class), new LazyValue<>(new AnalyticsApiFactory())),
                TuplesKt.to(Reflection.getOrCreateKotlinClass(BillingProvider.class), new LazyValue<>(new BillingApiFactory())),
                TuplesKt.to(Reflection.getOrCreateKotlinClass(NoteStoreModule.class), new LazyValue<>(new NotesApiFactory())),
                TuplesKt.to(Reflection.getOrCreateKotlinClass(RepositoryComponent.class), new LazyValue<>(new PreferencesApiFactory())),
                TuplesKt.to(Reflection.getOrCreateKotlinClass(PreferencesProvider.class), new LazyValue<>(new StorageApiFactory())),
                TuplesKt.to(Reflection.getOrCreateKotlinClass(ReminderModule.class), new LazyValue<>(new NotificationApiFactory())),
                TuplesKt.to(Reflection.getOrCreateKotlinClass(ServiceProvider.class), new LazyValue<>(new ServiceApiFactory())),
                TuplesKt.to(Reflection.getOrCreateKotlinClass(ComponentHolder.class), new LazyValue<>(ComponentSupplier.INSTANCE)),
                TuplesKt.to(Reflection.getOrCreateKotlinClass(ReminderDependencies.class), new LazyValue<>(new AlarmApiFactory()))
        );
    }

    @Override
    public <Clazz> Clazz getApi(KClass<Clazz> clazz) {
        // An unknown key gives null here, and so does a factory that returns null. In the second
        // case LazyValue keeps nothing cached, so the factory runs again on the next call.
        Object api = this.apiFactories.get(clazz) == null ? null : this.apiFactories.get(clazz).get();
        if (api == null) {
            throw new IllegalArgumentException("Wrong api class " + clazz + " for component map");
        }
        // The cast is unchecked because of erasure; a value of the wrong type fails only where the
        // caller uses it as the key type.
        return (Clazz) api;
    }
}
