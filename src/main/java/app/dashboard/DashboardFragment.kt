/*
 * Shows the dashboard list in a RecyclerView with a toolbar menu, a floating action button and an
 * optional ad banner, and hands note clicks, swipe actions and reminder results to the presenter
 * as Rx streams. Dependencies are resolved in setupViews and injected through the dashboard
 * component. The presenter pushes list updates through showItems and one-off actions through
 * handleAction. The note delegate's first callback records shared-element state, which
 * getTransition reads back and the settings and new-note handlers clear. The enter transition is
 * postponed in onCreateView and resumed when the matching note rebinds, or at once when no
 * transition name is set.
 */
package app.dashboard

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alarm.api.AppEnvironment
import app.alarm.scheduling.ReminderDataResult
import app.alarm.scheduling.ReminderDependencies
import app.alarm.scheduling.ReminderBundleKt
import app.notes.api.NoteStoreModule
import app.di.findComponentDependencies
import app.mvp.MvpFragment
import app.navigation.api.ElementTransition
import app.navigation.api.TransitionOwner
import app.navigation.api.NavigationProvider
import app.runner.Optional
import app.runner.ServiceLocator
import app.billing.api.BillingProvider
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import app.ui.list.ListItem
import app.ui.list.PositionAware.Position
import app.ui.list.PositionLabelsKt
import app.util.dpToPx
import analytics.AnalyticsProvider
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.nordedor.panorama.R
import app.component.impl.DashboardComponentImpl
import app.component.impl.ManagerLocator
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import resources.PositionLabel
import app.component.api.ComponentHolder
import swipe.action.SwipeActionViewData
import ui.layout.FabListBinding
import ui.list.delegates.ImageTextDelegate
import ui.list.delegates.NoteDelegate
import ui.list.delegates.NoteDelegate.NoteViewData
import ui.list.delegates.TextDelegate

