/*
 * Checks the service locator's contract for each key the app registers: get returns an instance of
 * the requested type, a second get for the same key returns that very instance, and a type that no
 * key covers, here String, throws IllegalArgumentException.
 */
package app.component2;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import analytics.AnalyticsProvider;
import app.alarm.api.AppEnvironment;
import app.alarm.scheduling.ReminderDependencies;
import app.billing.api.BillingProvider;
import app.component.api.ComponentHolder;
import app.di.base.ServiceProvider;
import app.di.preferences.PreferencesProvider;
import app.navigation.api.NavigationProvider;
import app.notes.api.NoteStoreModule;
import app.runner.ServiceLocator;
import components.RepositoryComponent;
import kotlin.jvm.internal.Reflection;
import notification.reminder.ReminderModule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComponentRegistryTest {
    @Test
    public void eachKeyHandsItsCallersOneApiOfThatType() {
        ServiceLocator locator = ServiceLocator.of(RuntimeEnvironment.getApplication());
        Class<?>[] keys = {AppEnvironment.class, NavigationProvider.class, AnalyticsProvider.class,
                BillingProvider.class, NoteStoreModule.class, RepositoryComponent.class,
                PreferencesProvider.class, ReminderModule.class, ServiceProvider.class,
                ComponentHolder.class, ReminderDependencies.class};
        for (Class<?> key : keys) {
            // Keys are Kotlin classes, so each Java Class is wrapped with
            // Reflection.getOrCreateKotlinClass; the key's name labels a failing assertion.
            Object api = locator.get(Reflection.getOrCreateKotlinClass(key));
            assertTrue(key.getName(), key.isInstance(api));
            // assertSame rather than assertEquals: every caller must get the one instance held for
            // that key.
            assertSame(key.getName(), api, locator.get(Reflection.getOrCreateKotlinClass(key)));
        }
        assertThrows(IllegalArgumentException.class,
                () -> locator.get(Reflection.getOrCreateKotlinClass(String.class)));
    }
}
