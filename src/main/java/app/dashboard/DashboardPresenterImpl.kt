/*
 * Drives the dashboard screen: when a view attaches, it streams active notes from the note store,
 * maps them to list items and pushes each new list to the view together with a DiffUtil result
 * computed against the previous list. It also connects the view's click, swipe and reminder-result
 * streams to editor navigation, note-store writes and reminder scheduling. The `items` field
 * carries the last mapped list between the diffing step and `onViewDestroyed`. Every subscription
 * is handed to `addDisposable`, and `show` sends section requests to the new-note editor or to
 * settings.
 */
package app.dashboard

import androidx.recyclerview.widget.DiffUtil
import app.alarm.scheduling.ReminderParams
import app.alarm.scheduling.ReminderScheduler
import app.billing.BillingCallbacks
import app.callbacks.ActivityRouter
import app.mvp.BasePresenter
import app.notes.NoteStore
import app.notes.model.Note
import app.notes.model.NoteType
import app.notes.model.NoteFilters
import app.rx.SchedulersKt
import app.runner.Optional
import app.ui.list.ListItem
import app.ui.list.ListItemDiffCallback
import app.editor.api.EditorParams
import app.editor.api.EditorStarter
import app.navigation.cicerone.Router
import io.reactivex.Completable
import io.reactivex.Single
import richtext.IntColor

