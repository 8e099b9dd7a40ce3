package app.archive

import androidx.recyclerview.widget.DiffUtil
import app.mvp.MvpView
import app.ui.list.ListItem
import io.reactivex.Observable
import swipe.action.SwipeActionViewData
import ui.list.delegates.NoteDelegate.NoteViewData

/**
 * The archive (History) screen: the removed notes, the delete-all item and its confirm dialog.
 */
interface ArchiveView : MvpView {

    fun showAds()

    fun setDeleteEnabled(hasNotes: Boolean)

    fun submitNotes(notes: List<ListItem>, diffResult: DiffUtil.DiffResult)

    fun showDeleteDialog()

    fun observeNoteClicks(): Observable<NoteViewData>

    fun observeSwipeActions(): Observable<Pair<SwipeActionViewData, NoteViewData>>
}
