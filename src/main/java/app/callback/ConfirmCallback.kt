package app.callback

/** A listener that gets one value: a clicked view, a typed password, a switch state or a dialog's close action. */
typealias ConfirmCallback = (Any?) -> Unit
