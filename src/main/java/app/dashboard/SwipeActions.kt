package app.dashboard

// Swipe action ids of the note rows: the mapper builds them, the presenter and the archive act on
// them, the analytics name them.
const val SWIPE_ACTION_DELETE = "SWIPE_ACTION_DELETE"
const val SWIPE_ACTION_PIN = "SWIPE_ACTION_PIN"
const val SWIPE_ACTION_UNPIN = "SWIPE_ACTION_UNPIN"
const val SWIPE_ACTION_SET_REMINDER = "SWIPE_ACTION_SET_REMINDER"
const val SWIPE_ACTION_DELETE_REMINDER = "SWIPE_ACTION_DELETE_REMINDER"
