/*
 * Shows a list of settings rows of three kinds in a RecyclerView and turns taps on them into
 * presenter calls. submitItems replaces the whole list and redraws it. getItemViewType maps each
 * item's class to 1, 2 or 3, onCreateViewHolder inflates the matching binding and holder for that
 * number, and onBindViewHolder casts the item at that position and binds it. Each holder stores
 * the item's ActionType in BaseViewHolder when bound, and its listeners pass that action to the
 * presenter only while the holder has an adapter position. Switch rows also keep a checked state,
 * so one tap on the row or on the switch gives one presenter call, not two.
 */
package app.preferences;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemActionBinding;
import databinding.ItemSwitchBinding;
import databinding.ItemThemeModeBinding;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

import kotlin.NoWhenBranchMatchedException;

import app.preferences.items.ActionItem;
import app.preferences.items.ActionType;
import app.preferences.items.SettingsItem;
import app.preferences.items.SwitchItem;
import app.preferences.items.ThemeModeItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * [RecyclerView.Adapter] that displays settings items.
 * @property presenter [PreferencesPresenter] interacting with this [RecyclerView.Adapter]
 */
public final class PreferencesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives the ActionType of every accepted tap; the holders' static handlers reach it through
     * getPresenter.
     */
    private final PreferencesPresenter presenter;
    /**
     * Owned by the adapter and replaced as a whole by submitItems; getItemViewType and
     * onBindViewHolder index it by adapter position.
     */
    private final List<SettingsItem> items = new ArrayList<>();

    public static final Companion Companion = new Companion(null);

    /** A [RecyclerView.ViewHolder] that displays an [ActionItem]. */
    public final class ActionViewHolder extends PreferencesAdapter.BaseViewHolder {
        private final TextView titleView;
        private final TextView subtitleView;

        /**
         * The listener is attached once for the holder's lifetime and reads the action when the
         * tap happens, so rebinding the holder to another item needs no new listener.
         */
        public ActionViewHolder(ItemActionBinding binding) {
            super(binding.getRoot());

            Intrinsics.checkNotNullParameter(binding, "binding");

            // Assign title and subtitle views
            TextView textView = binding.tvTitle;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.tvTitle");
            this.titleView = textView;
            textView = binding.tvSubTitle;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.tvSubTitle");
            this.subtitleView = textView;

            // Handle clicks
            binding.getRoot().setOnClickListener(view -> ActionViewHolder.onClick(this, PreferencesAdapter.this, view));
        }

        /**
         * A null action means bind has not run yet, and NO_POSITION means the holder has no row in
         * the adapter right now; in either case the tap is dropped.
         */
        private static void onClick(ActionViewHolder holder, PreferencesAdapter adapter, View view) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            ActionType action = holder.getAction();
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && action != null) {
                PreferencesPresenter presenter = PreferencesAdapter.getPresenter(adapter);
                presenter.onItemClicked(action);
            }

        }

        /**
         * Binds the following [item] to this view.
         * @param item the [ActionItem] to bind
         */
        public final void bind(ActionItem item) {
            Intrinsics.checkNotNullParameter(item, "item");

            // Assign action and show titles
            setAction(item.getAction());
            titleView.setText(item.getTitle());

            // Show subtitle
            if (item.getSubtitle() != null) {
                subtitleView.setText(item.getSubtitle());
                subtitleView.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so a row without a subtitle takes no space for it;
                // text left from a recycled row stays in the view but is hidden.
                subtitleView.setVisibility(View.GONE);
            }

            // Set background color
            if (item.getBackgroundColor() != null) {
                // getBackgroundColor is a color resource id, resolved against the row's context,
                // not a ready ARGB value.
                int color = ContextCompat.getColor(itemView.getContext(), item.getBackgroundColor());
                itemView.setBackgroundColor(color);
            } else {
                // A recycled holder may still carry the color of an earlier item, so rows with no
                // color clear it explicitly.
                itemView.setBackground(null);
            }
        }
    }

    /** A [RecyclerView.ViewHolder] that displays a [SwitchItem]. */
    public final class SwitchViewHolder extends PreferencesAdapter.BaseViewHolder {
        private final TextView titleView;
        private final TextView subtitleView;
        private final Switch switchToggle;
        /**
         * Last checked state this holder knows of, null until the first bind; both listeners
         * compare against it to tell a real change from one made in code.
         */
        private Boolean checkedState;

        public SwitchViewHolder(ItemSwitchBinding binding) {
            super(binding.getRoot());

            Intrinsics.checkNotNullParameter(binding, "binding");

            // Assign title and subtitle views
            TextView textView = binding.tvTitle;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.tvTitle");
            this.titleView = textView;
            textView = binding.tvSubTitle;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.tvSubTitle");
            this.subtitleView = textView;
            Switch switchToggle = binding.switchToggle;
            Intrinsics.checkNotNullExpressionValue(switchToggle, "binding.switchToggle");
            this.switchToggle = switchToggle;

            // Set click listeners
            binding.getRoot().setOnClickListener(view -> SwitchViewHolder.onClick(SwitchViewHolder.this, PreferencesAdapter.this, view));
            // The switch listener also fires when setChecked is called in code, which is why
            // onClick and bind update checkedState before they call setChecked.
            this.switchToggle.setOnCheckedChangeListener((buttonView, isChecked) -> SwitchViewHolder.onCheckedChanged(SwitchViewHolder.this, PreferencesAdapter.this, buttonView, isChecked));
        }

        /**
         * Handles taps anywhere on the row. Example: stored true, so the presenter is called once,
         * checkedState becomes false, and setChecked(false) fires onCheckedChanged with false,
         * which matches the stored value and returns without a second call.
         */
        private static void onClick(SwitchViewHolder holder, PreferencesAdapter adapter, View view) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            ActionType action = holder.getAction();
            Boolean checked = holder.checkedState;
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && action != null && checked != null) {
                PreferencesPresenter presenter = PreferencesAdapter.getPresenter(adapter);
                presenter.onItemClicked(action);
                // Must come before setChecked; otherwise the change event would differ from the
                // stored state and send the action to the presenter again.
                holder.checkedState = !checked;
                holder.switchToggle.setChecked(!checked);
            }

        }

        /**
         * Handles direct flips of the switch. Example: stored false and the user flips it to true;
         * the values differ, so the presenter is called and true is stored.
         */
        private static void onCheckedChanged(SwitchViewHolder holder, PreferencesAdapter adapter, CompoundButton buttonView, boolean isChecked) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            ActionType action = holder.getAction();
            Boolean checked = holder.checkedState;
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && action != null && checked != null) {
                // Ignore changes that only mirror the stored state
                if (Intrinsics.areEqual(checked, isChecked)) {
                    return;
                }

                PreferencesPresenter presenter = PreferencesAdapter.getPresenter(adapter);
                presenter.onItemClicked(action);
                holder.checkedState = isChecked;
            }

        }

        /**
         * Binds the following [item] to this view.
         * @param item the [SwitchItem] to bind
         */
        public final void bind(SwitchItem item) {
            Intrinsics.checkNotNullParameter(item, "item");

            // Assign action and show titles
            setAction(item.getAction());
            titleView.setText(item.getTitle());

            // Show subtitle
            if (item.getSubtitle() != null) {
                subtitleView.setText(item.getSubtitle());
                subtitleView.setVisibility(View.VISIBLE);
            } else {
                subtitleView.setVisibility(View.GONE);
            }

            // Save checked state & check if enabled
            checkedState = item.isChecked();
            // checkedState was set just before this, so any change event this fires matches it and
            // onCheckedChanged returns without calling the presenter.
            switchToggle.setChecked(item.isChecked());
        }
    }

    /** A [RecyclerView.ViewHolder] that displays a [ThemeModeItem]. */
    public final class ThemeModeViewHolder extends PreferencesAdapter.BaseViewHolder {
        private final TextView titleView;
        private final TextView subtitleView;

        public ThemeModeViewHolder(ItemThemeModeBinding binding) {
            super(binding.getRoot());

            Intrinsics.checkNotNullParameter(binding, "binding");

            // Assign title and subtitle views
            TextView textView = binding.tvTitle;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.tvTitle");
            this.titleView = textView;
            textView = binding.tvSubTitle;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.tvSubTitle");
            this.subtitleView = textView;

            // Handle clicks
            binding.getRoot().setOnClickListener(view -> ThemeModeViewHolder.onClick(this, PreferencesAdapter.this, view));
        }

        /**
         * Same rules as the action row: the tap is dropped with no position or before the first
         * bind.
         */
        private static void onClick(ThemeModeViewHolder holder, PreferencesAdapter adapter, View view) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            ActionType action = holder.getAction();
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && action != null) {
                PreferencesPresenter presenter = PreferencesAdapter.getPresenter(adapter);
                presenter.onItemClicked(action);
            }

        }

        /**
         * Binds the following [item] to this view.
         * @param item the [ThemeModeItem] to bind
         */
        public final void bind(ThemeModeItem item) {
            Intrinsics.checkNotNullParameter(item, "item");

            // Assign action and show titles
            setAction(item.getAction());
            titleView.setText(item.getTitle());
            // Theme rows always show the subtitle, and its visibility is never changed here.
            subtitleView.setText(item.getSubtitle());
        }
    }

    /**
     * Base [RecyclerView.ViewHolder] that contains [action].
     * @property action the [ActionType] linked to this [BaseViewHolder]
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        /**
         * Written by each subclass's bind and read by the click handlers; null until the first
         * bind.
         */
        private ActionType action;

        public BaseViewHolder(View itemView) {
            super(itemView);

            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }

        protected final ActionType getAction() {
            return action;
        }

        protected final void setAction(ActionType action) {
            this.action = action;
        }
    }

    /**
     * The adapter keeps this presenter for its whole life; every holder it creates reports to it.
     */
    public PreferencesAdapter(PreferencesPresenter presenter) {
        super();

        Intrinsics.checkNotNullParameter(presenter, "presenter");
        this.presenter = presenter;
    }

    /**
     * Static so the holders' static click handlers can reach the private presenter field through
     * the adapter passed to them.
     */
    public static final PreferencesPresenter getPresenter(PreferencesAdapter adapter) {
        return adapter.presenter;
    }

    /**
     * Clears existing items and submits the new ones specified by [newItems].
     * @param newItems the new items to display
     */
    public final void submitItems(List<? extends SettingsItem> newItems) {
        Intrinsics.checkNotNullParameter(newItems, "newItems");
        // The items are copied into the adapter's own list, so later changes to the newItems list
        // do not reach the adapter.
        this.items.clear();
        this.items.addAll(newItems);
        // No per-item diff is computed, so RecyclerView rebinds every visible row, even for an
        // empty or unchanged list.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View types 1, 2 and 3 must match the cases in onCreateViewHolder. Any other SettingsItem
        // subtype throws NoWhenBranchMatchedException here.
        SettingsItem item = this.items.get(position);
        int viewType;
        if (item instanceof ActionItem) {
            viewType = 1;
        } else if (item instanceof SwitchItem) {
            viewType = 2;
        } else {
            // Example: a ThemeModeItem fails the two checks above, passes this one and gets type
            // 3.
            if (!(item instanceof ThemeModeItem)) {
                throw new NoWhenBranchMatchedException();
            }

            viewType = 3;
        }

        return viewType;
    }

    /**
     * The item's class is taken to match the holder's class, since getItemViewType chose the
     * holder type from the item at the same position; a holder of any other class is left unbound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // Bind data to view holders
        if (holder instanceof ActionViewHolder) {
            SettingsItem settingsItem = items.get(position);
            ((ActionViewHolder) holder).bind((ActionItem) settingsItem);
        } else if (holder instanceof SwitchViewHolder) {
            SettingsItem settingsItem = items.get(position);
            ((SwitchViewHolder) holder).bind((SwitchItem) settingsItem);
        } else if (holder instanceof ThemeModeViewHolder) {
            SettingsItem settingsItem = items.get(position);
            ((ThemeModeViewHolder) holder).bind((ThemeModeItem) settingsItem);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");

        // Inflate layout
        BaseViewHolder resultViewHolder;

        switch (viewType) {
            case 1 -> {
                // The parent is passed so layout params come from it, and attachToParent is false
                // because RecyclerView adds the view itself.
                ItemActionBinding actionBinding = ItemActionBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(actionBinding, "inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)");

                // Create an ActionViewHolder
                resultViewHolder = new PreferencesAdapter.ActionViewHolder(actionBinding);
            }
            case 2 -> {
                ItemSwitchBinding switchBinding = ItemSwitchBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(switchBinding, "inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)");

                // Create a SwitchViewHolder
                resultViewHolder = new PreferencesAdapter.SwitchViewHolder(switchBinding);
            }
            case 3 -> {
                ItemThemeModeBinding themeModeBinding = ItemThemeModeBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(themeModeBinding, "inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)");

                // Create a ThemeModeViewHolder
                resultViewHolder = new PreferencesAdapter.ThemeModeViewHolder(themeModeBinding);
            }
            // Reached only for a type outside 1 to 3; getItemViewType never returns one.
            default -> {
                String message = Intrinsics.stringPlus("Illegal view type: ", viewType);
                throw new IllegalArgumentException(message);
            }
        }

        return resultViewHolder;
    }

    /**
     * Holds no members; the DefaultConstructorMarker overload only delegates to the private constructor.
     */
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
