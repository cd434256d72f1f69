package app.callback

/** A follow-up action a dialog button runs (after the dialog closes). */
typealias ActionCallback = () -> Unit
