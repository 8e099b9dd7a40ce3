/*
 * Checks that screen state kept by a StateHolder survives the fragment going onto the back stack
 * and the activity being recreated. A minimal host activity supplies one container, and
 * CounterFragment builds a FrameLayout-only binding plus a ScreenComponent whose presenter copies
 * each emitted Count into shown. The test raises the count twice, replaces the fragment with a
 * plain one on the back stack, recreates the activity, pops, and expects the restored fragment's
 * new presenter to show 2. Count is Parcelable, which lets it be written into saved state.
 */
package app.ui.base;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import app.ui.di.ScreenComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseBindingFragmentStateTest {
    /**
     * The one container id, used by the host layout, every transaction and the lookup of the
     * restored fragment.
     */
    private static final int CONTAINER = 0x7f0f0002;

    public static final class Count implements ViewState {
        /**
         * Reads back the single int writeToParcel writes; the two must stay in the same order.
         */
        public static final Creator<Count> CREATOR = new Creator<Count>() {
            @Override
            public Count createFromParcel(Parcel in) {
                return new Count(in.readInt());
            }

            @Override
            public Count[] newArray(int size) {
                return new Count[size];
            }
        };
        final int value;

        Count(int value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(value);
        }
    }

    static final class CounterPresenter extends BaseLifecycleComponent {
        final StateHolder<Count> holder;
        /**
         * Starts at -1, so a 2 after restore can only come from a value the holder emitted.
         */
        int shown = -1;

        CounterPresenter(StateHolder<Count> holder) {
            this.holder = holder;
        }

        @Override
        protected void initViews() {
            // Count(0) is the starting state; expecting 2 after recreation means restored state
            // takes the place of this value.
            holder.setInitialState(() -> new Count(0));
        }

        @Override
        protected void initData() {
        }

        @Override
        protected void initListeners() {
            // shown follows the latest value the holder emits.
            addDisposable(holder.observe().subscribe(count -> shown = count.value));
        }
    }

    public static class CounterFragment extends BaseBindingFragment<ViewBinding> {
        CounterPresenter presenter;

        @Override
        protected void initViews() {
        }

        @Override
        protected ViewBinding createBinding(LayoutInflater inflater) {
            FrameLayout root = new FrameLayout(inflater.getContext());
            // ViewBinding's one method returns the root, so a lambda serves as the binding.
            return () -> root;
        }

        @Override
        protected ScreenComponent<?, ?> createComponents(ViewBinding binding) {
            // Runs again for the restored fragment, which gets a new presenter built around the
            // holder obtained here.
            StateHolder<Count> holder = StateHolderProvider.<Count>getInstance().get();
            presenter = new CounterPresenter(holder);
            return new ScreenComponent<CounterPresenter, Count>() {
                @Override
                public CounterPresenter getPresenter() {
                    return presenter;
                }

                @Override
                public StateHolder<Count> getStateHolder() {
                    return holder;
                }
            };
        }
    }

    public static class HostActivity extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(CONTAINER);
            setContentView(container);
        }
    }

    @Test
    public void stateSurvivesTheBackStackAndActivityRecreation() {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        CounterFragment counter = new CounterFragment();
        controller.get().getSupportFragmentManager().beginTransaction().replace(CONTAINER, counter).commitNow();
        // Each update maps the current Count to the next: 0 to 1, then 1 to 2.
        counter.presenter.holder.update(count -> new Count(count.value + 1));
        counter.presenter.holder.update(count -> new Count(count.value + 1));
        assertEquals(2, counter.presenter.shown);

        controller.get().getSupportFragmentManager().beginTransaction()
                .replace(CONTAINER, new Fragment()).addToBackStack(null).commit();
        controller.get().getSupportFragmentManager().executePendingTransactions();
        // Recreation saves the activity's state and builds a new activity and new fragment
        // instances from it.
        controller.recreate();
        // Popping puts the restored CounterFragment back in the container, which creates its view
        // and its presenter.
        controller.get().getSupportFragmentManager().popBackStackImmediate();

        CounterFragment restored = (CounterFragment) controller.get().getSupportFragmentManager().findFragmentById(CONTAINER);
        assertEquals(2, restored.presenter.shown);
    }
}
