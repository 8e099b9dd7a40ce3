package app.preferences;

import android.app.Application;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.nordedor.panorama.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.callbacks.LifecycleCallbacks;
import app.di.HasComponentDependencies;
import app.resources.ResourceManager;
import app.runner.BlockRunner;
import app.runner.RunnerProvider;
import app.ui.viewmodel.ViewModelOwner;

/**
 * Hosts one screen fragment the way the home activity does: the app's registry behind
 * ServiceLocator, and the screen dependencies from the host, with the router calls recorded.
 */
public class ScreenHost extends AppCompatActivity implements HasComponentDependencies, ViewModelOwner {
    public static Fragment fragment;
    public final List<String> opened = new ArrayList<>();

    public static class App extends Application implements RunnerProvider {
        private final java.util.Map<Object, Object> apis = new HashMap<>();
        private final BlockRunner runner = new BlockRunner() {
            @Override
            public <T> T run(kotlin.reflect.KClass<T> block) {
                Class<?> key = kotlin.jvm.JvmClassMappingKt.getJavaClass(block);
                Object api = apis.get(key);
                if (api == null) {
                    app.alarm.api.AppEnvironment env = app.hardware.HardwareComponentImpl.factory().create(App.this);
                    if (key == analytics.AnalyticsProvider.class) api = app.di.analytics.AnalyticsComponentImpl.factory().create(env, (app.billing.api.BillingProvider) run(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.billing.api.BillingProvider.class)));
                    if (key == app.billing.api.BillingProvider.class) api = app.billing2.BillingComponentImpl.factory().create(env);
                    if (key == app.notes.api.NoteStoreModule.class) api = notes.di.NotesComponentImpl.factory().create(env);
                    if (key == components.RepositoryComponent.class) api = preferences.DaggerPreferencesComponent.builder().create(env);
                    if (key == app.di.base.ServiceProvider.class) api = app.di.base.ServiceComponentImpl.factory().create(env, (app.notes.api.NoteStoreModule) run(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.notes.api.NoteStoreModule.class)));
                    apis.put(key, api);
                }
                return (T) api;
            }
        };

        @Override
        public BlockRunner getRunner() {
            return runner;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.toolbar + 1);
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        }
    }

    @Override
    public Map<Class<Object>, Object> getDependencies() {
        Map<Class<Object>, Object> dependencies = new HashMap<>();
        dependencies.put((Class) ViewModelOwner.class, this);
        return dependencies;
    }

    @Override
    public ResourceManager getResourceManager() {
        return this::getString;
    }

    /** Records which screen the router was asked to open: archive, settings or about. */
    @Override
    public LifecycleCallbacks getServices() {
        return new LifecycleCallbacks() {
            @Override
            public void onStart() {
                opened.add("archive");
            }

            @Override
            public void onStop() {
                opened.add("settings");
            }

            @Override
            public void onDestroy() {
                opened.add("about");
            }
        };
    }

    /** The texts of the TextViews under view, in layout order. */
    public static String texts(android.view.View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText() + "\n";
        }
        StringBuilder result = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                result.append(texts(group.getChildAt(i)));
            }
        }
        return result.toString();
    }

    /** Runs the main looper until condition holds, giving background work up to five seconds. */
    public static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }
}
