/*
 * Sends History screen events. Only the delete-all confirmation carries a parameter, Confirmed set
 * to Yes or No, and the other three pass an empty block.
 */
package app.archive

import analytics2.Analytics

/**
 * History screen events, named like the dashboard's.
 */
class ArchiveAnalytics(private val analytics: Analytics) {

    fun trackNoteClick() = analytics.logEvent("History - Click note") {}

    fun trackDeleteNoteClick() = analytics.logEvent("History - Click delete note") {}

    fun trackDeleteAllClick() = analytics.logEvent("History - Click delete all") {}

    fun trackConfirmDeleteAll(confirmed: Boolean) =
        analytics.logEvent("History - Confirm delete all") { it.addParam("Confirmed", if (confirmed) "Yes" else "No") }
}
