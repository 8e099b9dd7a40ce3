/*
 * Shows the History screen and forwards its input to a presenter. setupViews builds the presenter
 * from locator dependencies. onViewCreated sets up the toolbar, the delete-all item and a list
 * adapter whose note delegate also feeds the click and swipe streams. The presenter then drives
 * the view through submitNotes, setDeleteEnabled, showDeleteDialog and showAds. onDestroyView
 * drops the view references and destroys any banner, so showAds and setDeleteEnabled do nothing
 * until the view is created again.
 */
package app.archive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsProvider
import app.billing.api.BillingProvider
import app.component.api.ComponentHolder
import app.mvp.MvpFragment
import app.navigation.api.NavigationProvider
import app.notes.api.NoteStoreModule
import app.runner.ServiceLocator
import app.ui.list.ListItem
import app.util.dpToPx
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.nordedor.panorama.R
import io.reactivex.Observable
import swipe.action.SwipeActionViewData
import ui.list.delegates.ImageTextDelegate
import ui.list.delegates.NoteDelegate
import ui.list.delegates.NoteDelegate.NoteViewData
import ui.list.delegates.TextDelegate

/**
 * The History screen: the removed notes in the dashboard's rows, a delete-all item with a confirm
 * dialog, a close button and, for non-PRO users, the ad banner.
 */
class ArchiveFragment : MvpFragment<ArchivePresenter, ArchiveView>(), ArchiveView {

    /**
     * The adapter and the click and swipe observables share this one instance, so the streams
     * report taps on the rows actually shown.
     */
    private val noteDelegate = NoteDelegate()
    private lateinit var adapter: ListDelegationAdapter<List<ListItem>>
    private var content: LinearLayout? = null
    /**
     * This is null outside the view's life, so setDeleteEnabled writes through it only while the
     * toolbar exists.
     */
    private var deleteItem: MenuItem? = null
    private var adView: AdView? = null

    override fun setupViews() {
        val locator = ServiceLocator.of(this)
        // Dependencies come from the locator found for this fragment, and the argument order must
        // match the presenter's constructor.
        presenter = HistoryPresenter(
            locator.get(NoteStoreModule::class).noteStore,
            locator.get(NavigationProvider::class).router,
            locator.get(ComponentHolder::class).editorStarter,
            locator.get(BillingProvider::class).billingCallbacks,
            ArchiveAnalytics(locator.get(AnalyticsProvider::class).analytics),
            ArchiveItemsMapper()
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.archive, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        content = view.findViewById(R.id.archiveContent)
        view.findViewById<Toolbar>(R.id.toolbar)!!.run {
            setTitle(R.string.archive_title)
            setNavigationIcon(android.R.drawable.ic_menu_close_clear_cancel)
            setNavigationContentDescription(R.string.archive_close)
            setNavigationOnClickListener { presenter.close() }
            // Clearing first keeps a recreated view from stacking a second copy of the menu items.
            menu.clear()
            inflateMenu(R.menu.archive_menu)
            deleteItem = menu.findItem(R.id.delete_all).apply {
                // The item starts disabled until the presenter reports notes through
                // setDeleteEnabled.
                isEnabled = false
                setOnMenuItemClickListener {
                    presenter.onDeleteMenuClick()
                    true
                }
            }
        }
        adapter = ListDelegationAdapter(TextDelegate(), noteDelegate, ImageTextDelegate())
        view.findViewById<RecyclerView>(R.id.archiveList)!!.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ArchiveFragment.adapter
        }
    }

    override fun onDestroyView() {
        // The banner is detached and destroyed before its reference is dropped, because once it is
        // nulled there is no handle left to destroy it.
        content?.removeView(adView)
        adView?.destroy()
        adView = null
        content = null
        deleteItem = null
        super.onDestroyView()
    }

    override fun showAds() {
        val layout = content ?: return
        // A banner already in this layout means an earlier call added it. indexOfChild(null) is
        // -1, so the first call passes this check.
        if (layout.indexOfChild(adView) != -1) return
        val banner = AdView(layout.context).apply {
            setAdSize(AdSize.BANNER)
            adUnitId = context.getString(R.string.ad_unit_id)
        }
        adView = banner
        // The banner takes the full width at 50 dp, the standard banner height.
        layout.addView(banner, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(layout.context, 50f)))
        banner.loadAd(AdRequest.Builder().build())
    }

    override fun setDeleteEnabled(hasNotes: Boolean) {
        deleteItem?.isEnabled = hasNotes
    }

    override fun submitNotes(notes: List<ListItem>, diffResult: DiffUtil.DiffResult) {
        // The new list goes in before dispatching so that adapter callbacks read it, and the diff
        // must describe the change from the previous list to this one.
        adapter.items = notes
        diffResult.dispatchUpdatesTo(adapter)
    }

    override fun showDeleteDialog() {
        // Only the two buttons reach the presenter. Dismissing the dialog with back or a tap
        // outside calls neither callback.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.archive_delete_all_title)
            .setMessage(R.string.archive_delete_all_message)
            .setPositiveButton(R.string.archive_delete_all_confirm) { _, _ -> presenter.onConfirmDelete() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> presenter.onCancelDelete() }
            .show()
    }

    override fun observeNoteClicks(): Observable<NoteViewData> = noteDelegate.observeClicks()

    override fun observeSwipeActions(): Observable<Pair<SwipeActionViewData, NoteViewData>> =
        noteDelegate.observeSwipeActionClicks()
}
