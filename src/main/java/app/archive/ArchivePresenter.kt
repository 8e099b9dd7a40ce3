/*
 * Actions the History screen forwards to its presenter: closing, tapping delete-all, and
 * confirming or cancelling that dialog.
 */
package app.archive

import app.mvp.MvpPresenter

interface ArchivePresenter : MvpPresenter<ArchiveView> {

    fun close()

    fun onConfirmDelete()

    fun onCancelDelete()

    fun onDeleteMenuClick()
}