class DashboardFragment : MvpFragment<DashboardPresenter, DashboardView>(), DashboardView,
    TransitionOwner {

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Shared-element state read by getTransition. onDestroyView clears the view, but the name and
     * position stay so a returning note can be matched.
     */
    private var sharedView: View? = null
    private var transitionName: String? = null
    private var transitionPosition: Position? = null

    /**
     * A PublishSubject does not replay, so fragment results that arrive before the presenter
     * subscribes to observeReminderResults are dropped.
     */
    private val reminderDataResultsSubject = PublishSubject.create<Optional<ReminderDataResult>>()
    /**
     * Lazy, so the adapter and both click streams share one delegate instance even when
     * observeNoteClicks runs before onViewCreated builds the adapter.
     */
    private val noteDelegateLazy = lazy {
        NoteDelegate(
            { view, name, position ->
                sharedView = view
                transitionName = name
                transitionPosition = position
            },
            {
                // Example: a note with id 7 resumes the transition only when transitionName is
                // "note_transition_7"; binding other notes leaves it postponed.
                val id = it.id
                // Resume the postponed enter transition once the shared note is bound again.
                if (transitionName == "note_transition_$id") {
                    startPostponedEnterTransition()
                }
            }
        )
    }
    private var _binding: FabListBinding? = null
    /**
     * Kept so addAdBanner can detect a banner already attached and onDestroyView can remove and
     * destroy it.
     */
    private var adView: AdView? = null
    /**
     * Assigned in onViewCreated; calling showItems before that throws.
     */
    private lateinit var adapter: ListDelegationAdapter<List<ListItem>>

    /**
     * Returns the subject itself, so each subscriber sees only results emitted after it
     * subscribes.
     */
    override fun observeReminderResults(): Observable<Optional<ReminderDataResult>> {
        return reminderDataResultsSubject
    }

    private fun addAdBanner() {
        // indexOfChild(null) returns -1, so a banner is added when none exists yet. Repeated
        // ShowAdsAction calls are then no-ops for the current view.
        if (binding.contentLayout.indexOfChild(adView) == -1) {
            context?.let { context ->
                val adView = AdView(context).apply {
                    setAdSize(AdSize.BANNER)
                    adUnitId = context.getString(R.string.ad_unit_id)
                }
                this.adView = adView
                binding.contentLayout.addView(adView)
                // The safe cast skips sizing unless contentLayout supplies
                // LinearLayout.LayoutParams.
                adView.layoutParams?.let {
                    it as? LinearLayout.LayoutParams?
                }?.run {
                    width = LinearLayout.LayoutParams.MATCH_PARENT
                    // Converts the 50 dp banner height to pixels for this context.
                    height = dpToPx(context, 50f)
                    gravity = Gravity.BOTTOM
                }
                val adRequest = AdRequest.Builder()
                    .addTestDevice("D867391A057076BA5A1D5F2F9D524168")
                    .build()
                adView.loadAd(adRequest)
            }
        }
    }

    /**
     * Clearing the name and view makes getTransition report no shared element for the settings
     * navigation; returning true marks the click as consumed.
     */
    private fun handleSettingsMenuClick(item: MenuItem): Boolean {
        sharedView = null
        transitionName = null
        presenter.show(DashboardSection.SettingsSection.INSTANCE)
        return true
    }

    private fun handleActionButtonClick(view: View) {
        sharedView = null
        transitionName = null
        presenter.show(DashboardSection.NewNoteSection.INSTANCE)
    }

    /**
     * Each result is decoded and wrapped in a present Optional; the request key is ignored because
     * only one key is registered.
     */
    private fun onReminderResult(requestKey: String, result: Bundle) {
        reminderDataResultsSubject.onNext(
            Optional.of(
                ReminderBundleKt.fromBundle(
                    result
                )
            )
        )
    }

    /**
     * Resolves seven dependencies from ServiceLocator and ManagerLocator from the component
     * dependencies, then injects this fragment; injected fields must not be read before this runs.
     */
    override fun setupViews() {
        val appEnvironment =
            ServiceLocator.of(this).get(AppEnvironment::class)
        val navigationProvider =
            ServiceLocator.of(this).get(NavigationProvider::class)
        val noteStoreModule =
            ServiceLocator.of(this).get(NoteStoreModule::class)
        val analyticsProvider =
            ServiceLocator.of(this).get(AnalyticsProvider::class)
        val billingProvider =
            ServiceLocator.of(this).get(BillingProvider::class)
        val componentHolder =
            ServiceLocator.of(this).get(ComponentHolder::class)
        val reminderDependencies =
            ServiceLocator.of(this).get(ReminderDependencies::class)
        // The result is cast back to ManagerLocator, which throws ClassCastException if the stored
        // value is another type.
        val managerLocator = findComponentDependencies()
            .get(ManagerLocator::class.java as Class<Any>) as ManagerLocator
        DashboardComponentImpl.builder()
            .build(
                appEnvironment,
                navigationProvider,
                analyticsProvider,
                billingProvider,
                noteStoreModule,
                componentHolder,
                reminderDependencies,
                managerLocator,
            )
            .inject(this)

    }

    /**
     * With no recorded position the label is null. sharedView and transitionName may also be null
     * after a reset.
     */
    override fun getTransition(): ElementTransition {
        val position = transitionPosition
        val positionLabel = if (position == null) {
            null
        } else {
            PositionLabel(PositionLabelsKt.label(position))
        }
        return ElementTransition.SharedElementTransition(
            sharedView,
            transitionName,
            positionLabel
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Holds the enter transition for at most 1500 ms so the shared note can bind first; either
        // the note callback or onViewCreated may resume it sooner.
        postponeEnterTransition(1500L, TimeUnit.MILLISECONDS)
        // Inflates with the fragment's own layoutInflater rather than the passed one, and does not
        // attach to container.
        _binding = FabListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun observeNoteClicks(): Observable<NoteViewData> {
        return noteDelegateLazy.value.observeClicks()
    }

    /**
     * The banner is removed while binding is still valid; _binding is cleared only after
     * super.onDestroyView.
     */
    override fun onDestroyView() {
        sharedView = null
        // Remove the adView, destroy the ad view and destroy the ad view's contents.
        binding.contentLayout.removeView(adView)
        adView?.removeAllViews()
        adView?.destroy()
        adView = null
        super.onDestroyView()
        _binding = null
    }

    /**
     * Items are replaced before the diff is dispatched, so the adapter's counts match the
     * positions the diff reports. The diff must have been computed against the previous list.
     */
    override fun showItems(items: List<ListItem>, diffResult: DiffUtil.DiffResult) {
        adapter.items = items
        diffResult.dispatchUpdatesTo(adapter)
    }

    override fun observeSwipeActions(): Observable<Pair<SwipeActionViewData, NoteViewData>> {
        return noteDelegateLazy.value.observeSwipeActionClicks()
    }

    override fun handleAction(action: DashboardAction) {
        when (action) {
            // ShowAdsAction is matched by its single instance, TextAction by type.
            DashboardAction.ShowAdsAction.INSTANCE -> {
                addAdBanner()
            }
            is DashboardAction.TextAction -> {
                showMessage(action.text)
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the layout lacks a toolbar. Clearing the menu before inflating prevents
        // duplicate items when the view is recreated.
        view.findViewById<Toolbar>(R.id.toolbar)!!
            .run {
                setTitle(R.string.reminder_title)
                menu.clear()
                inflateMenu(R.menu.reminder_menu)
                menu?.run {

                    findItem(R.id.delete)?.setOnMenuItemClickListener {
                        handleSettingsMenuClick(it)
                    }
                }

            }

        adapter = ListDelegationAdapter(
            TextDelegate(),
            noteDelegateLazy.value,
            ImageTextDelegate()
        ).apply {
            // Defers restoring scroll state until the adapter has items, so a restore before the
            // first showItems is not lost.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

        }
        binding.recyclerView
            .run {
                layoutManager = LinearLayoutManager(requireContext())
                setHasFixedSize(true)
                adapter = this@DashboardFragment.adapter
            }

        binding.fab
            .setOnClickListener {
                handleActionButtonClick(it)
            }
        // Registered with the fragment as lifecycle owner. Results arrive only while it is at
        // least started, and they are fed into reminderDataResultsSubject.
        parentFragmentManager.setFragmentResultListener(
            "REMINDER_DATA_RESULT",
            this
        ) { requestKey, result ->
            onReminderResult(requestKey, result)
        }

        // With nothing shared pending, for example on first display, the transition resumes now
        // instead of waiting out the 1500 ms timeout.
        if (transitionName == null) {
            startPostponedEnterTransition()
        }
    }
}
