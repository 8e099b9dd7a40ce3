/*
 * Drives the archive screen: once a view attaches, it starts three subscriptions and hands each
 * one to addDisposable. Notes from the store pass through NoteFilters.filterRemoved and the items
 * mapper. They are diffed against the previous list with DiffUtil and reach the view as a list
 * plus its diff. A note click resolves an editor screen and routes to it, and a delete swipe
 * removes one note. Delete-all takes two steps: onDeleteMenuClick opens the dialog, and then
 * onConfirmDelete or onCancelDelete records the choice, where only confirm deletes.
 */
package app.archive

import androidx.recyclerview.widget.DiffUtil
import app.billing.BillingCallbacks
import app.dashboard.SWIPE_ACTION_DELETE
import app.editor.api.EditorParams
import app.editor.api.EditorStarter
import logging.Logger
import app.mvp.BasePresenter
import app.navigation.cicerone.Tagged
import app.navigation.cicerone.Router
import app.notes.NoteStore
import app.notes.model.Note
import app.notes.model.NoteFilters
import app.rx.SchedulersKt
import app.ui.list.ListItem
import app.ui.list.ListItemDiffCallback
import io.reactivex.Completable
import io.reactivex.Single
import richtext.IntColor
import ui.list.delegates.NoteDelegate.NoteViewData

class HistoryPresenter(
        private val noteStore: NoteStore,
        private val router: Router,
        private val editorStarter: EditorStarter,
        private val billingRepository: BillingCallbacks,
        private val analytics: ArchiveAnalytics,
        private val itemsMapper: ArchiveItemsMapper
) : BasePresenter<ArchiveView>(), ArchivePresenter {

    /**
     * Holds the last list passed through computeDiff; it seeds the scan, so a reattached view's
     * first emission is diffed against what was already shown.
     */
    private var itemsList: List<ListItem> = emptyList()

    override fun attachView(view: ArchiveView) {
        super.attachView(view)

        // Ads appear only if billing is not connected at attach time; the connection is checked
        // once here, not observed afterwards.
        if (!billingRepository.isConnected) {
            this.view?.showAds()
        }

        // The seed holds the current list so the first emission is diffed against it; the seed itself is skipped
        val notesDisposable = noteStore.observeNotes()
                .map(::filterDeleted)
                .map(::mapToViewData)
                .scan(Pair<List<ListItem>, DiffUtil.DiffResult?>(itemsList, null)) { (oldList, _), newList -> computeDiff(oldList, newList) }
                .skip(1)
                .let(SchedulersKt::ioToMainFlowable)
                .subscribe(
                        { (notes, diffResult) ->
                            diffResult ?: error("diffResult can not be null here")
                            val hasNotes = notes.size > 1
                            with(this.view) {
                                this?.setDeleteEnabled(hasNotes)
                                this?.submitNotes(notes, diffResult)
                            }
                        },
                        {
                            // After onError the notes stream ends, so the screen keeps this state
                            // until the view is attached again.
                            this.view?.setDeleteEnabled(hasNotes = false)
                            this.view?.showMessage("An error occurred while loading archived notes")
                            Logger.error(it)
                            it.printStackTrace()
                        },
                        { defaultAction() }
                )

        addDisposable(notesDisposable)

        // Each click first resolves the editor screen asynchronously and then navigates; with
        // flatMap, quick clicks may navigate in the order their screens resolve, and any error
        // ends this subscription.
        val noteClicksDisposable = view.observeNoteClicks()
                .flatMapSingle { toEditorScreen(it) }
                .flatMapCompletable { buildNavigation(it) }
                .subscribe({ defaultAction() }, { defaultErrorHandler(it) })

        addDisposable(noteClicksDisposable)

        val swipeDisposable = view.observeSwipeActions()
                .subscribe(
                        { (swipeAction, noteViewData) ->
                            when (swipeAction.id) {
                                // Swipe actions with any other id are ignored.
                                SWIPE_ACTION_DELETE -> deleteNote(noteViewData.id.toLong())
                            }
                        },
                        { defaultErrorHandler(it) },
                        { defaultAction() }
                )
        addDisposable(swipeDisposable)
    }

    override fun close() {
        router.exit()
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        // Clearing the list makes the next attach diff its first emission against an empty list,
        // so the whole list is inserted again.
        itemsList = emptyList()
    }

    /**
     * Records the confirmation, then deletes every note; a failure only shows a generic message.
     */
    override fun onConfirmDelete() {
        analytics.trackConfirmDeleteAll(true)

        noteStore.deleteAll()
                .let(SchedulersKt::ioToMainCompletable)
                .subscribe(
                        { Logger.info("all items were removed") },
                        {
                            view?.showMessage("error")
                        }
                )
    }

    override fun onCancelDelete() {
        analytics.trackConfirmDeleteAll(false)
    }

    override fun onDeleteMenuClick() {
        analytics.trackDeleteAllClick()
        view?.showDeleteDialog()
    }

    private fun filterDeleted(list: List<Note>): List<Note> {
        return NoteFilters.filterRemoved(list)
    }

    private fun mapToViewData(list: List<Note>): List<ListItem> = itemsMapper.mapToViewData(list)

    /**
     * Besides returning the new list with its diff, it stores the new list in itemsList, so the
     * field always matches the list most recently diffed.
     */
    private fun computeDiff(oldList: List<ListItem>, newList: List<ListItem>): Pair<List<ListItem>, DiffUtil.DiffResult> {
        val diffUtilCallback = ListItemDiffCallback(oldList, newList)
        val diffResult = DiffUtil.calculateDiff(diffUtilCallback)
        itemsList = newList
        return newList to diffResult
    }

    private fun toEditorScreen(viewData: NoteViewData): Single<Tagged> {
        // The parcel must be a Note; any other type throws ClassCastException and ends the click
        // subscription.
        val note = viewData.parcel as Note

        return editorStarter.getScreen(
                EditorParams.ExistingNote(
                        id = note.noteId.toString(),
                        archived = note.isRemoved,
                        colorBackground = IntColor(note.colorBackground),
                        colorText = IntColor(note.colorText),
                        text = note.text,
                        type = note.type,
                        reminderData = note.reminderTime
                                .takeIf { it != 0L }
                                ?.let {
                                    // A reminder time of 0 means no reminder, so reminderData is
                                    // null; reminderTime 5000 with repeatInterval 0 gives
                                    // dateTimeMs 5000 and intervalMs null.
                                    EditorParams.ExistingNote.ReminderData(
                                            dateTimeMs = note.reminderTime,
                                            intervalMs = note.repeatInterval.takeIf { it != 0L }
                                    )
                                }
                )
        )
    }

    private fun buildNavigation(screen: Tagged): Completable {
        // fromAction defers tracking and navigation until it is subscribed, so both run only after
        // the screen has resolved.
        return Completable.fromAction {
            analytics.trackNoteClick()
            router.navigateTo(screen)
        }
    }

    private fun deleteNote(id: Long) {
        analytics.trackDeleteNoteClick()
        // The id is passed back to the store as a string; as with delete-all, errors show only a
        // generic message.
        noteStore.deleteNote(id.toString(), false)
                .let(SchedulersKt::ioToMainCompletable)
                .subscribe(
                        { Logger.info("item with id $id was removed") },
                        {
                            view?.showMessage("error")
                        }
                )
    }
}