class DashboardPresenterImpl(
    private val activityRouter: ActivityRouter,
    private val noteStore: NoteStore,
    private val billingRepository: BillingCallbacks,
    private val analytics: DashboardAnalytics,
    private val itemMapper: DashboardItemMapper,
    private val editorStarter: EditorStarter,
    private val reminderScheduler: ReminderScheduler,
    private val router: Router
) : BasePresenter<DashboardView>(), DashboardPresenter {

    /**
     * Last list passed to the view; it seeds the diff on attach and is replaced on every new
     * emission.
     */
    private var items: List<ListItem> = emptyList()

    override fun attachView(view: DashboardView) {
        super.attachView(view)

        // Read once per attach, so a change in `isConnected` only reaches the ad decision and the
        // item mapping on the next attach.
        val isProVersion = billingRepository.isConnected()
        if (!isProVersion) {
            this.view?.handleAction(DashboardAction.ShowAdsAction.INSTANCE)
        }

        // Show notes
        val itemsObservable = noteStore.observeNotes()
            .map { NoteFilters.filterActive(it) }
            .toObservable()
            .let(SchedulersKt::ioToMainObservable)
            .map {
                // Mapping and diffing come after the scheduler switch applied by
                // `ioToMainObservable`.
                itemMapper.toDashboardItems(it, isProVersion)
            }
            .scan(Pair<List<ListItem>, DiffUtil.DiffResult?>(items, null)) { (oldData), newData ->
                val diffUtilCallback =
                    ListItemDiffCallback(
                        oldData,
                        newData
                    )
                // The scan starts from the pair (items, null), and `skip(1)` drops that seed, so
                // every pair the subscriber sees carries a real diff. For example, if the first
                // emission has 3 notes and `items` is empty, the result is 3 insertions.
                val diffResult = DiffUtil.calculateDiff(diffUtilCallback)
                items = newData
                Pair(newData, diffResult)
            }
            .skip(1) // skip initial value

        val itemsDisposable = itemsObservable
            .let(SchedulersKt::observeOnMainObservable)
            .subscribe({ (data: List<ListItem>, diffResult: DiffUtil.DiffResult?) ->
                    if (diffResult == null) {
                        // Holds the rule that `skip(1)` removes the only pair with a null diff;
                        // throwing here routes into `defaultErrorHandler` and ends the item
                        // stream.
                        throw IllegalStateException("diffResult can not be null here")
                    }
                    this.view?.showItems(data, diffResult)
            }, { defaultErrorHandler(it) }, { defaultAction() })
        addDisposable(itemsDisposable)


        // Open the editor for a clicked note
        val noteClicks = view.observeNoteClicks()
            .flatMapSingle { viewData ->
                val parcel = viewData.parcel as Note

                // The cast fails for a parcel that is not a `Note`, which ends this stream.
                // `reminderData` is built only for a non-zero `reminderTime`, and a zero
                // `repeatInterval` becomes null: (0, 5000) gives no reminder data, while (1000, 0)
                // gives ReminderData(1000, null).
                editorStarter.getScreen(
                    EditorParams.ExistingNote(
                        id = parcel.noteId.toString(),
                        archived = parcel.isRemoved,
                        colorBackground = IntColor(parcel.colorBackground),
                        colorText = IntColor(parcel.colorText),
                        text = parcel.text,
                        type = parcel.type,
                        reminderData = parcel.reminderTime.takeIf { it != 0L }?.let {
                            EditorParams.ExistingNote.ReminderData(
                                parcel.reminderTime,
                                parcel.repeatInterval.takeIf { it != 0L }
                            )
                        }
                    )
                )
            }
            .flatMapCompletable { screen ->
                Completable.fromAction {
                    // Tracking and navigation run only after the editor screen has been resolved
                    // for this click.
                    analytics.trackNoteClick()
                    router.navigateTo(screen)
                }
            }

        // An error ends this subscription, so later clicks are ignored until the next attach.
        addDisposable(noteClicks.subscribe({ defaultAction() }, { defaultErrorHandler(it) }))

        // Handle swipe actions on notes
        val swipeActions = view.observeSwipeActions()
            .flatMapSingle { (swipeAction, viewData) ->
                analytics.trackNoteAction(swipeAction.id)
                // The cast happens before the branch, so even a delete needs a `Note` parcel.
                val parcel = viewData.parcel as Note

                // Each branch yields an `Optional<Note>`: empty means nothing to save, and a value
                // is written back by the `flatMapCompletable` below. An unknown id produces an
                // error that ends the swipe stream.
                when (swipeAction.id) {
                    // Deletes by the list item's `id`, not by `noteId`.
                    SWIPE_ACTION_DELETE -> noteStore.deleteNote(viewData.id, true)
                        .andThen(Single.just(Optional.empty<Note>()))

                    // Copies the note with every field unchanged except the type, which becomes
                    // `PINNED`.
                    SWIPE_ACTION_PIN -> Single.just(
                        Optional.of(
                            parcel.copy(
                                parcel.noteId, parcel.text, parcel.creationTime, parcel.colorText, parcel.colorBackground,
                                NoteType.PINNED, parcel.reminderTime, parcel.repeatInterval, parcel.isRemoved
                            )
                        )
                    )

                    // Unpinning sets the type to `DEFAULT` and keeps the reminder fields as they
                    // are.
                    SWIPE_ACTION_UNPIN -> Single.just(
                        Optional.of(
                            parcel.copy(
                                parcel.noteId, parcel.text, parcel.creationTime, parcel.colorText, parcel.colorBackground,
                                NoteType.DEFAULT, parcel.reminderTime, parcel.repeatInterval, parcel.isRemoved
                            )
                        )
                    )

                    // Only opens the reminder screen the scheduler returns; the note itself is
                    // updated later, when the result arrives through `observeReminderResults`.
                    SWIPE_ACTION_SET_REMINDER -> {
                        reminderScheduler.scheduleReminder(
                            ReminderParams(
                                parcel.noteId.toString(),
                                ReminderParams.Entrypoint.ROOT,
                                null
                            )
                        )
                            .flatMapCompletable {
                                Completable.fromCallable {
                                    router.navigateTo(it)
                                }
                            }
                            .toSingle { Optional.empty<Note>() }
                    }

                    // Sets the type to `DEFAULT` and zeroes both reminder fields, which the click
                    // mapping reads as "no reminder". A pinned note therefore loses its pinned
                    // type as well.
                    SWIPE_ACTION_DELETE_REMINDER -> Single.just(
                        Optional.of(
                            parcel.copy(
                                parcel.noteId, parcel.text, parcel.creationTime, parcel.colorText, parcel.colorBackground,
                                NoteType.DEFAULT, 0L, 0L, parcel.isRemoved
                            )
                        )
                    )

                    else -> Single.error(IllegalArgumentException("Unknown swipe action: ${swipeAction.id}"))
                }
            }
            .flatMapCompletable {
                // Changed copies go back through `insertNote`, and the emitted result is
                // discarded.
                if (it.hasValue) {
                    noteStore.insertNote(it.value).ignoreElement()
                } else {
                    Completable.complete()
                }
            }
            .let(SchedulersKt::observeOnMainCompletable)

        addDisposable(swipeActions.subscribe({ defaultAction() }, { defaultErrorHandler(it) }))


        // Results with no value or a null `noteId` complete silently and change nothing.
        val reminderResults = view.observeReminderResults()
            .flatMapCompletable { reminderDataResult ->
                if (!reminderDataResult.hasValue || reminderDataResult.value.noteId == null) {
                    return@flatMapCompletable Completable.complete()
                }

                val noteId = reminderDataResult.value.noteId
                if (noteId == null) {
                    return@flatMapCompletable Completable.error(IllegalStateException("noteId can't be null here"))
                }

                // Loads the stored note and writes it back as `REMINDER` with the chosen time. A
                // null interval is stored as 0, which the click mapping later turns into a null
                // repeat.
                noteStore.getNote(noteId)
                    .flatMap { note ->
                        noteStore.insertNote(
                            note.copy(
                                note.noteId, note.text, note.creationTime, note.colorText, note.colorBackground,
                                NoteType.REMINDER,
                                reminderDataResult.value.dateTimeMs,
                                reminderDataResult.value.intervalMs ?: 0L,
                                note.isRemoved
                            )
                        )
                    }
                    .ignoreElement()
            }



        addDisposable(reminderResults.subscribe({ defaultAction() }, { defaultErrorHandler(it) }))
    }

    /**
     * Resets the list so the next attach diffs its first emission against an empty list and
     * inserts every item.
     */
    override fun onViewDestroyed() {
        items = emptyList()
    }

    /**
     * NewNoteSection opens the new-note editor and SettingsSection opens settings.
     */
    override fun show(section: DashboardSection): Unit =
        when (section) {
            // Any section other than these two falls to `else` and does nothing.
            DashboardSection.NewNoteSection.INSTANCE -> {
                openNewNoteEditor()
            }

            DashboardSection.SettingsSection.INSTANCE -> {
                openSettings()
            }

            else -> Unit
        }

    /**
     * The add-note click is tracked only once the screen resolves; a failure goes to
     * `defaultErrorHandler` with no navigation.
     */
    private fun openNewNoteEditor() {
        val disposable = editorStarter
            .getScreen(EditorParams.NewNote)
            .subscribe(
                {
                    analytics.trackAddNoteClick()
                    router.navigateTo(it)
                },
                { defaultErrorHandler(it) }
            )
        addDisposable(disposable)
    }

    /**
     * Settings open through `activityRouter` rather than the screen `router` used for the editor.
     */
    private fun openSettings() {
        analytics.trackSettingsClick()
        activityRouter.openSettings()
    }

}
